/*
 * Handles shop recommendation replies for both a full refresh and load-more. It keeps the
 * fragment's page and loadingMore state in step, rebuilds the filtered type list from all
 * recommends, and ends the pull-to-refresh on success or failure.
 */
package com.v.zy.mobile.activity.fragments;

import com.v.zy.mobile.listener.WaitingTaskListener;
import com.v.zy.model.BCItemImage;
import com.v.zy.model.BCItemImageList;
import com.v.zy.model.BCItemRecommend;
import com.v.zy.model.BCItemRecommendList;

import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.mobile.ui.NavigableHost;

import java.util.ArrayList;
import java.util.List;

class ShopLoadTask extends WaitingTaskListener {

	final VZyShopFragment fragment;

	ShopLoadTask(VZyShopFragment fragment, NavigableHost host) {
		super(host);

		this.fragment = fragment;
	}

	@Override
	protected void taskSucceed(VReqResultContext ret) {
		BCItemRecommendList list = ret.getModelArg(0, new BCItemRecommendList());
		if (fragment.loadingMore) {
			// A load-more reply is appended; an empty one steps page back by one.
			if (list.getCount() > 0) {
				fragment.recommends.addAll(list);
			} else
				fragment.page--;
			fragment.loadingMore = false;
		} else {
			// A refresh replaces the list. The slideshow changes only when arg 1 is present, and
			// an image without a URL contributes an empty string.
			fragment.recommends.getValues().clear();
			fragment.recommends.addAll(list);

			if (ret.hasArg(1)) {
				fragment.images = ret.getModelArg(1, new BCItemImageList());
				List<String> urls = new ArrayList<String>();
				for (BCItemImage image : fragment.images) {
					urls.add(image.hasImageUrl() ? image.getImageUrl() : "");
				}
				fragment.slideShow.setImageUrls(urls);
			}
		}
		// Rebuilt in full each time, keeping only recommends of type 0.
		fragment.typeRecommends.getValues().clear();
		for (BCItemRecommend item : fragment.recommends) {
			if (item.hasType() && item.getType() == 0) {
				fragment.typeRecommends.add(item);
			}
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.onRefreshComplete();
	}

	@Override
	protected void taskFailed(int errorCode, String errorDesc,
			VReqResultContext ret) {
		super.taskFailed(errorCode, errorDesc, ret);
		// On failure, a load-more also steps page back by one, and loadingMore is reset either
		// way.
		if (fragment.loadingMore)
			fragment.page--;
		fragment.loadingMore = false;
		fragment.listView.onRefreshComplete();
	}

}
