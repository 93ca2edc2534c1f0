/*
 * Registration screen that completes a user handed in through userKey. The user is read before
 * creation, and the title and an invite-code watcher are set up after it. A tap on the complete
 * button fills in sex and type, then uploads the user with the current invite code and passes the
 * result to RegisterSuccessTask.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value=R.layout.complete_user, initParent=true)
public class VZyCompleteUserActivity extends VZyTitle2Activity {
	public static final VParamKey<VZyUser> userKey = new VParamKey<VZyUser>(null);
	VZyUser user;
	@VViewTag(R.id.edit_invite)
	private EditText inviteEdit;
	@VViewTag(R.id.invite_isok_ic)
	ImageView inviteOkImage;
	@VViewTag(R.id.invite_no_tv)
	TextView inviteNoText;
	
	/**
	 * Starts empty; register sends whatever value this holds at click time.
	 */
	String inviteCode = "";
	boolean codeValid = false;
	@VViewTag(R.id.btn_complete)
	Button completeButton;
	private int pendingCount = 0; 
	private int retryCount = 0;
	private int maxLength = 0;
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		user = getParam(userKey);
	}	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("注册");
		inviteEdit.addTextChangedListener(new InviteCodeWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the complete button starts registration; other clicks reach only the parent
		// handler.
		if(v==completeButton){
			register();
		}
	}
	
	private void register(){
		user.setSex(0);
		user.setType(AppState.prefs.getUserType());
		AppState.getHttpClient().uploadUserPortrait("h",
				user, inviteCode, new RegisterSuccessTask(this, this));
	}


}
