/*
 * A screen that starts a hot-word request once created and keeps the loaded words in hotWords,
 * which the grid cells read by position. A click on the settings image closes the screen. A click
 * on the search area checks the typed keyword and opens the keyword search screen with it. The two
 * writing buttons open the writing list or writing matter screens. HotWordItem shows one word per
 * grid cell, and clicking a cell searches for that word.
 */
package com.ixsanor.mobile.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.listener.LoadListener;
import com.v.zy.model.VZyHotWord;
import com.v.zy.other.VZyTitle2Activity;

import java.util.ArrayList;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value=R.layout.my_composition,initParent=true)
public class VZyMyCompositionActivity extends
		VZyTitle2Activity implements LoadListener,PageController,PageClickListener,ValueChangeListener{
@VViewTag(R.id.image_setting)
	private ImageView settingImage;
	@VViewTag(R.id.gv_subjects)
    GridView subjectGrid;
	@VViewTag(R.id.search_rl)
	private RelativeLayout searchLayout;
	@VViewTag(R.id.edit_key_word)
	private EditText keyWordEdit;
	ArrayList<VZyHotWord> hotWords;
	@VViewTag(R.id.write_skil_btn)
	private RelativeLayout writeSkillBtn;
	@VViewTag(R.id.write_matter_btn)
	private RelativeLayout writeMatterBtn;
	private Handler handler15 = new Handler();
	private ArrayList<Integer> positionList = new ArrayList<>();
	private boolean active = true;
	@Override
	protected void onPreCreate(){
		super.onPreCreate();
		// The list is created in onPreCreate, so it exists before onPostCreate starts the load
		// that fills it.
		hotWords = new ArrayList<VZyHotWord>();
	}
	@Override
	protected void onPostCreate(){
		super.onPostCreate();
		loadHotWords();
	}
	public void loadHotWords(){
		// The listener gets this activity in both of its constructor arguments, and the request is
		// made with the fixed argument "h".
		AppState.getHttpClient().requestArticleList("h",new HotWordsLoadListener(this, this));
	}
	@Override
	public void onLoadEnd() {
	}
	@Override
	public void onLoadStart() {
	}
	@Override
	public void onClick(View v) {
		if(v == settingImage) {
			finish();
		}
		else if(v == searchLayout){
			String keyWord = keyWordEdit.getText().toString().trim();
			// The trimmed text is checked in order: empty or whitespace-only input is rejected
			// first. Then any text not made only of ASCII letters, digits or CJK ideographs
			// U+4E00–U+9FA5 is rejected. For example, "ab 1" fails because of its inner space.
			if(TextUtils.isEmpty(keyWord)){
				showMessage("请输入关键词 !");
			}
			else if(!keyWord.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")){
				showMessage("只能输入汉字字母或数字!");
			}
			else {
				startActivity(createIntentWithParams(VZySearchKeywordCompositionActivity.class, 
						buildParams(VZySearchKeywordCompositionActivity.keywordParam,keyWord)));
			}
		}
		else if(v == writeSkillBtn) {
			// Only the name is set on this MatterInfo, from a string resource. The list screen
			// gets it together with the fixed type value 101581.
			VZyWrittingMatterActivity.MatterInfo skill = new VZyWrittingMatterActivity.MatterInfo();
			skill.setName(getResources().getString(R.string.write_tech));
			startActivity(
					createIntentWithParams(
							VZyWrittingListActivity.class, 
							buildParams(VZyWrittingListActivity.matterKey, skill).set(VZyWrittingListActivity.typeKey, 101581)
							)
					);
		}
		else if(v == writeMatterBtn) {
			launchActivity(VZyWrittingMatterActivity.class);
		}
	}
	@Override
	public BaseUiHolder createTab(View data, int index, int type) {
		return new HotWordItem();
	}
	@Override
	public int getPosition(View data) {
		// The view argument is ignored; the result is the current number of loaded hot words.
		return hotWords.size();
	}
	@Override
	public void onValueChanged(String notificationType, Object param) {
	}
	@VLayoutTag(R.layout.gv_item_1)
	public class HotWordItem extends BaseUiHolder implements ChildViewListener{
		@VViewTag(R.id.txt_gv_item)
		private RadioButton wordButton;
		@Override
		public void onLayoutChanged(int position) {
			// position must be below hotWords.size(), or get throws IndexOutOfBoundsException.
			wordButton.setText(hotWords.get(position).getWord());
		}
		
		@Override
		public void onChildClicked(int position,View child) {
			if (child == wordButton) {
				// The word is sent as the search keyword as it stands, without the pattern check
				// used for typed input.
				VParams params = buildParams(VZySearchKeywordCompositionActivity.keywordParam, hotWords.get(position).getWord());
				startActivity(createIntentWithParams(VZySearchKeywordCompositionActivity.class, params));
			}
		}


	}
}
