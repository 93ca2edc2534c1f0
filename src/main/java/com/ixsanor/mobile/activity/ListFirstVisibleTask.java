/*
 * Deferred step, posted to the zoom list view by the item click listener, that scrolls the zoom
 * list to the tapped position.
 */
package com.ixsanor.mobile.activity;

class ListFirstVisibleTask implements Runnable {

	final ListItemClickListener parent;

	final int position;
	
    ListFirstVisibleTask(ListItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }
    
	@Override
	public void run() {
		parent.activity.scrollZoomList(position);
	}
}
