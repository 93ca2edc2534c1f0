/*
 * When the praise request reports done, inserts a praise record carrying the current user's
 * nickname at the head of that item's praise list. It then refreshes the adapter so that the new
 * praise appears first without reloading. The result of getCurrentUser is dereferenced directly.
 */
package com.v.zy.mobile.adapter;

import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.VZyComplainsRequestUtil;
import com.v.zy.model.VZyBookComplaintsPraise;

class PraiseSuccessCallback implements VZyComplainsRequestUtil.IActionPraiseCallback{
	final PraiseClickListener parentListener;
	PraiseSuccessCallback(final PraiseClickListener parentListener) {
		this.parentListener = parentListener;
	}
	@Override
	public void onDone() {
		VZyBookComplaintsPraise praise = new VZyBookComplaintsPraise();
		praise.setUserName(AppState.getCurrentUser().getNickname());
		parentListener.adapter.items.get(parentListener.position).getPraiseList().getValues().add(0, praise);
		parentListener.adapter.notifyDataSetChanged();
	}
}
