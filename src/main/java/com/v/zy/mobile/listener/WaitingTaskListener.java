/*
 * Base request listener that shows a waiting dialog while a task runs and turns failures into
 * on-screen feedback. createTask reuses a static VZyWaitingUploadDialog when one was passed in;
 * otherwise it creates a VZyWaitingDialog and records it in currentDialog. dismissWaiting closes
 * both statics from anywhere. Failures are logged, then shown as a network-failure dialog, an
 * account message or the server text. Once the host activity is finishing, both the failure
 * feedback and the finish handling are skipped.
 */
package com.v.zy.mobile.listener;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.util.LogUtils;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyWaitingDialog;
import com.v.zy.mobile.dialog.VZyWaitingUploadDialog;
import com.v.zy.mobile.util.NetWorkFilureUtil;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.NavigableHost;
import org.prilarex.mobile.ui.PageHost;
import org.prilarex.mobile.ui.listener.TaskProgressListener;

public abstract class WaitingTaskListener extends TaskProgressListener{
	/**
	 * Static, so one upload dialog is shared by all instances until dismissWaiting clears it.
	 */
	public static VZyWaitingUploadDialog waitingDialog;
	public static PageHost currentDialog;
	private NavigableHost host;
	public WaitingTaskListener(NavigableHost host) {
		super(host);
		this.host = host;
	}
	
	public WaitingTaskListener(NavigableHost host, VZyWaitingUploadDialog waitingDialog) {
		super(host);
		this.host = host;
		WaitingTaskListener.waitingDialog = waitingDialog;
	}
	
	public static void dismissWaiting() {
		if (waitingDialog != null) {
			waitingDialog.onDismiss();
			waitingDialog = null;
		}
		
		if (currentDialog != null) {
			// currentDialog is dismissed but not cleared, so a later call dismisses it again.
			currentDialog.onDismiss();
		}

	}

	@Override
	protected PageHost createTask() {
		AVDialog waiting = null;
		if(waitingDialog != null){
			waiting = waitingDialog;
		}else{
			waiting = new VZyWaitingDialog();
			currentDialog = waiting;
		}

		return waiting;
	}
	
	private boolean dialogShown = true;
	
	@Override
	public void taskStarted() {
		super.taskStarted();
	}

	@Override
	protected void taskFailed(int resCode, String errMsg,
			VReqResultContext context) {
		final String errMsg2 = errMsg;
		final int resCode2 = resCode;
		LogUtils.e("错误号:" + resCode2 + "错误信息："+ errMsg2);
		
		// Reached only after logging; the casts here and in taskFinished require the host context
		// to be an Activity.
		if(host == null || host.getContext() == null || ((Activity)host.getContext()).isFinishing()) return;
		
		if (AppState.offlineMode) {
			if(resCode ==-5004 || resCode == -5001){
				NetWorkFilureUtil.create(host,true).show();
			}else{
				host.showMessage(errMsg);
				LogUtils.e("错误号:" + resCode + "错误信息："+ errMsg);
			}
			
		} else {
			// -5004 and -5001 bring up the network-failure dialog in both modes, while 5002 gets
			// the account-or-password message only in this online branch.
			if(resCode ==-5004 || resCode == -5001){
				NetWorkFilureUtil.create(host,true).show();
			}else if(resCode == 5002) {
				host.showMessage("帐号或密码错误");
			} else {
				host.showMessage(errMsg);
				LogUtils.e("错误号:" + resCode + "错误信息："+ errMsg);
			}
		}
		
	}
	
	@Override
	public void taskFinished(VReqResultContext context) {
		if(host == null || host.getContext() == null || ((FragmentActivity)host.getContext()).isFinishing()) return;
		super.taskFinished(context);
	}

}
