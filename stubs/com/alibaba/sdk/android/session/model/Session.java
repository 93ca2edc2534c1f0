// Stand-in for the Alibaba SDK's Session (not served by Maven Central): whether a Taobao user is signed in.
package com.alibaba.sdk.android.session.model;

public interface Session {

	boolean isLogin();
}
