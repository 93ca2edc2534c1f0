// Stand-in for the QQ SDK's IUiListener (not served by Maven Central): the result of Tencent.login.
package com.tencent.tauth;

public interface IUiListener {

	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
