/*
 * Base activity that reports resume and pause to MobclickAgent analytics. It also dismisses the
 * shared waiting indicator when the activity stops or is destroyed.
 */
package com.mibetra.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.v.zy.mobile.listener.WaitingTaskListener;

import org.prilarex.mobile.ui.AVActivity;

public abstract class AVUMFirstActivity extends AVActivity {

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		try {
			return super.onCreateView(name, context, attrs);
		}
		catch (NullPointerException e) {
			System.exit(0);

			return null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Any exception from dismissing is ignored, so the lifecycle call still completes.
		try{
			WaitingTaskListener.dismissWaiting();
		}catch(Exception e){

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try{
			WaitingTaskListener.dismissWaiting();
		}catch(Exception e){

		}
	}
	
}
