/*
 * Binds recommended shop items to list rows, reusing inflated views through a holder stored in the
 * tag. Each row shows a name with an optional badge icon, the original and promotion prices, the
 * sales volume, the item count, an optional flag text and an image loaded by URL. The badge is
 * chosen in order: a non-empty tags value gets the hot-tag icon; otherwise an item whose time
 * falls on today's date gets the today icon; otherwise no icon is shown.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.v.zy.mobile.util.AppUtil;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.mobile.util.VStringUtil;
import com.v.zy.model.BCItemRecommend;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.prilarex.utils.VTimeUtil;

public class ShopItemAdapter2 extends BaseListAdapter<BCItemRecommend> {

	public ShopItemAdapter2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_item_layout, null);
			holder.icon = (ImageView)convertView.findViewById(R.id.top_icon);
			holder.totalCount = (TextView)convertView.findViewById(R.id.total_count);
			holder.name = (TextView)convertView.findViewById(R.id.commodity_name);
			holder.originalPrice = (TextView)convertView.findViewById(R.id.commodity_original_price);
			holder.currentPrice = (TextView)convertView.findViewById(R.id.commodity_current_price);
			holder.purchaseCount = (TextView)convertView.findViewById(R.id.purchase_count);
			holder.flag = (TextView)convertView.findViewById(R.id.commodity_flag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		// Fields are filled only when the list is non-empty and the item is non-null; otherwise
		// the recycled view is returned with whatever it showed last.
		if (items.size() > 0) {
			BCItemRecommend item = items.get(position);
			if (item != null) {
				// The ints 0 and 8 are View.VISIBLE and View.GONE, so the count shows only when a
				// type is present and equals 0.
				holder.totalCount.setVisibility(item.hasType()?(item.getType() == 0?0:8):8);
				holder.totalCount.setText(item.hasItemCount()?String.format(context.getResources().getString(R.string.item_count), item.getItemCount()):String.format(context.getResources().getString(R.string.item_count), 0));
				try{
					// For example, any non-empty tags value gets the hot icon whatever the date,
					// while missing or empty tags with a time on today's date get the today icon.
					if (!item.hasTags() || TextUtils.isEmpty(item.getTags())) {
						// items dated today get the "today" badge
						if (item.hasTime() && VTimeUtil.getTimeText(System.currentTimeMillis(), "yyyy-MM-dd").equals(new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd").parse(item.getTime())))) {
							// Html.fromHtml removes the markup, and reading the text back gives
							// the plain string that createDrawableText pairs with the badge icon.
							holder.name.setText(Html.fromHtml(item.hasSpecialName()?item.getSpecialName():""));
							String str = holder.name.getText().toString();
							holder.name.setText(VStringUtil.createDrawableText(context, R.drawable.icon_today, str));
						} else {
							holder.name.setText(Html.fromHtml(item.hasSpecialName()?item.getSpecialName():""));	
						}
					} else {
						holder.name.setText(Html.fromHtml(item.hasSpecialName()?item.getSpecialName():""));
						String str = holder.name.getText().toString();
						holder.name.setText(VStringUtil.createDrawableText(context, R.drawable.icon_hottag, str));
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The flag is shown only for a present, non-empty value; otherwise it is hidden,
				// so a recycled row does not keep an old flag.
				if (item.hasPostFlag() && !TextUtils.isEmpty(item.getPostFlag())) {
					holder.flag.setText(item.getPostFlag());
					holder.flag.setVisibility(View.VISIBLE);
				} else {
					holder.flag.setVisibility(View.GONE);
				}
				// A missing price is shown as 0 through the same price format string.
				holder.originalPrice.setText(String.format(context.getResources().getString(R.string.price), item.hasPrice()?String.valueOf(item.getPrice()):0+""));
				holder.currentPrice.setText(String.format(context.getResources().getString(R.string.price), item.hasPromotionPrice()?String.valueOf(item.getPromotionPrice()):0+""));
				// A missing volume shows a bare "0" without the purchase_count format.
				holder.purchaseCount.setText(item.hasVolume()?String.format(context.getResources().getString(R.string.purchase_count), AppUtil.formatCount(item.getVolume())):0+"");
				holder.totalCount.setText(String.format(context.getResources().getString(R.string.item_count), item.hasItemCount()?item.getItemCount():0));
				
				// An absent picture URL is passed as an empty string, with the default list image
				// given for both drawable arguments.
				MyBitmapUtils.displayImage(context, holder.icon, item.hasPicUrl()?item.getPicUrl():"", R.drawable.listimg_moren, R.drawable.listimg_moren);
			}
		}
		return convertView;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView totalCount;
		TextView originalPrice;
		TextView currentPrice;
		TextView purchaseCount;
		TextView flag;
	}
}
