/*
 * Pops up a page action menu for uploaded answer pages and forwards the chosen action to a
 * PageOperateListener. As in the other dialogs here, the style is applied before super.onCreate
 * unless debug mode is on. onClick tells the buttons apart by comparing the clicked view with the
 * annotated fields.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.PageOperateListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.upload_answer_operate)
public class VZyUploadAnswerOperateDialog extends AVDialog implements PageClickListener{

	@VViewTag (R.id.btn_pre)
	private LinearLayout prevButton;
	@VViewTag (R.id.bth_next_page)
	private LinearLayout nextButton;
	@VViewTag (R.id.btn_delete)
	private LinearLayout deleteButton;
	@VViewTag (R.id.btn_cancel)
	private Button cancelButton;
	@VViewTag (R.id.btn_full)
	private LinearLayout fullButton;
	private PageOperateListener listener;
	
	public VZyUploadAnswerOperateDialog(PageOperateListener listener) {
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
	public void onClick(View v) {
		// Previous, next and delete call the listener before dismissing; the cancel button and the
		// btn_full layout only dismiss, so neither changes any page.
		if (v == prevButton) {
			listener.onPrePage();
			onDismiss();
		} else if (v == nextButton) {
			listener.onNextPage();
			onDismiss();
		} else if (v == deleteButton) {
			listener.onDelete();
			onDismiss();
		} else if (v == cancelButton || v == fullButton) {
			onDismiss();
		}
		
	}

}
