/*
 * Lets the user pick a sex and reports it through the IVZyModifyUserSexControl given at
 * construction. The male button sends 1 and the female button sends 0, and each then closes the
 * dialog. A click on the full layout closes the dialog without reporting anything.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.modify_sex)
public class VZyModifySexDialog extends AVDialog implements PageClickListener {

	@VViewTag(R.id.btn_male)
	private ImageButton maleButton;
	@VViewTag(R.id.btn_female)
	private ImageButton femaleButton;
	@VViewTag(clickable = true, value = R.id.btn_full)
	private LinearLayout fullLayout;
	private IVZyModifyUserSexControl sexControl;

	public VZyModifySexDialog(IVZyModifyUserSexControl sexControl) {
		this.sexControl = sexControl;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode)
			setupWindow();

		super.onCreate(savedInstanceState);
	}

	/**
	 * Callback the owner implements to receive the choice; each click on a sex button calls it
	 * once, before the dialog closes.
	 */
	public interface IVZyModifyUserSexControl {
		public void setSex(int sex);
	}

	@Override
	public void onClick(View v) {
		if (v == maleButton) {
			sexControl.setSex(1);
			closeDialog();
		} else if (v == femaleButton) {
			sexControl.setSex(0);
			closeDialog();
		} else if (v == fullLayout) {
			closeDialog();
		}
	}
}
