/*
 * Renders book rows for a list, reusing row views through a holder stored in the view tag. Each
 * row reads shared lookup data from AppState: the subject list gives the subject name, the volumes
 * map gives the press line, the grade list gives the grade label, and base URLs build the cover
 * address. The first row can carry a recommendation header, and a flag set at construction
 * controls it.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VZySubjectColorUtil;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;

public class BookListAdapter extends BaseListAdapter<VZyBook> {
	/**
	 * Defaults to true, so the one-argument constructor shows the header on row 0.
	 */
	private boolean showRecommendTips = true;

	public BookListAdapter(Context context) {
		super(context);
	}

	public BookListAdapter(Context context, boolean showRecommendTips) {
		super(context);
		this.showRecommendTips = showRecommendTips;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookViewHolder holder;
		if (convertView == null) {
			holder = new BookViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_keyword_list_item, null);
			holder.headerText = (TextView) convertView
					.findViewById(R.id.book_size_tv);
			holder.tipsLayout = (LinearLayout) convertView
					.findViewById(R.id.tips);

			holder.cover = (ImageView) convertView.findViewById(R.id.img_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.txt_book_name);
			holder.grade = (TextView) convertView.findViewById(R.id.txt_grade);
			holder.fullIcon = (ImageView) convertView
					.findViewById(R.id.img_full);
			holder.subject = (TextView) convertView
					.findViewById(R.id.txt_subject);
			holder.press = (TextView) convertView.findViewById(R.id.txt_press);
			holder.likeNum = (TextView) convertView
					.findViewById(R.id.like_num_tv);

			convertView.setTag(holder);
		} else {
			holder = (BookViewHolder) convertView.getTag();
		}
		if (items.size() > 0) {
			if (position == 0 && showRecommendTips) {
				holder.headerText
						.setText(context.getResources().getString(
								R.string.recommend_books_tips));
				holder.tipsLayout.setVisibility(View.VISIBLE);
			} else {
				// The header is hidden explicitly because a recycled view may come from row 0 with
				// its header still visible.
				holder.tipsLayout.setVisibility(View.GONE);
			}
			VZyBook book = items.get(position);
			if (book != null) {
				// A null URL means the book has no cover, so the default drawable is set directly
				// instead of starting a load.
				String cover = getCoverUrl(position);
				if (cover != null) {
					MyBitmapUtils.displayImage(context, holder.cover, cover,
							R.drawable.img_answer, R.drawable.img_answer);
				} else {
					holder.cover.setImageResource(R.drawable.img_answer);
				}
				holder.name.setText(book.getName());
				holder.grade.setText(getGradeName(position));
				// The loop scans every subject without stopping, so if several subjects share the
				// book's subject id, the last one's name wins.
				for (VZySubject subject : AppState.getSubjectList()) {
					if (subject.getId() == book.getSubjectId()) {
						holder.subject.setText(subject.getName());
					}
				}
				VZySubjectColorUtil.applySubjectColor(book.getSubjectId(),
						holder.subject);
				if (book.hasVolumesId()) {
					holder.press.setVisibility(View.VISIBLE);
					// If the map is missing or empty, or has no entry for the id, the press line
					// stays visible but blank.
					VZyVolumes volumes = AppState.getVolumesMap() != null
							&& AppState.getVolumesMap().size() > 0 ? AppState
							.getVolumesMap().get(Long.valueOf(book.getVolumesId())) : null;
					holder.press
							.setText(volumes != null ? volumes.getName() : "");
				} else {
					holder.press.setVisibility(View.GONE);
				}
				if (book.getBookType() == 2) {
					holder.fullIcon.setVisibility(View.GONE);
				} else {
					holder.fullIcon.setVisibility(View.GONE);
				}

				// Shows 0 when the book carries no concern count.
				holder.likeNum.setText(book.hasConcernNum() ? book
						.getConcernNum() + "" : 0 + "");
			}
		}
		return convertView;
	}

	/**
	 * Prefers the thumbnail, then the full cover, each joined to its own base URL from AppState,
	 * and returns null when the book has neither.
	 */
	private String getCoverUrl(int position) {
		VZyBook book = items.get(position);

		return book.hasCoverPhotoThumbnail() ? AppState.bookPhotoThumbUrl
				+ book.getCoverPhotoThumbnail() : book.hasCoverPhoto() ? AppState.bookPhotoUrl
				+ book.getCoverPhoto()
				: null;
	}

	/**
	 * Scans the shared grade list in order for the book's grade id and falls back to the fixed
	 * default label when nothing matches.
	 */
	private String getGradeName(int position) {
		VZyGradeList gradeList = AppState.getGradeList();
		long id = items.get(position).getGradeId();
		String gradeName = "全部年级";
		for (VZyGrade grade : gradeList) {
			if (grade.getId() == id) {
				gradeName = grade.getName();
				break;
			}
		}
		return gradeName;

	}

	static class BookViewHolder {
		ImageView cover;
		TextView name;
		TextView grade;
		ImageView fullIcon;
		TextView subject;
		TextView press;
		TextView likeNum;
		TextView headerText;
		LinearLayout tipsLayout;
	}
}
