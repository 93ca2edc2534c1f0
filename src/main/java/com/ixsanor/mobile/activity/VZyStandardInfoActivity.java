/*
 * Shows a book's chapters in a list and, when a chapter is tapped, opens the answer screen for it
 * if a standard answer is stored under that chapter's id; otherwise it shows a message. Launch
 * parameters are read into fields before creation, and the row holder and click handler both use
 * them. onPostCreate sets the title from the book's name and refreshes the list adapter.
 */
package com.ixsanor.mobile.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AVUMActivity;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyChapter;
import com.v.zy.model.VZyChapterList;
import com.v.zy.model.VZyStandardAnswer;

import java.util.HashMap;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParamKey;

@VLayoutTag(R.layout.standard_info_layout)
@VNotificationTag({"9021","9046"})
public class VZyStandardInfoActivity extends AVUMActivity implements PageController,PageClickListener{
	// Keys for the launch parameters read in onPreCreate; the answer map is keyed by chapter id.
	public static final VParamKey<VZyChapterList> CHAPTER_LIST_KEY = new VParamKey<>(null);
	public static final VParamKey<HashMap<Long,VZyStandardAnswer>> STANDARD_ANSWERS_KEY = new VParamKey<>(null);
	public static final VParamKey<VZyBook> BOOK_KEY = new VParamKey<>(null);
	
	private VZyChapterList chapterList;
	private HashMap<Long,VZyStandardAnswer> standardAnswers;
	private VZyBook book;
	
	@VViewTag(R.id.btn_back)
	private ImageView backButton;
	
	@VViewTag(R.id.title_txt_name)
	private TextView titleView;
	
	@VViewTag(R.id.list_chapter)
	private ListView chapterListView;

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// These reads must happen before onPostCreate and the list callbacks, which dereference
		// chapterList and book without null checks.
		chapterList = getParam(CHAPTER_LIST_KEY);
		standardAnswers = getParam(STANDARD_ANSWERS_KEY);
		book = getParam(BOOK_KEY);
	}

	@Override
	protected boolean handleMenuKey() {
		return super.handleMenuKey();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// The cast on the next line requires the list's adapter to be a BaseAdapter already
		// attached by the time post-create runs.
		titleView.setText(book.getName());
		((BaseAdapter)chapterListView.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if(v == backButton){
			finish();
		}
	}

	@Override
	public BaseUiHolder createTab(View view, int index, int type) {
		return new ChapterViewHolder();
	}

	@Override
	public int getPosition(View view) {
		return chapterList.getCount();
	}
	
	@VLayoutTag(R.layout.big_chapter_list_item_check)
	public class ChapterViewHolder extends BaseUiHolder implements ChildViewListener{
		@VViewTag(R.id.txt_chapter_name)
		private TextView chapterNameView;

		@Override
		public void onLayoutChanged(int position) {
			chapterNameView.setText(chapterList.get(position).getName());
		}

		@Override
		public void onChildClicked(int position, View childView) {
			// The row's view type comes from the adapter and is forwarded, so the answer screen
			// receives it under key_view_type.
			int type = getAdapter().getItemViewType(position);
			openChapter(position,type);
		}

	}
	
	private void openChapter(int position,int viewType){
		VZyChapter chapter = chapterList.get(position);
		// A chapter whose id is absent from the answer map, or a null map, goes to the message
		// branch instead.
		if(hasStandardAnswer(position)){
			HashMap<String,Object> params = new HashMap<>();
			params.put("key_chapter_list", chapterList);
			params.put("key_standard_answer", standardAnswers);
			params.put("key_position", position);
			params.put("key_titel_name", chapter.getName());
			params.put("key_book_id", book.getId());
			params.put("key_view_type", viewType);				
			// The single answer for this chapter goes alongside the whole map and chapter list;
			// all entries are wrapped under VZyAnswerInfoActivity.argsKey.
			params.put("standardanswer", standardAnswers.get(chapter.getId()));
			params.put("STATUS", true);
			startActivity(createIntentWithParams(VZyAnswerInfoActivity.class, buildParams(VZyAnswerInfoActivity.argsKey,params)));	
		}else{
			showMessage("\u8fd8\u6ca1\u6709\u4eba\u4f20\u7b54\u6848");
		}
	}
	
	private boolean hasStandardAnswer(int position){
		// With no answer map, no chapter counts as answered, so every tap shows the message.
		if(standardAnswers == null) return false;
		VZyChapter chapter = chapterList.get(position);
		return standardAnswers.containsKey(chapter.getId());
	}
}
