// Stand-in for the Alibaba SDK's SessionListener (not served by Maven Central): told when the session
// changes, e.g. after a sign-in.
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.Session;

public interface SessionListener {

	void onStateChanged(Session session);
}
