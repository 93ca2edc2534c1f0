/*
 * Updates the selection of one question when an answer row is tapped. It writes into the same
 * checkedMap that QuestionnaireAdapter stored in its answerMap, then hands that map to the answer
 * adapter and redraws it. Nothing changes while the adapter's showCheckbox is true.
 */
package com.v.zy.mobile.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.model.VZyQuestionNaire;
import com.v.zy.model.VZyQuestionNaireAnswer;

import java.util.HashMap;

/**
 * Click listener for the answers to a single question on a questionnaire.
 */
class QuestionnaireItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final QuestionAnswerAdapter answerAdapter;
    final QuestionnaireAdapter adapter;
    final HashMap checkedMap;
    final VZyQuestionNaire question;

    QuestionnaireItemClickListener(QuestionnaireAdapter adapter, HashMap checkedMap, VZyQuestionNaire question, QuestionAnswerAdapter answerAdapter) {
        this.adapter = adapter;
        this.checkedMap = checkedMap;
        this.question = question;
        this.answerAdapter = answerAdapter;
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        LogUtils.e("setOnItemClickListener-----------------------------------------------**********************************" + (checkedMap.containsKey(i)));
        LogUtils.e(checkedMap.size() + "--------------------");
        if (!adapter.showCheckbox) {
            // In single-choice mode, tapping an answer that is already selected keeps it; in
            // multi-choice mode the tap toggles it off.
            if (checkedMap.containsKey(question.getQuestionNaireAnswerList().get(i).getId())) {
                if (!adapter.singleChoice) checkedMap.remove(question.getQuestionNaireAnswerList().get(i).getId());
            } else {
                // Single choice clears the previous pick first, so the map holds at most one id;
                // the stored value is an empty answer object, and only the key marks the
                // selection.
                if (adapter.singleChoice) checkedMap.clear();
                checkedMap.put(question.getQuestionNaireAnswerList().get(i).getId(), new VZyQuestionNaireAnswer());
            }
            answerAdapter.setSelectedAnswers(checkedMap);
            answerAdapter.notifyDataSetChanged();
        }
    }
}
