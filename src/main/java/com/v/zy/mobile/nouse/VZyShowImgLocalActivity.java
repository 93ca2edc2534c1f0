/*
 * Shows a full-screen zoomable image decoded from the drawable resource whose id arrives as the
 * position parameter. The zoom view and its SimpleZoomListener share one ZoomState, so touch
 * gestures change the state the view draws from.
 */
package com.v.zy.mobile.nouse;

import android.graphics.BitmapFactory;
import android.widget.LinearLayout;

import com.v.zy.R;
import com.mibetra.mobile.ImageZoomView;
import com.mibetra.mobile.SimpleZoomListener;
import com.mibetra.mobile.ZoomState;
import com.v.zy.other.VZyTitle2Activity;

import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(initParent = true, value = R.layout.show_image_local)
public class VZyShowImgLocalActivity extends VZyTitle2Activity{
	
	public static final VParamKey<Integer> positionKey = new VParamKey<Integer>(null);
	
	@VViewTag(R.id.lay_full)
	private LinearLayout fullLayout;
	
	ImageZoomView zoomView;
	
	private int position;
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// The value is used as a resource id, since it is passed straight to decodeResource.
		position = getParam(positionKey);
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		//设置标题
		setTitleText("查看例图");
		//设置全屏图片
		zoomView = new ImageZoomView(getContext());
		ZoomState state = new ZoomState();
		zoomView.setZoomState(state);
		SimpleZoomListener listener = new SimpleZoomListener();
		listener.setZoomState(state);
		zoomView.setOnTouchListener(listener);
		// The starting scale and offset are set before notifyObservers, so observers of the state
		// receive these values.
		state.setScale(0.5f);
		state.setTranslateX(0.5f);
		state.setFitScale(1.0f);
		state.notifyObservers();
		// -1 for both width and height means MATCH_PARENT, so the zoom view fills the layout.
		fullLayout.addView(zoomView, -1, -1);
		zoomView.setImage(BitmapFactory.decodeResource(getResources(), position));
		
	}
}
