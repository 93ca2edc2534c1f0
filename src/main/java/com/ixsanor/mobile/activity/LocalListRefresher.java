/*
 * Runnable that only tells the province list adapter of the region picker to redraw its rows; it
 * changes no data.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class LocalListRefresher implements Runnable {
    final VZySelectLocalActivity activity;

    LocalListRefresher(VZySelectLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((BaseAdapter) this.activity.provinceList.getAdapter()).notifyDataSetChanged();
    }
}
