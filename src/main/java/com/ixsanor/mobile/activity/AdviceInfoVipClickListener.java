/*
 * Click handler for praise. A logged-in user sends praise with value 1 unless praiseState already
 * equals 1, so repeated taps do nothing. A user who is not logged in is taken to the login screen.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.mibetra.mobile.AppState;

class AdviceInfoVipClickListener implements View.OnClickListener {
  final VZyAdviceInfoActivity activity;
  
  AdviceInfoVipClickListener(VZyAdviceInfoActivity activity) {
    this.activity = activity;
  }
  
  public void onClick(View v) {
    if (AppState.isLoggedIn()) {
      if (this.activity.praiseState != 1)
        this.activity.sendPraise(1); 
    } else {
      this.activity.launchActivity(VZyOtherLoginActivity.class);
    } 
  }
}
