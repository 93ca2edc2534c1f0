/*
 * Unpacks a combined chapter-load response by argument position: 0 is the chapter list, 1 the
 * standard answers, 2 the user chapters and 3 the user answers. Args 4, 5 and 6 are optional and
 * hold the subscription, the load count and a time text. The lists are saved to the cache database
 * under chapterId and set on the activity, and then ApplyAnswersTask is queued with the time. On
 * failure, ApplyAnswersFailedTask applies what the activity already holds, and two network status
 * codes also bring up a failure dialog.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoggingTaskListener;
import com.v.zy.mobile.util.NetWorkFilureUtil;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZySubscribe;
import com.v.zy.model.VZyUserAnswerList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.utils.VTimeUtil;

class ChapterLoadCallback extends LoggingTaskListener {
	final VZyDowloadAnswerBookInfoActivity activity;
	final long chapterId;
	
	ChapterLoadCallback(VZyDowloadAnswerBookInfoActivity activity, long chapterId) {
		this.activity = activity;
		this.chapterId = chapterId;
	}
	
	@Override
	protected void taskSucceed(VReqResultContext context) {
		LogUtils.e(context.getReqStr());
		VZyChapterList chapters = context.getModelArg(0, new VZyChapterList());
        AppState.getCacheDb().saveChapter(chapters, chapterId);
        activity.chapters = chapters;
        activity.standardAnswers = context.getModelArg(1, new VZyStandardAnswerList());
        VZyChapterList userChapters = context.getModelArg(2, new VZyChapterList());
        AppState.getCacheDb().saveUserChapter(userChapters, chapterId);
        activity.userChapters = userChapters;
        activity.cachedUserAnswers = context.getModelArg(3, new VZyUserAnswerList());
        if (context.hasArg(4))
        	activity.subscribe = context.getModelArg(4, new VZySubscribe());
        if (context.hasArg(5))
        	activity.loadCount = context.getIntArg(5);
        // Without arg 6, the time falls back to the device's current time formatted as yyyy-MM-dd
        // HH:mm:ss.
        String time;
        if (context.hasArg(6)) {
        	time = context.getStringArg(6);
        } else {
        	time = VTimeUtil.getTimeText(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        }
        
        // Both answer lists are cached before the UI task is queued.
        AppState.getCacheDb().saveStandardAnswerList(activity.standardAnswers, chapterId);
        AppState.getCacheDb().saveUserAnswerList(activity.cachedUserAnswers, chapterId);

        activity.postToUi(new ApplyAnswersTask(this, time));
	}
	
	@Override
	protected void taskFailed(int statusCode, String msgStr, VReqResultContext context) {
		activity.postToUi(new ApplyAnswersFailedTask(this));
		super.taskFailed(statusCode, msgStr, context);
		// For status -5004 or -5001 a failure dialog is shown, and its second argument is true
		// when no chapters are loaded yet, that is when chapters is null or has a count of 0.
		if (statusCode == -5004 || statusCode == -5001) {
			NetWorkFilureUtil.create(activity, activity.chapters == null || activity.chapters.getCount() == 0).show();
		}
	}
}
