/*
 * When a question loads, opens an image viewer for it. The viewer parameters come from the
 * question's image string, the number of the question at currentIndex in the activity's question
 * list, and the chapter id; VZyShowImageActivity is then started with them. currentIndex must
 * point into questions when the reply arrives, since it is read twice.
 */
package com.v.zy.mobile.nouse;

import com.ixsanor.mobile.activity.VZyShowImageActivity;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyQuestion;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class QuestionImageCallback extends WaitingTaskListener {
	final VZyQuestionNew2Activity questionActivity;
	final VZyChapter chapter;
	
	QuestionImageCallback(VZyQuestionNew2Activity questionActivity, NavigableHost host, VZyChapter chapter) {
		super(host);
		this.questionActivity = questionActivity;
		this.chapter = chapter;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		VZyQuestion question = context.getModelArg(0, new VZyQuestion());
		// The description is the question number followed by "题", so number 12 gives "12题". The
		// same number is also passed as index, and the chapter id is passed as timestamp.
		VParams params = questionActivity.buildParams(VZyShowImageActivity.imageUrls, question.getQuestion())
				.set(VZyShowImageActivity.imageDesc, questionActivity.questions.get(questionActivity.currentIndex).getNumber() + "题")
				.set(VZyShowImageActivity.enableShare, "Yes")
				.set(VZyShowImageActivity.questionId, "aaa")
				.set(VZyShowImageActivity.timestamp, chapter.getId())
				.set(VZyShowImageActivity.index, questionActivity.questions.get(questionActivity.currentIndex).getNumber());
		questionActivity.startActivity(questionActivity.createIntentWithParams(VZyShowImageActivity.class, params));
	}
}
