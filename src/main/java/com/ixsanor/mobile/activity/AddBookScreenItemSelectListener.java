/*
 * Item-click listener that records the tapped row's position as the activity's selected version.
 * Unlike the button listener, it does not ask any adapter to redraw.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.AdapterView;

class AddBookScreenItemSelectListener implements AdapterView.OnItemClickListener {
  final VZyAddBookScreenNewActivity activity;
  
  AddBookScreenItemSelectListener(VZyAddBookScreenNewActivity activity) {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.selectedVersion = position;
  }
}
