/*
 * Asks the user to confirm or decline with the confirm_add_book layout and reports the answer to a
 * ConfirmListener. The choice button maps to onCancel and the commit button to onConfirm. In both
 * cases the dialog is dismissed before the listener runs, so the listener acts with the dialog
 * already closing.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ConfirmListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.confirm_add_book)
public class VZyUploadTeachingMaterialRemindDialog extends AVDialog implements PageClickListener{

	@VViewTag (R.id.btn_choice)
	private Button choiceButton;
	@VViewTag (R.id.btn_commit)
	private Button commitButton;
	private ConfirmListener listener;
	
	public VZyUploadTeachingMaterialRemindDialog(ConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			applyStyle();
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		
	}

	@Override
	public void onClick(View v) {
		if (v == choiceButton) {
			onDismiss();
			listener.onCancel();
		} else if (v == commitButton) {
			onDismiss();
			listener.onConfirm();
		}
	}

}
