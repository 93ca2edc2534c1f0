/*
 * Runnable that moves the page list selection to the given position and then marks that row as
 * selected.
 */
package com.ixsanor.mobile.activity;

class ListSelectPageTask implements Runnable {

	final VZyAnswerInfoActivity activity;
	final int position;
	
    ListSelectPageTask(VZyAnswerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    
	@Override
	public void run() {
		activity.pageList.setSelection(position);
		activity.pageList.markSelected(position);
	}
}
