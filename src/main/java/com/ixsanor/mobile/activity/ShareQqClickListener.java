/*
 * QQ share button handler. Without ShareManager's shareInfo6 it shows a network warning and
 * returns. Otherwise it clears needRefresh, logs an analytics event and sends the type-6 message
 * through AppState.shareAuth, passing the activity twice.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.SafeClickListener;
import com.v.zy.other.ShareManager;

class ShareQqClickListener extends SafeClickListener {

	final VZyJobSetActivity activity;

	ShareQqClickListener(VZyJobSetActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSafeClick(View v) {
		if (ShareManager.getInstance().shareInfo6 == null) {
			activity.showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			return;
		}

		// Catching Error means linkage or other JVM errors thrown by the share call are logged
		// instead of ending the app; ordinary exceptions are not caught here.
		try {
			activity.needRefresh = false;
			MobclickAgent.onEvent(activity.getContext(), "qq_share_ad");
			AppState.shareAuth.shareToQQ(activity,
					ShareManager.getInstance().buildMessageForType6(false),
					activity);
		} catch (Error e) {
			LogUtils.e("woej owjf sdkjlf jsdklfjsdlkfjsdlfjlsdkjk;oooooooooooooooooooooooooooooooooooooooooooooooooooo");
		}

	}

}
