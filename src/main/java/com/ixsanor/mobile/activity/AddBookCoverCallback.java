/*
 * Shows a picked or captured photo on the add-book screen's cover button. A null bitmap clears
 * both the button and photoFile. On fail or cancel a message is shown and the activity's photoFile
 * is set to null, so later code reading it sees null.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Bitmap;
import android.net.Uri;

import org.prilarex.mobile.ui.utils.PhotoUtils;

import java.io.File;
import java.io.FileNotFoundException;

class AddBookCoverCallback implements PhotoUtils.PhotoCallback {
	final VZyAddBookCIPActivity activity;
	AddBookCoverCallback(VZyAddBookCIPActivity a){
		activity = a;
	}
	
	@Override
	public void onResult(Bitmap bitmap) {
		
		if (bitmap == null) {
			activity.coverButton.setImageBitmap(null);
			activity.photoFile.setBitmap((Bitmap) null);
		} else {
			try {
				// The bitmap passed in is not shown. A fresh copy is decoded from the original
				// file and the zoom path, sized to the button's current width and height. Both of
				// those are 0 before the button has been laid out.
				Bitmap b = activity.photoPicker.decodeScaledBitmap(activity.photoFile.getOriginalFile(),
						Uri.fromFile(new File(activity.photoFile.getZoomPath())), 
						activity.coverButton.getWidth(), activity.coverButton.getHeight());
				activity.coverButton.setImageBitmap(b);
				activity.photoFile.setBitmap(b);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFail(String error) {
		activity.showMessage("操作失败: " + error);
		activity.photoFile = null;
	}

	@Override
	public void onCancel(int reason) {
		if (reason == 2) {
			activity.showMessage("您取消了选择图片");
		} else if (reason == 1) {
			activity.showMessage("您取消了拍照");
		} else if (reason == 3) {
			activity.showMessage("您取消了裁剪");
		}
		activity.photoFile = null;
	}
}
