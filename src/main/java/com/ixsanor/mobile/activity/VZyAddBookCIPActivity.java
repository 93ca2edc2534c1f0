/*
 * Runs the CIP step of adding a book: the user picks a photo source, can view the taken photo
 * full-size, and moves on to the barcode step with the photo's path set on the VZyApplyBook.
 * Choosing a source in onPageChanged creates a fresh PhotoFileHolder and stores uploadParams,
 * which onActivityResult later hands to PhotoUtils together with an AddBookCoverCallback, so that
 * choice must come first. Notification 9019 with value 0 drops the current photo, and 9045 closes
 * the page.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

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

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.PhotoUtils;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;
import org.prilarex.utils.base.VParams;

/**
 * 添加书籍第一步
 */

@VLayoutTag(initParent=true,value= R.layout.add_book_cip)
@VNotificationTag({"9045","9019"})
public class VZyAddBookCIPActivity extends VZyTitleBackOtherActivity implements PagerDataSource,ValueChangeListener {
	// The current photo; null or a missing bitmap means nothing has been taken yet, and both the
	// cover tap and onUploadClick check for this.
	PhotoFileHolder photoFile;
	@VViewTag(R.id.btn_cover_photo)ImageButton coverButton;
	@VViewTag(R.id.image_example)private ImageView exampleImage;
	public static final VParamKey<VZyApplyBook> APPLY_BOOK_KEY=new VParamKey<VZyApplyBook>(null);
	public static final VParamKey<Boolean> EDIT_MODE_KEY=new VParamKey<Boolean>(null);
	private VZyApplyBook applyBook;
	@VViewTag(R.id.btn_upload_1) private Button uploadButton3;
	// Replaced in onPostCreate from EDIT_MODE_KEY, which must be supplied because it is unboxed
	// into a boolean; it is passed on unchanged to the barcode step.
	private boolean editMode=true;
	// Set in onPageChanged and read in onActivityResult.
	private VParams uploadParams;
	GalleryImageHelper photoPicker=new GalleryImageHelper(this);
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("上传CIP");
		setUploadButton(false, "下一步");
		applyBook=getParam(APPLY_BOOK_KEY);
		editMode=getParam(EDIT_MODE_KEY);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v==coverButton){
			// Without a photo the tap opens the photo-choice dialog; with one it shows the saved
			// zoom image at position 0.
			if(photoFile==null||photoFile.getBitmap()==null){
				openPage(new VZyFunctionPhotoChoiceDialog(this));
			}else{
				VParams params= buildParams(VZyShowNoUploadImageActivity.pathParam,photoFile.getZoomPath()).set(VZyShowNoUploadImageActivity.positionParam, 0);
				startActivity(createIntentWithParams(VZyShowNoUploadImageActivity.class,params));
			}
			
		}else if(v==exampleImage){
			VParams params= buildParams(VZyShowExampleImageActivity.IMAGE_RES_KEY,R.drawable.example_cip_1);
			startActivity(createIntentWithParams(VZyShowExampleImageActivity.class,params));
		}else if(v==uploadButton3){//上传按钮
			onUploadClick();
		}
		
	}
	@Override
	protected void onUploadClick() {
		if(photoFile==null||photoFile.getBitmap()==null){
			showMessage("请先拍照");
		}else{
			// The CIP path is stored on the shared applyBook, which travels to the barcode step
			// together with editMode.
			applyBook.setCip(photoFile.getZoomPath());
			VParams params=buildParams(VZyAddBookBarcodeActivity.APPLY_BOOK_KEY,applyBook).set(VZyAddBookBarcodeActivity.EDIT_MODE_KEY, editMode);
			startActivity(createIntentWithParams(VZyAddBookBarcodeActivity.class,params));
		}
		
	}
	@Override
	public void onValueChanged(String key, Object params) {
		if(key.equals("9019")){
			int photo=(Integer)params;
			// Value 0 recycles and forgets the current photo and clears the button image.
			if(photo==0){//拍照
				if(photoFile!=null){
					photoFile.recycle();
				}
				photoFile=null;
				coverButton.setImageBitmap(null);
				
			}
		}else if(key.equals("9045")){
			finish();
		}
		
	}
	@Override
	public void onPageChanged(int index) {
		// Each choice starts a new holder, and its original file is deleted and recreated empty so
		// the camera writes into a fresh file; an IOException is only printed.
		photoFile=new PhotoFileHolder(this);
		LogUtils.e(photoFile.getOriginalFile().getPath()+"------------------------------------------------");
		File originalFile=photoFile.getOriginalFile();
		try {
			if(originalFile.exists()){
				originalFile.delete();
			}
			originalFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Index 0 launches the camera with request code 1 and writes into the original file. Index
		// 1 only prepares picker params, and any other index leaves uploadParams unchanged.
		if(index==0){
			uploadParams =VZyGetPhotoConfig.pickPhotoParamsConditional(this, photoFile.getOriginalFile(), photoFile.getCropFile(), photoFile.getZoomFile(), true, 100, true);
			Uri originalUri = Uri.fromFile(photoFile.getOriginalFile());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, originalUri);
			startActivityForResult(intent, 1);
		}else if (index==1){
			uploadParams=VZyGetPhotoConfig.pickPhotoParams(this, photoFile.getOriginalFile(), photoFile.getCropFile(), photoFile.getZoomFile(), false,300);
		}
		
		
	}
	@Override
	public String getPageTitle(int position, int count) {
		// Tab titles come from AppState.sourceTypes by position.
		return AppState.sourceTypes.get(position);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.e("------------------------------------------------ Cip");
		// The result is decoded with the params set by the last onPageChanged.
		PhotoUtils.onActivityResult(this, uploadParams, new AddBookCoverCallback(this), requestCode, resultCode, data);
	}
	@Override
	public void finish() {
		// Release the current photo's holder before closing.
		if(photoFile!=null){
			photoFile.recycle();
		}
		super.finish();
	}
	
}
