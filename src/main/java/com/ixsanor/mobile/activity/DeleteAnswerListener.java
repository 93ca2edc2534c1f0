/*
 * After an answer deletion succeeds, reads the updated catalog from reply arg 0 and passes it to
 * the add-answer screen's applyCatalog. The response is logged between divider lines. taskStarted
 * only delegates to the base class.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyCatalog;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class DeleteAnswerListener extends WaitingTaskListener {

	final VZyAddBookAnswerWorkActivity activity;

	DeleteAnswerListener(VZyAddBookAnswerWorkActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	public void taskStarted() {
		super.taskStarted();
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		LogUtils.e("---------------------------------------------------------");
		LogUtils.e(result.getReqStr());
		LogUtils.e("---------------------------------------------------------");
		VZyCatalog catalog = result.getModelArg(0, new VZyCatalog());
		activity.applyCatalog(catalog);
	}

}
