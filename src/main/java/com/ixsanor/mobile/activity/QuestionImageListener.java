/*
 * Opens the image viewer on a question's answer images once the request returns, labelled with the
 * one-based question number.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;

import com.v.zy.model.VZyQuestion;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

import com.v.zy.mobile.listener.WaitingTaskListener;

class QuestionImageListener extends WaitingTaskListener {

    final VZyQuestionActivity activity;
    final boolean isAnswered;

    QuestionImageListener(VZyQuestionActivity card, NavigableHost host, boolean flag) {
        super(host);
        activity = card;
        isAnswered = flag;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // Show the answer images
        String cachedFlag = null;
        // cachedFlag is "yes" only when isAnswered is false; otherwise null is passed for that
        // parameter.
        if (!isAnswered)
            cachedFlag = "yes";

        VZyQuestion question = context.getModelArg(0, new VZyQuestion());
        VParams params = activity.buildParams(VZyShowImageActivity.imageUrls, question.getAnswers());
        // The parentheses make the addition arithmetic before the text is joined, so position 2
        // gives "3题".
        params.set(VZyShowImageActivity.imageDesc, (activity.position + 1) +"题");
        params.set(VZyShowImageActivity.cachedFlag, cachedFlag);
        params.set(VZyShowImageActivity.questionId, "aaa");
        params.set(VZyShowImageActivity.timestamp, activity.userId);
        // index carries the same one-based number as a value rather than as text.
        params.set(VZyShowImageActivity.index, activity.position + 1);
        Intent intent = activity.createIntentWithParams(VZyShowImageActivity.class, params);
        activity.startActivity(intent);

    }
}
