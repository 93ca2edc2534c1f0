/*
 * Holds the text-view state needed to rebuild collapsible text and re-applies it when the view is
 * clicked.
 */
package com.v.zy.mobile.util;

import android.view.View;
import android.widget.TextView;

/**
 * Description : 点击事件
 */
final class ExpandClickListener implements View.OnClickListener {

	TextView textView;
	String text;
	long likeCount;
	int maxWidth;

	/**
	 * The fields must be set before a click arrives; each click passes the same four values again.
	 */
	@Override
	public void onClick(View v) {
			TextViewUtils.setCollapsibleText(textView, text, maxWidth, likeCount);
	}
}
