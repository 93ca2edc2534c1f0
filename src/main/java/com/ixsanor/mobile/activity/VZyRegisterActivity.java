/*
 * Registration screen that checks an account, a password and a repeated password in a fixed order,
 * and sends a new user through the shared HTTP client only when every check passes. It shows one
 * message for the first failed check, and otherwise hides the tip and hands the user to a listener
 * together with this activity. The screen closes when its login button is clicked or when key 9007
 * arrives through onValueChanged.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyUser;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VNotificationTag({"9007","9021"})
@VLayoutTag(value = R.layout.register, initParent = true)
public class VZyRegisterActivity extends VZyTitle2Activity implements ValueChangeListener{
	
	@VViewTag(R.id.txt_register)
	private TextView registerTip;
	
	@VViewTag(R.id.btn_choose_school)
	private Button chooseSchoolButton;
	
	@VViewTag(R.id.btn_login)
	private Button loginButton;
	
	@VViewTag(R.id.edit_account)
	private EditText accountEdit;

	@VViewTag(R.id.edit_password)
	EditText passwordEdit;
	
	@VViewTag(R.id.btn_show_pwd)
	private Button showPasswordButton;
	
	@VViewTag(R.id.edit_nickname)
	private EditText nicknameEdit;
	

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		registerTip.setVisibility(View.GONE);
		setTitleText("注册");
		
		//密码可见开关
		showPasswordButton.setOnTouchListener(new PasswordVisibilityTouchListener(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == chooseSchoolButton){
			//注册先保存到服务器
			String account = accountEdit.getText().toString().trim();
			String password = passwordEdit.getText().toString().trim();
			String nickname = nicknameEdit.getText().toString().trim();//确认密码
			// Checks stop at the first failure, so each click shows at most one message, and the
			// two passwords are compared only after the account and password lengths pass.
			if(!isValidAccount(account)){//账户不合法
				showMessage("请输入长度大于4位英文或2位中文的帐户名");
			}else if(!isValidPassword(password)){//密码不合法
				showMessage("请输入长度大于6位英文或数字的密码");
			}else if(TextUtils.isEmpty(nickname)){
				showMessage("请输入确认密码");
			}else if(!password.equals(nickname)){
				showMessage("两次输入密码不一致");
			}
			else{//输入合法
					// The tip is hidden before the request goes out; setTipVisible is public, so
					// other code can show it again.
					setTipVisible(false);
					final VZyUser user = new VZyUser();
					user.setAccount(account);
					user.setPassword(password);
					// The nickname is set to the account text, not to the value of the third input
					// field.
					user.setNickname(account);
					user.setRegisterType(0);
					AppState.getHttpClient().requestUserStatistics("h", user, new RegisterLocalListener(this,this,user));
			}
		}else if(v == loginButton){
			finish();
		}
	}
	
	public void setTipVisible(boolean visible){
		if(visible){
			registerTip.setVisibility(View.VISIBLE);
		}else{
			registerTip.setVisibility(View.GONE);
		}
	}

	private boolean isNotEmpty(String inputString){
		// A null input throws here instead of returning false.
		if(!inputString.equals(""))
			return true;
		return false;
	}
	
	private boolean isValidAccount(String account){
		// Length counts bytes in the platform default charset, so a multibyte character counts
		// more than once: with UTF-8, "abcd" (4 bytes) passes, "abc" (3) fails, and two Chinese
		// characters (6 bytes) pass.
		return isNotEmpty(account) && account.getBytes().length>3;
	}
	
	private boolean isValidPassword(String password){
		boolean flag=false;
		// Same byte rule with a 6-byte minimum: "abcdef" passes and "abcde" fails.
		if(this.isNotEmpty(password) && password.getBytes().length>5)
			flag=true;
		return flag;
	}

	@Override
	public void onValueChanged(String key, Object param) {
		// Only this key closes the screen; every other key delivered here is ignored.
		if(key.equals("9007")){
			finish();
		}
	}

}
