package com.ixsanor.mobile.activity;

import android.view.View;

class AddBookScreenItemClickListener implements View.OnClickListener {
  final AddBookScreenAdapter adapter;
  
  final int position;
  
  AddBookScreenItemClickListener(AddBookScreenAdapter paramAddBookScreenAdapter, int paramInt) {
    this.adapter = paramAddBookScreenAdapter;
    this.position = paramInt;
  }
  
  public void onClick(View paramView) {
    this.adapter.activity.selectedVersion = this.position;
    this.adapter.activity.versionAdapter.notifyDataSetChanged();
  }
}
