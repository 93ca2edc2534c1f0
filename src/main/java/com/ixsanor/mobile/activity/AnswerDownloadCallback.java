/*
 * Drives a step-by-step download of user answer images. After each finished image it either
 * requests the next image path of the current answer, moves to the next answer in the list, or,
 * after the last image of the last answer, caches the list and switches the download buttons. The
 * counters subIndex, downloadIndex and downloadedCount live on the activity and are shared across
 * callbacks. Each new request is issued only from here, after the previous image completes.
 * Cancellation is checked on the activity before any counter changes.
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

class AnswerDownloadCallback implements ImageLoadListener {
	final VZyBookInfoActivity activity;
	final int index;
	final VZyUserAnswerPathList pathList;
	final VZyDownloadAnswerDialog dialog;
	final VZyUserAnswerList answerList;
	final DownloadImageUtil imageUtil;
	final String savePath;

	AnswerDownloadCallback(VZyBookInfoActivity activity, int index, VZyUserAnswerPathList pathList,
			VZyDownloadAnswerDialog dialog, VZyUserAnswerList answerList, DownloadImageUtil imageUtil,
			String savePath) {
		this.activity = activity;
		this.index = index;
		this.pathList = pathList;
		this.dialog = dialog;
		this.answerList = answerList;
		this.imageUtil = imageUtil;
		this.savePath = savePath;
	}

	@Override
	public void onImageLoaded(Bitmap b) {
		// Once downloadCancelled is set, later results leave the counters, the dialog and the
		// cache untouched.
		if (activity.downloadCancelled)
			return;
		// Each finished image adds the index passed at construction to the running progress total,
		// not 1.
		activity.downloadedCount += index;
		activity.subIndex++;

		if (activity.subIndex < pathList.getCount()) {
			dialog.updateProgress(activity.downloadedCount);
			activity.downloadUserAnswerImage(answerList, imageUtil, pathList, index, dialog, savePath);
		} else {
			// Resetting subIndex to 0 before advancing lets the next answer start from its first
			// image path.
			activity.subIndex = 0;
			activity.downloadIndex++;
			if (activity.downloadIndex < answerList.getCount()) {
				dialog.updateProgress(activity.downloadedCount);

				activity.downloadUserAnswerItem(answerList, dialog, imageUtil, savePath);
			} else {
				dialog.markFinished();

				AppState.getCacheDb().saveUserAnswerList(answerList, activity.book.getId());
				AppState.getCacheDb().markUserDownload(activity.book);

				for (VZyUserAnswer answer : answerList) {
					activity.userAnswerMap.put(answer.getId(), answer);
				}
				// If the map size equals the activity's userAnswers count, the complete view is
				// shown; any other size shows the incomplete view.
				if (activity.userAnswerMap.size() == activity.userAnswers.getCount()) {
					activity.postToUi(new ShowCompleteViewTask(this));
				} else {
					activity.postToUi(new ShowIncompleteViewTask(this));
				}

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
		dialog.onDismiss();

		activity.postToUi(new AnswerDownloadFailedTask(this));
		activity.downloadStep = 1;
	}

}
