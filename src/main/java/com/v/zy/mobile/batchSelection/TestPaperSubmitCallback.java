/*
 * After a test paper answer submission succeeds, reads the returned pending paper. It then closes
 * the activity reached through the photo callback and reports the paper as changed to that
 * activity's result listener.
 */
package com.v.zy.mobile.batchSelection;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyPendingTestPaper;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class TestPaperSubmitCallback extends WaitingTaskListener {


    final ImageSelectCallback selectHandler;

    TestPaperSubmitCallback(ImageSelectCallback selectHandler, NavigableHost host) {
        super(host);
        this.selectHandler = selectHandler;
    }


    @Override
    protected void taskSucceed(VReqResultContext vReqResultContext) {
        VZyPendingTestPaper testPaperObj = vReqResultContext.getModelArg(0, new VZyPendingTestPaper());
        selectHandler.activity.finish();
        // This is called after finish has been requested on the activity.
        selectHandler.activity.resultListener.onPaperChanged(testPaperObj);
    }


}
