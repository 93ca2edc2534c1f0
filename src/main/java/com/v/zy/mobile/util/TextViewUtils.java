/*
 * Fits display text into a width or line budget by appending a suffix and cutting characters until
 * the result fits. setExpandableText measures the text on one unconstrained line and branches on
 * that width. It either appends "等N人觉得很赞", replaces the tail, or defers to a layout listener.
 * truncateWithSuffix and trimAndSetText drop one character per pass, measure each candidate with
 * the view's paint, and stop at the first that fits maxWidth. setCollapsibleText waits for layout
 * to read where line maxLines starts and ends. It then calls trimAndSetText or setClickableSuffix,
 * which renders "[收起]" as a black, non-underlined clickable span.
 */
package com.v.zy.mobile.util;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;

public class TextViewUtils {

	/**
	 * Line limit for setCollapsibleText; the last allowed line, at index maxLines - 1, is the one
	 * whose bounds are read.
	 */
	static int maxLines = 6;
	static String collapseText = "[收起]";

	/**
	 * For example, likeCount 12 gives "等12人觉得很赞", which is 8 characters.
	 */
	private static String buildLikeText(long likeCount){
		return "等" + likeCount +"人觉得很赞";
	}

	/**
	 * Ends with collapseText, so setClickableSuffix can split that exact tail off as the clickable
	 * part.
	 */
	private static String buildLikeSuffix(){
		String str = "等觉得很赞" + collapseText;
		return str;
	}

	/**
	 * Expand text
	 * 小于设定的屏宽，直接显示
	 * 等于屏宽全显示或截取显示
	 * 大于屏宽全显示或截取显示
	 * @param textView
	 * @param text
	 * @param maxWidth
	 * @param likeCount
	 */
	public static void setExpandableText(final TextView textView, final String text, int maxWidth, long likeCount) {
		// The placeholder is left as it is and made non-clickable.
		if (text.equals("暂无人赞")){
			textView.setClickable(false);
		} else {
			final String endStr = buildLikeText(likeCount);
			/** 先显示一行看宽度，再显示两行，看宽度 */
			textView.setSingleLine(true);
			textView.setMaxLines(1);
			textView.setText(text);
			// UNSPECIFIED with size 0 lets the view report its full natural single-line width,
			// which is then compared with maxWidth.
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			textView.measure(w, w);
			final int width = textView.getMeasuredWidth();
			// Where the text wraps is known only after layout, so the cut is deferred to
			// addLayoutListener.
			if (width > maxWidth) {
				textView.setSingleLine(false);
				textView.setMaxLines(2);

				final String finalEndStr = endStr;
				addLayoutListener(textView, text, finalEndStr, maxWidth);
				textView.setClickable(true);
			} else if (width == maxWidth) {
				// The last endStr.length() characters are swapped for the suffix, so the character
				// count stays the same; text must be at least as long as endStr.
				final String measureStr = text.substring(0, text.length() - endStr.length()) + endStr;

					float measureWidth = measureTextWidth(textView, measureStr);
					if (measureWidth <= maxWidth) {
						textView.setText(measureStr);
					} else {
						// Starts at that swap point and removes one more character per pass,
						// inserting "...", until the result fits.
						truncateWithSuffix(text, text.length() - endStr.length(), endStr, textView, 1, maxWidth);
					}

				textView.setClickable(true);
			} else { //小于屏宽
				// When text plus suffix fits, it is shown whole and needs no click handling.
				final String measureStr = text + endStr;
				float measureWidth = measureTextWidth(textView, measureStr);
				if (measureWidth <= maxWidth) {
					textView.setText(measureStr);
					textView.setClickable(false);
				} else {
						// With removeCount 1, the first candidate already drops the last character
						// of text.
						truncateWithSuffix(text, text.length(), endStr, textView, 1, maxWidth);
					textView.setClickable(true);
				}
			}

		}
	}

	private static void addLayoutListener(final TextView textView,
										  final String text,
										  final String endStr,
										  final int maxWidth) {
		textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
			// Removed first so the handler runs once and is not re-entered by the layout that its
			// own setText triggers.
			textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

			final Layout layout = textView.getLayout();
			int lineCount = layout.getLineCount();
			Log.e("aaaaa","你特么变几行了---------------: "+lineCount);
			// getLineEnd(0) is the offset just past the first line; for example, an end of 20 with
			// an 8-character suffix gives a cut point of 12.
			int end = layout.getLineEnd(0);
			Log.e("aaaaa","其实一行多少-end--------------: "+end);
			int length = endStr.length();
			Log.e("aaaaa","endStr.length()："+"===="+ endStr.length());
			int xiangqian = end-length;
			Log.e("aaaaa","xiangqian："+"===="+ xiangqian);

			// removeCount 0 means the first candidate keeps every character up to the cut point.
			truncateWithSuffix(text, xiangqian, endStr, textView, 0, maxWidth);
			}
		});
	}

	/**
	 * Each pass builds text[0, targetIndex - removeCount] + "..." + endStr, with the index clamped
	 * at 0, and the first candidate within maxWidth is shown.
	 */
	static void truncateWithSuffix(final String text,
								   final int targetIndex,
								   final String endStr,
								   final TextView textView,
								   final int removeCount,
								   final int maxWidth) {

		boolean shouldTry = true;
		String ltext = text;
		String latestText = "";
		int removeCount1 = removeCount;
		while (shouldTry) {
			shouldTry = true;
			int index = targetIndex - removeCount1;
			if (index < 0) {
				index = 0;
			}
			String textStr = ltext.substring(0, index);
			latestText = textStr + "..." + endStr;
			removeCount1++;
			float measureWidth = measureTextWidth(textView, latestText);
			if (measureWidth <= maxWidth) {
				shouldTry = false;
			}
		}
		// Returns the view to one line after the two-line layout used only for measuring.
		textView.setText(latestText);
			textView.setSingleLine(true);
			textView.setMaxLines(1);

	}

	/**
	 * Only the span from start to index, the last visible line, is measured with endStr, while the
	 * shown text keeps everything from 0; endStr must end with collapseText.
	 */
	static void trimAndSetText(final String str,
							   final int start,
							   final int end,
							   final String endStr,
							   final TextView textView,
							   final int removeCount,
							   final long likeCount,
							   final int maxWidth) {
		String ltext = "";
		boolean shouldTry = true;
		int removeCount1 = removeCount;
		while (shouldTry) {
			shouldTry = true;
			int index = end - removeCount1;
			// Clamped at start, so the last line can shrink to only the suffix.
			if (index < start) {
				index = start;
			}
			float measureWidth = measureTextWidth(textView, str.substring(start ,index) + endStr);
			if (measureWidth <= maxWidth) {
				ltext = str.substring(0, index) + endStr;
				shouldTry = false;
			}
			removeCount1++;
		}
		setClickableSuffix(maxWidth, textView, ltext, collapseText, likeCount, str);
	}


	/**
	 * About textview
	 * @param textView
	 */
	public static void setCollapsibleText(final TextView textView, final String text, final int maxWidth, final long likeCount) {
		textView.setClickable(true);
		textView.setSingleLine(false);
		textView.setMaxLines(maxLines);
		// The full text is set with up to maxLines lines, so the layout pass reports real line
		// breaks.
		textView.setText(text);
		final String endStr = buildLikeSuffix();

		textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				final int textLength = text.length();
				textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				final Layout layout = textView.getLayout();
				int lineCount = textView.getLayout().getLineCount();
				Log.e("aaaaa","你特么变几行了---------------: "+lineCount);
				int length = endStr.length();
				Log.e("aaaaa","endStr.length()："+"===="+ endStr.length());

				// Each branch clamps the cut point end - length to start, so the last line never
				// gives a negative span.
				if (lineCount >= maxLines ) {
					final int start = layout.getLineStart(maxLines - 1);
					final int end = layout.getLineEnd(maxLines - 1);

					if (end > textLength) {
						trimAndSetText(text, start, end - length < start ? start : end - length, endStr, textView, 0, likeCount, maxWidth);
					} else if (end == textLength) {
						// Only the last line's part plus the suffix is measured, because the lines
						// above it stay unchanged.
						final String measureStr = text.substring(start, end - length < start ? start : end - length) + endStr;
						float measureWidth = measureTextWidth(textView, measureStr);
						if (measureWidth <= maxWidth) {
							final String ltext = text.substring(0, end - length < start ? start : end - length) + endStr;
							setClickableSuffix(maxWidth, textView, ltext, collapseText, likeCount,text);
						} else {
							trimAndSetText(text, start, end - length < start ? start : end - length, endStr, textView, 1, likeCount, maxWidth);
						}

					} else {

						// Here the last allowed line ends before the text does, so the whole line
						// plus the suffix is tried first.
						final String measureStr = text.substring(start, end) + endStr;
						float measureWidth = measureTextWidth(textView, measureStr);
						if (measureWidth<= maxWidth) {
							String ltext = text.substring(0, end) + endStr;
							setClickableSuffix(maxWidth, textView, ltext, collapseText, likeCount,text);

						} else {
							trimAndSetText(text, start, end, endStr, textView, 1, likeCount, maxWidth);

						}
					}
				} else {//小于最大行数直接显示
					// With fewer than maxLines lines, the whole text fits and only gets the
					// suffix.
					String ltext = text + endStr;
					setClickableSuffix(maxWidth, textView, ltext, collapseText, likeCount,text);
				}

			}
		});
	}

	/**
	 * Uses the view's current paint, so text size and typeface match; it returns one unwrapped
	 * run's width.
	 */
	public static float measureTextWidth(TextView textView, String text) {
		TextPaint mTextPaint = textView.getPaint();
		float measureText = mTextPaint.measureText(text);
		Log.e("aa", "测试宽度 textView getPaint measureText:" + measureText);
		return measureText;
	}

	/**
	 * 小于屏幕宽度直接全显示；等于全显示/截取显示，大于全显示/截取显示 ,的可点击设置
	 * @param maxWidth
	 * @param view
	 * @param text text和suffix的完整的文案
	 * @param suffix
	 * @param likeCount
	 * @param prefixStr text原文，未被拼接
	 */
	public  static void setClickableSuffix(int maxWidth,TextView view, String text, String suffix, long likeCount,String prefixStr) {
		// text must end with suffix; for example, "abc等觉得很赞[收起]" with suffix "[收起]" gives the
		// prefix "abc等觉得很赞".
		final String prefix = text.substring(0, text.length() - suffix.length());
		final SpannableString span = new SpannableString(suffix);
		final ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false); // 去掉下划线
				ds.setColor(Color.BLACK);
			}

			@Override
			public void onClick(View v) {
				// TODO: 点击[收起]事件

				LogUtils.e("onTextClick........");

			}
		};
		span.setSpan(clickableSpan, 0, suffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// A highlight color of 0 is transparent, so a tap paints no highlight behind the span.
		view.setHighlightColor(0);
		view.setText(prefix);
		view.append(span);
		// LinkMovementMethod is what routes taps to the ClickableSpan.
		view.setMovementMethod(LinkMovementMethod.getInstance());

	}
}
