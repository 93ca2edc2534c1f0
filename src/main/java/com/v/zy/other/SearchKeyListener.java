/*
 * Runs the activity's search with the trimmed keyword when Enter is released in the search box.
 */
package com.v.zy.other;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {
    final VZyTitleSearchActivity activity;

    SearchKeyListener(VZyTitleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of Enter starts the search, so one press searches once. Returning true
        // consumes that event, and returning false lets every other key pass on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.doSearch(activity.keywordEdit.getText().toString().trim());
            return true;
        }
        return false;
    }
}
