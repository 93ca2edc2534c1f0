package com.ixsanor.mobile.activity;

import android.view.View;

class UploadnoBookSwipeListener extends com.fortysevendeg.swipelistview.a {
  final VZyUploadnoBookTaskActivity activity;
  
  UploadnoBookSwipeListener(VZyUploadnoBookTaskActivity paramVZyUploadnoBookTaskActivity) {
    this.activity = paramVZyUploadnoBookTaskActivity;
  }
  
  public void a(int paramInt) {}
  
  public void a(int paramInt, boolean paramBoolean) {
    paramBoolean = this.activity.swipeListView.getTouchListener().g();
    this.activity.deleteButton.setText(paramBoolean ? "取消" : "删除");
    if (paramBoolean) {
      this.activity.editMode = true;
      this.activity.confirmButton.setVisibility(View.VISIBLE);
    } 
  }
  
  public void b(int paramInt, boolean paramBoolean) {
    this.activity.selectedPositions.remove(Integer.valueOf(paramInt));
    paramBoolean = this.activity.swipeListView.getTouchListener().g();
    this.activity.deleteButton.setText(paramBoolean ? "取消" : "删除");
    if (paramBoolean) {
      this.activity.editMode = true;
      this.activity.confirmButton.setVisibility(View.VISIBLE);
    } else {
      this.activity.editMode = false;
      this.activity.confirmButton.setVisibility(View.GONE);
    } 
  }
}
