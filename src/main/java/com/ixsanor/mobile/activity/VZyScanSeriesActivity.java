/*
 * Series-scanning entry screen that styles the title bar and plays a short sideways nudge on the
 * scan button when it is created. Tapping the button opens the capture screen with an upload type
 * of 3. Results come back through onValueChanged. Key 9067 forwards the received parameter as a
 * search condition to the barcode series list, and key 9045 closes this screen.
 */
package com.ixsanor.mobile.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.other.VZyTitle2Activity;

import java.util.HashMap;

import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(value = R.layout.layout_scan_series, initParent = true)
@VNotificationTag({"9067","9045"})
public class VZyScanSeriesActivity extends VZyTitle2Activity implements PageClickListener, ValueChangeListener{

	@VViewTag(R.id.top_nav)
	private RelativeLayout topNav;
	
	@VViewTag(R.id.txt_title)
	private TextView titleText;
	
	@VViewTag(R.id.scan_series_btn)
	ImageView scanButton;
	
	Handler handler = new Handler();
	boolean animate = true;
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText(getResources().getString(R.string.scan_series_title));
		titleText.setTextColor(getResources().getColor(R.color.color_white));
		topNav.setBackgroundResource(R.drawable.bg_bass_top);
		//第一次进入动画 向左滑动
		TranslateAnimation anim = new TranslateAnimation(0, -6, 0, 0);
		// The overshoot interpolator carries each pass slightly past its end value before it
		// settles.
		anim.setInterpolator(new OvershootInterpolator());
		anim.setDuration(100);
		anim.setRepeatCount(3);//-1表示无限重复
		anim.setRepeatMode(Animation.REVERSE);
		// The listener gets this activity, so it can reach the screen's state while the animation
		// runs.
		anim.setAnimationListener(new ScanSeriesAnimationListener(this));
		
		scanButton.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if(v == scanButton){
			Intent intent = new Intent();
			int scanType = 3;//点击第一次扫描
			intent.putExtra("upload", scanType);
			intent.setClass(this, CaptureActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onValueChanged(String key, Object param) {
		if(key.equals("9067")){//扫描丛书 跳转 到搜索列表
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("protocol", 101553);
			params.put("condition", param);
			
			// The received param goes on unchanged as "condition" next to protocol 101553, wrapped
			// under the target's FILTER_PARAMS key.
			startActivity(createIntentWithParams(VZyScanBarcodeSeriesActivity.class, buildParams(VZyScanBarcodeSeriesActivity.FILTER_PARAMS, params)));
		}else if(key.equals("9045")){
			finish();
		}
	}

}
