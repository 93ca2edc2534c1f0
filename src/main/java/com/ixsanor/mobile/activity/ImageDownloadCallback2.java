/*
 * Per-image callback that drives the standard-answer download as a nested loop:
 * activity.imageIndex walks the current answer's paths and activity.answerIndex walks
 * standardAnswers. Each loaded image adds increment to downloadDone and starts the next image or
 * answer. When both counters run out, it marks the dialog finished, records the book in the cache
 * database and posts ShowDownloadCompleteViewTask. An error dismisses the dialog and posts a
 * failure dialog, and every step is skipped once activity.isCancelled is set.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.listener.ImageLoadListener;
import com.v.zy.mobile.util.DownloadImageUtil;

class ImageDownloadCallback2 implements ImageLoadListener {

	final VZyDowloadAnswerBookInfoActivity activity;
	final int increment;
	final String[] paths;
	final VZyDownloadAnswerDialog dialog;
	final DownloadImageUtil imageUtil;
	final String savePath;

	ImageDownloadCallback2(VZyDowloadAnswerBookInfoActivity activity,
			int increment, String[] split, VZyDownloadAnswerDialog dialog,
			DownloadImageUtil imageUtil, String total) {
		this.activity = activity;
		this.increment = increment;
		this.paths = split;
		this.dialog = dialog;
		this.imageUtil = imageUtil;
		this.savePath = total;
	}

	@Override
	public void onImageLoaded(Bitmap arg0) {
		if (!activity.isCancelled) {
			activity.downloadDone += increment;
			activity.imageIndex++;
			// Example with 3 paths: after images 0 and 1 the next image starts; after the third,
			// imageIndex is 3, so the chain moves on to the next answer.
			if (activity.imageIndex < paths.length) {
				dialog.updateProgress(activity.downloadDone);
				activity.downloadStandardImages(imageUtil, paths, increment,
						dialog, savePath);
			} else {
				// imageIndex must be reset before downloadStandardAnswer runs, because the next
				// answer's images start again from index 0.
				activity.imageIndex = 0;
				activity.answerIndex++;
				if (activity.answerIndex < activity.standardAnswers.getCount()) {
					dialog.updateProgress(activity.downloadDone);
					activity.downloadStandardAnswer(dialog, imageUtil, savePath);
				} else {
					dialog.markFinished();
					AppState.getCacheDb().markStandardDownload(activity.book);
					activity.downloadState = 1;
					activity.postToUi(new ShowDownloadCompleteViewTask(this));
				}
			}
		}
	}

	@Override
	public boolean onImageRequest(String arg0) {
		// Answers true for every path.
		return true;
	}

	@Override
	public void onImageError(int arg0, String arg1) {
		if (!activity.isCancelled) {
			dialog.onDismiss();
			activity.downloadState = 1;
			activity.postToUi(new ImageDownloadFailedDialogTask(this));
			activity.downloadState = 1;
		}
	}

}
