/*
 * Shows each entry of the activity's versions list as a radio button and highlights the one whose
 * position equals the activity's selectedVersion. The selection is kept on the activity, not in
 * this adapter, so every row rebuild reads it again. Each row also gets a listener that changes
 * that selection.
 */
package com.ixsanor.mobile.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import com.v.zy.R;

import java.util.List;

class AddBookScreenAdapter extends ArrayAdapter<String> {
  final VZyAddBookScreenNewActivity activity;
  
  AddBookScreenAdapter(VZyAddBookScreenNewActivity activity, Context context, int resource, List objects) {
    super(context, resource, objects);
    this.activity = activity;
  }
  
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Reuses the recycled row when one is passed; otherwise it inflates a new row using the
    // activity as context.
    if (convertView == null)
      view = View.inflate(this.activity, R.layout.gv_item_1, null); 
    RadioButton radioButton = (RadioButton)view.findViewById(R.id.txt_gv_item);
    if (this.activity.selectedVersion == position) {
      radioButton.setBackgroundResource(R.drawable.k_red_bg);
      radioButton.setTextColor(this.activity.getResources().getColor(R.color.text_red_color));
    } else {
      radioButton.setBackgroundResource(R.drawable.k_back_bg);
      radioButton.setTextColor(this.activity.getResources().getColor(R.color.text_color_6));
    } 
    // The text comes from activity.versions rather than from this adapter's own list, so versions
    // must hold an entry for every adapter position.
    radioButton.setText("" + this.activity.versions.get(position));
    // A new listener is built on each bind so that it carries the current position.
    radioButton.setOnClickListener(new AddBookScreenItemClickListener(this, position));
    return view;
  }
}
