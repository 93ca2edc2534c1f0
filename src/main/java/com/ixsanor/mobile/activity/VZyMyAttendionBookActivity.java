/*
 * Lists the books the user follows, with cover, grade, subject, press and follower count, and
 * supports picking several of them for deletion. The books are copied from AppState's book map
 * into a local list and sorted, and rows read that list by position. The delete button toggles the
 * swipe list's touch mode and its own label. Row checkboxes add positions to selectedPositions,
 * and the confirm button asks for confirmation with the count of selected positions. Notification
 * key 9026 rebuilds and re-sorts the list, then posts a redraw.
 */
package com.ixsanor.mobile.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.LoadImageUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyApplyBook;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;
import com.v.zy.other.VZyTitle2Activity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.prilarex.mobile.ui.BaseUiHolder;
import org.prilarex.mobile.ui.pager.ChildViewListener;
import org.prilarex.mobile.ui.pager.PageController;
import org.prilarex.mobile.ui.pager.ValueChangeListener;
import org.prilarex.mobile.ui.utils.VLayoutTag;
import org.prilarex.mobile.ui.utils.VNotificationTag;
import org.prilarex.mobile.ui.utils.VViewTag;
import org.prilarex.utils.base.VParams;

@VLayoutTag(value = R.layout.uploading_book_task_list, initParent = true)
@VNotificationTag({"9026"})
public class VZyMyAttendionBookActivity extends VZyTitle2Activity implements PageController, ValueChangeListener {
	@VViewTag(R.id.list_book)     SwipeListView listBook;
	@VViewTag(R.id.btn_delete)    Button deleteBtn;
	@VViewTag(R.id.btn_confirm_delete) Button confirmDeleteBtn;
	@VViewTag(R.id.book_size_tv)
	private TextView bookSizeTv;
	@VViewTag(R.id.book_size_ll)
	private LinearLayout bookSizeLl;

	private LoadImageUtil imageLoader;
	private Handler handler = new Handler();
	boolean editMode = true;
	// Stores row positions, not books, so the list is cleared whenever edit mode changes.
	ArrayList<Integer> selectedPositions = new ArrayList <Integer>();

    ArrayList<VZyBook> books = new ArrayList<VZyBook>();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@Override
	protected void onPreCreate() {
		super.onPreCreate();
		// The list is built here, before the layout exists, so getPosition has a count when the
		// list first asks for rows.
		books = new ArrayList<VZyBook>(AppState.getBookMap().values());
		ApplyTimeComparator comparator = new ApplyTimeComparator();
		Collections.sort(books,comparator);
		imageLoader = new LoadImageUtil();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		if (v == deleteBtn) {
            // The argument is true only while the label reads "删除"; the next line then swaps the
            // label between "删除" and "取消".
            listBook.getTouchListener().a(deleteBtn.getText().equals("删除"));
            deleteBtn.setText(deleteBtn.getText().equals("删除") ? "取消" : "删除");
        } else if (v == confirmDeleteBtn) {
			confirmDelete();
		}
	}

    private void confirmDelete(){
        final int count=selectedPositions.size();
        // With nothing selected, the button does nothing and no dialog is shown.
        if(count==0){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认").setMessage("你确定要删除这" + count + "本书吗？")
				.setPositiveButton("是", new ConcernConfirmListener(this)).setNegativeButton("否", null).show();
    }

	final void refreshEditMode() {
		// editMode is taken from the touch listener, and both the button label and the confirm
		// button's visibility follow it.
		editMode = listBook.getTouchListener().g();
        deleteBtn.setText(editMode?"取消":"删除");
		if (editMode) {
			editMode = true;
			confirmDeleteBtn.setVisibility(View.VISIBLE);
		} else {
			editMode = false;
			confirmDeleteBtn.setVisibility(View.GONE);
		}
        // Clearing the selection and redrawing makes every checkbox render unchecked.
        selectedPositions.clear();
        ((BaseAdapter)listBook.getAdapter()).notifyDataSetChanged();
	}

	@Override
	protected void onPostCreate() {
		super.onPostCreate();
		setTitleText("我的关注");
		refreshEditMode();
		updateBookCount();
		deleteBtn.setVisibility(View.VISIBLE);
		// View.post runs the runnable after the button is attached and laid out.
		deleteBtn.post(new DeleteButtonReadyRunnable(this));

		listBook.setSwipeListViewListener(new AttendionSwipeListener(this));
	}
	
	public void updateBookCount(){
		// Counts the shared book map, not the local list.
		if (AppState.getBookMap().size()>0) {
			bookSizeLl.setVisibility(View.VISIBLE);
			bookSizeTv.setText("共关注" + AppState.getBookMap().size() + "本书");
		} else {
			bookSizeLl.setVisibility(View.GONE);
		}
	}

	@Override
	public BaseUiHolder createTab(View tabView, int pageViewType, int pageOffset) {
		return new BookItem();
	}

	@Override
	public int getPosition(View tabView) {
		return books.size();
	}

	@VLayoutTag(value = R.layout.my_concern_item)
	public class BookItem extends BaseUiHolder implements ChildViewListener {
		@VViewTag(R.id.txt_book_name) private TextView bookNameTv;
		@VViewTag(R.id.img_head)      private ImageView coverImg;
		@VViewTag(R.id.txt_grade)     private TextView gradeTv;
		@VViewTag(R.id.txt_subject)   private TextView subjectTv;
		@VViewTag(R.id.txt_press)     private TextView pressTv;
		@VViewTag(R.id.check_delete)  private CheckBox checkBox;
		@VViewTag(R.id.like_num_tv)
		private TextView likeNumTv;

		@Override
		public void onLayoutChanged(int position) {
			bookNameTv.setText(books.get(position).getName());
			for (VZyGrade grade : AppState.getGradeList()) {
				if(grade.getId()==books.get(position).getGradeId()){
					gradeTv.setText(grade.getName());
				}
			}
			for (VZySubject subject:AppState.getSubjectList()){
				if (subject.getId()==books.get(position).getSubjectId()){
					subjectTv.setText(subject.getName());
				}
			}
			VZySubjectColorUtil.applySubjectColor(books.get(position).getSubjectId(),subjectTv);
			// Falls back to an empty string when there is no volumes map or no entry for this
			// book's volume.
			pressTv.setText(AppState.getVolumesMap()!=null&&AppState.getVolumesMap().get(books.get(position).getVolumesId())!=null?AppState.getVolumesMap().get(books.get(position).getVolumesId()).getName():"");

			String coverUrl=getCoverUrl(position);
            if(coverUrl!=null){
                // A thumbnail is preferred over the full cover photo; with neither, the
                // placeholder image is set directly.
                MyBitmapUtils.display(getContext(), coverImg, coverUrl, R.drawable.img_answer, R.drawable.img_answer);
            }else{
                coverImg.setImageResource(R.drawable.img_answer);
            }
			likeNumTv.setText(books.get(position).hasConcernNum()?String.valueOf(books.get(position).getConcernNum()):"0");

			// Sets the checkbox explicitly on every bind, so a reused row never shows another
			// row's selection.
			if (selectedPositions.contains(position)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
		}

		@Override
		public void onChildClicked(int position, View child) {
			if (child == checkBox) {
                if(checkBox.isChecked()) {
                    selectedPositions.add(position);
                    checkBox.setChecked(true);
                } else {
                    // The Integer cast makes remove drop the matching value instead of the element
                    // at that index.
                    selectedPositions.remove((Integer)position);
                    checkBox.setChecked(false);
                }
            } else {
                VZyBook book = books.get(position);
				VZyBook attendoinBook = new VZyBook();
				attendoinBook.setId(book.getId());
				// Opens the book info screen with the selected book passed under BOOK_KEY.
				VParams params = buildParams(VZyBookInfoActivity.BOOK_KEY, book);
				startActivity(createIntentWithParams(VZyBookInfoActivity.class, params));
			}
		}
		
	}

    // Orders by apply time, newest first.
    public class ApplyTimeComparator implements Comparator{

        @Override
        public int compare(Object object1, Object object2) {
            // Any exception from the cast or the date parse is swallowed, and that pair compares
            // as equal.
            int result = 0;
            try {

                VZyApplyBook book1 = (VZyApplyBook) object1;
                VZyApplyBook book2 = (VZyApplyBook) object2;

                Date date1 = dateFormat.parse(book1.getApplyTime());
                Date date2 = dateFormat.parse(book2.getApplyTime());
                // Compares date2 against date1, reversing natural order.
                result= date2.compareTo(date1);
            } catch (Exception e) {

            }
            return result;
        }
    }

    @Override
    public void onValueChanged(String key, final Object value) {
        if(key.equals("9026")){
        	// Replaces the list rather than editing it, so positions held in selectedPositions may
        	// no longer point at the same books.
        	books = new ArrayList(AppState.getBookMap().values());
    		ApplyTimeComparator comparator = new ApplyTimeComparator();
    		Collections.sort(books,comparator);
    		handler.post(new AttendionListRefreshRunnable(this));
    		updateBookCount();
        }
    }

	@Override
	public void finish() {
		if (imageLoader != null) {
			// The loader is created in onPreCreate, and the null check covers a finish before that
			// has run.
			imageLoader.release();
		}
		super.finish();
	}

    private String getCoverUrl(int position){
        VZyBook book=books.get(position);
        if(book.hasCoverPhotoThumbnail()){
            // Thumbnails and full photos are joined to different base URLs from AppState.
            return  AppState.bookPhotoThumbUrl + book.getCoverPhotoThumbnail();
        }else if(book.hasCoverPhoto()){
            return AppState.bookPhotoUrl + book.getCoverPhoto();
        }else{
            return null;
        }
    }
}
