/*
 * Toggles whether a complaint row's praise list is shown expanded. The adapter's expandedItems
 * collection holds the items themselves rather than positions. Each tap removes or adds the item,
 * then asks the adapter to redraw that row's praises in the matching state.
 */
package com.v.zy.mobile.adapter;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PraiseToggleListener implements View.OnClickListener {
	final ComplaintAdapter adapter;
	final int position;
	
	PraiseToggleListener(final ComplaintAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(adapter.context, "expand_praise");
		if (adapter.expandedItems.contains(adapter.items.get(position))) { 
			adapter.expandedItems.remove(adapter.items.get(position));
			adapter.updatePraiseAt(position, false);
		} else {
			adapter.expandedItems.add(adapter.items.get(position));
			adapter.updatePraiseAt(position, true);
		}
	}
}
