package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

class AddBookScreenItemSelectListener implements AdapterView.OnItemClickListener {
  final VZyAddBookScreenNewActivity activity;
  
  AddBookScreenItemSelectListener(VZyAddBookScreenNewActivity paramVZyAddBookScreenNewActivity) {
    this.activity = paramVZyAddBookScreenNewActivity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    this.activity.selectedVersion = paramInt;
  }
}
