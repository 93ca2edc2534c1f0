/*
 * Builds the question map for a chapter from a question-list response and opens
 * VZyQuestionListActivity. Arg 0 holds the base questions, keyed by number. Optional arg 1 holds
 * user questions that either fill in a matching entry or are added as new ones. The map and
 * chapter are stored in AppState before the activity is started with params built from sourceKey.
 */
package com.ixsanor.mobile.activity;

import android.util.SparseArray;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class QuestionListCallback extends WaitingTaskListener {
	final VZyDowloadAnswerBookInfoActivity activity;
	final VZyChapter chapter;
	/**
	 * A new map is built on each success, so entries from an earlier result do not carry over.
	 */
	private SparseArray<VZyQuestion> questionMap;
	
	QuestionListCallback(VZyDowloadAnswerBookInfoActivity activity, NavigableHost host,
			VZyChapter chapter) {
		super(host);
		this.activity = activity;
		this.chapter = chapter;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		questionMap = new SparseArray<>();
		
		VZyQuestionList questions = context.getModelArg(0, new VZyQuestionList());
        for (VZyQuestion item : questions) {
            // When arg 0 has two questions with the same number, the later one wins.
            questionMap.put(item.getNumber(), item);
        }

        if (context.hasArg(1)) {
        	VZyQuestionList userQuestionList = context.getModelArg(1, new VZyQuestionList());
	        for (VZyQuestion item : userQuestionList) {
	            // 查找数组中已有题目
	            if (questionMap.get(item.getNumber()) != null) {
	                VZyQuestion target = questionMap.get(item.getNumber());
	                // A user item without answers overwrites only the question fields of the
	                // match, and one with answers overwrites only the answer fields; for example,
	                // user item 3 with answers replaces question 3's answers but keeps its
	                // question text.
	                if (!item.hasAnswers()) {
	                    target.setQuestion(item.getQuestion());
	                    target.setQuestionThumbnail(item.getQuestionThumbnail());
	                    target.setQuestionUploader(item.getQuestionUploader());
	                    target.setQuestionUploadTime(item.getQuestionUploadTime());
	                    target.setQuestionAuditTime(item.getQuestionAuditTime());
	                } else {
	                    target.setAnswers(item.getAnswers());
	                    target.setAnswersThumbnail(item.getAnswersThumbnail());
	                    target.setAnswerUploader(item.getAnswerUploader());
	                    target.setAnswerUploadTime(item.getAnswerUploadTime());
	                    target.setAnswerAuditTime(item.getAnswerAuditTime());
	                }
	            } else {
	                questionMap.put(item.getNumber(), item);
	            }
	        }
        }
        
        AppState.setQuestionMap(questionMap);
        AppState.setCurrentChapter(chapter);
        // The second param is "hehe" only when the activity has a path, and null otherwise.
        VParams gotoParams = activity.buildParams(VZyQuestionListActivity.sourceKey, activity.hasPath ? "hehe" : null);
        
		activity.startActivity(activity.createIntentWithParams(VZyQuestionListActivity.class, gotoParams));
	}
}
