/*
 * Takes the combined book-info result, stores each part on the book info activity and in the cache
 * database keyed by `bookId`, then hands the redraw to the UI via `postToUi`. Results come by
 * position: 0 chapters, 1 standard answers, 2 user chapters, 3 user answers, then optional 4
 * subscription, 5 answer status and 6 time text. `BookInfoRefreshTask` later reads the answer
 * fields set here, so they must be assigned before it is posted. On failure
 * `BookInfoRefreshNowTask` redraws with whatever the activity already holds.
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

class BookInfoLoadCallback extends LoggingTaskListener {
    final VZyBookInfoActivity activity;
    private final long bookId;

    BookInfoLoadCallback(VZyBookInfoActivity activity, long bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    protected void taskSucceed(VReqResultContext reqContext) {
        LogUtils.e(reqContext.getReqStr());
        VZyChapterList chapters = reqContext.getModelArg(0,
                new VZyChapterList());
        AppState.getCacheDb().saveChapter(chapters, bookId);
        activity.chapters = chapters;
        activity.standardAnswers = reqContext.getModelArg(1,
                new VZyStandardAnswerList());
        final VZyChapterList userChapters = reqContext.getModelArg(2,
                new VZyChapterList());
        AppState.getCacheDb().saveUserChapter(userChapters, bookId);
        activity.userChapters = userChapters;
        activity.cachedUserAnswers = reqContext.getModelArg(3,
                new VZyUserAnswerList());
        // Arguments 4 to 6 are optional, so each is read only when present; a missing argument
        // leaves the activity's earlier value untouched.
        if (reqContext.hasArg(4))
            activity.subscribe = reqContext.getModelArg(4, new VZySubscribe());
        if (reqContext.hasArg(5))
            activity.answerStatus = reqContext.getIntArg(5);
        // When the result carries no time text, the current time is formatted as "yyyy-MM-dd
        // HH:mm:ss" instead.
        final String timeText = reqContext.hasArg(6)
                ? reqContext.getStringArg(6)
                : VTimeUtil.getTimeText(System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss");
        AppState.getCacheDb().saveStandardAnswerList(activity.standardAnswers, bookId);
        AppState.getCacheDb().saveUserAnswerList(activity.cachedUserAnswers, bookId);
        // The refresh runs after all fields and cache writes are done, so it sees this result's
        // answers.
        activity.postToUi(new BookInfoRefreshTask(this, timeText));
    }

    @Override
    protected void taskFailed(int failState, String reason,
                              VReqResultContext reqContext) {
        // The redraw is posted before any failure handling, so cached answers stay on screen
        // stamped with the current time.
        activity.postToUi(new BookInfoRefreshNowTask(this));
        super.taskFailed(failState, reason, reqContext);
        // Only these two fail states show the network-failure helper. Its flag is true when no
        // chapters are loaded, whether `chapters` is null or empty.
        if (failState == -5004
                || failState == -5001) {
            NetWorkFilureUtil util = NetWorkFilureUtil.create(
                    activity, activity.chapters == null
                            || activity.chapters.getCount() == 0);
            util.show();
        }

    }
}
