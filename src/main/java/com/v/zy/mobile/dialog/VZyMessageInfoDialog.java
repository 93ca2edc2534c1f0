/*
 * Shows a dialog with a name and an info text that are passed to the constructor and written into
 * their views when initViews runs. Clicking either the full-size layout or the close button closes
 * the dialog.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.message_item_dialog)
public class VZyMessageInfoDialog extends AVDialog implements PageClickListener {

	@VViewTag(R.id.btn_full)
	private LinearLayout fullButton;
	@VViewTag(R.id.txt_name)
	private TextView nameView;
	@VViewTag(R.id.btn_close)
	private Button closeButton;
	@VViewTag(R.id.txt_info)
	private TextView infoView;
	private String nameText;
	private String infoText;

	public VZyMessageInfoDialog(String nameText, String infoText) {
		this.nameText = nameText;
		this.infoText = infoText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// As with the other dialogs, window setup is skipped in debug mode and happens before
		// super.onCreate.
		if (!AppState.debugMode)
			setupWindow();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		nameView.setText(nameText);
		infoView.setText(infoText);
	}

	@Override
	public void onClick(View v) {
		// The layout and the close button both close the dialog; clicks on any other view do
		// nothing.
		if (v == fullButton || v == closeButton) {
			closeDialog();
		}
	}
}
