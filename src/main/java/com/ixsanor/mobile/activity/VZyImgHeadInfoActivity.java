/*
 * Lets the user choose a new head portrait from the camera or the gallery, crop it, preview it and
 * upload it. Tapping the head layout opens the photo choice dialog, whose page choice reaches
 * onPageChanged and starts the camera (request 100) or the picker (request 101). Both results go
 * through startClip to ClipHeaderActivity (request 102), whose result sets headPath and the
 * preview; tapping the right text then uploads headPath. Notifications 9005 and 9006 reload the
 * image from the current user's stored portrait.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.dialog.VZyFunctionPhotoChoiceDialog;
import com.v.zy.mobile.listener.PagerDataSource;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.other.PhotoFileHolder;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

import java.io.File;

@VLayoutTag(value = R.layout.img_head_info, initParent = true)
@VNotificationTag(value = {"9005", "9006"})
public class VZyImgHeadInfoActivity extends VZyTitle2Activity implements PagerDataSource, ValueChangeListener{
	@VViewTag(R.id.img_head_rl)
	private RelativeLayout headLayout;
	@VViewTag(R.id.img_head)
	private ImageView headImage;
	@VViewTag(R.id.right_tv)
	TextView rightText;
	PhotoFileHolder photoFile;
	// Stays empty until a cropped image returns, and onClick refuses to upload while it is empty.
	private String headPath = "";
	// The camera output path, kept in saved instance state so request 100 can still find the file
	// after the activity is recreated.
	private String cropPath;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("crop_path", cropPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Brings back the camera output path that onSaveInstanceState stored.
		cropPath = savedInstanceState.getString("crop_path");
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("头像");
		refreshHeadImage();
	}
	
	
	private void refreshHeadImage() {
		if(AppState.getCurrentUser().hasHeadPortrait()){
			 // The URL is the base headPhotoUrl followed by the user's portrait value, and the
			 // default drawable serves as both placeholder and error image.
			 MyBitmapUtils.displayImage(getContext(),headImage, 	 AppState.headPhotoUrl+AppState.getCurrentUser().getHeadPortrait() ,R.drawable.img_persion_info_head,R.drawable.img_persion_info_head);
		}else{
		   headImage.setImageResource(R.drawable.img_persion_info_head);
		}	
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == headLayout){
			openPage(new VZyFunctionPhotoChoiceDialog(this));
		}else if(v == rightText){
			if(TextUtils.isEmpty(headPath)){
				showMessage("请选择一张图片吧!");
			}else if(AppState.isLoggedIn()){
				uploadHead();
			}
		}
	}

	private void uploadHead() {
		// Uploads the local path taken from the crop result.
		AppState.getHttpClient().uploadUserHeadPhoto("h", AppState.getCurrentUser(), headPath, new ImageUploadListener(this,this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 100:
			if(resultCode == RESULT_OK){
				// photoFile is null when the activity was recreated while the camera ran, so the
				// file is rebuilt from the saved cropPath.
				File cropFile = photoFile != null ? photoFile.getCropFile() : new File(cropPath);
				LogUtils.e(cropFile.length()+":------------------------------------");
				startClip(Uri.fromFile(cropFile));
			}
			   break;
		case 101:
			if(resultCode == RESULT_OK){
				// The gallery URI goes straight to the cropper without being copied.
				startClip(data.getData());
			}
			break;
		case 102:
			if(resultCode == RESULT_OK){
				if (data != null) {
					handlePickedImage(data);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onValueChanged(String key, Object value) {
		// Both keys lead to the same reload.
		if (key.equals("9005")) {
			refreshHeadImage();
		} else if (key.equals("9006")) {
			refreshHeadImage();			
		}
	}


	@Override
	public void onPageChanged(int position) {
		// A new holder is made on every choice; position 0 means the camera and any other position
		// means the gallery.
		photoFile = new PhotoFileHolder(this);
		if(position == 0){
		  Intent intent = new  Intent( MediaStore.ACTION_IMAGE_CAPTURE);
		  // The path is stored before launch so it can survive recreation during capture.
		  cropPath = photoFile.getCropFile().getAbsolutePath();
		  intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile.getCropFile()));
		  
		  startActivityForResult(intent, 100);
		}else{
		    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "请选择图片"), 101);
		}
	}

	@Override
	public String getPageTitle(int position, int count) {
		
		// Titles are looked up by index, so position must be within sourceTypes.
		return AppState.sourceTypes.get(position);
	}
	 
	
	/**
	 * 裁剪头像
	 */
	public void startClip(Uri uri) {

		if (uri != null) {
			Intent intent = new Intent();
			intent.setClass(VZyImgHeadInfoActivity.this, ClipHeaderActivity.class);
			intent.setData(uri);
			// Passes the cropper a side length of 500.
			intent.putExtra("side_length",500);
			startActivityForResult(intent, 102);
		}
	}
	
	
	/**
	 * 处理挑选的照片
	 */
	private void handlePickedImage(Intent data) {
		
		Uri uri = data.getData();
		if (uri != null) {
			rightText.setText("修改");
			rightText.setVisibility(View.VISIBLE);
		    LogUtils.e("uri:=----"+uri);
			LogUtils.e(" uri.getPath():=----"+ uri.getPath());
		    // The path of the returned URI is kept as the file that uploadHead later sends.
		    headPath = uri.getPath();
		    headImage.setImageURI(uri);
		}
	}
}
