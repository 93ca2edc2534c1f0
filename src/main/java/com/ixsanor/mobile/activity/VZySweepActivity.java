/*
 * Shows the scan-to-download screen: onPostCreate reads the invitation code from ShareManager's
 * extra text, displays it and keeps it in invitationCode, and onClick later copies that stored
 * value to the clipboard when the copy button is pressed.
 */
package com.ixsanor.mobile.activity;

import android.content.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.v.zy.R;
import com.v.zy.other.ShareManager;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.sweep, initParent = true)
public class VZySweepActivity extends VZyTitle2Activity {
	@VViewTag(R.id.txt_verification_code)
	private TextView msgVerificationCode;

	@VViewTag(R.id.txt_last)
	private TextView msgLast;

	@VViewTag(R.id.copy_invitation_code_bt)
	private Button copyInvitationCodeBt;

	private String invitationCode;
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("扫一扫下载");
		invitationCode = ShareManager.getInstance().getExtraText();
		msgVerificationCode.setText(invitationCode);
		msgLast.setText("只有你的小伙伴注册时填入邀请码才有效哦。(>^ω^<)喵");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == copyInvitationCodeBt) {
			// A null or empty code is neither copied nor toasted, so the button does nothing
			// unless a code was present when the screen was created.
			if (!TextUtils.isEmpty(invitationCode)) {
				ClipboardManager cbm=(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				cbm.setText(invitationCode);
				Toast.makeText(this, "复制邀请码成功!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
