/*
 * Shows a network-failure confirmation dialog with a title, two text lines, and a choice button
 * and a commit button. The choice button calls the listener's onConfirm, the commit button calls
 * onCancel, and hiding the dialog also calls onConfirm. Callers normally get one shared dialog
 * through getInstance, which stores the texts and the hide flag. onCreate applies the style unless
 * in debug mode, and onPreCreate then copies the stored values into the bound views.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.ConfirmListener;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.network_failure_confirm)
public class VZyNetworkFailureDialog extends AVDialog implements PageClickListener {

    private ConfirmListener listener;
    @VViewTag(R.id.txt_local)
    private TextView localTextView;
    @VViewTag(R.id.btn_choice)
    private Button choiceButton;
    @VViewTag(R.id.btn_commit)
    private Button commitButton;
    @VViewTag(R.id.txt_title)
    private TextView titleText;
    /**
     * Shared dialog returned by getInstance. It is created on the first call and kept in this
     * static field afterwards.
     */
    private static VZyNetworkFailureDialog instance = null;
    private String titleValue;
    private String localValue;
    @VViewTag(R.id.txt_local0)
    private TextView localTextZeroView;
    private String localZeroValue;
    private boolean hideChoice = false;
    private boolean dismissed = false;

    public VZyNetworkFailureDialog(ConfirmListener listener, String title, String localZeroContent, String localContent, boolean hideChoice) {
        this.listener = listener;
        this.titleValue = title;
        this.localValue = localContent;
        this.localZeroValue = localZeroContent;
        this.hideChoice = hideChoice;

    }

    /**
     * The first call builds the dialog. Later calls overwrite its listener, texts and hideChoice
     * on the existing object, so clicks go to whichever listener was passed last.
     */
    public static VZyNetworkFailureDialog getInstance(ConfirmListener listener, String title, String localZeroContent, String localContent, boolean hideChoice) {
        if (instance == null) {
            instance = new VZyNetworkFailureDialog(listener, title, localZeroContent, localContent, hideChoice);
        } else {
            instance.listener = listener;
            instance.titleValue = title;
            instance.localValue = localContent;
            instance.localZeroValue = localZeroContent;
            instance.hideChoice = hideChoice;
        }
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is applied before super.onCreate runs, and is skipped entirely when
        // AppState.debugMode is set.
        if (!AppState.debugMode) {
            applyStyle();
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // The texts shown are whatever the constructor or the latest getInstance call stored, so
        // those values must be set before the dialog is created.
        titleText.setText(titleValue);
        localTextView.setText(localValue);
        localTextZeroView.setText(localZeroValue);
        if (hideChoice) {
            choiceButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // Views are matched by reference; a click on any other view does nothing.
        if (view == choiceButton) {
            listener.onConfirm();

        } else if (view == commitButton) {
            listener.onCancel();
        }
    }

    @Override
    public void onHidden() {
        super.onHidden();
        // Hiding reports a confirmation to the listener whichever button, if any, was pressed.
        listener.onConfirm();
    }
}
