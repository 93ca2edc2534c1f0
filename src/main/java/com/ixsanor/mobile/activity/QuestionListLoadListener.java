/*
 * Builds a number-keyed question map for a chapter from the load reply and stores it, with the
 * chapter, in AppState. It then opens VZyQuestionListActivity. Argument 0 supplies the base
 * questions, and the optional argument 1 is merged into them.
 */
package com.ixsanor.mobile.activity;

import android.util.SparseArray;

import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyQuestion;
import com.v.zy.model.VZyQuestionList;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.utils.base.VParams;

class QuestionListLoadListener extends WaitingTaskListener {

	final VZyPracticePageActivity activity;
	final VZyChapter chapter;

	@Override
	protected void taskSucceed(VReqResultContext reqResultContext) {
		questionsByNumber = new SparseArray<VZyQuestion>();
		VZyQuestionList question2layoutQuestionList = reqResultContext.getModelArg(0, new VZyQuestionList());
		for (VZyQuestion q2 : question2layoutQuestionList) {
			// If two questions share a number, the later one replaces the earlier.
			questionsByNumber.put(q2.getNumber(), q2);
		}
		if (reqResultContext.hasArg(1)) {
			VZyQuestionList questionLayoutQuestionList = reqResultContext.getModelArg(1, new VZyQuestionList());
			// merge into questions with the same number, or add new ones
			for (VZyQuestion q : questionLayoutQuestionList) {
				if (questionsByNumber.get(q.getNumber()) != null) {
					VZyQuestion tempQuestion = questionsByNumber.get(q.getNumber());
					// A matching entry with answers overwrites only the answer fields; otherwise
					// only the question fields are copied. For example, if number 3 exists and the
					// new entry has answers, the question text is kept while the answers,
					// thumbnail, uploader and times come from the new entry.
					if (q.hasAnswers()) {
						tempQuestion.setAnswers(q.getAnswers());
						tempQuestion.setAnswersThumbnail(q.getAnswersThumbnail());
						tempQuestion.setAnswerUploader(q.getAnswerUploader());
						tempQuestion.setAnswerUploadTime(q.getAnswerUploadTime());
						tempQuestion.setAnswerAuditTime(q.getAnswerAuditTime());
					} else {
						tempQuestion.setQuestion(q.getQuestion());
						tempQuestion.setQuestionThumbnail(q.getQuestionThumbnail());
						tempQuestion.setQuestionUploader(q.getQuestionUploader());
						tempQuestion.setQuestionUploadTime(q.getQuestionUploadTime());
						tempQuestion.setQuestionAuditTime(q.getQuestionAuditTime());
					}
				} else {
					// Numbers missing from argument 0 are added as they are.
					questionsByNumber.put(q.getNumber(), q);
				}
			}
		}
		AppState.setQuestionMap(questionsByNumber);
		AppState.setCurrentChapter(chapter);
		// The second value is non-null only when hasExtraText is set.
		VParams params = activity.buildParams(VZyQuestionListActivity.sourceKey, activity.hasExtraText ? "hehe" : null);
		activity.startActivity(activity.createIntentWithParams(VZyQuestionListActivity.class, params));
	}

	/**
	 * A new map is assigned at the start of every taskSucceed, so entries from an earlier load are
	 * not carried into the next one.
	 */
	private SparseArray<VZyQuestion> questionsByNumber;

	QuestionListLoadListener(VZyPracticePageActivity activity, NavigableHost host, VZyChapter chapter) {
		super(host);
		this.activity = activity;
		this.chapter = chapter;
	}
}
