/*
 * After a comment is published, this appends the returned advice to the list, raises the shown
 * comment count by one and clears the input box. It then publishes a delete event through the
 * activity.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.VZyAdvice;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

/**
 * 发布锦囊评论请求回调
 */
class AdviceSubmitCallback extends WaitingTaskListener {

	final VZyAdviceInfoActivity activity;

	AdviceSubmitCallback(VZyAdviceInfoActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// Blocks further submissions for 60000 ms. ResetSubmitFlagRunnable sets canSubmit back to
		// true when handler4 runs it.
		activity.canSubmit = false;
		activity.handler4.postDelayed(new ResetSubmitFlagRunnable(this), 60000);
		LogUtils.e("" + context.getModelArg(0, new VZyAdvice()));
		activity.adviceData.getValues().add(
				context.getModelArg(0, new VZyAdvice()));

		activity.adviceAdapter.notifyDataSetChanged();
		activity.showMessage("发布成功！");

		// For example, a count of 7 becomes 8, both in the model and in countText.
		int count = activity.advice.getCountNumber() + 1;
		activity.advice.setCountNumber(count);
		activity.countText.setText("" + count);
		activity.adviceEdit.setText("");

		activity.publishDeleteEvent();
	}
}
