/*
 * Applies the outcome of a photo pick, capture or crop to the catalog upload screen. A result
 * stores the bitmap in the item at pendingIndex and refreshes the grid adapter so the new picture
 * shows. Failure and cancel show a message and then call removeSelectedItem on the activity.
 */
package com.v.zy.mobile.nouse;

import android.graphics.Bitmap;

import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.utils.PhotoUtils;

class CatalogImageResultListener implements PhotoUtils.PhotoCallback {
	final VZyUploadCatalogActivity catalogActivity;

	CatalogImageResultListener(VZyUploadCatalogActivity catalogActivity) {
		this.catalogActivity = catalogActivity;
	}
	
	@Override
	public void onResult(Bitmap bitmap) {
		// pendingIndex must still be a valid index into catalogItems when this callback runs, or
		// get throws.
		catalogActivity.catalogItems.get(catalogActivity.pendingIndex)
				.setBitmap(bitmap);
		// the ninth photo fills the last slot, so the add slot behind it goes
		if (catalogActivity.pendingIndex == 8) {
			catalogActivity.catalogItems.remove(9);
		}
		((ListItemAdapter) catalogActivity.gridView.getAdapter())
				.notifyDataSetChanged();
	}

	@Override
	public void onFail(String message) {
		catalogActivity.showMessage("操作失败: " + message);
		catalogActivity.removeSelectedItem();
	}
	
	@Override
	public void onCancel(int enterAction) {
		// Codes 1, 2 and 3 pick the camera, gallery or crop message; any other code is silent, but
		// the item is still removed.
		if (enterAction == 2) {
			catalogActivity.showMessage("您取消了选择图片");
		} else if (enterAction == 1) {
			catalogActivity.showMessage("您取消了拍照");
		} else if (enterAction == 3) {
			catalogActivity.showMessage("您取消了裁剪");
		}
		catalogActivity.removeSelectedItem();
	}
}
