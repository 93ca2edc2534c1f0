/*
 * Keeps the list's visible range in the activity and frees or loads page images as scrolling
 * starts and stops. onScroll stores the first visible position and the position just past the last
 * visible one in startIndex and endIndex, which onScrollStateChanged then uses. When a touch
 * scroll starts, the page at startIndex, if it is no longer first visible, loses its cached
 * bitmap, shows the loading bitmap and has its download task removed. When scrolling stops,
 * progress is saved and each visible item still attached gets its image loaded.
 */
package com.ixsanor.mobile.activity;

import android.widget.AbsListView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.v.zy.mobile.view.MyVScaleImageView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final VZyAnswerInfoActivity activity;
	
    ListScrollListener(VZyAnswerInfoActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.adapterReset = true;
		LogUtils.e("----------------" + "start_index"+activity.startIndex + "end_index"+activity.endIndex);
		LogUtils.e("onScrollStateChanged:----!!!!!!!!!!!!!!!!!!!!!--"+scrollState);

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
				int temp = activity.zoomListView.getFirstVisiblePosition();
                LogUtils.e("移除移除移除------------------------------------"+activity.startIndex);
				// Clamps so the pagePaths lookups below stay in range; with 5 paths, a startIndex
				// of 5 becomes 4.
				if (activity.startIndex >= activity.pagePaths.size()) { // 超出最大限制的数组范围
					activity.startIndex = activity.pagePaths.size() - 1;
				}
				if (activity.startIndex != temp) { // 开始滑动时，上一个位置
					if (activity.bitmapCache.get(activity.pagePaths.get(activity.startIndex)) != null) {
						activity.bitmapCache.remove(activity.pagePaths.get(activity.startIndex));
					}
					// Items are tagged with their position, so this finds the view only while it
					// is still attached to the list.
					MyVScaleImageView startHolder = (MyVScaleImageView) view.findViewWithTag(activity.startIndex);
					if (startHolder != null) {
						startHolder.setImageBitmap(activity.loadingBitmap);
					}
					activity.imageDownloader.removeTask(activity.pagePaths.get(activity.startIndex));
				}
		}

		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			int temp = activity.zoomListView.getFirstVisiblePosition();
			LogUtils.e("onScrollStateChanged  temp：=-------***************************-"+activity.currentPage);
			LogUtils.e("-----zoomListView.getFirstVisiblePosition()="+temp);
			activity.saveProgress(temp);

			LogUtils.e("----------------" + "start_index"+activity.startIndex + "end_index"+activity.endIndex);
			// 加载可见范围内的图片，startIndex 随之前移
			while (activity.startIndex < activity.endIndex) {
				MyVScaleImageView itemView = (MyVScaleImageView) view.findViewWithTag(activity.startIndex);
				if (itemView != null) {
					activity.loadImageInto((String)itemView.getTag(R.id.tag_first), itemView);
				}
				// The loop leaves startIndex equal to endIndex; with first 3 and 2 visible,
				// positions 3 and 4 are loaded and startIndex ends at 5.
				activity.startIndex++;
			}
			LogUtils.e("我交了多少积分离开的世界里疯狂结束了空间  zoomListView.getFirstVisiblePosition()---"+temp);

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		LogUtils.e("----------------" + "firstVisibleItem："+ "= " + firstVisibleItem + "-----" + "visibleItemCount："+ "= " + visibleItemCount
				+ "-----" + "totalItemCount："+ "= " + totalItemCount);
		activity.startIndex = firstVisibleItem;
		activity.endIndex = firstVisibleItem + visibleItemCount;
	}

}
