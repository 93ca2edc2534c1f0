package com.ixsanor.mobile.activity;

import android.view.View;

import com.mibetra.mobile.AppState;

class AdviceInfoVipClickListener implements View.OnClickListener {
  final VZyAdviceInfoActivity activity;
  
  AdviceInfoVipClickListener(VZyAdviceInfoActivity paramVZyAdviceInfoActivity) {
    this.activity = paramVZyAdviceInfoActivity;
  }
  
  public void onClick(View paramView) {
    if (AppState.isLoggedIn()) {
      if (this.activity.praiseState != 1)
        this.activity.sendPraise(1); 
    } else {
      this.activity.launchActivity(VZyOtherLoginActivity.class);
    } 
  }
}
