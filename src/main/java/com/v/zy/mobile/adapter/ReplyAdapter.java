/*
 * Binds replies to a comment into rows showing nickname, content and head image, caching each
 * row's widgets in a view holder. The row count comes from setCount, not from the size of items,
 * so the caller decides how many replies show. The caller must keep count no larger than items,
 * because getView indexes items by position.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.v.zy.R;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyArticleSkillCommentReply;

/**
 * Adapter for replies to an article skill comment; shows only as many rows as set by setCount.
 */
public class ReplyAdapter extends BaseListAdapter<VZyArticleSkillCommentReply> {
    /**
     * Starts at 0, so nothing shows until setCount is called.
     */
    private int count = 0;

    public ReplyAdapter(Context context) {
        super(context);
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        if (convertView == null) {
            holder = new ReplyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.composition_comment_layout_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_user_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.txt_advice);
            holder.countView = (TextView) convertView.findViewById(R.id.count_tv);
            holder.headImage = (ImageView) convertView.findViewById(R.id.img_head);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        VZyArticleSkillCommentReply item = items.get(position);
        holder.countView.setVisibility(View.GONE);
        // A missing nickname shows 未注册用户.
        if (item.hasNickname()) holder.nameView.setText(item.getNickname());
        else holder.nameView.setText("未注册用户");
        // The reply prefix appears only when the reply has a positive parent id and a reply user
        // name; user A with content hi renders 回复A ：hi.
        if (item.getReplyParentId() > 0 && item.hasReplyUserName()) {
            holder.contentView.setText("回复" + item.getReplyUserName() + " ：" + item.getContent());
        } else {
            holder.contentView.setText(item.getContent());
        }
        // Without a head portrait an empty URL is passed, and the same default head drawable is
        // given for both resource arguments.
        String headPhotoUrl = (item.hasHeadPortrait()) ? AppState.headPhotoUrl + item.getHeadPortrait() : "";
        MyBitmapUtils.displayImage(context, holder.headImage, headPhotoUrl, R.drawable.img_persion_info_head, R.drawable.img_persion_info_head);
        return convertView;
    }

    static class ReplyViewHolder {
        private TextView nameView, countView, contentView;
        private ImageView headImage;
    }
}
