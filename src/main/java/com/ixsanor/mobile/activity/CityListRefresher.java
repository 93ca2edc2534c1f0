/*
 * Runnable that only tells the province list adapter of the city picker to redraw its rows; it
 * changes no data itself.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class CityListRefresher implements Runnable {
    final VZySelectLocalCityActivity activity;

    CityListRefresher(VZySelectLocalCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((BaseAdapter) this.activity.provinceList.getAdapter()).notifyDataSetChanged();
    }
}
