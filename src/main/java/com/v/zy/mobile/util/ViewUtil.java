/*
 * Provides static screen and keyboard helpers. Screen metrics and the status-bar height are read
 * through the application context and cached in static fields on first use. Content height is
 * reduced by a fixed amount on devices reporting a smart bar. Keyboard calls go through
 * InputMethodManager, and one of them is deferred onto ThreadManager's scheduled executor.
 */
package com.v.zy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.mibetra.mobile.VZyApplication;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class ViewUtil {
	
	/**
	 * Zero means not yet read; if the lookup fails it stays 0, so every later call retries the
	 * reflection.
	 */
	private static int statusBarHeight = 0;
	
	/**
	 * Filled on the first width or height call and reused afterwards.
	 */
	private static DisplayMetrics displayMetrics;
	public static int getScreenWidth() {
		if(displayMetrics == null) {
			displayMetrics = VZyApplication.getAppContext().getResources().getDisplayMetrics();
		}
		return displayMetrics.widthPixels;
	}
	
	public static int getScreenHeight() {
		if(displayMetrics == null) {
			displayMetrics = VZyApplication.getAppContext().getResources().getDisplayMetrics();
		}
		return displayMetrics.heightPixels;
	}
	
	public static int getContentHeight() {
		int contentH = getScreenHeight();
		if(hasSmartBar()) {
			// A fixed pixel amount, e.g. a 1920 px screen height becomes 1800.
			contentH -= 120;
		}
		return contentH;
	}
	
	public static boolean hasSmartBar() {
		try {
			// Probes for a hasSmartBar method on Build; any reflection failure falls through to
			// the device-name check, where only "mx2" yields true.
			Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
			return ((Boolean) method.invoke(null)).booleanValue();
		} catch (Exception e) {                 
		}
		if (Build.DEVICE.equals("mx2") ) {                
			return true; 
		} else if (Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9") ) {
			return false;
		}                 
		return false;
	}
	
	public static int getStatusBarHeight() {
		if(statusBarHeight == 0) {
		    int resourceId;

		    // Read the system status bar height via reflection
		    try {
		        // The status bar height is a field of the internal dimen class, read reflectively
		        // to get the resource id; failures are printed and leave the cache at 0.
		        Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
		        Object object = dimenClass.newInstance();
		        resourceId = Integer.parseInt(dimenClass.getField("status_bar_height").get(object).toString());
		        statusBarHeight = VZyApplication.getAppContext().getResources().getDimensionPixelSize(resourceId);
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		}
		return statusBarHeight;
	}
	
	public static void hideKeyboard(View view){
		 if(view != null && view.getContext() != null)
		     ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
		             .hideSoftInputFromWindow(view.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
	}
	
	public static void hideKeyboardDelayed(final Activity activity){
		final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// Runs after 500 ms on a background executor. It toggles rather than hides, so the outcome
		// depends on the keyboard's state at that moment.
		ThreadManager.getScheduledExecutor().schedule(new Runnable(){
				public void run() {
					if (inputMethodManager.isActive()) {
						inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
					}
				}
		}, 500, TimeUnit.MILLISECONDS);
	}
	
	public static void toggleKeyboard(View view) {
		final InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);//切换软键盘
		}
	}
	
	public static boolean isKeyboardActive(final Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		return inputMethodManager.isActive();
	}

	public static boolean isNotFullscreen(Activity context) {
		WindowManager.LayoutParams params = context.getWindow().getAttributes();  
		// True unless the FLAG_FULLSCREEN bit is set in the window's attributes.
		return (params.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN;
	}
	
	
}
