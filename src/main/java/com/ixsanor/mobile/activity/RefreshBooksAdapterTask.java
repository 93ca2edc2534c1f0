/*
 * Runnable that updates the book list's visibility and then notifies its adapter. The adapter must
 * be a BaseAdapter, or the cast fails.
 */
package com.ixsanor.mobile.activity;

import android.widget.BaseAdapter;

class RefreshBooksAdapterTask implements Runnable {

    final RecentBooksLoadListener owner;

    RefreshBooksAdapterTask(RecentBooksLoadListener helper) {
        owner = helper;
    }

    public void run() {
        owner.activity.updateListVisibility();
        // Call adapter's data update method
        ((BaseAdapter)owner.activity.bookList.getAdapter()).notifyDataSetChanged();
    }

}
