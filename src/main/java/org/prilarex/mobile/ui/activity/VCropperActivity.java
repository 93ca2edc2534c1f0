/*
 * Shows an image from the input file in a crop view above a row of save and cancel buttons. The
 * input is decoded twice: first for its dimensions only, then with a sample size that shrinks it
 * toward the screen size to limit memory. Saving is done by the save click listener and its
 * background thread, which share this activity's output file and progress dialog fields.
 */
package org.prilarex.mobile.ui.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.edmodo.cropper.CropImageView;

import java.io.File;

import org.prilarex.mobile.ui.AVActivity;
import org.prilarex.mobile.ui.utils.DisplayUtils;
import org.prilarex.utils.base.VParamKey;

public class VCropperActivity extends AVActivity {

	/**
	 * inputFile.getPath() is called without a null check, so callers must supply INPUT_FILE_KEY.
	 */
	public static final VParamKey<File> INPUT_FILE_KEY = new VParamKey<File>(null);
	public static final VParamKey<File> OUTPUT_FILE_KEY = new VParamKey<File>(null);
	public static final VParamKey<Boolean> FIXED_ASPECT_KEY = new VParamKey<Boolean>(false);
	public static final VParamKey<Integer> MAX_WIDTH_KEY = new VParamKey<Integer>(0);
	public static final VParamKey<Integer> MAX_HEIGHT_KEY = new VParamKey<Integer>(0);
	
	private File inputFile;
	/**
	 * Package-private so the save listener, save thread and failure runnable can reach them.
	 */
	File outputFile;
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputFile = getParam(INPUT_FILE_KEY);
		outputFile = getParam(OUTPUT_FILE_KEY);
		
		LinearLayout contentView = new LinearLayout(this);
		contentView.setOrientation(LinearLayout.VERTICAL);
		
		CropImageView cropImageView = new CropImageView(this); 
			
		int maxWidth = DisplayUtils.getScreenWidth(this);
		int maxHeight = DisplayUtils.getScreenHeight(this);
		
		BitmapFactory.Options ops = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
		// no pixels.
		ops.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(inputFile.getPath(), ops);
		
		BitmapFactory.Options opsi = new BitmapFactory.Options();
		// The longer side picks the limit: landscape is checked against screen width, portrait or
		// square against height. Integer division rounds down, so a 4000-pixel-wide image on a
		// 1080-wide screen gives 3, which BitmapFactory rounds down to the power of two 2. Smaller
		// images keep the default and decode at full size.
		if (ops.outWidth > ops.outHeight) {
			if (ops.outWidth > maxWidth) {
				opsi.inSampleSize = ops.outWidth / maxWidth;
			}
		} else {
			if (ops.outHeight > maxHeight) {
				opsi.inSampleSize = ops.outHeight / maxHeight;
			}
		}
		
		Bitmap bmp = BitmapFactory.decodeFile(inputFile.getPath(), opsi);
		cropImageView.setImageBitmap(bmp);
		
		LinearLayout.LayoutParams cropImageViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
		contentView.addView(cropImageView, cropImageViewParams);
		
		LinearLayout buttonPanelLayout = new LinearLayout(this);
		Button saveButton = new Button(this);
		saveButton.setText("保存");
		// The listener gets the crop view so its save thread can read the cropped bitmap from it.
		saveButton.setOnClickListener(new CropSaveClickListener(this, cropImageView));
		
		Button cancelButton = new Button(this);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(new CropCancelClickListener(this));
		
		// Zero width with equal weights splits the row evenly between the two buttons.
		buttonPanelLayout.addView(saveButton, new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttonPanelLayout.addView(cancelButton, new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));		
		contentView.addView(buttonPanelLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		setContentView(contentView);
	}
	
}
