/*
 * Announces a new version and lets the user update or decline. initViews puts the version string
 * into the message and picks the close button's label from forceUpdate. Clicking update closes the
 * dialog and then passes the same click to the updateClickListener supplied by the caller.
 * Clicking close either ends the process when forceUpdate is set, or reports result 1 with null
 * data to the ResultListener and closes.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ResultListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.is_update_dialog)
public class VZyIsUpdateDialog extends AVDialog implements PageClickListener {

	private ResultListener listener;
	@VViewTag(R.id.btn_update)
	private Button updateButton;
	@VViewTag(R.id.btn_close)
	private Button closeButton;
	@VViewTag(R.id.txt_info)
	private TextView infoView;
	private String version;
	private View.OnClickListener updateClickListener;
	/**
	 * Fixed at construction; it drives both the close button's label and what a close click does.
	 */
	private boolean forceUpdate;

	public VZyIsUpdateDialog(ResultListener listener, String version,
			android.view.View.OnClickListener updateClickListener,
			boolean forceUpdate) {
		this.listener = listener;
		this.version = version;
		this.updateClickListener = updateClickListener;
		this.forceUpdate = forceUpdate;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode)
			setupWindow();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		infoView.setText("发现新版本" + version + "，您可以更新到新版本，获得更好的体验！");
		if (forceUpdate) {
			closeButton.setText("不更新，新功能看不到哦");
		} else {
			closeButton.setText("不升级，继续用");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			// a forced update leaves no way to keep using the old version
			if (forceUpdate) {
				// Ends the whole process, so the listener is never told and the dialog is not
				// closed first.
				System.exit(0);
			} else {
				listener.onResult(1, null);
				closeDialog();
			}
		} else if (v == updateButton) {
			// The dialog is closed before the caller's listener runs, and that listener receives
			// the update button as its view.
			closeDialog();
			updateClickListener.onClick(v);
		}
	}
}
