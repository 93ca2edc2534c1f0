/*
 * Per-image callback for downloading user answers, the same nested loop as the standard-answer
 * one: activity.imageIndex steps through pathList and activity.answerIndex through answerList.
 * Each loaded image adds increment to downloadDone and starts the next image or answer. After the
 * last image of the last answer, it marks the dialog finished, saves answerList and the download
 * mark to the cache database, and adds each answer to userAnswerMap by id. The map's size,
 * compared with the userAnswers count, then picks which button state to post. Every step is
 * skipped once activity.isCancelled is set.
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

class UserAnswerDownloadCallback implements ImageLoadListener {

	final VZyDowloadAnswerBookInfoActivity activity;

	final int increment;
	final VZyUserAnswerPathList pathList;
	final VZyDownloadAnswerDialog dialog;
	final VZyUserAnswerList answerList;
	final DownloadImageUtil imageUtil;
	final String savePath;

	UserAnswerDownloadCallback(VZyDowloadAnswerBookInfoActivity activity,
			int increment, VZyUserAnswerPathList pathList,
			VZyDownloadAnswerDialog dialog, VZyUserAnswerList answerList,
			DownloadImageUtil imageUtil, String total) {
		this.activity = activity;
		this.increment = increment;
		this.pathList = pathList;
		this.dialog = dialog;
		this.answerList = answerList;
		this.imageUtil = imageUtil;
		this.savePath = total;
	}

	@Override
	public boolean onImageRequest(String arg0) {
		// Answers true for every path.
		return true;
	}

	@Override
	public void onImageLoaded(Bitmap arg0) {
		if (!activity.isCancelled) {
			activity.downloadDone += increment;
			activity.imageIndex++;
			// Example with 2 paths: the second load makes imageIndex 2, which ends this answer and
			// resets the index for the next one.
			if (activity.imageIndex < pathList.getCount()) {
				dialog.updateProgress(activity.downloadDone);
				activity.downloadUserImages(answerList, imageUtil, pathList,
						increment, dialog, savePath);
			} else {
				activity.imageIndex = 0;
				activity.answerIndex++;
				if (activity.answerIndex < answerList.getCount()) {
					dialog.updateProgress(activity.downloadDone);
					activity.downloadUserAnswer(answerList, dialog, imageUtil,
							savePath);
				} else {
					dialog.markFinished();
					AppState.getCacheDb().saveUserAnswerList(answerList, activity.book.getId());
					AppState.getCacheDb().markUserDownload(activity.book);
					// Putting by id means a re-downloaded answer replaces its old entry instead of
					// growing the map.
					for (VZyUserAnswer answer : answerList) {
						activity.userAnswerMap.put(answer.getId(), answer);
					}
					// Equal counts mean every user answer is in the map: 5 of 5 posts
					// ShowPrimaryViewTask, while 3 of 5 posts ShowSecondaryViewTask.
					if (activity.userAnswerMap.size() == activity.userAnswers
							.getCount()) {
						activity.postToUi(new ShowPrimaryViewTask(this));
					} else {
						activity.postToUi(new ShowSecondaryViewTask(this));
					}
				}
			}
		}
	}

	@Override
	public void onImageError(int arg0, String arg1) {
		if (!activity.isCancelled) {
			dialog.onDismiss();
			// The progress dialog is dismissed at once, while the failure dialog is posted to the
			// UI thread.
			activity.postToUi(new AnswerDownloadFailedDialogTask(this));
			activity.downloadState = 1;
		}
	}

}
