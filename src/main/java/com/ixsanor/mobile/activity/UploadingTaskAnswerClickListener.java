/*
 * Starts the answer-upload flow for one pending book. It works out the chapter id, asks the
 * activity for the matching catalog and book, and packs them into VParams with upload type 2. The
 * chapter id and chapter name are added, and the parameters go to ForbiddenUploadUtil.startUpload
 * with the activity as context.
 */
package com.ixsanor.mobile.activity;

import android.view.View;

import com.v.zy.mobile.util.ForbiddenUploadUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyCatalog;

import org.prilarex.utils.base.VParams;

class UploadingTaskAnswerClickListener implements View.OnClickListener {
  final VZyBook book;
  
  final VZyUploadingTaskActivity.DeleteBookItem adapter;
  
  UploadingTaskAnswerClickListener(VZyUploadingTaskActivity.DeleteBookItem adapter, VZyBook book) {
    this.adapter = adapter;
    this.book = book;
  }
  
  public void onClick(View v) {
    // The chapter id defaults to 0 when the book has no catalog info or the catalog info has no
    // chapter id.
    long l2 = 0L;
    long l1 = 0L;
    if (this.book.hasCatalogInfo()) {
      l1 = l2;
      if (this.book.getCatalogInfo().hasChapterId())
        l1 = this.book.getCatalogInfo().getChapterId(); 
    } 
    // The catalog lookup and the book lookup both use the same resolved chapter id, so they refer
    // to the same chapter.
    VZyCatalog vZyCatalog = this.adapter.activity.findCatalog(l1, this.book);
    VZyBook vZyBook = this.adapter.activity.findBook(l1, this.book);
    VParams vParams = this.adapter.activity.buildParams(VZyAddBookAnswerWorkActivity.BOOK_KEY, vZyBook).set(VZyAddBookAnswerWorkActivity.CATALOG_KEY, vZyCatalog).set(VZyAddBookAnswerWorkActivity.UPLOAD_TYPE_KEY, Integer.valueOf(2));
    // The same checks run again here, so l2 ends equal to l1: a book with chapter 12 gives 12, and
    // a book without chapter info gives 0.
    l2 = l1;
    if (this.book.hasCatalogInfo()) {
      l2 = l1;
      if (this.book.getCatalogInfo().hasChapterId())
        l2 = this.book.getCatalogInfo().getChapterId(); 
    } 
    vParams = vParams.set(VZyAddBookAnswerWorkActivity.CHAPTER_ID_KEY, Long.valueOf(l2));
    // Without a chapter name the whole book ("全部") is used
    String chapterName = "全部";
    if (this.book.hasCatalogInfo() && this.book.getCatalogInfo().hasChapterName())
      chapterName = this.book.getCatalogInfo().getChapterName(); 
    vParams = vParams.set(VZyAddBookAnswerWorkActivity.CHAPTER_NAME_KEY, chapterName);
    ForbiddenUploadUtil.startUpload(this.adapter.activity, 1, vParams);
  }
}
