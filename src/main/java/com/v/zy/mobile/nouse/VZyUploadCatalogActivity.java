/*
 * Manages a grid of catalog photos for the current book before they are uploaded. The list begins
 * with a placeholder add slot. Tapping it stores its index in pendingIndex and opens a choice
 * dialog. onPageChanged then inserts a new photo holder at that index and prepares photoParams,
 * which onActivityResult hands to PhotoUtils. Removals go through removeItemAt, from either a
 * close button or a value-change notification, and each refreshes the grid adapter. Upload drops
 * the add slot and sends each holder's zoom path.
 */
package com.v.zy.mobile.nouse;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.ixsanor.mobile.activity.VZyShowNoUploadImageActivity;
import com.v.zy.mobile.dialog.VZyFunctionChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyCatalog;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.util.ArrayList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.adapter.ListItemAdapter;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value=R.layout.upload_catalog, initParent=true)
@VNotificationTag("9019")
public class VZyUploadCatalogActivity extends VZyTitleBackOtherActivity implements PagerDataSource, PageController, ValueChangeListener {
	@VViewTag(R.id.list_item)
	GridView gridView;
	
	@VViewTag(R.id.example_img)
	private ImageView exampleImageView;
	
	/**
	 * Photos shown in the grid, in order. The add slot sits among them, normally last, and is
	 * found by identity comparison.
	 */
	ArrayList<PhotoFileHolder> catalogItems;
	
	/**
	 * Index of the add slot when it was tapped. New holders are inserted here, which pushes the
	 * add slot one place right, and removeSelectedItem removes the entry here.
	 */
	int pendingIndex;
	
	/**
	 * Placeholder with an empty zoom path and the plus drawable as its bitmap. Identity checks
	 * against it decide close-button visibility and what a tap does.
	 */
	PhotoFileHolder addItem;
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		
		catalogItems = new ArrayList<>();
		
		addItem = new PhotoFileHolder(this);
		addItem.setZoomPath("");
		addItem.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.btn_answer_plus));
		
		catalogItems.add(addItem);
		
		super.onPreCreate();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("上传目录");
		setUploadButton(true, "上传");
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view == exampleImageView) {
			startActivity(this.createIntentWithParams(VZyShowImgLocalActivity.class, 
					buildParams(VZyShowImgLocalActivity.positionKey, R.drawable.example_catalog_img_big)));
		}
	}
	
	@Override
	protected void onUploadClick() {
		if (AppState.isLoggedIn()) {
			// With only the add slot present the size is 1, so the upload is refused.
			if (catalogItems.size() <= 1) {
				this.showMessage("请先将目录照片拍完再提交！");
				return;
			}
			
			VZyCatalog catalog = new VZyCatalog();
			catalog.setBookId(AppState.getCurrentBook().getId());
			catalog.setUploader(AppState.getCurrentUser().getId());
			
			// The add slot's empty zoom path must not be sent, so the slot is dropped before paths
			// are collected. For example, three photos plus the slot make a four-entry list and an
			// array of three paths.
			if (catalogItems.contains(addItem)) {
				catalogItems.remove(addItem);
			}
			int len = catalogItems.size();
			String[] imageUrls = new String[len];
			for (int i = 0; i < len; i++) {
				imageUrls[i] = catalogItems.get(i).getZoomPath();
			}
			
			AppState.getHttpClient().uploadCatalogFiles("h", catalog, imageUrls, new CatalogUploadCallback(this, this, imageUrls));
		}
	}
	
	@VLayoutTag(R.layout.upload_item)
	public class CatalogItemHolder extends BaseUiHolder implements ChildViewListener {
		@VViewTag(R.id.btn_image)
		private ImageButton imageButton;
		
		@VViewTag(R.id.btn_close)
		private ImageView closeButton;
		
		@Override
		public void onLayoutChanged(int position) {
			imageButton.setImageBitmap(catalogItems.get(position).getBitmap());
			// The add slot cannot be deleted, so its close button is hidden.
			if (catalogItems.get(position) == addItem) {
				closeButton.setVisibility(View.GONE);
			} else {
				closeButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onChildClicked(int position, View view) {
			if (view == closeButton) {
				removeItemAt(position);
			} else {
				if (catalogItems.get(position) == addItem) {
					// Read by onPageChanged, which runs after the dialog choice and inserts the
					// new photo at this index.
					pendingIndex = position;
					VZyFunctionChoiceDialog dialog = new VZyFunctionChoiceDialog(null, VZyUploadCatalogActivity.this);
					VZyUploadCatalogActivity.this.openPage(dialog);
				} else {
					PhotoFileHolder holder = catalogItems.get(position);
					VParams params = buildParams(VZyShowNoUploadImageActivity.bitmapParam, holder.getBitmap())
							.set(VZyShowNoUploadImageActivity.positionParam, position);
					startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class, params));
				}
			}
		}
	}

	@Override
	public BaseUiHolder createTab(View view, int id, int position) {
		return new CatalogItemHolder();
	}

	@Override
	public int getPosition(View view) {
		// Item count for the grid, including the add slot when it is present.
		return catalogItems.size();
	}

	@Override
	public void onPageChanged(int i) {
		// Choice 0 uses the camera (true flag) and any other choice uses the album. Both insert an
		// empty holder at pendingIndex before the photo exists, so a slot at index 2 moves to 3.
		switch (i) {
		case 0:
			PhotoFileHolder take = new PhotoFileHolder(this);
			catalogItems.add(pendingIndex, take);
			photoParams = VZyGetPhotoConfig.pickPhotoParams(this, take.getOriginalFile(),
					take.getCropFile(), take.getZoomFile(), true, 100);
			break;

		default:
			PhotoFileHolder pick = new PhotoFileHolder(this);
			catalogItems.add(pendingIndex, pick);
			photoParams = VZyGetPhotoConfig.pickPhotoParams(this, pick.getOriginalFile(),
					pick.getCropFile(), pick.getZoomFile(), false, 100);
			break;
		}
	}

	@Override
	public String getPageTitle(int i, int position) {
		return i == 0 ? "拍照" : "从相册选取";
	}
	
	/**
	 * Set by onPageChanged and read by onActivityResult; a result that arrives before any choice
	 * passes null.
	 */
	private VParams photoParams;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PhotoUtils.onActivityResult(
				this, 
				photoParams,
				new CatalogImageResultListener(this), 
				requestCode, resultCode, data);
	}
	
	/**
	 * Drops the holder at pendingIndex, normally the one onPageChanged inserted, and recycles it.
	 */
	final void removeSelectedItem() {
		PhotoFileHolder removeItem = catalogItems.get(pendingIndex);
		catalogItems.remove(pendingIndex);
		removeItem.recycle();
		((ListItemAdapter)gridView.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public void onValueChanged(String key, Object value) {
		// Only the key that matches this activity's notification tag carries an index to delete.
		if (key.equals("9019")) {
			int index = (Integer)value;
			removeItemAt(index);
		}
	}
	
	private void removeItemAt(int index) {
		PhotoFileHolder old = catalogItems.get(index);
		catalogItems.remove(index);
		if (old != null) {
			old.recycle();
		}
		// a full list of nine photos has no add slot; bring it back after one is removed
		if (!catalogItems.contains(addItem) && catalogItems.size() == 8) {
			catalogItems.add(addItem);
		}
		((BaseAdapter)gridView.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public void finish() {
		// Recycles every holder, including the add slot and its plus bitmap.
		for (PhotoFileHolder item: catalogItems) {
			item.recycle();
		}
		super.finish();
	}
}
