/*
 * Shows the current user's score and a list of score records supplied as a parameter. onPreCreate
 * stores the list, and onPostCreate fills in the score text. The page framework then asks for
 * rows: getPosition returns the record count and createTab builds a RecordItemHolder, whose
 * onLayoutChanged draws the record at the given position. Each row shows a plus or minus icon and
 * the reason with a signed amount.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.model.VZyScoreRecord;
import com.v.zy.model.VZyScoreRecordList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(value=R.layout.score_record_list)
public class VZyScoreRecordListActivity extends AVUMActivity implements PageController, PageClickListener{
	
	/**
	 * Key under which the caller supplies the record list; its default value is null.
	 */
	public static final VParamKey<VZyScoreRecordList> RECORD_LIST_PARAM = new VParamKey<VZyScoreRecordList>(null);
	
	@VViewTag(R.id.txt_score)
	private TextView scoreText;//积分值
	
	@VViewTag(value = R.id.btn_back, clickable = true)
	private ImageView backButton;
	
	@VViewTag(R.id.list_score_record)
	private ListView recordList;
	
	private VZyScoreRecordList records;
	
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// This is the only place records is assigned in this class.
		records = getParam(RECORD_LIST_PARAM);
	}
	
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		scoreText.setText(getScoreText());
	}
	
	private String getScoreText(){
		String text = "";
		if(AppState.isLoggedIn()){
			// Concatenating with an empty string turns the numeric score into its text.
			text = AppState.getCurrentUser().getScore() + "";
		}else{
			text = "没有登录";
		}
		return text;
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){//关闭
			finish();
		}
	}

	@Override
	public BaseUiHolder createTab(View pager, int position, int id) {
		// Returns a new holder on every call and ignores position and id; the row content is
		// filled in later by onLayoutChanged.
		return new RecordItemHolder();
	}

	@Override
	public int getPosition(View pager) {
		// Returns the number of records, not a position, and ignores the pager argument.
		return records.getCount();
	}
	
	@VLayoutTag(value=R.layout.record_item)
	public class RecordItemHolder extends BaseUiHolder{
		
		@VViewTag(R.id.txt_time)
		private TextView timeText;
		
		@VViewTag(R.id.txt_intro)
		private TextView introText;
		
		@VViewTag(R.id.img_icon)
		private ImageView iconImage;

		@Override
		public void onLayoutChanged(int position) {
			if(isScoreIncrease(position)){
				iconImage.setImageResource(R.drawable.icon_plus);
			}else{
				iconImage.setImageResource(R.drawable.icon_minus);
			}
			timeText.setText(records.get(position).getTime());
			introText.setText(getRecordText(position));
		}
		
	}
	
	/**
	 * A change of zero is not treated as an increase, so it gets the minus icon.
	 */
	protected boolean isScoreIncrease(int position){
		return records.get(position).getScoreChange() > 0;
	}
	
	private String getRecordText(int position){
		String text = "";
		VZyScoreRecord record = records.get(position);
		// Example with reason "sign-in": a change of 5 gives "sign-in+5分", a change of -3 gives
		// "sign-in-3分", and 0 takes the else branch and gives "sign-in-0分".
		if(record.getScoreChange() > 0){
			text = record.getReason() + "+" + record.getScoreChange() + "分";
		}else{
			// The minus sign is added explicitly, so Math.abs keeps it from doubling: -3 shows as
			// "-3", not "--3".
			text = record.getReason() + "-" + Math.abs(record.getScoreChange()) + "分";
		}
		return text;
	}

}
