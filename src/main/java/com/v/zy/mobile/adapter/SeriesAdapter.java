/*
 * Binds series entries into list rows reused through a holder kept in the view tag. Each row shows
 * a name, a book count, a concern count and up to four cover images. The first row carries a
 * header whose text depends on the sort type set through setSortType, and setTipText replaces the
 * default tip string loaded from resources.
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
import com.v.zy.mobile.util.VStringUtil;
import com.v.zy.model.VZySort;

public class SeriesAdapter extends BaseListAdapter<VZySort>{

	/**
	 * Starts at 0, which matches neither header case, so the header text keeps whatever the layout
	 * or recycled view last held until a type is set.
	 */
	private int sortType;
	private String tipText = "";
	public SeriesAdapter(Context context){
		super(context);
		tipText = this.context.getResources().getString(R.string.choose_series_tips);
	}
	
	public void setSortType(int sortType){
		this.sortType = sortType;
	}
	
	public void setTipText(String tip){
		this.tipText = tip;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeriesViewHolder holder;
		if (convertView == null) {
			holder = new SeriesViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.series_item, null);
			holder.headerText = (TextView) convertView.findViewById(R.id.book_size_tv);
			holder.bookName = (TextView) convertView.findViewById(R.id.txt_book_name);
			holder.bookNum = (TextView) convertView.findViewById(R.id.txt_book_num);
			holder.concernNum = (TextView) convertView.findViewById(R.id.txt_concern_num);
			holder.cover1 = (ImageView) convertView.findViewById(R.id.img_cover1);
			holder.cover2 = (ImageView) convertView.findViewById(R.id.img_cover2);
			holder.cover3 = (ImageView) convertView.findViewById(R.id.img_cover3);
			holder.cover4 = (ImageView) convertView.findViewById(R.id.img_cover4);
			holder.tipsLayout = (LinearLayout) convertView.findViewById(R.id.tips);
			convertView.setTag(holder);
		} else {
			holder = (SeriesViewHolder) convertView.getTag();
		}
		if(items.size() > 0){
			if(position == 0){
				// Only 101549 shows tipText and only 101553 shows the search tip string; any other
				// value leaves the header text as it was, but still visible.
				if(sortType == 101549){
					holder.headerText.setText(tipText);
				}else if(sortType == 101553){
					holder.headerText.setText(context.getResources().getString(R.string.search_series_tips));
				}
				holder.tipsLayout.setVisibility(View.VISIBLE);
			}else{
				// The header is hidden explicitly because a recycled view may carry it from row 0.
				holder.tipsLayout.setVisibility(View.GONE);
			}
			VZySort sort = items.get(position);
			if(sort != null){
				holder.bookName.setText(VStringUtil.appendDrawable(sort.getName(), R.drawable.icon_xilie_re));
				// Missing counts display as 0.
				holder.bookNum.setText(sort.hasBookNum() ? sort.getBookNum()+"" : "0");
				holder.concernNum.setText(sort.hasConcernNum() ? sort.getConcernNum()+"" : "0");
				// All four covers are reset to the placeholder first, because a recycled row could
				// still show another series' images and this series may have fewer than four.
				holder.cover1.setImageResource(R.drawable.sl_book_re);
				holder.cover2.setImageResource(R.drawable.sl_book_re);
				holder.cover3.setImageResource(R.drawable.sl_book_re);
				holder.cover4.setImageResource(R.drawable.sl_book_re);
				if(sort.hasCoverPhoto()){
					// The pipe is escaped because split takes a regex, and a bare pipe would match
					// the empty string. For "a.jpg|b.jpg" only cover1 and cover2 load, cover3 and
					// cover4 keep the placeholder, and any names past the fourth are ignored.
					String[] covers = sort.getCoverPhoto().toString().split("\\|");
					if(covers != null){
						for(int i=0;i<covers.length;i++){
							if(i==0){
								MyBitmapUtils.displayImage(context, holder.cover1, AppState.bookPhotoUrl+covers[0], R.drawable.sl_book_re, R.drawable.sl_book_re);
							}else if(i==1){
								MyBitmapUtils.displayImage(context, holder.cover2, AppState.bookPhotoUrl+covers[1], R.drawable.sl_book_re, R.drawable.sl_book_re);
							}else if(i==2){
								MyBitmapUtils.displayImage(context, holder.cover3, AppState.bookPhotoUrl+covers[2], R.drawable.sl_book_re, R.drawable.sl_book_re);
							}else if(i==3){
								MyBitmapUtils.displayImage(context, holder.cover4, AppState.bookPhotoUrl+covers[3], R.drawable.sl_book_re, R.drawable.sl_book_re);
							}
						}
					}else{
						MyBitmapUtils.displayImage(context, holder.cover1, AppState.bookPhotoUrl+sort.getCoverPhoto(), R.drawable.sl_book_re, R.drawable.sl_book_re);
					}
				}
			}
		}
		return convertView;
	}

	static class SeriesViewHolder {
		TextView headerText;
		TextView bookName;
		TextView bookNum;
		TextView concernNum;
		ImageView cover1;
		ImageView cover2;
		ImageView cover3;
		ImageView cover4;
		LinearLayout tipsLayout;
	}
}
