/*
 * Hides the soft keyboard and clears focus. It works from an activity's content view or from any
 * view whose subtree holds the focused field.
 */
package org.prilarex.mobile.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hide the soft keyboard.
     */
    public static void hideKeyboard(Activity a) {
        // The content view is the root of the activity's own layout, so findFocus on it reaches
        // whichever field holds focus.
        View view = a.getWindow().findViewById(android.R.id.content);

        hideKeyboardFromView(view);
    }

    public static void hideKeyboardFromView(View view) {
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                InputMethodManager manager = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                View focusView = view.findFocus();
                // With nothing focused there is no window token to close the keyboard from, so the
                // call does nothing.
                if (focusView != null) {
                    manager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    focusView.clearFocus();
                }
            }
        }
    }
}
