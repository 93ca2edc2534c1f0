/*
 * Keeps the no-catalog activity's delete controls in step with swipe-list callbacks. It uses the
 * boolean returned by the touch listener's g() to set the delete button text, deleteMode and the
 * visibility of the confirm button.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;

class NoCatalogSwipeListener extends com.fortysevendeg.swipelistview.a {

	final VZyUploadNoCataLogTaskActivity activity;
	NoCatalogSwipeListener(VZyUploadNoCataLogTaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(int position) {}

	@Override
	public void a(int position, boolean checked) {
		boolean isOpened = activity.swipeListView.getTouchListener().g();
		activity.deleteButton.setText(isOpened ? "取消" : "删除");
		if(isOpened){
			activity.deleteMode = true;
			activity.confirmDeleteButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void b(int position, boolean success) {
		activity.selectedPositions.remove(Integer.valueOf(position));
		((BaseAdapter)activity.swipeListView.getAdapter()).notifyDataSetChanged();
		boolean isOpened = activity.swipeListView.getTouchListener().g();
		activity.deleteButton.setText(isOpened ? "取消" : "删除");
		if(isOpened){
			activity.deleteMode = true;
			activity.confirmDeleteButton.setVisibility(View.VISIBLE);
		}
		else{
			activity.deleteMode = false;
			activity.confirmDeleteButton.setVisibility(View.GONE);
		}
	}

}
