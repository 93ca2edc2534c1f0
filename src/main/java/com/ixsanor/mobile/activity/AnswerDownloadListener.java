/*
 * Continues an answer download once the standard-answer request returns: it caches the answer,
 * splits its image list, adds the score to the activity's progress counter and passes the paths to
 * the activity's image-by-image download. Each callback first checks activity.downloadCancelled,
 * so results that arrive after a cancel are ignored.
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

class AnswerDownloadListener extends LoggingTaskListener {
    final VZyPracticePageActivity activity;
    final VZyStandardAnswer answer;
    final String score;
    final DownloadImageUtil downloader;
    final VZyDownloadAnswerDialog dialog;

    AnswerDownloadListener(
            VZyPracticePageActivity activityRef,
            VZyStandardAnswer element,
            String userScore,
            DownloadImageUtil imageDownloader,
            VZyDownloadAnswerDialog answerDownloadDialog) {
        activity = activityRef;
        answer = element;
        score = userScore;
        downloader = imageDownloader;
        dialog = answerDownloadDialog;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        if (!activity.downloadCancelled) {
            VZyStandardAnswer detailedAnswer = context.getModelArg(0, new VZyStandardAnswer());

            LogUtils.e(context.getReqStr());

            // Cache the standard answer
            AppState.getCacheDb().saveStandardAnswer(detailedAnswer, answer.getId());

            // Start downloading images in each standard answer step
            String[] imagePaths = detailedAnswer.getAnswers().split("\\|");

            // The answers string is split on '|', giving one entry per image, and the score is
            // shared evenly between the images at four decimals, rounded half-up, then scaled by
            // 10000: score 10 over 3 images gives 3.3333, then 33333.
            String perImageScore = new  BigDecimal(String.valueOf(score)).divide(
                    new BigDecimal(String.valueOf(imagePaths.length)),
                    4,
                    BigDecimal.ROUND_HALF_UP).toString();
            perImageScore = new BigDecimal(String.valueOf(perImageScore)).multiply(new BigDecimal(String.valueOf(10000))).toString();
            int imageScore10000 = new BigDecimal(perImageScore).intValue();

            // Progress grows by the per-image share times the image count, so rounding can leave
            // it just under score × 10000. With the example above, 33333 × 3 = 99999, while 4
            // images give exactly 100000.
            int downloadedImageCount = new BigDecimal(String.valueOf(perImageScore)).multiply(new BigDecimal(String.valueOf(String.valueOf(imagePaths.length)))).intValue();
            activity.downloadProgress += downloadedImageCount;

            activity.downloadImageStep(downloader, imagePaths, imageScore10000, dialog, score);
        }
    }

    @Override
    protected void taskFailed(int resultCode, String extraErrMsg, VReqResultContext context) {
        if (!activity.downloadCancelled) {
            // The progress dialog is dismissed before the retry dialog task is posted to the UI
            // thread.
            dialog.onDismiss();
            activity.downloadPhase = 0;

            // Show retry dialog
            activity.postToUi(new DownloadFailedDialogTask3(this));

            activity.downloadPhase = 1;
        }
    }
}
