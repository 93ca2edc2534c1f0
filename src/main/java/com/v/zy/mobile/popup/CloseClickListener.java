/*
 * Click listener that dismisses the grid popup it was built with.
 */
package com.v.zy.mobile.popup;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final GridPopupWindow popup;

    CloseClickListener(GridPopupWindow popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
