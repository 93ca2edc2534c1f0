// Stand-in for Jungly's GridPasswordView (not served by Maven Central): a row of boxes taking a code of
// fixed length, one digit a box. A click focuses it and asks for the soft keyboard; digits then come
// through the keyboard (commitText, deleteSurroundingText) or key events (KEYCODE_0..9, DEL).
// The length comes from the layout attribute passwordLength / gpvPasswordLength (default 6).
// Digits show as "●" unless setPasswordVisibility(true).
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

	private static final int DEFAULT_LENGTH = 6;
	private static final String HIDDEN = "\u25CF";

	private final StringBuilder code = new StringBuilder();
	private TextView[] cells;
	private boolean visible;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(HORIZONTAL);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// Only the length is read from the layout. The library's attributes for text color and
		// size, grid and line colors, line width and password type are ignored, and the cells get
		// the fixed look set below.
		int length = intAttribute(attrs, DEFAULT_LENGTH, "passwordLength", "gpvPasswordLength");
		cells = new TextView[Math.max(1, length)];
		for (int i = 0; i < cells.length; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(Color.BLACK);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			GradientDrawable border = new GradientDrawable();
			border.setColor(Color.WHITE);
			border.setStroke(1, Color.LTGRAY);
			cell.setBackground(border);
			addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
			cells[i] = cell;
		}
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(GridPasswordView.this, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		});
	}

	/**
	 * The library also calls a password-changed listener as digits are typed; this stub has none,
	 * so the code can only be read here.
	 */
	public String getPassWord() {
		return code.toString();
	}

	public void setPasswordVisibility(boolean visible) {
		this.visible = visible;
		refreshCells();
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return true;
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
		outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI;
		return new BaseInputConnection(this, false) {
			@Override
			public boolean commitText(CharSequence text, int newCursorPosition) {
				type(text);
				return true;
			}

			@Override
			public boolean deleteSurroundingText(int beforeLength, int afterLength) {
				for (int i = 0; i < Math.max(1, beforeLength); i++) {
					deleteLast();
				}
				return true;
			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			deleteLast();
			return true;
		}
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			type(String.valueOf((char) ('0' + keyCode - KeyEvent.KEYCODE_0)));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void type(CharSequence text) {
		for (int i = 0; i < text.length() && code.length() < cells.length; i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				code.append(c);
			}
		}
		refreshCells();
	}

	private void deleteLast() {
		if (code.length() > 0) {
			code.setLength(code.length() - 1);
			refreshCells();
		}
	}

	private void refreshCells() {
		for (int i = 0; i < cells.length; i++) {
			if (i < code.length()) {
				cells[i].setText(visible ? String.valueOf(code.charAt(i)) : HIDDEN);
			} else {
				cells[i].setText("");
			}
		}
	}

	private static int intAttribute(AttributeSet attrs, int defaultValue, String... names) {
		if (attrs == null) {
			return defaultValue;
		}
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			for (String name : names) {
				if (name.equals(attrs.getAttributeName(i))) {
					return attrs.getAttributeIntValue(i, defaultValue);
				}
			}
		}
		return defaultValue;
	}
}
