/*
 * Scrolls the zoom list to a position. When the list did not land there and the position differs
 * from startIndex, it releases the startIndex page: its view shows the loading bitmap again, its
 * cached bitmap is dropped and its pending download is removed.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.mobile.view.MyVScaleImageView;

class ScrollListPositionTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final int position;
	
    ScrollListPositionTask(VZyAnswerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
	@Override
	public void run() {
		// Clearing adapterReset lets the next PreloadPageTask load again.
		activity.adapterReset = false;
		activity.zoomListView.setSelection(position);
		if (activity.zoomListView.getFirstVisiblePosition() != position && activity.startIndex != position) { // 开始滑动时，上一个位置
			// Guards the pagePaths lookups below, so a startIndex past the end releases nothing.
			if (activity.startIndex < activity.pagePaths.size()) {
				MyVScaleImageView originHolder = (MyVScaleImageView) activity.zoomListView.findViewWithTag(activity.startIndex);
				if (originHolder != null) {
					// 让原来的图片重新为默认加载的图片
					originHolder.setImageBitmap(activity.loadingBitmap);
				}
				if (activity.bitmapCache.get(activity.pagePaths.get(activity.startIndex)) != null) {
					activity.bitmapCache.remove(activity.pagePaths.get(activity.startIndex));
				}
				activity.imageDownloader.removeTask(activity.pagePaths.get(activity.startIndex));
			}
		}
	}
}
