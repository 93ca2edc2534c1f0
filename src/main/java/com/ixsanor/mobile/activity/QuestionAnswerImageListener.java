/*
 * Opens the image viewer on a question's images once its data arrives, passing a label, a share
 * flag and an index built from the activity's position.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;

import com.v.zy.model.VZyQuestion;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

import com.v.zy.mobile.listener.WaitingTaskListener;

class QuestionAnswerImageListener extends WaitingTaskListener {

    final VZyQuestionActivity activity;

    QuestionAnswerImageListener(VZyQuestionActivity card, NavigableHost host) {
        super(host);
        activity = card;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        // Show the question images
        VZyQuestion answer = context.getModelArg(0, new VZyQuestion());
        VParams params = activity.buildParams(VZyShowImageActivity.imageUrls, answer.getQuestion());
        // The additions run left to right, so position 0 becomes 1 before the text is joined,
        // giving "1题"; the same one-based number is passed below as index.
        params.set(VZyShowImageActivity.imageDesc, activity.position + 1 + "题");
        // Sharing is enabled for this viewer; the answer-image listener sets a cached flag
        // instead.
        params.set(VZyShowImageActivity.enableShare, "Yes");
        params.set(VZyShowImageActivity.questionId, "aaa");
        params.set(VZyShowImageActivity.timestamp, activity.userId);
        params.set(VZyShowImageActivity.index, activity.position + 1);
        Intent intent = activity.createIntentWithParams(VZyShowImageActivity.class, params);
        activity.startActivity(intent);
    }
}
