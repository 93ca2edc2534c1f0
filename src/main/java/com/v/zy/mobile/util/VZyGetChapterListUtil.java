/*
 * Requests a book's catalog and hands either the parsed chapter list or the failure details to a
 * listener supplied by the caller.
 */
package com.v.zy.mobile.util;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyChapterList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.listener.DelayedTaskListener;

/**
 * 类描述：获取章节列表
 */
public class VZyGetChapterListUtil {
    public interface IGetChapterListListener {
        void onSuccess(VZyChapterList chapterList);

        void onFailure(int statusCode, String reason, VReqResultContext requestContext);
    }

    /**
     * The listener is called without a null check on both paths, so it must not be null. The host
     * is handed to the DelayedTaskListener base.
     */
    public static void getChapterList(VZyBook book, NavigableHost activity, final IGetChapterListListener listener) {
        AppState.getHttpClient()
                .requestBookCatalog("h", book, new DelayedTaskListener(activity) {

                    protected void taskSucceed(VReqResultContext requestContext) {

                        // Argument slot 0 of the response holds the chapter list.
                        VZyChapterList chapterList = requestContext.getModelArg(0, new VZyChapterList());
                        listener.onSuccess(chapterList);
                    }

                    protected void taskFailed(int statusCode, String reason, VReqResultContext requestContext) {
                        listener.onFailure(statusCode, reason, requestContext);
                    }

                    // Left empty, so no start-up work happens here.
                    @Override
                    public void taskStarted() {

                    }
                });
    }
}
