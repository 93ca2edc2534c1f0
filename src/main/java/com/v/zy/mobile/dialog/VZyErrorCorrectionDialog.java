/*
 * Lets the user report an error by picking one of four fixed reasons and optionally adding free
 * text. The reasons are shown as single-select rows built by VZyAdapter, and selectedIndex records
 * the chosen row. Commit refuses to proceed until a row is chosen, then sends the reason, plus any
 * text on a new line, to MessageListener.onMessage and dismisses. The choice button dismisses
 * without reporting, and tapping the full layout hides the soft keyboard.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.MessageListener;

import java.util.ArrayList;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.error_correction_dialog)
public class VZyErrorCorrectionDialog extends AVDialog implements PageController, PageClickListener{
	
	@VViewTag(R.id.btn_choice)
    private Button choiceButton;

    @VViewTag(R.id.btn_commit)
    private Button commitButton; 
    
    @VViewTag(R.id.edit_info)
    private EditText infoEdit;
    
    @VViewTag(R.id.lv)
    private ListView listView;
    
    
    @VViewTag(R.id.btn_layout_full)
    private RelativeLayout fullLayout;
    
    private ArrayList<String> reasons = new ArrayList<String>();
    /**
     * A value of -1 means nothing is chosen yet, and commit rejects any negative value.
     */
    private int selectedIndex = -1;
    
    
    private MessageListener listener;
	
    
    public VZyErrorCorrectionDialog(MessageListener listener){
    	this.listener = listener;
    	
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
        if(!AppState.debugMode){
            hainviewTilte();
        }
        
        // Clearing first keeps a repeated onCreate from adding the four reasons again and ending
        // up with eight rows.
        reasons.clear();
        reasons.add("书籍年级科目传错");
        reasons.add("书分类信息错误");
        reasons.add("答案页数缺少");
        reasons.add("答案内容错误");
        
        
        
        super.onCreate(savedInstanceState);
    }
	
	@Override
	protected void initViews() {
		super.initViews();
		
		// The same BaseAdapter cast applies, and notifying it rebinds the rows after the views are
		// set up.
		BaseAdapter ba = (BaseAdapter) listView.getAdapter();
		ba.notifyDataSetChanged();
	}
	
	@Override
	public int getPosition(View tab) {
		// This is the row count, which is 4 once onCreate has filled the reasons.
		return reasons.size();
	}

	@Override
	public BaseUiHolder createTab(View tab, int position, int layoutId) {
		return new VZyAdapter();
	}

	@Override
	public void onClick(View ev) {
		 
		if (ev == choiceButton) {
			onDismiss();
		}
		else if (ev == commitButton ){
			
			// With nothing selected, a message is shown and the dialog stays open.
			if(selectedIndex<0){
				showMessage("请选择报错内容!");
				
			}else{
				// Because of the trim, whitespace-only input sends the reason alone. For example,
				// index 2 with text "p5" sends reasons.get(2) + "\n" + "p5".
				String info = infoEdit.getText().toString().trim();
				listener.onMessage(info.length() > 0 ? reasons.get(selectedIndex) + "\n" + info : reasons.get(selectedIndex));
				onDismiss();
			}
			
		}
		else if(ev == fullLayout){
			
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
			
			// The keyboard is toggled only while infoEdit is the active input target, so tapping
			// elsewhere with no keyboard for it does nothing.
			if(imm.isActive(infoEdit)){
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}  
			
		}
		  
	}
	
	/**
	 * The download dialog's item layout is reused here, and its ok marker is always hidden in
	 * onLayoutChanged.
	 */
	@VLayoutTag(R.layout.download_user_answer_dialog_item)
	public class VZyAdapter extends BaseUiHolder implements ChildViewListener{

		
		
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		
		@VViewTag(R.id.ok)
		private TextView okText;
		
		@VViewTag(R.id.cb)
		private CheckBox checkBox;
		
		@VViewTag(R.id.rl)
		private RelativeLayout rowLayout;
		
		@Override
		public void onLayoutChanged(int position) { 
			
			nameText.setText( reasons.get(position) );
			
			checkBox.setClickable(false);
			 
			// Only the row matching selectedIndex is checked, which keeps the selection
			// single-choice.
			if(selectedIndex == position){
				checkBox.setChecked(true);
			}	
			else{
				 
				checkBox.setChecked(false);
			}
			
			okText.setVisibility(View.GONE);
				
			
			
		} 

		
		@Override
		public void onChildClicked(int index, View child) { 
			if(child== rowLayout){
				
				// Notifying the adapter rebinds every row, so the previously chosen row is
				// unchecked through onLayoutChanged. Tapping the chosen row again keeps it
				// selected, so no tap clears a choice.
				checkBox.setChecked(true);
				
				selectedIndex = index;
				
				BaseAdapter ba = (BaseAdapter) listView.getAdapter();
				ba.notifyDataSetChanged();
				
			}
		}
		
	}
	
}
