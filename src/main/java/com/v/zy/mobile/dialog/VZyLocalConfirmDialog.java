/*
 * Shows a confirmation dialog that displays the stored location and reports the user's choice to
 * the StateListener given at construction. Views are bound through the layout and view
 * annotations, the location text is filled in initViews, and each of the two buttons calls its
 * listener method before closing the dialog.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.StateListener;
import com.v.zy.other.ShareText;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.location_confirm)
public class VZyLocalConfirmDialog extends AVDialog implements PageClickListener {

	private StateListener listener;
	@VViewTag(R.id.btn_choice)
	private Button chooseButton;
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	@VViewTag(R.id.txt_local)
	private TextView locationView;

	public VZyLocalConfirmDialog(StateListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window setup runs only outside debug mode, and before super.onCreate so the base dialog
		// is created with it already applied.
		if (!AppState.debugMode)
			setupWindow();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// AppState.getLocation() must return a non-null value here; its content, image URL and
		// title are joined with "/", so A, B and C show as "A/B/C".
		ShareText shareText = AppState.getLocation();
		locationView.setText(shareText.getContent() + "/"
				+ shareText.getImageUrl() + "/" + shareText.getTitle());
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view identity; the listener is notified before the dialog closes,
		// and other views are ignored.
		if (v == chooseButton) {
			listener.onStop2();
			closeDialog();
		} else if (v == commitButton) {
			listener.onConfirm();
			closeDialog();
		}
	}
}
