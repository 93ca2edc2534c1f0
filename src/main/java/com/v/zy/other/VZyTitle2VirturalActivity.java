/*
 * Base for virtual title screens that adds one step to creation: outside debug mode it calls
 * markCreated before the base onCreate.
 */
package com.v.zy.other;

import android.os.Bundle;

import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;

/**
 * 虚拟的标题界面基类
 * 
 *
 */
@VLayoutTag(-1)
public abstract class VZyTitle2VirturalActivity extends AVVirtualActivity implements PageClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The check runs before super.onCreate, so markCreated takes effect before the base class
		// creates the screen.
		if (!AppState.debugMode) {
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}
	
}
