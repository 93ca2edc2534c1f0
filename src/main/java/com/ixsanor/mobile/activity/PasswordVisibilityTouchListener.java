/*
 * Shows the password field's text while a finger is held on the touched view. The text is masked
 * again when the finger is lifted or when an outside touch is reported.
 */
package com.ixsanor.mobile.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

class PasswordVisibilityTouchListener implements View.OnTouchListener {

    final VZyRegisterActivity activity;

    PasswordVisibilityTouchListener(VZyRegisterActivity activityRef) {
        activity = activityRef;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // 当用户按住按钮的时候就是想显示输入的文字
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 当用户手指离开按钮的时候将输入的文字以密码框的形式进行隐藏
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Returning false leaves the event unconsumed, so the view's own press and click handling
        // still runs.
        return false;
    }

}
