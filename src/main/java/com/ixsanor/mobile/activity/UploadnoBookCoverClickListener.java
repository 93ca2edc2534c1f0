/*
 * Opens the add-cover screen for an applied book when someone is logged in; otherwise it opens the
 * login screen.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.view.View;

import com.v.zy.model.VZyApplyBook;

import com.mibetra.mobile.AppState;

import java.util.HashMap;

import org.prilarex.utils.base.VParams;

class UploadnoBookCoverClickListener implements View.OnClickListener {
  final VZyApplyBook book;
  
  final VZyUploadnoBookTaskActivity.NoBookItem adapter;
  
  UploadnoBookCoverClickListener(VZyUploadnoBookTaskActivity.NoBookItem adapter, VZyApplyBook book) {
    this.adapter = adapter;
    this.book = book;
  }
  
  public void onClick(View v) {
    if (!AppState.isLoggedIn()) {
      this.adapter.activity.launchActivity(VZyOtherLoginActivity.class);
    } else {
      // The cover screen receives a map under EXTRA_BOOK_INFO that holds STATUS as false and the
      // book under BOOK. The map is wrapped in VParams and then in an intent.
      HashMap<String, Object> hashMap = new HashMap<String, Object>();
      hashMap.put("STATUS", Boolean.valueOf(false));
      hashMap.put("BOOK", this.book);
      VParams vParams = this.adapter.activity.buildParams(VZyAddBookCoverActivity.EXTRA_BOOK_INFO, hashMap);
      Intent intent = this.adapter.activity.createIntentWithParams(VZyAddBookCoverActivity.class, vParams);
      this.adapter.activity.startActivity(intent);
    } 
  }
}
