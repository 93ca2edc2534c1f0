/*
 * Builds a question map for one chapter from the request result, keyed by question number,
 * publishes it with the chapter through `AppState`, then opens the question list activity.
 * Argument 0 seeds the map. The optional argument 1 is merged over it question by question, as the
 * inline comment says. The `AppState` values are set before the new activity is started.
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

class ChapterQuestionsCallback extends WaitingTaskListener {
    final VZyBookInfoActivity activity;
    final VZyChapter chapter;

    ChapterQuestionsCallback(VZyBookInfoActivity activity, NavigableHost navigable, final VZyChapter chapter) {
        super(navigable);
        this.activity = activity;
        this.chapter = chapter;
    }

    /**
     * Rebuilt on every success, so nothing carries over from an earlier chapter.
     */
    private SparseArray<VZyQuestion> questionMap;

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        questionMap = new SparseArray<VZyQuestion>();
        VZyQuestionList questionList = reqContext.getModelArg(0, new VZyQuestionList());
        for (VZyQuestion question : questionList) {
            // Within list 0, a later question with the same number replaces an earlier one.
            questionMap.put(question.getNumber(), question);
        }
        if (reqContext.hasArg(1)) {

            // merge the second list into the first: answers or question text, by number
            VZyQuestionList questions = reqContext.getModelArg(1, new VZyQuestionList());
            for (VZyQuestion question : questions) {
                if (questionMap.get(question.getNumber()) != null) {
                    VZyQuestion question_old = questionMap.get(question.getNumber());
                    // An incoming entry with answers overwrites only the answer fields, and one
                    // without answers overwrites only the question fields. For example, if list 0
                    // has #3 with text only and list 1 has #3 with answers, #3 ends up with both.
                    // A #7 found only in list 1 is inserted as is by the else branch.
                    if (question.hasAnswers()) {
                        question_old.setAnswers(question.getAnswers());
                        question_old.setAnswersThumbnail(question.getAnswersThumbnail());
                        question_old.setAnswerUploader(question.getAnswerUploader());
                        question_old.setAnswerUploadTime(question.getAnswerUploadTime());
                        question_old.setAnswerAuditTime(question.getAnswerAuditTime());

                    } else {
                        question_old.setQuestion(question.getQuestion());
                        question_old.setQuestionThumbnail(question.getQuestionThumbnail());
                        question_old.setQuestionUploader(question.getQuestionUploader());
                        question_old.setQuestionUploadTime(question.getQuestionUploadTime());
                        question_old.setQuestionAuditTime(question.getQuestionAuditTime());

                    }
                } else {
                    questionMap.put(question.getNumber(), question);
                }
            }
        }
        AppState.setQuestionMap(questionMap);
        AppState.setCurrentChapter(chapter);
        // `sourceKey` gets a fixed non-null string when `hasSource` is true and null otherwise, so
        // only its presence carries meaning here.
        VParams params = activity.buildParams(VZyQuestionListActivity.sourceKey, activity.hasSource ? "hehe" : null);
        activity.startActivity(activity
                .createIntentWithParams(VZyQuestionListActivity.class,
                        params));
    }
}
