/*
 * Handles a tap on one version button: it stores that position as the activity's selected version,
 * then tells versionAdapter to redraw so the highlight moves to the tapped button.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

class AddBookScreenItemClickListener implements View.OnClickListener {
  final AddBookScreenAdapter adapter;
  
  final int position;
  
  AddBookScreenItemClickListener(AddBookScreenAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }
  
  public void onClick(View v) {
    this.adapter.activity.selectedVersion = this.position;
    this.adapter.activity.versionAdapter.notifyDataSetChanged();
  }
}
