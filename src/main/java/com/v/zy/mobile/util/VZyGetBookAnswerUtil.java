/*
 * Delivers book answers loaded by a delayed task. On success, the standard and user answer lists
 * are cached under the book id and then handed to a callback. On failure, the callback is told
 * without any data.
 */
package com.v.zy.mobile.util;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyStandardAnswerList;
import com.v.zy.model.VZyUserAnswerList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.listener.DelayedTaskListener;

/**
 * 类描述：获取答案的答案
 */
public class VZyGetBookAnswerUtil {
    public interface IGetBookAnswerListener {
        void onSuccess(VZyStandardAnswerList standardAnswerList,
                       VZyUserAnswerList answerList);

        void onFailure();
    }

    /**
     * bookId and listener must be set before the task ends; a null listener would throw in both
     * outcomes.
     */
    static final class BookAnswerLoadListener extends DelayedTaskListener {
        long bookId;
        IGetBookAnswerListener listener;

        protected BookAnswerLoadListener() {
            super(null);
        }

        protected void taskSucceed(VReqResultContext requestContext) {
            // Results are read by position: index 0 is the standard list and index 1 is the user
            // list.
            VZyStandardAnswerList standardAnswerList = requestContext.getModelArg(0, new VZyStandardAnswerList());
            VZyUserAnswerList userAnswerList = requestContext.getModelArg(1, new VZyUserAnswerList());
            AppState.getCacheDb().saveStandardAnswerList(standardAnswerList, bookId);
            AppState.getCacheDb().saveUserAnswerList(userAnswerList, bookId);
            listener.onSuccess(standardAnswerList, userAnswerList);
        }

        protected void taskFailed(int statusCode, String reason, VReqResultContext requestContext) {
            listener.onFailure();
        }

        public void taskStarted() {
        }
    }
}
