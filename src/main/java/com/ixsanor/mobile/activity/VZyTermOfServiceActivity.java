/*
 * Shows the terms-of-service screen from its annotated layout, setting only the title after the
 * parent's onPostCreate.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;

@VLayoutTag(value = R.layout.term_of_service, initParent = true)
public class VZyTermOfServiceActivity extends VZyTitle2Activity {
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("服务条款");
	}
}
