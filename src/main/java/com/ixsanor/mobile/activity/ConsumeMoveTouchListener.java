package com.ixsanor.mobile.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that lets move events pass on and consumes every other touch action.
 */
class ConsumeMoveTouchListener implements View.OnTouchListener {
    private final VZyBookInfoActivity activity;

    ConsumeMoveTouchListener(VZyBookInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false for ACTION_MOVE lets scrolling continue. Returning true for down, up and
        // the other actions means the view's own touch handling never sees them.
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE)
            return false;
        return true;
    }
}
