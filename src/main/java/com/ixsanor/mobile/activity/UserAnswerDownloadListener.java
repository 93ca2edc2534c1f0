/*
 * Caches a list of user answers image by image, using cursors and a progress counter kept on the
 * practice activity. Each loaded image moves to the next path of the current answer, then to the
 * next answer. After the last image, it stores the answers and marks the book in the cache
 * database. It then copies the answers into the activity's id map and posts a task that shows or
 * hides the download-done button. A failed image closes the progress dialog and posts a retry
 * prompt.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.listener.ImageLoadListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;
import com.v.zy.model.VZyUserAnswerPathList;

import java.util.Iterator;

class UserAnswerDownloadListener implements ImageLoadListener {
    final VZyPracticePageActivity activity;
    final int index;
    final VZyUserAnswerPathList pathList;
    final VZyDownloadAnswerDialog dialog;
    final VZyUserAnswerList userAnswers;
    final DownloadImageUtil downloader;
    final String savePath;

    UserAnswerDownloadListener(
            VZyPracticePageActivity activityRef,
            int i,
            VZyUserAnswerPathList imagePaths,
            VZyDownloadAnswerDialog answerDownloadDialog,
            VZyUserAnswerList answerList,
            DownloadImageUtil imageDownloader,
            String downloadSavePath) {
        activity = activityRef;
        index = i;
        pathList = imagePaths;
        dialog = answerDownloadDialog;
        userAnswers = answerList;
        downloader = imageDownloader;
        savePath = downloadSavePath;
    }

    @Override
    public void onImageLoaded(Bitmap image) {
        if (!activity.downloadCancelled) {
            // Progress rises by index for each image; for example, index 2 over four images gives
            // 2, 4, 6, 8.
            activity.downloadedCount += index;
            activity.downloadFileIndex ++;
            // downloadFileIndex was just advanced, so with 2 paths the first image continues the
            // answer and the second moves to the next one.
            if (activity.downloadFileIndex < pathList.getCount()) {
                dialog.updateProgress(activity.downloadedCount);
                activity.downloadUserImageStep(userAnswers, downloader, pathList, index, dialog, savePath);
            } else {
                // Finished downloading(caching) current user answer
                activity.downloadFileIndex = 0;
                // The file cursor is reset before the answer cursor advances, so the next answer
                // starts at its first path.
                activity.downloadIndex ++;

                if (activity.downloadIndex < userAnswers.getCount()) {
                    dialog.updateProgress(activity.downloadedCount);
                    activity.downloadUserAnswerStep(userAnswers, dialog, downloader, savePath);
                } else {
                    // Downloading(caching) is done
                    dialog.markFinished();
                    // Update book's state and caching progresses
                    AppState.getCacheDb().saveDownloadedUserAnswers(userAnswers, activity.book.getId());
                    AppState.getCacheDb().markUserDownload(activity.book);
                    // Entries are put by id, so an answer already in the map is replaced rather
                    // than counted twice.
                    Iterator<VZyUserAnswer> iterator = userAnswers.iterator();
                    while (iterator.hasNext()) {
                        VZyUserAnswer userAnswer = iterator.next();
                        activity.userAnswersById.put(userAnswer.getId(), userAnswer);
                    }
                    // The done button appears only when the map holds as many entries as
                    // activity.userAnswers; for example, 8 of 10 keeps the download button.
                    if (activity.userAnswersById.size() == activity.userAnswers.getCount())
                        activity.postToUi(new ShowAnswerViewTask(this));
                    else {
                        activity.postToUi(new HideAnswerViewTask(this));
                    }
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
            // This is skipped after a cancel, so no retry prompt appears once the user has stopped
            // the download.
            dialog.onDismiss();
            // Show retry dialog
            activity.postToUi(new UserAnswerErrorDialogTask(this));
            activity.downloadPhase = 1;
        }
    }
}
