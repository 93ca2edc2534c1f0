/*
 * Sets a ListView's height to the summed measured heights of all its items plus their dividers.
 */
package com.v.zy.mobile.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {
	
	/**
	 * 动态设置listview的高度
	 * @param listView
	 */
    public static void setListViewHeightByChildren(ListView listView) {
    	
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter, the layout params are left unchanged.
        if (listAdapter == null) {
            return;
        }
        
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each item is built fresh with no recycled view and measured with 0,0, meaning
            // UNSPECIFIED, to get its natural height.
            View listViewItem = listAdapter.getView(i, null, listView);
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n items have n - 1 dividers, and Math.max keeps an empty list from counting a negative
        // divider.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}
