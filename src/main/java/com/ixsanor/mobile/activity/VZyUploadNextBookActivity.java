/*
 * Shows the upload page for a book's lower volume, whose layout comes from the class annotation;
 * the page title is set in onPostCreate, once the views exist.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;

@VLayoutTag(value = R.layout.upload_next_book,initParent = true)
public class VZyUploadNextBookActivity extends VZyTitle2Activity {

    private Bitmap coverBitmap = null;
    private Bitmap thumbBitmap = null;

    @Override
    protected void onPostCreate() {
        /** 如果本页面有setContentView之类初始化界面操作,请调用super.onPostCreate，通常post意味着所有结构已创建，可进行各View的初始化 */
        super.onPostCreate();

        setTitleText("下册书上传");
    }
}
