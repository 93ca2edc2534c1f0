/*
 * Shows a list of shop items with an image, a title, a current and an original price, and an
 * optional postage flag. getView reads each BCItemAtb and fills a recycled row through its holder.
 * The title is parsed from HTML. For shop types C and B, createIconTitle puts an inline icon in
 * front of the title. setItems swaps the backing list and refreshes the rows.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.view.CenteredImageSpan;
import com.v.zy.model.BCItemAtb;

import java.util.List;

public class ShopItemAdapter extends BaseAdapter{

	private Context context;
	private List<BCItemAtb> items;
	
	public ShopItemAdapter(Context context, List<BCItemAtb> items) {
		super();
		this.context = context;
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// The list is stored as given by the constructor or setItems, so it must not be null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids are not stable after setItems.
		return position;
	}

	public void setItems(List<BCItemAtb> items) {
		this.items = items;
		// The list reference is replaced rather than copied, and then every row is asked to
		// redraw.
		this.notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopViewHolder holder;
		
		if(convertView == null){
			holder = new ShopViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_list_item_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.shop_ic);
			holder.title = (TextView) convertView.findViewById(R.id.shop_name);
			holder.currentPrice = (TextView) convertView.findViewById(R.id.price_tv);
			holder.originalPrice = (TextView) convertView.findViewById(R.id.price_tv_1);
			holder.postFlag = (TextView) convertView.findViewById(R.id.free_tv);
			
			convertView.setTag(holder);
		}else{
			holder = (ShopViewHolder) convertView.getTag();
		}
		
		BCItemAtb atb = items.get(position);
		// The original price always shows the base price. The current price shows the promotion
		// price when one exists; for example, price 25 with promotion 19 gives ￥25 and ￥19.
		holder.originalPrice.setText("￥"+atb.getPrice());
		if(atb.hasPromotionPrice()){
			holder.currentPrice.setText("￥"+atb.getPromotionPrice());
			
		}else{
			holder.currentPrice.setText("￥"+atb.getPrice());
		}
		
		// With no picture URL an empty string is passed, and img_answer is given for both trailing
		// drawable arguments.
		MyBitmapUtils.displayImage(context, holder.icon, atb.hasPicUrl()?atb.getPicUrl():"", R.drawable.img_answer, R.drawable.img_answer);
		
		// Type C gets the icon_taobao prefix, type B gets icon_tianmao, and any other or missing
		// type gets only the parsed title. The HTML is read back with toString, so its styling is
		// dropped before the icon span is added.
		if(atb.hasShopType()&&"C".equals(atb.getShopType())){
			holder.title.setText(Html.fromHtml(atb.getTitle()));
			String s = holder.title.getText().toString();

			holder.title.setText(createIconTitle(R.drawable.icon_taobao,s));
		}else if(atb.hasShopType()&&"B".equals(atb.getShopType())){
			holder.title.setText(Html.fromHtml(atb.getTitle()));
			String s = holder.title.getText().toString();

			holder.title.setText(createIconTitle(R.drawable.icon_tianmao,s));
		}else{
			holder.title.setText(Html.fromHtml(atb.getTitle()));
		}
		
		// The flag is hidden when it is absent or empty. Setting GONE explicitly matters because a
		// recycled row would otherwise keep the previous item's visibility.
		if(atb.hasPostFlag()&&!TextUtils.isEmpty(atb.getPostFlag())){
			holder.postFlag.setVisibility(View.VISIBLE);
			holder.postFlag.setText(atb.getPostFlag());
		}else{
			holder.postFlag.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ShopViewHolder{
		private ImageView icon;
		private TextView title;
		private TextView currentPrice;
		private TextView originalPrice;
		private TextView postFlag;
	}
	
	// Prefixes the title with the shop icon, replacing the "drawable" placeholder text
	private SpannableString createIconTitle(int resId, String s){
		Drawable drawable = context.getResources().getDrawable(resId);
		// The drawable needs bounds to take up space inside a span; the intrinsic size keeps the
		// icon at its natural dimensions.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        
		SpannableString spannable = new SpannableString("drawable"+"  "+s);
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        // The span covers exactly the 8 characters of "drawable", which are drawn as the icon,
        // while the two spaces separate it from the title. For example, "Pen" becomes "drawable
        // Pen" with indices 0–7 replaced.
        spannable.setSpan(span, 0, "drawable".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
	}
}
