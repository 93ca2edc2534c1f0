/*
 * Shows a two-button confirmation dialog built from the confirm layout, with a title and message
 * taken from constructor arguments. The constructor stores the listener, texts and hideChoice
 * flag; initViews later copies them into the views, and onClick dismisses the dialog and then
 * reports the tapped button to the listener.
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

@VLayoutTag(R.layout.confirm)
public class VZyConfirm2Dialog extends AVDialog implements PageClickListener {

    @VViewTag(R.id.btn_choice)
    private Button choiceButton;

    @VViewTag(R.id.btn_commit)
    private Button commitButton;

    @VViewTag(R.id.txt_title)
    private TextView titleText;

    @VViewTag(R.id.txt_local)
    private TextView localText;
    
    /**
     * When true, the choice button is set to GONE, so it takes no layout space and only the commit
     * button is left to tap.
     */
    private boolean hideChoice;

    private String title, message;
    private ConfirmListener listener;

    public VZyConfirm2Dialog(ConfirmListener listener, String title, String message, boolean hideChoice) {
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.hideChoice = hideChoice;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(!AppState.debugMode){
            hainviewTilte();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleText.setText(title);
        localText.setText(message);
        
        if(hideChoice){
        	choiceButton.setVisibility(View.GONE);
        }
        
    }

	@Override
	public void onClick(View ev) {
		 
		// In both branches onDismiss runs before the listener callback; clicks from any other view
		// are ignored.
		if (ev == choiceButton) {
			onDismiss();
			listener.onConfirm();
		}
		else if (ev == commitButton ){ 
			onDismiss();
			listener.onCancel();
		} 
		 
	}

}
