/*
 * Drives a step-by-step download of standard answer images. After each image it requests the next
 * name of the current answer, moves to the next entry of the activity's standardAnswers, or, after
 * the last image, marks the book's standard download in the cache and switches the download
 * buttons. The counters subIndex, downloadIndex and downloadedCount are kept on the activity and
 * are shared with AnswerDownloadCallback.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.listener.ImageLoadListener;
import com.v.zy.mobile.util.DownloadImageUtil;

class ImageDownloadCallback implements ImageLoadListener {
	final VZyBookInfoActivity activity;
	final int index;
	final String[] names;
	final VZyDownloadAnswerDialog dialog;
	final DownloadImageUtil imageUtil;
	final String savePath;

	ImageDownloadCallback(VZyBookInfoActivity activity, int index, String[] names, VZyDownloadAnswerDialog dialog,
			DownloadImageUtil imageUtil, String savePath) {
		this.activity = activity;
		this.index = index;
		this.names = names;
		this.dialog = dialog;
		this.imageUtil = imageUtil;
		this.savePath = savePath;
	}

	@Override
	public void onImageLoaded(Bitmap b) {
		if (activity.downloadCancelled)
			return;
		activity.downloadedCount += index;
		activity.subIndex++;
		// With three names, subIndex values 1 and 2 fetch more images of this answer; when it
		// reaches 3, it resets and downloadIndex moves on.
		if (activity.subIndex < names.length) {
			dialog.updateProgress(activity.downloadedCount);
			activity.downloadStandardImage(imageUtil, names, index, dialog, savePath);
		} else {
			activity.subIndex = 0;
			activity.downloadIndex++;
			if (activity.downloadIndex < activity.standardAnswers.getCount()) {
				dialog.updateProgress(activity.downloadedCount);
				activity.downloadStandardAnswerItem(dialog, imageUtil, savePath);
			} else {
				dialog.markFinished();
				AppState.getCacheDb().markStandardDownload(activity.book);

				// downloadStep returns to 1 both here, on completion, and in the error path.
				activity.downloadStep = 1;
				activity.postToUi(new ShowContentTask(this));
			}
		}
	}

	@Override
	public boolean onImageRequest(String url) {
		return true;
	}

	@Override
	public void onImageError(int code, String msg) {
		if (activity.downloadCancelled)
			return;
		// On error the progress dialog is closed before the failure dialog is posted.
		dialog.onDismiss();

		activity.downloadStep = 1;
		activity.postToUi(new DownloadFailedRetryTask(this));
		activity.downloadStep = 1;
	}

}
