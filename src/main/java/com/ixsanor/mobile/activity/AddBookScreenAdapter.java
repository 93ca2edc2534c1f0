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
  
  AddBookScreenAdapter(VZyAddBookScreenNewActivity paramVZyAddBookScreenNewActivity, Context paramContext, int paramInt, List paramList) {
    super(paramContext, paramInt, paramList);
    this.activity = paramVZyAddBookScreenNewActivity;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    View view = paramView;
    if (paramView == null)
      view = View.inflate(this.activity, R.layout.gv_item_1, null); 
    RadioButton radioButton = (RadioButton)view.findViewById(R.id.txt_gv_item);
    if (this.activity.selectedVersion == paramInt) {
      radioButton.setBackgroundResource(R.drawable.k_red_bg);
      radioButton.setTextColor(this.activity.getResources().getColor(R.color.text_red_color));
    } else {
      radioButton.setBackgroundResource(R.drawable.k_back_bg);
      radioButton.setTextColor(this.activity.getResources().getColor(R.color.text_color_6));
    } 
    radioButton.setText("" + this.activity.versions.get(paramInt));
    radioButton.setOnClickListener(new AddBookScreenItemClickListener(this, paramInt));
    return view;
  }
}
