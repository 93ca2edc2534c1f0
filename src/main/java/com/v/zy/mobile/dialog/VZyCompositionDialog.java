/*
 * Shows a bottom-anchored choice sheet and tells a ConfirmListener which of two options was
 * tapped. initViews resizes the hosting window after the base class has set up the views. onClick
 * routes each tapped view: the two report entries call back and then dismiss, while cancel and the
 * close area only dismiss.
 */
package com.v.zy.mobile.dialog;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.listener.ConfirmListener;
import com.v.zy.mobile.util.ViewUtil;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.dialog_composition_layout)
public class VZyCompositionDialog extends AVDialog implements PageClickListener {

	@VViewTag(R.id.close_ll)
    private LinearLayout closeLayout;
	
	@VViewTag(R.id.report1)
	private TextView report1Text;
	
	@VViewTag(R.id.report2)
	private TextView report2Text;
	
	@VViewTag(R.id.tv_cancel)
	private TextView cancelText;
	
	
    /**
     * Gets onCancel for the first report entry and onConfirm for the second, in each case before
     * the dismissal; cancel and close never reach it.
     */
    private ConfirmListener listener;
    
    public VZyCompositionDialog(ConfirmListener listener){
    	this.listener = listener;
    }

    @Override
    protected void initViews() {
    	super.initViews();
    	
    	// Show as a full-width sheet anchored to the bottom of the screen
    	Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Width comes from ViewUtil's screen width, so the sheet spans edge to edge. Gravity,
        // width and animation only apply to the dialog once the changed attributes are written
        // back with setAttributes below.
        lp.width = ViewUtil.getScreenWidth();
        getActivity().getWindow().setWindowAnimations(R.style.PopupWindowAnimation); 
        window.setAttributes(lp);
    }
    
	@Override
	public void onClick(View ev) {
		 
		// Both exits close the sheet without notifying the listener.
		if (ev == cancelText  || ev == closeLayout) {
			onDismiss();
		}
		else if (ev == report1Text ){
			  listener.onCancel();
			  onDismiss();
		}else if (ev == report2Text) { 
			listener.onConfirm();
			onDismiss();
		}
		 
	}

}
