/*
 * Loads one image into a zoom adapter holder only while the activity's adapterReset flag is clear.
 * It then sets the flag, so later runs skip until ScrollListPositionTask clears it again.
 */
package com.ixsanor.mobile.activity;

class PreloadPageTask implements Runnable {

	final VZyAnswerInfoActivity.ZoomImageAdapter parent;

	final int index;
	
	PreloadPageTask(VZyAnswerInfoActivity.ZoomImageAdapter parent, int index) {
        this.parent = parent;
        this.index = index;
    }
    
	@Override
	public void run() {
		if (!parent.activity.adapterReset) { // 页面重设了，就不再预加载
			// With currentPage 3 and 5 paths it loads index 2. A currentPage of 5 or more clamps
			// to the last path, index 4. A currentPage of 0 loads the holder's own index.
			if (parent.activity.currentPage > 0) {
				parent.activity.loadImageInto(parent.activity.pagePaths.get(parent.activity.currentPage >= parent.activity.pagePaths.size() ? parent.activity.pagePaths.size() - 1 : parent.activity.currentPage - 1), parent.holder.image);
			} else {
				parent.activity.loadImageInto(parent.activity.pagePaths.get(index), parent.holder.image);
			}
			parent.activity.adapterReset = true;
		}
	}
}
