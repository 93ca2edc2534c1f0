/*
 * Submits a book's catalog answers only when the book has catalog info with catalog text that is
 * present and non-empty. Otherwise it asks the user to upload at least one page;
 * UploadingTaskCatalogCallback handles a successful submit.
 */
package com.ixsanor.mobile.activity;

import android.text.TextUtils;
import android.view.View;

import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyBook;

class UploadingTaskCatalogClickListener implements View.OnClickListener {
  final VZyBook book;
  
  final VZyUploadingTaskActivity.DeleteBookItem adapter;
  
  UploadingTaskCatalogClickListener(VZyUploadingTaskActivity.DeleteBookItem adapter, VZyBook book) {
    this.adapter = adapter;
    this.book = book;
  }
  
  public void onClick(View v) {
    if (this.book.hasCatalogInfo() && this.book.getCatalogInfo().hasCatalog() && !TextUtils.isEmpty(this.book.getCatalogInfo().getCatalog())) {
      AppState.getHttpClient().submitCatalogAnswers("h", 4, this.book.getCatalogInfo(), null, -1, new UploadingTaskCatalogCallback(this, this.adapter.activity));
      // The return keeps the warning below from also showing after a submit.
      return;
    } 
    this.adapter.activity.showMessage("请至少上传一页答案!");
  }
}
