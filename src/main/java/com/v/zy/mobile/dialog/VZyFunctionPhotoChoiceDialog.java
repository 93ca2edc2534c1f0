/*
 * Offers a choice of photo source. The photograph button reports page 0 and the album button
 * reports page 1 to the PagerDataSource given at construction, and each then closes the dialog.
 * The close button and the btn_full layout only close it. setupWindow runs before super.onCreate,
 * and only when AppState.debugMode is false.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.PagerDataSource;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.function_photo_choice_dialog)
public class VZyFunctionPhotoChoiceDialog extends AVDialog implements
		PageClickListener {
	/**
	 * Receives the chosen index, so it has to be non-null before a photo or album click.
	 */
	private PagerDataSource listener;
	@VViewTag(R.id.btn_full)
	private LinearLayout fullButton;
	@VViewTag(R.id.photograph)
	private Button photographButton;
	@VViewTag(R.id.album)
	private Button albumButton;
	@VViewTag(R.id.close)
	private Button closeButton;

	public VZyFunctionPhotoChoiceDialog(PagerDataSource listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode)
			setupWindow();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, so a click on any other view does nothing.
		if (v == photographButton) {
			listener.onPageChanged(0);
			closeDialog();
		} else if (v == albumButton) {
			listener.onPageChanged(1);
			closeDialog();
		} else if (v == closeButton || v == fullButton) {
			closeDialog();
		}
	}
}
