/*
 * Binds VZyBookComplaints records to rows that show author, time, message, reply count, avatar,
 * and report, praise and comment controls, caching row views in a holder kept in the row's tag.
 * Every bind creates fresh listeners carrying the adapter and the row position, so clicks on
 * recycled rows refer to the current record. The praise text is bound at once only when viewWidth
 * is non-zero; otherwise a pre-draw listener is attached to the praise view. bindPraise shows that
 * text either expanded or on one line, depending on membership in expandedItems, then posts a
 * runnable to the view. updatePraiseAt finds an on-screen row by its offset from the first visible
 * position and posts the same kind of runnable there.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.TextViewUtils;
import com.v.zy.model.VZyBookComplaints;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends BaseListAdapter<VZyBookComplaints> {

	/**
	 * Overwritten on every getView call, so it holds the most recently bound record.
	 */
	private VZyBookComplaints selectedComplaint;
	/**
	 * Zero means not yet known; getView checks it to bind the praise text now or defer it.
	 */
	int viewWidth = 0;
	/**
	 * Records whose praise text is shown expanded; contains relies on the record's equals.
	 */
	List<VZyBookComplaints> expandedItems = new ArrayList<VZyBookComplaints>();
	TextViewUtils textUtils = new TextViewUtils();
	/**
	 * Kept as a field, so it refers to the holder of the most recently bound row.
	 */
	ViewHolder holder;
	public ComplaintAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.complain_item, null);
			holder.name = (TextView)convertView.findViewById(R.id.txt_name);
			holder.time = (TextView)convertView.findViewById(R.id.txt_time);
			holder.advice = (TextView)convertView.findViewById(R.id.txt_advice);
			holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
			holder.reportButton = (TextView) convertView.findViewById(R.id.report_btn);
			holder.tips = (RelativeLayout) convertView.findViewById(R.id.tips);
			holder.praise = (TextView)convertView.findViewById(R.id.txt_praise);
			holder.commentButton = (LinearLayout) convertView.findViewById(R.id.comment_btn);
			holder.praiseButton = (RelativeLayout) convertView.findViewById(R.id.praise_btn);
			holder.commentCount = (TextView) convertView.findViewById(R.id.comment_count);
			holder.topContainer = (LinearLayout) convertView.findViewById(R.id.top_margin_container);
			holder.praiseText = (TextView) convertView.findViewById(R.id.praise_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// With a null or empty list the row is returned without binding.
		if (items != null && items.size() > 0) {
			selectedComplaint = items.get(position);
			if (selectedComplaint != null) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.topContainer.getLayoutParams();
				// The first row has no top margin and shows the tips header; every other row gets
				// a 20-pixel top margin and hides it.
				if (position == 0) {
					lp.topMargin = 0;
					holder.tips.setVisibility(View.VISIBLE);
				} else {
					lp.topMargin = 20;
					holder.tips.setVisibility(View.GONE);
				}
				holder.name.setText(selectedComplaint.hasUserName()?selectedComplaint.getUserName():"");
				holder.time.setText(selectedComplaint.hasTime()?selectedComplaint.getTime():"");
				holder.advice.setText(selectedComplaint.hasMessage()?selectedComplaint.getMessage():"");
				// Shows "(n)" only for a present, positive reply count; for example 3 gives "(3)",
				// while 0 or a missing count gives an empty string.
				holder.commentCount.setText(selectedComplaint.hasReplyCount()?(selectedComplaint.getReplyCount() > 0?("("+selectedComplaint.getReplyCount()+")"):""):"");
				holder.praise.setOnClickListener(new PraiseToggleListener(this, position));
				
				// the praise text is laid out only once the view width is known
				if (viewWidth != 0) {
					bindPraise(holder.praise, selectedComplaint);
				} else {
					holder.praise.getViewTreeObserver().addOnPreDrawListener(new WidthPreDrawListener(this));
				}
				
				if (selectedComplaint.hasHeadPortrait()) {
					MyBitmapUtils.displayImage(context, holder.headImage, AppState.headPhotoUrl+selectedComplaint.getHeadPortrait(), R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);	
				} else {
					holder.headImage.setImageResource(R.drawable.img_persion_info_head);
				}
				// Reported records get the already-reported label and lose the click listener, so
				// they cannot be reported again.
				if (selectedComplaint.hasReport() && selectedComplaint.getReport()) {
					holder.reportButton.setText("已举报");
					holder.reportButton.setOnClickListener(null);
				} else {
					holder.reportButton.setText("举报");
					holder.reportButton.setOnClickListener(new ReportClickListener(this, position));
				}
				
				// Praised records show the red praised label with no listener; others show the
				// praise prompt in the main text color with a listener.
				if (selectedComplaint.hasIsPraise() && selectedComplaint.getIsPraise()) {
					holder.praiseText.setText("已赞");
					holder.praiseText.setTextColor(context.getResources().getColor(R.color.red_color));
					holder.praiseButton.setOnClickListener(null);
				} else {
					holder.praiseText.setText("赞一下");
					holder.praiseText.setTextColor(context.getResources().getColor(R.color.text_color_main));
					holder.praiseButton.setOnClickListener(new PraiseClickListener(this, position));
				}
				holder.commentButton.setOnClickListener(new ComplaintDetailListener(this, position));
			}
		}
		return convertView;
	}
	
	static class ViewHolder {
		TextView name;
		TextView time;
		TextView advice;
		ImageView headImage;
		TextView reportButton;
		RelativeLayout tips;
		TextView praise;
		LinearLayout commentButton;
		RelativeLayout praiseButton;
		TextView commentCount;
		LinearLayout topContainer;
		TextView praiseText;
		
	}
	
	/**
	 * Called after getView has set a click listener on the praise view, so setClickable(false)
	 * here turns off the clickability that setOnClickListener switched on. Expanded records allow
	 * up to 6 lines and others one line; the text is set first, and the posted runnable runs
	 * afterwards on the view's message queue.
	 */
	private void bindPraise(TextView praise, VZyBookComplaints c) {
		boolean selected = false;
		praise.setClickable(false);
		if (expandedItems.contains(c)) { 
			praise.setSingleLine(false);
			praise.setMaxLines(6);
			selected = true;

		} else {
			praise.setSingleLine(true);
			praise.setMaxLines(1); 		
			selected = false;
		}
		String value = c.getPraiseString();
		praise.setText(value);
		
		if (selected) {
			praise.post(new PraiseCountUpdateThreadA(this, praise, value, c));
		} else {
			praise.post(new PraiseCountSetThreadA(this, praise, value, c));
		}
	}
	
	/**
	 * The child index is position minus the first visible position plus one; for example position
	 * 5 with first visible 3 gives child 3. getChildAt returns null for an index past the visible
	 * children, and the null check skips that case.
	 */
	void updatePraiseAt(int position, boolean selected) {
		if ((position - this.getListView().getFirstVisiblePosition() + 1) >= 0) {
			View view = this.getListView().getChildAt(position -  getListView().getFirstVisiblePosition() + 1);
			if (view != null) {
				TextView praiseView = (TextView) view.findViewById(R.id.txt_praise);
				VZyBookComplaints c = items.get(position);
				String value = c.getPraiseString();
				if (selected) {
					view.post(new PraiseCountUpdateThreadB(this, praiseView, value, c));
				} else {
					view.post(new PraiseCountSetThreadB(this, praiseView, value, c));
				}
			}
		}
	}

}
