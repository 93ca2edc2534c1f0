/*
 * Touch filter for the practice page. It consumes every event except moves, so only move events
 * continue to the view's normal handling.
 */
package com.ixsanor.mobile.activity;

import android.view.MotionEvent;
import android.view.View;

class PracticeTouchListener implements View.OnTouchListener {

    final VZyPracticePageActivity activity;

    PracticeTouchListener(VZyPracticePageActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_MOVE)
            return true;
        else
            return false;

    }
}
