/*
 * Shows a single image resource, passed as an activity parameter, in a scalable image view.
 */
package com.ixsanor.mobile.activity;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.widget.VScaleImageView;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value = R.layout.show_example_image, initParent = true)
public class VZyShowExampleImageActivity extends VZyTitle2Activity {
	public static final VParamKey<Integer> IMAGE_RES_KEY = new VParamKey<Integer>(
			null);

	private int imageRes;
	private VScaleImageView imageView;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		imageRes = getParam(IMAGE_RES_KEY);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		
		imageView = (VScaleImageView) findViewById(R.id.image_full);
		// imageRes was read in onPreCreate, so it is set before this view lookup in onPostCreate.
		imageView.setImageResource(imageRes);
	}

}
