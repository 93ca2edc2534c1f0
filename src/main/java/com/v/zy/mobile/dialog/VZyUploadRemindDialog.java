/*
 * Reuses the shared confirm layout as a one-button notice asking the user to wait while the upload
 * is reviewed. initViews fills in the title and message after the base setup, then hides the
 * choice button. Tapping commit or the btn_layout_full area dismisses the dialog and then finishes
 * the activity given to the constructor, so the notice also closes its screen.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.confirm)
public class VZyUploadRemindDialog extends AVDialog implements PageClickListener{

	@VViewTag (R.id.btn_layout_full)
	private RelativeLayout layoutFull;
	@VViewTag (R.id.txt_local)
	private TextView localText;
	@VViewTag (R.id.btn_choice)
	private Button choiceButton;
	@VViewTag (R.id.btn_commit)
	private Button commitButton;
	@VViewTag (R.id.txt_title)
	private TextView titleText;
	private AVActivity activity;
	private int type;
	
	public VZyUploadRemindDialog(AVActivity activity, int type) {
		this.activity = activity;
		this.type = type;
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
		titleText.setText("提示");
		localText.setText("请稍等，小互会尽快完成审核");
		// GONE takes the choice button out of the layout, leaving commit as the only button that
		// closes the notice.
		choiceButton.setVisibility(View.GONE);
		
	}

	@Override
	public void onClick(View v) {
		if (v == layoutFull || v == commitButton) {
			onDismiss();
			activity.finish();
		}
	}

}
