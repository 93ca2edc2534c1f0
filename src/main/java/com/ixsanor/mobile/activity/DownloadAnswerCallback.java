/*
 * Handles the result of fetching one standard answer during a download. It caches the answer,
 * splits its "|"-separated image URLs and derives a per-image progress share from `score`. It adds
 * the whole share to `activity.progressTotal`, then hands the URLs to `downloadStandardImage`.
 * Both outcomes do nothing once `downloadCancelled` is set. A failure dismisses the progress
 * dialog and posts `DownloadFailedDialogTask`.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyDownloadAnswerDialog;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.mobile.util.DownloadImageUtil;
import com.v.zy.model.VZyStandardAnswer;

import java.math.BigDecimal;

import org.prilarex.comm.request.VReqResultContext;

class DownloadAnswerCallback extends LoggingTaskListener {
    final VZyBookInfoActivity activity;
    final VZyStandardAnswer answer;
    final String score;
    final DownloadImageUtil downloader;
    final VZyDownloadAnswerDialog dialog;

    DownloadAnswerCallback(VZyBookInfoActivity activity,
                                  VZyStandardAnswer answer, String score,
                                  final DownloadImageUtil downloader,
                                  final VZyDownloadAnswerDialog dialog) {
        super();
        this.activity = activity;
        this.answer = answer;
        this.score = score;
        this.downloader = downloader;
        this.dialog = dialog;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        if (!activity.downloadCancelled) {

            VZyStandardAnswer newStandardAnswer = reqContext.getModelArg(
                    0, new VZyStandardAnswer());
            LogUtils.e(reqContext.getReqStr());
            /*
             * 缓存答案信息
             */
            AppState.getCacheDb().saveStandardAnswer(newStandardAnswer,
                    answer.getId());
            // An empty answers string still yields one entry, because splitting "" gives a
            // one-element array.
            String[] imageUrls = newStandardAnswer.getAnswers().split(
                    "\\|");
            // `score` must parse as a decimal, or the `BigDecimal` constructor throws. The
            // per-image share is rounded half-up to 4 places, so a score of 30 over 4 images gives
            // 7.5000.
            String percent = new BigDecimal(String.valueOf(score)).divide(
                    new BigDecimal(String.valueOf(imageUrls.length)), 4,
                    BigDecimal.ROUND_HALF_UP).toString();
            BigDecimal percentSmall = new BigDecimal(String.valueOf(percent));
            percentSmall = percentSmall.multiply(new BigDecimal(String
                    .valueOf(10000)));
            // Scaled by 10000 and truncated to an int, so 7.5000 becomes 75000 per image.
            int percentSmallInt = percentSmall.intValue();
            percentSmall = new BigDecimal(String.valueOf(percentSmall
                    .toString())).multiply(new BigDecimal(String
                    .valueOf(String.valueOf(imageUrls.length))));
            // The per-image share is multiplied back by the image count before adding, so 75000 ×
            // 4 = 300000 is added. With a score of 10 over 3 images, 3.3333 gives 33333 per image
            // and 99999 in total, losing the rounded remainder.
            activity.progressTotal += percentSmall.intValue();
            activity.downloadStandardImage(downloader,
                    imageUrls, percentSmallInt, dialog, score);
        }
    }

    @Override
    protected void taskFailed(int failState, String reason,
                              VReqResultContext reqContext) {
        if (!activity.downloadCancelled) {
            dialog.onDismiss();
            // `downloadStep` is set to 0 before the failure dialog task is posted and to 1 right
            // after.
            activity.downloadStep = 0;
            activity.postToUi(new DownloadFailedDialogTask(this));
            activity.downloadStep = 1;
        }
    }
}
