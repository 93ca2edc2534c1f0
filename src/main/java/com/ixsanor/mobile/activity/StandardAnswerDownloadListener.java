/*
 * Handles the response for one standard answer. It saves the answer to the cache database, splits
 * its image paths on '|', works out each image's share of the progress and starts the image chain
 * that ImageDownloadCallback2 continues. On failure it dismisses the progress dialog and posts
 * DownloadFailedDialogTask2. Both paths do nothing once activity.isCancelled is set.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.model.VZyStandardAnswer;

import org.prilarex.comm.request.VReqResultContext;

import java.math.BigDecimal;

class StandardAnswerDownloadListener extends LoggingTaskListener {

	final VZyDowloadAnswerBookInfoActivity activity;
	final VZyStandardAnswer answer;
	final String total;
	final DownloadImageUtil imageUtil;
	final VZyDownloadAnswerDialog dialog;

	StandardAnswerDownloadListener(VZyDowloadAnswerBookInfoActivity activity,
			VZyStandardAnswer answer, String total,
			DownloadImageUtil imageUtil, VZyDownloadAnswerDialog dialog) {
		super();
		this.activity = activity;
		this.answer = answer;
		this.total = total;
		this.imageUtil = imageUtil;
		this.dialog = dialog;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		if (!activity.isCancelled) {
			VZyStandardAnswer modelArg = context.getModelArg(0,
					new VZyStandardAnswer());
			LogUtils.e(context.getReqStr());
			AppState.getCacheDb().saveStandardAnswer(modelArg, answer.getId());
			// A string without '|' gives one path, and even an empty string gives one empty path,
			// so split.length is never 0 in the division below.
			String[] split = modelArg.getAnswers().split("\\|");
			// 按图片数量分摊进度
			String fent = new BigDecimal(String.valueOf(total))
					.divide(new BigDecimal(String.valueOf(split.length)), 4,
							BigDecimal.ROUND_HALF_UP).toString();
			// Scaling by 10000 turns the share into an int; e.g. total "1" with 3 images gives
			// 0.3333, so increment is 3333 and downloadProgress grows by 9999.
			BigDecimal t = new BigDecimal(String.valueOf(fent))
					.multiply(new BigDecimal(String.valueOf(10000)));
			final int increment = t.intValue();
			BigDecimal decimal = new BigDecimal(String.valueOf(t.toString()))
					.multiply(new BigDecimal(String
							.valueOf(String.valueOf(split.length))));
			activity.downloadProgress += decimal.intValue();
			// total is handed on as the savePath the image callbacks receive.
			activity.downloadStandardImages(imageUtil, split, increment,
					dialog, total);

		}
	}

	@Override
	protected void taskFailed(int errorContent, String errorCode,
			VReqResultContext context) {
		if (!activity.isCancelled) {
			dialog.onDismiss();
			activity.downloadState = 0;
			activity.postToUi(new DownloadFailedDialogTask2(this));
			activity.downloadState = 1;
		}
	}

}
