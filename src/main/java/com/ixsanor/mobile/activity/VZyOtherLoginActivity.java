/*
 * Runs the login screen: an account/password form plus QQ, WeChat and Weibo sign-in buttons, all
 * dispatched from one click handler. QQ results come back through onResult, onFail and onCancel2.
 * A Weibo result comes back to WeiboLoginListener once onActivityResult forwards it to the stored
 * SsoHandler. A successful Weibo login fills the shared user field, and syncAccountToServer and
 * reportError later read that field. Notification "9021" closes the screen.
 */
package com.ixsanor.mobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ReportListener;
import com.v.zy.model.VZyNotifierMessage;
import com.v.zy.model.VZyUser;

import org.prilarex.auth.listener.AuthListener;
import org.prilarex.auth.model.AuthUserInfo;
import org.prilarex.auth.qq.QQAuthHelper;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.VTimeUtil;
import org.prilarex.utils.base.VParams;

@VLayoutTag(R.layout.login)
@VNotificationTag("9021")
public class VZyOtherLoginActivity extends AVUMActivity implements ReportListener,AuthListener,PageClickListener,ValueChangeListener{
	
	@VViewTag(R.id.btn_qq_login)
	private LinearLayout qqLoginButton;
	@VViewTag(R.id.btn_login)
	private Button loginButton;
	@VViewTag(R.id.btn_register)
	private Button registerButton;
	@VViewTag(R.id.btn_back)
	private ImageView backButton;
	@VViewTag(R.id.txt_title)
	private TextView titleText;
	@VViewTag(R.id.wx_login_ll)
	private LinearLayout wxLoginLayout;
	@VViewTag(R.id.wb_login_ll)
	private LinearLayout wbLoginLayout;
	
	@VViewTag(R.id.edit_account)
	public EditText accountInput;
	
	@VViewTag(R.id.edit_password)
	public EditText passwordInput;

	
	private QQAuthHelper qqAuth;
	Handler handler16 = new Handler();
	String headPortraitUrl;
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
	   titleText.setText("登录");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        // StrictMode is set up before super.onCreate so that the base activity's own setup is
        // checked too; main-thread disk or network access is only logged, but a leaked SQLite
        // object kills the process.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath().build());
        super.onCreate(savedInstanceState);
	}
	
	private SsoHandler ssoHandler;

	@Override
	public void onClick(View v) {
		// Two QQ logins start here: the helper's, which reports to onResult/onFail/onCancel2, and
		// the shared Tencent instance's, which reports to QqLoginListener.
		if(v == qqLoginButton){
			qqAuth = new QQAuthHelper("YOUR_QQ_APP_ID", getContext());
			qqAuth.login(this,"all", this);
			AppState.getTencent().login(this, "all", new QqLoginListener(this));
		}else if(v == registerButton){
			launchActivity(VZyRegisterActivity.class);
		}else if(v == loginButton){
			// Both inputs are trimmed, so a field holding only spaces counts as empty and shows
			// the prompt instead of sending a request.
			if(!getAccountInput().equals("")&&!getPasswordInput().equals("")){
				getContext();
				InputMethodManager imm = (InputMethodManager) getSystemService(
						Context.INPUT_METHOD_SERVICE);
				// Each field has its own window token, so the keyboard is dismissed for both
				// before the request goes out.
				imm.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
				imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
				VZyUser user = new VZyUser();
				user.setAccount(getAccountInput());
				user.setPassword(getPasswordInput());
				AppState.getHttpClient().requestUserBooks("h",user,new LoginSuccessListener(this, this, user));
			}else{
				showMessage("请输入登录信息");
			}
			
		}else if(v==backButton){
			finish();
		}
		else if (v == wxLoginLayout) {
			// The request carries the userinfo scope and a fixed state value, and it is sent with
			// the app id read from AppState.prefs.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "123456";
			IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
			wxApi.registerApp(AppState.prefs.getAppId());
			wxApi.sendReq(req);
		}else if(v==wbLoginLayout){
			showWeiboLogin();
		}
	}
	
	public void showWeiboLogin(){
		AuthInfo mAuthInfo = new AuthInfo(getContext(), "YOUR_WEIBO_APP_KEY", "http://www.sample-app.example",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_writeheadimgurlsex");
		// The handler is kept in a field because onActivityResult must pass the Weibo result back
		// to the same instance.
		ssoHandler = new SsoHandler(this, mAuthInfo);
		ssoHandler.authorize(new WeiboLoginListener());
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("----------------");
		 // ssoHandler stays null until the first Weibo login, so results from other activities
		 // skip the callback.
		 if (ssoHandler != null) {
	            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	        }
	}
	
	
	
	@Override
	public void onValueChanged(String id, Object value) {
		// "9021" is the id this class declares in @VNotificationTag, so only that notification
		// closes the screen.
		if(id.equals("9021")){
			finish();
		}
	}
	/**
	 * This field is only filled by WeiboLoginListener.onComplete, and syncAccountToServer and
	 * reportError dereference it, so both depend on a Weibo login having completed first.
	 */
	VZyUser user;

	final void syncAccountToServer() {
		// Only the account is copied into a fresh user; the nickname, sex and register type set on
		// the field are not sent with this request.
		VZyUser user = new VZyUser();
		user.setAccount(this.user.getAccount());
		AppState.getHttpClient().requestUserHistory("h", user, new PasswordLoginListener(this, this, user));
	}
	
	void sendAuditResult(long userId, String body) {
		// The saved message uses the current time, type 0 and a fixed title, and the given user id
		// and body.
		VZyNotifierMessage mes = new VZyNotifierMessage();
		mes.setTime(VTimeUtil.getTimeMillis());
		mes.setUserId(userId);
		mes.setContent(body);
		mes.setType(0);
		mes.setTitle("你的问题审核有结果了!");
		AppState.getUserDb().saveMessage(mes);
	}
	
	@Override
	public void onResult(int arg0, Object arg1) {
		LogUtils.e("success------------------");
		// Code 1 triggers a user-info request reported to this same listener, while code 2 carries
		// an AuthUserInfo payload.
		if(arg0 == 1){
			qqAuth.requestUserInfo(this, "all", this);
		}else if(arg0==2){
			AuthUserInfo info = (AuthUserInfo)arg1;
		}
	}
	
	@Override
	public void onFail(String arg0) {
		LogUtils.e("fail------------------"+arg0);
	}

	@Override
	public void onCancel2() {
		LogUtils.e("cancel------------------");
	}
	@Override
	public void reportError(String url) {

		// url must be non-null; an empty string keeps the user's existing head portrait.
		if(!url.equals("")){
			user.setHeadPortrait(url);
		}

		// Grade 1 together with the newly built user is handed to VZySelectLocalActivity, and the
		// user type is set to 1 before it starts.
		VParams params = buildParams(VZySelectLocalActivity.PARAM_TITLE, "请选择省市").set(VZySelectLocalActivity.PARAM_GRADE, 1)
				.set(VZySelectLocalActivity.PARAM_USER, user);
		AppState.setUserType(1);
		startActivity(createIntentWithParams(VZySelectLocalActivity.class, params));
	}
	@Override
	public void reportDone() {

	}
	
	
	class WeiboLoginListener implements WeiboAuthListener{

		@Override
		public void onComplete(Bundle arg0) {
            Oauth2AccessToken accessToken = Oauth2AccessToken
                    .parseAccessToken(arg0);
            // An invalid session and a valid session with an empty uid both end in the failure
            // toast, but only the second case has already replaced the user field.
            if (accessToken.isSessionValid()) {
            	user = new VZyUser();	
            	user.setRegisterType(2);
                String uid = accessToken.getUid();
                if (TextUtils.isEmpty(uid)) {
    				Toast.makeText(VZyOtherLoginActivity.this, "授权失败，请再试一次！",
    						Toast.LENGTH_LONG).show();
                } else {
                	user.setAccount(uid);
        			String nickname = arg0.getString("userName");
        			if (TextUtils.isEmpty(nickname)) {
        				// A Weibo nickname that is missing or empty falls back to a fixed default
        				// name.
        				user.setNickname("作业A");
        			} else {
        				user.setNickname(nickname);
        			}
        			String sex = arg0.getInt("sex")+"";
        			LogUtils.e(sex);
        			// The sex read from the bundle is only logged; the user always gets 0.
        			user.setSex(0);
        			headPortraitUrl = arg0.getString("headimgurl");
        			// Both a missing value and the literal text "null" become "", so later code
        			// can test the URL with equals("").
        			if (headPortraitUrl == null||"null".equals(headPortraitUrl)) {
        				headPortraitUrl = "";
        			}
        			// This runs only when a uid exists, so the server call always has an account.
        			syncAccountToServer();
                }
            } else {
            	Toast.makeText(VZyOtherLoginActivity.this, "授权失败，请再试一次！",
						Toast.LENGTH_LONG).show();
            }
		}

		@Override
		public void onWeiboException(WeiboException arg0) {
			Toast.makeText(VZyOtherLoginActivity.this, "授权失败，请再试一次!--"+arg0.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			
		}
		
	}
	public String getAccountInput() {
		return accountInput.getText().toString().trim();
	}

	public String getPasswordInput() {
		return passwordInput.getText().toString().trim();
	}
}
