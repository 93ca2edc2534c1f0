/*
 * Shows update download progress in a dialog that the back action cannot close, with style applied
 * before super.onCreate unless debug mode is on. The caller passes the full size to setTotalSize,
 * then reports each received count to updateProgress, which moves the bar and rewrites the size
 * text. The cancel button is the only way out: it sets cancelled, sends status 3 for a forced
 * update or 4 otherwise to the ResultListener, and dismisses.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ResultListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.update_dialog)
public class VZyUpdateDialog extends AVDialog implements PageClickListener{
	@VViewTag(R.id.pro_bar)
	private ProgressBar progressBar;
	@VViewTag(R.id.txt_progress)
	private TextView progressText;
	private int totalSize;
	private String totalSizeText;
	@VViewTag(R.id.btn_cancel_update)
	private Button cancelButton;
	/**
	 * Set only by the cancel click and never reset here, so anyone polling it sees true once
	 * cancel has been pressed.
	 */
	public boolean cancelled = false;
	private ResultListener listener;
	private boolean forceUpdate;
	
	public VZyUpdateDialog(ResultListener listener, boolean forceUpdate) {
		
		this.listener = listener;
		this.forceUpdate = forceUpdate;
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

	/**
	 * Call setTotalSize first, since totalSize starts at 0 and totalSizeText at null; for example
	 * 512 received of 2048 gives 0.25 × 100, a bar position of 25.
	 */
	public void updateProgress(int received)
	{
		int pos = (int) (((float)received/totalSize) * 100);
		progressBar.setProgress(pos);
		progressText.setText(formatSize(received)+"/"+totalSizeText);
	}
	
	private String formatSize(int size)
	{
		String result = null;
		if (size >= 10000) {
			result = String.valueOf(Math.round(size/10000)/100.0)+"M";
		} else if (size >= 10) {
			result = String.valueOf(Math.round(size/10)/100.0)+"K";
		} else {
			result = String.valueOf(Math.round(size/0.01)/100.0)+"B";
		}
		return result;
	}
	
	public void setTotalSize(int size)
	{
		totalSize = size;
		totalSizeText = formatSize(size);		
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			cancelled = true;
			if (forceUpdate) {
				listener.onResult(3, null);
			} else {
				listener.onResult(4, null);
			}
			
			onDismiss();
		}
	}

}
