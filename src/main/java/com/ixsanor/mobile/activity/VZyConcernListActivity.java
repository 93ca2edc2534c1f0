/*
 * Lists the textbooks the user follows, newest follow first, and opens a book's detail page when a
 * row is tapped. onPostCreate copies the books from AppState's book map into concernBooks and
 * sorts them. ConcernBookHolder binds each row from that list by position, looking up grade,
 * subject and volume names through AppState. A value change under key 9026 reloads and re-sorts
 * the same list and starts a ConcernRefreshThread.
 */
package com.ixsanor.mobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.prilarex.mobile.ui.AVVirtualActivity;
import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageClickListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(R.layout.list_job_set)
@VNotificationTag(value="9026")
public class VZyConcernListActivity extends AVVirtualActivity implements PageController, PageClickListener, ValueChangeListener{

	private ArrayList<VZyBook> concernBooks;	//关注的教材集合
	
	@VViewTag(R.id.btn_search)
	private LinearLayout searchButton;
	
	@VViewTag(R.id.txt_first)
	private TextView firstText;
	
	
	@VViewTag(R.id.txt_second)
	private TextView secondText;
	
	@VViewTag(R.id.list)
	ListView listView;
	
	/**
	 * Kept in a field so that onValueChanged re-sorts in the same order that onPostCreate used.
	 */
	private Comparator comparator;		//按时间排序
	
	Handler handler=new Handler();
	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		firstText.setText("目前没有关注教材");
		SpannableStringBuilder builder = new SpannableStringBuilder("你可以通过上方的“搜索教材答案”");
		// Indices 9 to 15, with the end exclusive, cover the six characters inside the corner
		// quotes, 搜索教材答案, so only that label turns blue.
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0576F6")), 9, 15,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
		secondText.setText(builder);
		listView.setOnScrollListener(new ConcernListScrollListener(this));
		updateEmptyView();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Outside debug mode, markCreated is called before the base onCreate runs.
		if(!AppState.debugMode){
			markCreated();
		}
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Reads concernBooks, so that list must already exist when this runs; an empty list hides the
	 * list view.
	 */
	final void updateEmptyView(){
		if(concernBooks.size() == 0) {
			listView.setVisibility(View.GONE);
		}
		else {
			listView.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		// A new list is built here, so later sorting and clearing never touch the map's own
		// values.
		concernBooks = new ArrayList<VZyBook>();
		concernBooks.addAll(AppState.getBookMap().values());
		comparator=new ConcernTimeComparator();
		Collections.sort(concernBooks,comparator);
	}
	
	@Override
	public BaseUiHolder createTab(View convertView, int layoutId, int position) {
		return new ConcernBookHolder();
	}
	@Override
	public int getPosition(View tab) {
		return concernBooks.size();
	}
	
	@VLayoutTag(R.layout.concern_item)
	public class ConcernBookHolder extends BaseUiHolder implements ChildViewListener{
		
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		
		@VViewTag(R.id.img_head)
		private ImageView coverImage;
		
		@VViewTag(R.id.txt_grade)
		private TextView gradeText;
		
		@VViewTag(R.id.txt_subject)
		private TextView subjectText;
		
		@VViewTag(R.id.txt_press)
		private TextView pressText;
		
		public void onLayoutChanged(int position){
			
			nameText.setText(concernBooks.get(position).getName());
			
			// Every grade is scanned without a break, so with duplicate ids the last match wins;
			// with no match the text keeps its previous value.
			for(VZyGrade grade : AppState.getGradeList()) {
				if(grade.getId() == concernBooks.get(position).getGradeId()) {
					gradeText.setText(grade.getName());
				}
			}
			
			for(VZySubject subject : AppState.getSubjectList()){
				if(subject.getId() == concernBooks.get(position).getSubjectId()) {
					subjectText.setText(subject.getName());
				}
			}
			
			VZySubjectColorUtil.applySubjectColor(
						concernBooks.get(position).getSubjectId(), subjectText);
			
			// An empty string is shown when the volumes map has no entry for the book's volume id.
			pressText.setText(AppState.getVolumesMap().get(concernBooks.get(position).getVolumesId()) != null ? AppState.getVolumesMap().get(concernBooks.get(position).getVolumesId()).getName() : "");
			
			
			// A null URL means the book has no cover image at all, so the placeholder is set
			// directly.
			String url = getCoverUrl(position);
			if(url != null) {
				MyBitmapUtils.loadImage(getContext(), coverImage, url,R.drawable.img_answer,R.drawable.img_answer);
			}
			else {
				coverImage.setImageResource(R.drawable.img_answer);
			}
			
		}
		
		/**
		 * Opens the book-info screen with the tapped book passed under BOOK_KEY.
		 */
		public void onChildClicked(int position,View v){
			VZyBook book=concernBooks.get(position);
			book.getId();
			
			VZyBook b=new VZyBook();
			b.setId(book.getId());
			VParams p=buildParams(VZyBookInfoActivity.BOOK_KEY, book);
			startActivity(createIntentWithParams(VZyBookInfoActivity.class, p));
		}
	}
	
	@Override
	public void onValueChanged(String key, Object value) {
		// Key 9026 matches this class's VNotificationTag, and other keys are ignored. The list is
		// refilled in place, so holders that read concernBooks see the new contents.
		if(key.equals("9026")) {
			concernBooks.clear();
			concernBooks.addAll(AppState.getBookMap().values());
			Collections.sort(concernBooks,comparator);
			new ConcernRefreshThread(this).start();
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v == searchButton) {
			VParams p=buildParams(VZySearchListActivity.bookModeKey, true);						
			startActivity(createIntentWithParams(VZySearchListActivity.class, p));
		}
	}
	
	/**
	 * Prefers the thumbnail, then the full cover, each appended to its AppState base URL; returns
	 * null when the book has neither.
	 */
	private String getCoverUrl(int position){
		VZyBook book = concernBooks.get(position);
		if(book.hasCoverPhotoThumbnail()) {
			return AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
		} else if(book.hasCoverPhoto()){
			return AppState.bookPhotoUrl + book.getCoverPhoto();
		} else{
			return null;
		}
	}
	
	/**
	 * Compares the second argument's time to the first's, so a book followed at time 9 sorts ahead
	 * of one followed at time 5.
	 */
	public class ConcernTimeComparator implements Comparator{
		@Override
		public int compare(Object arg0, Object arg1) {
			VZyBook fileInfo1=(VZyBook)arg0;
			VZyBook fileInfo2=(VZyBook)arg1;
			return fileInfo2.getConcernTime().compareTo(fileInfo1.getConcernTime());
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Sets the support Fragment's private mChildFragmentManager on this instance to null
			// by reflection; if the field is missing or not writable, markCreated is called
			// instead.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			markCreated();
		} catch (IllegalAccessException e) {
			markCreated();
		}
	}
}
