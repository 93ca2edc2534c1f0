/*
 * About screen whose annotations bind the layout, the version text and the service button by
 * resource id. After creation it sets the title, shows the client version prefixed with "V" and
 * attaches a TermOfServiceClickListener to the button.
 */
package com.ixsanor.mobile.activity;

import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.util.ClientInfo;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.about_us, initParent = true)
public class VZyAboutActivity extends VZyTitle2Activity {

	@VViewTag(R.id.about_version_code)
	private TextView versionText;

	@VViewTag(R.id.btn_service)
	private Button serviceButton;

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("关于");
		versionText.setText("V" + ClientInfo.getInstance().getVersion());
		serviceButton.setOnClickListener(new TermOfServiceClickListener(this));
	}
}
