/*
 * Loads the questionnaire list into the activity and uses the first question alone to decide
 * whether it was already answered and how choices are set up. An unanswered list posts a show
 * task, while an answered one records the chosen ids and posts a hide task. In both cases the
 * adapter is then reconfigured and refreshed from questions and answersByQuestion.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZyQuestionNaireAnswer;
import com.v.zy.model.VZyQuestionNaireList;

import java.util.HashMap;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

class QuestionnaireLoadListener extends WaitingTaskListener {
	
	final VZyQuestionnaireActivity activity;
	
	QuestionnaireLoadListener(VZyQuestionnaireActivity card, NavigableHost host) {
		super(host);
		activity = card;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// 获取到问卷列表
		activity.questions = context.getModelArg(0, new VZyQuestionNaireList());
		LogUtils.e(activity.questions + "");
        // 如果存在多个用逗号连接的回答，则说明已经回答过
        // 否则没有回答
        String answerId = null;
		if(activity.questions.getCount() > 0 && activity.questions.get(0).hasAnswerId()) {
			answerId = activity.questions.get(0).getAnswerId();
		} else {
			// An empty list, or a first question with no answer id, falls back to "0", which is
			// treated as unanswered.
			answerId = "0";
		}
        if(activity.questions.getCount() > 0 && activity.questions.get(0).hasQuestionFlag()) {
            // Flag 0, a missing flag or an empty list all set allowMultiple to true; any other
            // flag value sets it to false.
            if (activity.questions.get(0).getQuestionFlag() == 0)
                activity.allowMultiple = true;
            else activity.allowMultiple = false;
        } else
            activity.allowMultiple = true;
		if("0".equals(answerId)) {
            // 没有回答
            activity.postToUi(new ShowQuestionnaireTask(this));
            activity.showAnswers = false;
		} else {
            // 已经回答
            HashMap<Long, VZyQuestionNaireAnswer> answerIds = new HashMap<>();
            // Each comma-separated part must parse as a long. For example, "12,15" maps ids 12 and
            // 15 to new answer objects stored under the first question's id.
            String[] ans = answerId.split(",");
            for (String an : ans) {
                answerIds.put(Long.parseLong(an), new VZyQuestionNaireAnswer());
            }
            activity.answersByQuestion.put(activity.questions.get(0).getId(), answerIds);
            activity.showAnswers = true;
            activity.postToUi(new HideQuestionnaireTask(this));
		}
        activity.adapter.setShowCheckbox(activity.showAnswers);
        activity.adapter.setSingleChoice(activity.allowMultiple);
		activity.adapter.updateData(activity.questions, activity.answersByQuestion);
		activity.adapter.notifyDataSetChanged();
	}

}
