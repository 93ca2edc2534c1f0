/*
 * Handles a tap on the page list. It records the tapped position as progress, then posts two
 * separate tasks that scroll the zoom list and move the view pager to that position. Either task
 * is skipped when its view is null.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.util.LogUtils;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final VZyAnswerInfoActivity activity;
	
    ListItemClickListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		activity.saveProgress(position);
		LogUtils.e("mListPage  setOnItemClickListener--------"+position);
		if (activity.zoomListView != null) {
			activity.zoomListView.post(new ListFirstVisibleTask(this, position));
		}
		if (activity.viewPager != null) {
			activity.viewPager.post(new PagerSetItemTask(this, position));
		}
	}
}
