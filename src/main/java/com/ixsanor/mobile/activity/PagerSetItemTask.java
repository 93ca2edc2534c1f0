/*
 * Deferred step, posted to the pager by the item click listener, that shows the pager page
 * matching the tapped list row.
 */
package com.ixsanor.mobile.activity;

class PagerSetItemTask implements Runnable {

	final ListItemClickListener parent;

	final int position;
	
    PagerSetItemTask(ListItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    
	@Override
	public void run() {
		parent.activity.viewPager.setCurrentItem(position);
	}
}
