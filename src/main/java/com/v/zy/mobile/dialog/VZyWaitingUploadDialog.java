/*
 * Non-cancellable upload progress dialog that the constructor registers with the shared HTTP
 * client as its WaitEvent. setMaxProgress and setCurrentProgress drive the overall bar, and
 * setFileProgress drives the per-file bar. Each call is posted to a Handler, so the view changes
 * run on the thread that built the dialog. Once the current file is complete and the overall count
 * equals the maximum, the title switches to a processing message.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.request.WaitEvent;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.upload_file_dialog)
public class VZyWaitingUploadDialog extends AVDialog implements WaitEvent{
	
	@VViewTag(R.id.file_progress)
	ProgressBar fileProgress;
	@VViewTag(R.id.total_progress)
	ProgressBar totalProgress;
	@VViewTag(R.id.txt_title)
	TextView titleText;
	/**
	 * Bound to the constructing thread's Looper, so the dialog must be built on the main thread.
	 */
	private Handler handler = new Handler();
	int maxValue = -1;
	/**
	 * Starts unequal to maxValue, so the title cannot change before both counts have arrived.
	 */
	int currentValue = -2;
	public VZyWaitingUploadDialog() {
		
		AppState.getHttpClient().forwardWaitEvent(this);
	}
	
	@Override
	public void setMaxProgress(final int maxProgress)
	{
		handler.post(new Runnable(){
			public void run(){
				totalProgress.setMax(maxProgress);
				totalProgress.setProgress(0);
				maxValue = maxProgress;
			}
		});					
	}
	@Override
	public void setCurrentProgress(final int currentProgress)
	{
		handler.post(new Runnable(){
			public void run(){
				totalProgress.setProgress(currentProgress);
				currentValue = currentProgress;
			}
		});					
	}
	@Override
	public void setFileProgress(final int currentProgress, final long maxProgress)
	{
		handler.post(new Runnable(){
			public void run(){
				fileProgress.setMax(Long.valueOf(maxProgress).intValue());
				fileProgress.setProgress(currentProgress);
				if (currentProgress == maxProgress && maxValue==currentValue) {
					titleText.setText("在处理中，请稍等");
				}
			}
		});					
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			applyStyle();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean canCancel() {
		return false;
	}

}
