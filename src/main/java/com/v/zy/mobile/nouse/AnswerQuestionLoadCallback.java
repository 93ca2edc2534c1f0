/*
 * Handles the reply to a question request by turning the question's stored image string into one
 * or two full image URLs for the answer screen. Nothing happens when the returned question has
 * none.
 */
package com.v.zy.mobile.nouse;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyQuestion;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class AnswerQuestionLoadCallback extends WaitingTaskListener {
	final VZyUploadAnswerActivity answerActivity;
	
	AnswerQuestionLoadCallback(VZyUploadAnswerActivity answerActivity, NavigableHost host) {
		super(host);
		this.answerActivity = answerActivity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		VZyQuestion question = context.getModelArg(0, new VZyQuestion());
		if (question.hasQuestion()) {
			// The raw string is kept as it came, before it is split.
			answerActivity.currentImagePath = question.getQuestion();
		
			// The bar is escaped because split takes a regex. For example, "a.jpg|b.jpg" gives two
			// items, each prefixed with AppState.questionUrl. A string with no bar leaves image2
			// null.
			String[] items = question.getQuestion().split("\\|");
			
			String image1, image2;
			image1 = AppState.questionUrl + items[0];
			
			if (items.length > 1) {
				image2 = AppState.questionUrl + items[1];
			} else {
				image2 = null;
			}
			
			answerActivity.showAnswerImages(image1, image2);
		}
	}
}
