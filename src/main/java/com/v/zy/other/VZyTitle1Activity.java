/*
 * Base for virtual title screens with a setting button and a message button; clicks on the two
 * injected image views go to the abstract onSettingClick and onMessageClick. Outside debug mode it
 * calls markCreated before the base onCreate. On detach it uses reflection to clear the support
 * Fragment's private mChildFragmentManager field, and calls markCreated if that field cannot be
 * found or set.
 */
package com.v.zy.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;

import java.lang.reflect.Field;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

/**
 * 带设置和消息按钮的标题界面基类
 *
 */
@VLayoutTag(-1)
public abstract class VZyTitle1Activity extends AVVirtualActivity implements PageClickListener {

	@VViewTag(R.id.image_setting)
	private ImageView settingImage;
	
	@VViewTag(R.id.image_message)
	private ImageView messageImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!AppState.debugMode) {
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A NullPointerException from the base view creation ends the process with System.exit(0)
		// instead of propagating.
		View _v = null;
		try {
			_v = super.onCreateView(inflater, container, savedInstanceState);
		} catch (NullPointerException npe) {
			System.exit(0);
		}
		return _v;
	}
	
	@Override
	public void onClick(View v) {
		// Compares by reference with the views bound through VViewTag; clicks on other views are
		// ignored.
		if (settingImage == v) {
			onSettingClick();
		} else if (messageImage == v) {
			onMessageClick();
		}
	}
	
	protected abstract void onSettingClick();
	protected abstract void onMessageClick();

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// 清除Fragment内部的子FragmentManager引用
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			markCreated();
		} catch (IllegalAccessException e) {
			markCreated();
		}
	}

}
