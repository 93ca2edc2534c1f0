package com.v.zy.mobile.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.mibetra.mobile.VZyApplication;

final class VStringUtil$2 implements ViewTreeObserver.OnGlobalLayoutListener {
    TextView textView;
    String text;
    int iconRes;

    VStringUtil$2() {
    }

    public void onGlobalLayout() {
        boolean used = false;
        if ((textView.getTag() != null)
                && !textView.getTag().equals(false))
            used = (Boolean) textView.getTag();

        if (used) {
            textView.setTag(false);

            textView.setText(text);
        } else {
            textView.setTag(true);

            int pl = textView.getPaddingLeft();
            int pr = textView.getPaddingRight();
            TextPaint paint = textView.getPaint();
            float bl = textView.getTextSize() * 3;
            float w = (textView.getWidth() - pl - pr) * 2 - bl;
            CharSequence ntext = TextUtils.ellipsize(text, paint, w, TextUtils.TruncateAt.END);
            CharSequence ftext = ntext + ".";
            SpannableStringBuilder ssb = new SpannableStringBuilder(ftext);
            Drawable d = VZyApplication.getAppContext().getResources().getDrawable(iconRes);
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            ssb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), ftext.length() - 1, ftext.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(ssb);

            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
