/*
 * Runnable that makes the activity's upload grid redraw by telling its adapter that the data
 * changed.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class AdapterRefreshRunnable implements Runnable {
    final VZyAddBookAnswerWorkActivity activity;

    AdapterRefreshRunnable(VZyAddBookAnswerWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * The cast throws ClassCastException unless the grid's adapter is a BaseAdapter.
     */
    @Override
    public void run() {
        ((BaseAdapter) this.activity.gridUpload.getAdapter()).notifyDataSetChanged();
    }
}
