/*
 * Waiting overlay with an animated image, sized so it never covers a visible top navigation bar.
 * initViews starts the frame animation, then resizes the dialog's fragment view: below the bar
 * when the activity shows one, over the whole content area otherwise, minus the status bar when
 * the window is not fullscreen. Back may cancel it, and once hidden it finishes its activity and
 * stops the animation.
 */
package com.v.zy.mobile.dialog;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.mibetra.mobile.VZyApplication;
import com.v.zy.mobile.util.ViewUtil;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.wait_dialog)
public class VZyWaitingDialog extends AVDialog{
	
	@VViewTag(R.id.img_waiting)
	private ImageView imageView;
	
	/**
	 * Read once per instance from app resources; the int cast drops any fraction of the dimension.
	 */
	private int titleHeight= (int) VZyApplication.getAppContext().getResources().getDimension(R.dimen.title_height);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			applyStyle();
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The image's drawable must be an AnimationDrawable, or this cast throws.
		AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
		
		animationDrawable.start();
		
		View titleNave = getActivity().findViewById(R.id.top_nav);
		Boolean isShowTitleNvae = true;
		if(titleNave == null || !titleNave.isShown()){
			isShowTitleNvae = false;
		}
		
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getFragment().getView().getLayoutParams();

		int statusBarHeight = 0;
		if(ViewUtil.isNotFullscreen(getActivity())){
			statusBarHeight = ViewUtil.getStatusBarHeight();
		}

		if(isShowTitleNvae){
			titleNave.measure(0, 0);
			// For example screen 1920, title 144 and status bar 72 give a height of 1704 with a
			// 144 top margin.
			layoutParams.height = ViewUtil.getScreenHeight() - titleHeight - statusBarHeight;
			layoutParams.setMargins(0, titleHeight, 0, 0);
		}else{
			layoutParams.height = ViewUtil.getContentHeight() - statusBarHeight;
			layoutParams.setMargins(0, 0, 0, 0);
		}

	}

	@Override
	public boolean canCancel() {
		return true;
	}

	@Override
	public void onHidden() {
		super.onHidden();
		if(getActivity()!=null){
			getActivity().finish();
			AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
			animationDrawable.stop();
		}
	}

}
