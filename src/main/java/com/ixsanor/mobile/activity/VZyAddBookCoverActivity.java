/*
 * Collects the cover photo for a book application and passes it on to the CIP step. onPreCreate
 * reads sort, status and an optional existing book from the incoming map. onPageChanged prepares
 * fresh photo files and the capture parameters, and onActivityResult hands those parameters to
 * PhotoUtils. onUploadClick then stamps the zoomed photo path onto the book and starts
 * VZyAddBookCIPActivity. The photo holder is shared by click handling, upload, notifications and
 * finish, and it is recycled when notification 9019 carries 0 or when the screen finishes.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.batchSelection.GalleryImageHelper;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.VZyGetPhotoConfig;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitleBackOtherActivity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/**
 * 上传封面
 */
@VLayoutTag(initParent = true, value = R.layout.add_book_cover)
@VNotificationTag({ "9045", "9019" })
public class VZyAddBookCoverActivity extends VZyTitleBackOtherActivity
		implements PagerDataSource, ValueChangeListener {

	// Map key for the caller's data; onPreCreate reads the optional entries "SORT" (Integer),
	// "STATUS" (Boolean) and "BOOK" (VZyApplyBook).
	public static final VParamKey<HashMap<String, Object>> EXTRA_BOOK_INFO = new VParamKey<HashMap<String, Object>>(
			null);

	GalleryImageHelper batchSelectionHelper = new GalleryImageHelper(this);

	@VViewTag(R.id.btn_cover_photo)
	ImageButton coverPhotoButton;
	@VViewTag(R.id.btn_upload_1)
	private Button uploadButton4;

	// Null until onPageChanged runs; a non-null holder with a bitmap means a cover has been taken.
	PhotoFileHolder photoHolder;
	// Set only by onPageChanged for positions 0 and 1, and consumed by onActivityResult.
	private VParams photoParams;

	// Decides whether sortId is copied onto the book, and is forwarded as the CIP screen's edit
	// mode.
	private boolean statusEnabled = true;

	private int sortId = -1;
	private VZyApplyBook applyBook = null;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();

		// A missing key keeps the default (-1, true or null). A value of the wrong type fails with
		// ClassCastException on the casts below.
		HashMap<String, Object> info = this.getParam(EXTRA_BOOK_INFO);
		if (info.containsKey("SORT"))
			sortId = ((Integer) info.get("SORT")).intValue();
		if (info.containsKey("STATUS"))
			statusEnabled = ((Boolean) info.get("STATUS")).booleanValue();
		if (info.containsKey("BOOK")) {
			applyBook = (VZyApplyBook) info.get("BOOK");
		}

		LogUtils.e(sortId + "----------------------------" + statusEnabled);

	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("上传封面");
		setUploadButton(false, "下一步");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == coverPhotoButton) {
			// With a photo present, a tap shows the zoomed image in the viewer at position 0;
			// otherwise the photo choice dialog opens.
			if (photoHolder != null && photoHolder.getBitmap()!= null) {
				startActivity(createIntentWithParams(
								VZyShowNoUploadImageActivity.class,
								buildParams(
										VZyShowNoUploadImageActivity.pathParam,
										photoHolder.getZoomPath()).set(
										VZyShowNoUploadImageActivity.positionParam, 0)));
			} else {
				openPage(new VZyFunctionPhotoChoiceDialog(this));
			}
		} else if (v == uploadButton4) {
			onUploadClick();
		}

	}

	@Override
	protected void onUploadClick() {
		// Upload needs a decoded bitmap, not just a holder.
		if (photoHolder == null || photoHolder.getBitmap() == null) {
			showMessage("请先拍照");
		} else {
			// With no book passed in, a new one is created with version "2016"; a passed-in book
			// keeps its own version.
			if (applyBook == null) {
				applyBook = new VZyApplyBook();
				applyBook.setVersion("2016");
			}
			applyBook.setCoverPhoto(photoHolder.getZoomPath());
			// When status is false, the book keeps whatever sort id it already had.
			if(statusEnabled){
				applyBook.setSortId(sortId);
			}
			startActivity(createIntentWithParams(VZyAddBookCIPActivity.class,
					buildParams(VZyAddBookCIPActivity.APPLY_BOOK_KEY,
							applyBook).set(VZyAddBookCIPActivity.EDIT_MODE_KEY,statusEnabled)));
		}
	}

	@Override
	public void onValueChanged(String key, Object value) {

		// A 9019 value of 0 frees the bitmap and clears the button, so the next tap opens the
		// choice dialog again.
		if (key.equals("9019")) {
			if (((Integer) value).intValue() == 0) {

				if (photoHolder != null) {
					photoHolder.recycle();
				}
				photoHolder = null;
				coverPhotoButton.setImageBitmap(null);
			}
		} else if (key.equals("9045")) {
			finish();
		}
	}

	@Override
	public void onPageChanged(int position) {
		// A new holder is made on every call, and its original file is deleted and recreated so it
		// starts empty.
		photoHolder = new PhotoFileHolder(this);

		LogUtils.e(photoHolder.getOriginalFile().getPath()
				+ "-----------------------getPath");

		File file = photoHolder.getOriginalFile();
		try {
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
		} catch (IOException e1) {
			// A failure to create the file is only printed, and parameters are still built from
			// the holder's paths.
			e1.printStackTrace();

		}

		// Positions 0 and 1 differ only in the boolean argument; any other position leaves
		// photoParams unchanged.
		if (position == 0) {
			photoParams = VZyGetPhotoConfig.pickPhotoParams(this,
					photoHolder.getOriginalFile(), photoHolder.getCropFile(),
					photoHolder.getZoomFile(), true, 300);
		} else if (position == 1) {
			photoParams = VZyGetPhotoConfig.pickPhotoParams(this,
					photoHolder.getOriginalFile(), photoHolder.getCropFile(),
					photoHolder.getZoomFile(), false, 300);
		}
	}

	@Override
	public String getPageTitle(int position, int style) {
		return AppState.sourceTypes.get(position);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Uses the photoParams from the last onPageChanged, so the result must come after that
		// call.
		PhotoUtils.onActivityResult(this, photoParams,
				new CoverImageCallback(this), requestCode, resultCode, data);

	}

	@Override
	public void finish() {
		// Frees the bitmap before the activity closes, on every exit path that goes through
		// finish.
		if (photoHolder != null) {
			photoHolder.recycle();
		}

		super.finish();
	}
}
