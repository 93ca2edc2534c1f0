/*
 * Waits on a test paper upload, with an upload dialog handed to the base listener. On success it
 * reads the returned pending paper, finishes the activity and reports the paper as selected to its
 * result listener.
 */
package com.v.zy.mobile.batchSelection;

import com.v.zy.mobile.dialog.VZyWaitingUploadDialog;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyPendingTestPaper;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class TestPaperUploadCallback extends WaitingTaskListener {


    final ImageTestPaperActivity activity;

    TestPaperUploadCallback(ImageTestPaperActivity activity, NavigableHost host, VZyWaitingUploadDialog dialog) {
        super(host, dialog);
        this.activity = activity;
    }


    @Override
    public void taskStarted() {
        // Only defers to the base start handling.
        super.taskStarted();
    }

    @Override
    protected void taskSucceed(VReqResultContext vReqResultContext) {
        VZyPendingTestPaper testPaper = vReqResultContext.getModelArg(0,new VZyPendingTestPaper());
        activity.finish();
        activity.resultListener.onPaperSelected(testPaper);
    }

}
