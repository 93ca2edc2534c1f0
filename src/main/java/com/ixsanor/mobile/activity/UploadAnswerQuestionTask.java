/*
 * Loads the question images for the answer upload screen, but only when the reply carries a
 * question.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.model.VZyQuestion;

import org.prilarex.comm.request.VReqResultContext;

import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

import com.mibetra.mobile.AppState;

class UploadAnswerQuestionTask extends WaitingTaskListener {
	final VZyUploadAnswerNewActivity activity;
	UploadAnswerQuestionTask(VZyUploadAnswerNewActivity a,NavigableHost target){
		super(target);
		activity = a;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		VZyQuestion question = context.getModelArg(0,new VZyQuestion());
		if(question.hasQuestion()){
			activity.imageUrl = question.getQuestion();
			// The string is split on '|', which is escaped because split takes a regex. For
			// example, "a.jpg|b.jpg" yields questionUrl+"a.jpg" and questionUrl+"b.jpg". A single
			// part leaves url2 null, parts past the second are ignored, and imageUrl keeps the
			// unsplit string.
			String[] qus = question.getQuestion().split("\\|");
			String url1 = AppState.questionUrl + qus[0];
			String url2 = null;
			if(qus.length > 1)
				url2 = AppState.questionUrl + qus[1];
			activity.showImages(url1, url2);
		}
	}
}
