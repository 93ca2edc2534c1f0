// Stand-in for the Alibaba SDK's CallbackContext (not served by Maven Central): the stand-in services
// start no activity for a result, so there is no result of theirs to take here.
package com.alibaba.sdk.android.callback;

import android.content.Intent;

public final class CallbackContext {

	private CallbackContext() {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
