// Stand-in for the Taobao TAE SDK's InitResultCallback (not served by Maven Central): the result of
// AlibabaSDK.asyncInit.
package com.taobao.tae.sdk.callback;

public interface InitResultCallback {

	void onSuccess();

	void onFailure(int code, String message);
}
