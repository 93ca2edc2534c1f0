// Stand-in for the Sina Weibo SDK's WeiboAuthListener (the served Weibo SDK has another API): the
// result of SsoHandler.authorize.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface WeiboAuthListener {

	void onComplete(Bundle values);

	void onWeiboException(WeiboException e);

	void onCancel();
}
