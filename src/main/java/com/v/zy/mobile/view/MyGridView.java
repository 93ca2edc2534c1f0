/*
 * Grid view subclass that adds nothing of its own; each of the three constructors passes its
 * arguments unchanged to the matching VZyGridView constructor.
 */
package com.v.zy.mobile.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mibetra.mobile.VZyGridView;

public class MyGridView extends VZyGridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
