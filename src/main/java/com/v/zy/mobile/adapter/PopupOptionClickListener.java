package com.v.zy.mobile.adapter;

import android.view.View;

/**
 * Click listener for a popup option: reports the option and closes the popup.
 */
class PopupOptionClickListener implements View.OnClickListener {
    final PopupOptionAdapter adapter;
    final int position;

    PopupOptionClickListener(PopupOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View view) {
        adapter.listener.onItemSelected(position, adapter.items.get(position));
        adapter.popup.dismiss();
    }
}
