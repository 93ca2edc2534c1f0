/*
 * Keeps the delete and confirm buttons in line with the swipe list. After each callback it reads
 * the touch listener's g() result, labels the delete button with one of two texts, and when that
 * result is true turns on edit mode and shows confirm.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class UploadnoBookSwipeListener extends com.fortysevendeg.swipelistview.a {
  final VZyUploadnoBookTaskActivity activity;
  
  UploadnoBookSwipeListener(VZyUploadnoBookTaskActivity activity) {
    this.activity = activity;
  }
  
  public void a(int position) {}
  
  public void a(int position, boolean isUnfold) {
    // The passed isUnfold is overwritten, so the touch listener's g() result decides the outcome,
    // not the argument.
    isUnfold = this.activity.swipeListView.getTouchListener().g();
    this.activity.deleteButton.setText(isUnfold ? "取消" : "删除");
    if (isUnfold) {
      this.activity.editMode = true;
      this.activity.confirmButton.setVisibility(View.VISIBLE);
    } 
  }
  
  public void b(int position, boolean isUnfold) {
    // Removes this position from the selection before checking again. Unlike the other override, a
    // false result here also leaves edit mode and hides the confirm button.
    this.activity.selectedPositions.remove(Integer.valueOf(position));
    isUnfold = this.activity.swipeListView.getTouchListener().g();
    this.activity.deleteButton.setText(isUnfold ? "取消" : "删除");
    if (isUnfold) {
      this.activity.editMode = true;
      this.activity.confirmButton.setVisibility(View.VISIBLE);
    } else {
      this.activity.editMode = false;
      this.activity.confirmButton.setVisibility(View.GONE);
    } 
  }
}
