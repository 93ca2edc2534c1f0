/*
 * Share button handler. Without ShareManager's shareInfo7 it shows a network warning and returns.
 * Otherwise it clears needRefresh, logs an analytics event, sets ShareManager's static shareType
 * to 6 and imageStyle to 2, and opens a ShareDialog.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.listener.SafeClickListener;
import com.v.zy.other.ShareDialog;
import com.v.zy.other.ShareManager;

class ShareMomentsClickListener extends SafeClickListener {

	final VZyJobSetActivity activity;

	ShareMomentsClickListener(VZyJobSetActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onSafeClick(View v) {
		if (ShareManager.getInstance().shareInfo7 == null) {
			activity.showMessage("您的网络可能有点不流畅，过几分钟在登录看看吧。或者尝试离线登录观看缓存过的答案。");
			return;
		}

		activity.needRefresh = false;
		MobclickAgent.onEvent(activity.getContext(), "moments_share_ad");
		ShareManager.shareType = 6;
		ShareManager.imageStyle = 2;
		// 触发微信分享
		new ShareDialog(activity, 0);

	}

}
