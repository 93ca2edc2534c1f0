// Stand-in for the Alibaba SDK's LoginService (not served by Maven Central); AlibabaSDK describes what
// the stand-in does.
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;

public interface LoginService {

	Session getSession();

	void setSessionListener(SessionListener listener);

	void showLogin(Activity activity, LoginCallback callback);
}
