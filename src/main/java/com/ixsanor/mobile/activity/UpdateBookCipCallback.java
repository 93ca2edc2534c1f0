/*
 * Photo callback for the book-update screen. A result is stored on photoTaker and shown on the
 * cover button. Fail and cancel show a message and set photoTaker to null.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import com.v.zy.R;

import org.prilarex.mobile.ui.utils.PhotoUtils;

import java.io.File;
import java.io.FileNotFoundException;

class UpdateBookCipCallback implements PhotoUtils.PhotoCallback {
  final VZyUpdateBookCIPActivity activity;
  UpdateBookCipCallback(VZyUpdateBookCIPActivity a){
    activity = a;
  }
  
  @Override
  public void onResult(Bitmap bitmap) {
    // photoTaker keeps the bitmap as delivered, not the decoded copy shown on the button. A null
    // result also puts the btn_answer_plus drawable back on the button.
    activity.photoTaker.setBitmap(bitmap);
    if (bitmap == null) {
      // 设置默认图片
      activity.coverPhotoButton.setImageResource(R.drawable.btn_answer_plus);
      activity.photoTaker.setBitmap((Bitmap) null);
    } else {
      try {
        // The shown image is decoded again from the zoom path, with bounds of 1024 dp and 220 dp
        // converted to pixels. If the file is missing, the stack trace is printed and the button
        // keeps its previous image.
        Bitmap b = activity.batchSelector.decodeSampledBitmap(Uri.fromFile(new File(activity.photoTaker
            .getZoomPath())), VZyUpdateBookCIPActivity.dpToPx(activity.getContext(), 1024.0F), VZyUpdateBookCIPActivity
            .dpToPx(activity.getContext(), 220.0F));
        activity.coverPhotoButton.setImageBitmap(b);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
  
  @Override
  public void onFail(String error) {
    activity.showMessage("操作失败: " + error);
    activity.photoTaker = null;
  }
  
  @Override
  public void onCancel(int reason) {
    // Reasons 2, 1 and 3 show the cancelled-pick, cancelled-capture and cancelled-crop messages.
    // Any other value shows nothing but still clears photoTaker.
    if (reason == 2) {
      activity.showMessage("您取消了选择图片");
    } else if (reason == 1) {
      activity.showMessage("您取消了拍照");
    } else if (reason == 3) {
      activity.showMessage("您取消了裁剪");
    }
    activity.photoTaker = null;
  }
}
