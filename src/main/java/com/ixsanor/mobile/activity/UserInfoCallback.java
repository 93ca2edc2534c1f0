/*
 * Rebuilds the main activity's category list from the request result, with an all-items entry
 * placed first.
 */
package com.ixsanor.mobile.activity;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.BCItemCategory;
import com.v.zy.model.BCItemCategoryList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

class UserInfoCallback extends WaitingTaskListener {

	final VZyMainActivity activity;

	UserInfoCallback(VZyMainActivity activity, NavigableHost host) {
		super(host);
		this.activity = activity;
	}

	@Override
	protected void taskSucceed(VReqResultContext result) {
		BCItemCategoryList categories = result.getModelArg(0,
				new BCItemCategoryList());
		// A null or empty result leaves the current list and pendingRefresh untouched.
		if (categories != null && categories.getCount() > 0) {
			AppState.pendingRefresh = true;
			LogUtils.e(categories.toString());
			activity.categoryList.getValues().clear();
			// The leading entry has id -1 and the main page title, so three server categories give
			// a list of four items.
			BCItemCategory allNode = new BCItemCategory();
			allNode.setName(activity.getResources().getString(
					R.string.main_page_title));
			allNode.setId(-1L);
			activity.categoryList.add(allNode);
			activity.categoryList.addAll(categories);
			activity.categoryAdapter.notifyDataSetChanged();
		}
	}
}
