/*
 * Receives one response that carries three models for a practice: the chapter list at index 0, the
 * standard answers at 1 and the user answers at 2. Each is saved in the cache database under
 * practiceId and stored on the activity before a refresh task is posted to the activity's handler.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.mobile.util.NetWorkFilureUtil;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyUserAnswerList;

import org.prilarex.comm.request.VReqResultContext;

class PracticeChaptersListener extends LoggingTaskListener {

    final VZyPracticePageActivity activity;
    final long practiceId;

    PracticeChaptersListener(VZyPracticePageActivity activityRef, long id) {
        activity = activityRef;
        practiceId = id;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        VZyChapterList chapterList = context.getModelArg(0, new VZyChapterList());

        // Save chapter list to cache
        AppState.getCacheDb().saveChapter(chapterList, practiceId);

        activity.chapters = chapterList;
        activity.standardAnswers = context.getModelArg(1, new VZyStandardAnswerList());
        activity.cachedUserAnswers = context.getModelArg(2, new VZyUserAnswerList());

        // Cache answers
        AppState.getCacheDb().saveStandardAnswerList(activity.standardAnswers, practiceId);
        AppState.getCacheDb().saveUserAnswerList(activity.cachedUserAnswers, practiceId);

        // The refresh is posted only after all three activity fields are assigned, so the task
        // sees the full set from this response.
        activity.handler.post(new PracticeRefreshTask(this));

        LogUtils.e("chapters:= " + chapterList);
        LogUtils.e("VZyStandardAnswerList:=--- " + activity.standardAnswers);
        LogUtils.e("VZyUserAnswerList:= " + activity.cachedUserAnswers);
    }

    @Override
    protected void taskFailed(int resultCode, String extraErrMsg, VReqResultContext context) {
        super.taskFailed(resultCode, extraErrMsg, context);

        // Result codes -5004 and -5001 show a network-failure dialog. Its flag is true when no
        // chapters are loaded yet, meaning chapters is null or has a count of 0.
        if (resultCode == -5004 ||
                resultCode == -5001) {
            NetWorkFilureUtil.create(activity, activity.chapters == null || activity.chapters.getCount() == 0).show();
        }
    }

}
