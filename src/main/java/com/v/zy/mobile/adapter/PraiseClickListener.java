/*
 * Handles a tap on a complaint row's praise control. It logs an analytics event, then sends a
 * praise request for the item at the captured position, along with a callback that updates that
 * item locally.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.util.VZyComplainsRequestUtil;

class PraiseClickListener implements View.OnClickListener {
	final ComplaintAdapter adapter;
	final int position;
	
	PraiseClickListener(final ComplaintAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is built, so it must still index the same item
		// when the tap arrives.
		MobclickAgent.onEvent(adapter.context, "click_praise");
		VZyComplainsRequestUtil.praise(adapter.context, adapter.items.get(position), 1, new PraiseSuccessCallback(this));
	}
}
