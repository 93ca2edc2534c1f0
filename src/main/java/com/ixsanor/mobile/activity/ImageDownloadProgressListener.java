/*
 * Caches standard-answer images one after another. Each loaded image advances counters kept on the
 * practice activity and asks the activity to fetch the next file, then the next answer, until
 * every answer is done. The progress total, the file cursor (downloadFileIndex) and the answer
 * cursor (downloadIndex) all live on the activity. When everything is cached, the listener marks
 * the book in the cache database and posts a task that swaps the download buttons. On an error it
 * closes the progress dialog and posts a retry prompt.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.listener.ImageLoadListener;
import com.v.zy.mobile.util.DownloadImageUtil;

class ImageDownloadProgressListener implements ImageLoadListener {
    final VZyPracticePageActivity activity;
    final int index;
    final String[] images;
    final VZyDownloadAnswerDialog dialog;
    final DownloadImageUtil downloader;
    final String savePath;

    ImageDownloadProgressListener(
            VZyPracticePageActivity activityRef,
            int i,
            String[] imagePaths,
            VZyDownloadAnswerDialog answerDownloadDialog,
            DownloadImageUtil imageDownloader,
            String downloadSavePath) {
        activity = activityRef;
        index = i;
        images = imagePaths;
        dialog = answerDownloadDialog;
        downloader = imageDownloader;
        savePath = downloadSavePath;
    }

    @Override
    public void onImageLoaded(Bitmap image) {
        // Once the user cancels, late results are ignored, so they neither move progress nor start
        // another step.
        if (!activity.downloadCancelled) {
            // Progress grows by index for each image, not by one; with index 5 and three images it
            // reads 5, 10, 15.
            activity.downloadedCount += index;
            activity.downloadFileIndex ++;
            // downloadFileIndex has already been advanced, so with 3 images the chain continues at
            // 1 and 2 and moves on at 3.
            if (activity.downloadFileIndex < images.length) {
                dialog.updateProgress(activity.downloadedCount);
                activity.downloadImageStep(downloader, images, index, dialog, savePath);
            } else {
                // Finished downloading(caching) current standard answer
                activity.downloadFileIndex = 0;
                activity.downloadIndex ++;
                if (activity.downloadIndex < activity.standardAnswers.getCount()) {
                    // Start next standard answer
                    dialog.updateProgress(activity.downloadedCount);
                    activity.downloadStandardAnswerStep(dialog, downloader, savePath);
                } else {
                    // Downloading(caching) is done
                    dialog.markFinished();
                    // Update book's state and caching progresses
                    AppState.getCacheDb().markStandardDownload(activity.book);

                    activity.downloadPhase = 1;
                    activity.postToUi(new ShowContentTask2(this));
                }
            }
        }
    }

    @Override
    public boolean onImageRequest(String uri) {
        return true;
    }

    @Override
    public void onImageError(int code, String extraErrMsg) {
        if (!activity.downloadCancelled) {
            dialog.onDismiss();
            activity.downloadPhase = 1;

            // Show retry dialog
            activity.postToUi(new DownloadErrorDialogTask(this));

            activity.downloadPhase = 1;
        }
    }
}
