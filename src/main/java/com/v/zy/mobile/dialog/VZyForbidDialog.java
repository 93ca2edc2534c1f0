/*
 * Single-action notice dialog: initViews hides the choice button, and tapping either the commit
 * button or the full-size layout dismisses it without any callback.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.forbid_unload_dialog)
public class VZyForbidDialog extends AVDialog implements PageClickListener {

	@VViewTag(R.id.btn_choice)
    private Button choiceButton;

    @VViewTag(R.id.btn_commit)
    private Button commitButton;

    @VViewTag(R.id.btn_layout_full)
    private RelativeLayout fullLayout;

    private AVUMActivity activity ;
    public VZyForbidDialog(AVUMActivity activity){
    	this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs only when AppState.debugMode is false, before the base onCreate.
        if(!AppState.debugMode){
            hainviewTilte();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        
        // GONE removes the choice button from layout, leaving the commit button as the only button
        // shown.
        choiceButton.setVisibility(View.GONE);
      
    }

	@Override
	public void onClick(View ev) {
		 
		// Any other clicked view is ignored, so the dialog stays open.
		if (ev == fullLayout || ev == commitButton) {
			onDismiss();
		}
		 
	}


}
