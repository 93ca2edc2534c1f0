/*
 * Lists other users' uploaded answers and lets the user tick the ones to download. Rows whose
 * answer id is already in submittedAnswers show the ok marker and cannot be selected. Through
 * PageController, getPosition gives the row count and createTab makes one VZyAdapter holder per
 * row. Each holder reads and writes the dialog's shared answerList, submittedAnswers and
 * selectedItems. Commit dismisses the dialog and passes selectedItems to DataListener.onData, and
 * onDestroy separately reports null.
 */
package com.v.zy.mobile.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.DataListener;
import com.v.zy.model.VZyUserAnswer;
import com.v.zy.model.VZyUserAnswerList;

import java.util.HashMap;

import org.prilarex.mobile.ui.AVDialog;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;

@VLayoutTag(R.layout.download_user_answer_dialog)
public class VZyDownloadUserAnswerDialog extends AVDialog implements PageController,PageClickListener {

	
	@VViewTag(R.id.btn_commit)
	private Button commitButton;
	
	@VViewTag(R.id.lv)
    private ListView listView;
	
	/**
	 * This empty default is replaced by the constructor argument.
	 */
	private VZyUserAnswerList answerList = new VZyUserAnswerList();
	private HashMap<Long, VZyUserAnswer> submittedAnswers = new HashMap<Long, VZyUserAnswer>();
	/**
	 * Keys are row positions in answerList, unlike submittedAnswers, which is keyed by answer id.
	 * For example, ticking the third row stores key 2.
	 */
	private HashMap<Integer, Object> selectedItems = new HashMap<Integer, Object>();
	
	
	private DataListener listener;
	
	/**
	 * The caller's list and map are stored as the same objects, not copies.
	 */
	public VZyDownloadUserAnswerDialog(DataListener listener, VZyUserAnswerList answerList, HashMap<Long, VZyUserAnswer> submittedAnswers){
		this.listener = listener;
		this.answerList = answerList;
		this.submittedAnswers = submittedAnswers;
		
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
		
		// The cast requires the ListView's adapter to be a BaseAdapter. Notifying it makes every
		// row rebind through onLayoutChanged once the views exist.
		BaseAdapter ba = (BaseAdapter) listView.getAdapter();
		ba.notifyDataSetChanged();
	}
	
	@Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null is reported on every destroy, however the dialog was closed. The commit path in
        // onClick sends the selection through its own call.
        listener.onData(null);
    }

    @Override
	public void onClick(View ev) {
		 
		if (ev == commitButton) {
			onDismiss();
			// The live map is passed, and it may be empty if nothing was ticked.
			listener.onData(selectedItems);
		}
		  
	}

	@Override
	public int getPosition(View tab) {
		// The tab argument is ignored and the row count is returned, so three answers give 3.
		return answerList.getCount();
	}

	@Override
	public BaseUiHolder createTab(View tab, int position, int layoutId) {
		return new VZyAdapter();
	}
	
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
			// The fixed suffix is appended to each uploader's nickname.
			nameText.setText( answerList.get(position).getUserNickname()+"(上传的答案)" );
			
			// Because the checkbox itself is not clickable, taps reach onChildClicked through the
			// row layout instead.
			checkBox.setClickable(false);
			
			// Answers already downloaded are marked and cannot be selected again
			if(submittedAnswers.containsKey(answerList.get(position).getId())){
				checkBox.setChecked(false);
				okText.setVisibility(View.VISIBLE);
			}	
			else{
				
				// The check state is restored from selectedItems because holders are rebound
				// whenever rows are redrawn.
				if(selectedItems.containsKey(position)){
					checkBox.setChecked(true);
				}else{
					checkBox.setChecked(false);
				}
				okText.setVisibility(View.GONE);
			}
			
			
		}
		
		@Override
		public void onChildClicked(int position, View child) { 
			if(child== rowLayout){
				// Each tap toggles the row: tapping row 2 twice first puts key 2 and then removes
				// it. A row that was already submitted is forced unchecked and never added.
				if(!submittedAnswers.containsKey(answerList.get(position).getId())){
					if(checkBox.isChecked()==false){
						checkBox.setChecked(true);
						 
						selectedItems.put(position, answerList.get(position));
					}else{
						checkBox.setChecked(false);
						selectedItems.remove(position);
					}
				}else{
					checkBox.setChecked(false);
				} 
				
			}
		}
		
	}
}
