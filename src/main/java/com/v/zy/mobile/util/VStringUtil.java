/*
 * Builds styled text for TextViews by putting drawable resources into image spans: after given
 * text, in front of it, or after text cut to fit two lines. Drawables come from the application
 * context's resources and are sized to their intrinsic bounds. extractCode slices a code string by
 * its fifth character. The layout listener changes its TextView on alternate layout passes, using
 * the view's tag as a Boolean toggle, and detaches itself after each run.
 */
package com.v.zy.mobile.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.mibetra.mobile.VZyApplication;
import com.v.zy.mobile.view.CenteredImageSpan;

public class VStringUtil {
    /**
     * Parses the source as a drawable resource id, so a non-numeric source throws
     * NumberFormatException; the same id is also set as the drawable's state.
     */
    private static Html.ImageGetter imageGetter = new Html.ImageGetter() {
        public Drawable getDrawable(String source) {
            int id = Integer.parseInt(source);

            Drawable d = VZyApplication.getAppContext().getResources().getDrawable(id);
            d.setState(new int[]{id});
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            return d;
        }
    };

    /**
     * Takes a substring from index 4 whose length depends on the character there: '0' gives 2
     * chars, '1' to '3' give 3, '5' gives 4, '8' gives 5 and '9' gives 6; any other character
     * returns the fixed "999999". For example "ABCD1234567" has '1' at index 4 and yields "123".
     * The input must be long enough for the chosen end index.
     */
    public static String extractCode(String code) {
        String fc;
        if (code.charAt(4) == '0') {
            fc = code.substring(4, 6);
        } else if (code.charAt(4) == '1' || code.charAt(4) == '2' || code.charAt(4) == '3') {
            fc = code.substring(4, 7);
        } else if (code.charAt(4) == '5') {
            fc = code.substring(4, 8);
        } else if (code.charAt(4) == '8') {
            fc = code.substring(4, 9);
        } else if (code.charAt(4) == '9') {
            fc = code.substring(4, 10);
        } else {
            fc = "999999";
        }
        return fc;
    }

    public static SpannableStringBuilder appendDrawable(String text, int id) {
        // The span covers only the last tab, so the image replaces it and the first tab stays as a
        // gap before the icon.
        text = text + "\t\t";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        Drawable d = VZyApplication.getAppContext().getResources().getDrawable(id);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ssb.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static SpannableString createDrawableText(Context context, int resId,
                                                     String text) {
        Drawable img = context.getResources().getDrawable(resId);
        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
        // The placeholder word is covered by the centered image span, and the two spaces separate
        // the icon from the text.
        String flag = "drawable";
        SpannableString spannableString = new SpannableString(flag + "  "
                + text);
        ImageSpan span = new CenteredImageSpan(img);
        spannableString.setSpan(span, 0, flag.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;

    }

    /**
     * Its fields must be set before it is registered, and it handles one layout pass per
     * registration because it removes itself at the end.
     */
    static final class EllipsizedIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        TextView textView;
        String text;
        int iconRes;

        EllipsizedIconLayoutListener() {
        }

        public void onGlobalLayout() {
            boolean used = false;
            // The tag must be null or a Boolean; only a true tag sends the view back to the plain
            // text.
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
                // The width is two text lines minus room worth three text sizes for the icon; for
                // a 500 px view with 20 px padding each side and 40 px text, w = 460 * 2 - 120 =
                // 800.
                float bl = textView.getTextSize() * 3;
                float w = (textView.getWidth() - pl - pr) * 2 - bl;
                CharSequence ntext = TextUtils.ellipsize(text, paint, w, TextUtils.TruncateAt.END);
                // The appended dot is the character the image span replaces, so the icon sits
                // right after the ellipsized text.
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
}
