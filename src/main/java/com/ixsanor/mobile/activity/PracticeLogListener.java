/*
 * Logging callback for a request from the practice page. On success it writes the request string
 * to the error log; on failure it defers entirely to the base logging listener.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.LoggingTaskListener;

import org.prilarex.comm.request.VReqResultContext;

class PracticeLogListener extends LoggingTaskListener {

    final VZyPracticePageActivity activity;

    PracticeLogListener(VZyPracticePageActivity activityRef) {
        activity = activityRef;
    }

    @Override
    protected void taskSucceed(VReqResultContext context) {
        LogUtils.e("context:= " + context.getReqStr());
    }

    @Override
    protected void taskFailed(int resultCode, String extraErrMsg, VReqResultContext context) {
        super.taskFailed(resultCode, extraErrMsg, context);
    }

}
