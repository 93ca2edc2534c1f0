/*
 * Runs after the server returns the applied book. It records the book as pending under its id,
 * removes the edited book from the approved set and fires two listener notifications. It then
 * schedules UploadNotificationCancelRunnable, marks the activity dirty and switches the screen to
 * its success view.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.model.VZyApplyBook;

import org.prilarex.comm.request.VReqResultContext;

import org.prilarex.mobile.ui.NavigableHost;

import com.v.zy.mobile.listener.WaitingTaskListener;

import com.mibetra.mobile.AppState;

class UpdateBookBarcodeUploadTask extends WaitingTaskListener {
	final VZyUpdateBookBarcodeActivity activity;
	UpdateBookBarcodeUploadTask(VZyUpdateBookBarcodeActivity a,NavigableHost target){
		super(target);
		activity = a;
	}

	@Override
	protected void taskSucceed(VReqResultContext context) {
		// 收到result表明commit bookinfo成功
		VZyApplyBook applyBook = context.getModelArg(0,new VZyApplyBook());
		LogUtils.e(context.getReqStr());
		
		// 添加到待审核book表
		AppState.getPendingApplyBooks().put(applyBook.getId(), applyBook);
		
		AppState.getApprovedApplyBooks().remove(activity.book.getId());
	
		// 延时处理通知
		Handler handler = new Handler();
		Runnable task = new UploadNotificationCancelRunnable(this);
		activity.notifyListener("9035", null);
		activity.notifyListener("9050", null);
		// 6 * 60 * 1000 is 360000 ms, so the notification step runs six minutes later on this
		// handler's thread.
		handler.postDelayed(task, 6 * 60 * 1000);
		activity.dirty = true;
		activity.contentScroll.setVisibility(View.GONE); 
		activity.successLayout.setVisibility(View.VISIBLE);
		activity.uploadStatusText.setText("完成上传");
		activity.titleNumberText.setBackgroundResource(R.drawable.message_round_red);
	}

	
	
}
