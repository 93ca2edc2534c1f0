/*
 * Styles a TextView by subject id, giving it a rounded-corner background drawable and a matching
 * text color. Only ids 1 through 10 are handled, each with its own drawable and color pair.
 */
package com.v.zy.mobile.util;

import android.graphics.Color;
import android.widget.TextView;

import com.v.zy.R;

public class VZySubjectColorUtil {

    /**
     * Any other id, such as 0 or 11, matches no branch and leaves the view untouched. A reused
     * view then keeps its earlier background and color.
     */
    public static void applySubjectColor(long subjectId, TextView textView) {
        // Ids are checked in order, 1 to 10. For example, subjectId 4 gets the corner_green
        // background and #00d96d text.
        if (subjectId == 1) {
            textView.setBackgroundResource(R.drawable.corner_blue);
            // Color.parseColor reads the #RRGGBB strings again on every call.
            textView.setTextColor(Color.parseColor("#2693ff"));
        } else if (subjectId == 2) {
            textView.setBackgroundResource(R.drawable.corner_brickred);
            textView.setTextColor(Color.parseColor("#9c661f"));
        } else if (subjectId == 3) {
            textView.setBackgroundResource(R.drawable.corner_brown);
            textView.setTextColor(Color.parseColor("#5e2612"));
        } else if (subjectId == 4) {
            textView.setBackgroundResource(R.drawable.corner_green);
            textView.setTextColor(Color.parseColor("#00d96d"));
        } else if (subjectId == 5) {
            textView.setBackgroundResource(R.drawable.corner_indigo);
            textView.setTextColor(Color.parseColor("#082454"));
        } else if (subjectId == 6) {
            textView.setBackgroundResource(R.drawable.corner_orange);
            textView.setTextColor(Color.parseColor("#ff5c26"));
        } else if (subjectId == 7) {
            textView.setBackgroundResource(R.drawable.corner_red);
            textView.setTextColor(Color.parseColor("#ff0000"));
        } else if (subjectId == 8) {
            textView.setBackgroundResource(R.drawable.corner_skyblue);
            textView.setTextColor(Color.parseColor("#87cee8"));
        } else if (subjectId == 9) {
            textView.setBackgroundResource(R.drawable.corner_violet);
            textView.setTextColor(Color.parseColor("#dc73ff"));
        } else if (subjectId == 10) {
            textView.setBackgroundResource(R.drawable.corner_yellow);
            // The chain has no final else, so no default style is applied.
            textView.setTextColor(Color.parseColor("#ffbf00"));
        }
    }

}
