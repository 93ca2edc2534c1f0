/*
 * Runnable for the region picker that makes the loaded districts the visible city list, then tells
 * the city list adapter to redraw.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class LocalProvinceRefresher implements Runnable {
    final VZySelectLocalActivity activity;

    LocalProvinceRefresher(VZySelectLocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The list is swapped before the notify so the redraw shows the new cities.
        this.activity.cities = this.activity.districts;
        ((BaseAdapter) this.activity.localList.getAdapter()).notifyDataSetChanged();
    }
}
