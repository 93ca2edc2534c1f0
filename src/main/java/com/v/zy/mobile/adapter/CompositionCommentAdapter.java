/*
 * Renders comments on a composition, each with a praise count and like icon, author, content,
 * avatar and a nested list of replies. Which replies show is driven by expandedReplies, keyed by
 * comment id. An expanded comment lists every loaded reply, and any other comment lists at most
 * two. The load-more row switches between requesting more, expanding and collapsing, depending on
 * how many replies are loaded against the reported total. Each click listener receives this
 * adapter and the comment it was bound to. Praise changes are redrawn in place for visible rows by
 * updatePraiseView, and sendPraiseRefresh posts a changed comment's index to a handler.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.v.zy.R;
import com.ixsanor.mobile.activity.VZyCompositionInfoActivity;
import com.mibetra.mobile.AppState;
import com.v.zy.mobile.util.MyBitmapUtils;
import com.v.zy.model.VZyArticleSkillComment;

import java.util.HashMap;
import java.util.Map;

public class CompositionCommentAdapter extends
		BaseListAdapter<VZyArticleSkillComment> {

	/**
	 * Maps a comment id to its expanded flag. An id that is absent is treated the same as
	 * collapsed, showing up to two replies.
	 */
	Map<Long, Boolean> expandedReplies = new HashMap<Long, Boolean>();
	private Drawable likeIconOn;
	private Drawable likeIconOff;
	/**
	 * Handler bound to this adapter; it receives the item index posted by sendPraiseRefresh.
	 */
	private Handler handler = new ReplyHandler(this);
	VZyCompositionInfoActivity activity;
	RelativeLayout replyPanel;
	EditText replyInput;
	ImageButton sendButton;

	@Override
	public int getCount() {
		return super.getCount();
	}

	public CompositionCommentAdapter(Context context,
			RelativeLayout replyPanel, EditText replyInput,
			ImageButton sendButton) {
		super(context);
		likeIconOn = context.getResources().getDrawable(R.drawable.icon_dianzanr);
		likeIconOff = context.getResources().getDrawable(R.drawable.icon_doamzanb);
		// The context must be a VZyCompositionInfoActivity, otherwise this cast throws
		// ClassCastException during construction.
		activity = (VZyCompositionInfoActivity) context;
		this.replyPanel = replyPanel;
		this.replyInput = replyInput;
		this.sendButton = sendButton;
	}

	/**
	 * Stores the list in the base class field that updatePraiseView relies on; until it is set,
	 * updatePraiseView does nothing.
	 */
	public void setListView(ListView listView) {
		this.listView = listView;
	}

	/**
	 * Takes effect on the next getView for that comment; it does not redraw anything by itself.
	 */
	public void setReplyExpanded(long id, boolean expanded) {
		expandedReplies.put(id, expanded);
	}

	/**
	 * Always reporting non-empty means an AdapterView never switches to its empty view for this
	 * adapter, even with zero items.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;

		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.composition_comment_layout, null);
			holder.userNameView = (TextView) convertView
					.findViewById(R.id.txt_user_name);
			holder.adviceView = (TextView) convertView
					.findViewById(R.id.txt_advice);
			holder.praiseCountView = (TextView) convertView
					.findViewById(R.id.count_tv);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.img_head);
			holder.repliesListView = (ListView) convertView
					.findViewById(R.id.listview);
			holder.titleLayout = (LinearLayout) convertView
					.findViewById(R.id.title_ll);
			holder.repliesContainer = (LinearLayout) convertView
					.findViewById(R.id.listview_rl);
			holder.loadMoreLayout = (RelativeLayout) convertView
					.findViewById(R.id.load_more_rl);
			holder.loadMoreText = (TextView) convertView
					.findViewById(R.id.load_more_tv);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		VZyArticleSkillComment viewModel = items.get(position);
		holder.praiseCountView.setText("" + viewModel.getPraiseNum());
		// A missing flag or a flag of 0 counts as not liked; any other value shows the highlighted
		// icon.
		if (viewModel.hasPraiseFlag() && viewModel.getPraiseFlag() != 0) {
			holder.praiseCountView.setCompoundDrawablesWithIntrinsicBounds(
					null, null, likeIconOn, null);
		} else {
			holder.praiseCountView.setCompoundDrawablesWithIntrinsicBounds(
					null, null, likeIconOff, null);
		}

		// A new listener on every bind ties the click to this row's current comment rather than to
		// whatever the recycled row showed before.
		holder.praiseCountView
				.setOnClickListener(new PraiseLoginClickListener(this,
						viewModel));

		if (viewModel.hasNickname()) {
			holder.userNameView.setText(viewModel.getNickname());
		} else {
			holder.userNameView.setText("未注册用户");
		}

		holder.adviceView.setText(viewModel.getContent());

		String url = "";
		if (viewModel.hasHeadPortrait()) {
			url = AppState.headPhotoUrl;
			url += viewModel.getHeadPortrait();
		}
		MyBitmapUtils.displayImage(context, holder.headImage, url,
				R.drawable.img_persion_info_head,
				R.drawable.img_persion_info_head);

		// The replies block is hidden entirely when no replies are loaded.
		if (viewModel.getSubCommentReplyList().getCount() > 0) {
			holder.repliesContainer.setVisibility(View.VISIBLE);
			// With more than two replies in total, the load-more row has three states: fewer
			// loaded than the total (request more), all loaded and expanded (collapse), or all
			// loaded and collapsed (expand). With two or fewer in total, the row stays hidden.
			if (viewModel.hasReplyTotal() && viewModel.getReplyTotal() > 2) {

				// Example: a total of 7 with 3 loaded reads as 4 remaining. The conditional yields
				// 0 instead of a negative number if more are loaded than the total.
				if (viewModel.getSubCommentReplyList().getCount() < viewModel
						.getReplyTotal()) {
					// has more reply
					holder.loadMoreLayout.setVisibility(View.VISIBLE);
					holder.loadMoreText.setText("查看剩余"
							+ (viewModel.getReplyTotal() >= viewModel
									.getSubCommentReplyList().getCount() ? (viewModel
									.getReplyTotal() - viewModel
									.getSubCommentReplyList().getCount()) : 0L)
							+ "条评论");
					Drawable downArrow = context.getResources().getDrawable(
							R.drawable.down_triangle);
					// setCompoundDrawables draws nothing for a drawable without bounds, so the
					// bounds must be set first, unlike the praise icon, which uses the
					// intrinsic-bounds variant.
					downArrow.setBounds(0, 0,
							downArrow.getMinimumWidth(),
							downArrow.getMinimumHeight());
					holder.loadMoreText.setCompoundDrawables(null, null,
							downArrow, null);
					// has more reply, click to expand or ask the listener to load more
					holder.loadMoreText
							.setOnClickListener(new ExpandRepliesClickListener(
									this, viewModel, position));
				} else {
					// all replies loaded
					if (expandedReplies.containsKey(viewModel.getId())
							&& expandedReplies.get(viewModel.getId())) {
						// expanded. click to collapse
						holder.loadMoreText.setText("收起回复");
						Drawable upArrow = context.getResources().getDrawable(
								R.drawable.icon_up_arrow);
						upArrow.setBounds(0, 0, upArrow.getMinimumWidth(),
								upArrow.getMinimumHeight());
						holder.loadMoreText.setCompoundDrawables(null, null,
								upArrow, null);
						holder.loadMoreText
								.setOnClickListener(new CollapseRepliesClickListener(
										this, viewModel));
					} else {
						// collapsed. 2 replies are shown.
						holder.loadMoreText.setText("查看剩余"
								+ (viewModel.getReplyTotal() >= viewModel
										.getSubCommentReplyList().getCount() ? (viewModel
										.getReplyTotal() - 2L) : 0L) + "条评论");
						// While collapsed, only two replies are shown, so the label above
						// subtracts 2 from the total; a total of 7 reads as 5 remaining.
						Drawable downArrow = context.getResources()
								.getDrawable(R.drawable.down_triangle);
						downArrow.setBounds(0, 0,
								downArrow.getMinimumWidth(),
								downArrow.getMinimumHeight());
						holder.loadMoreText.setCompoundDrawables(null, null,
								downArrow, null);
						// expand the reply list, show all replies
						holder.loadMoreText
								.setOnClickListener(new LoadMoreRepliesClickListener(
										this, viewModel));
					}
				}

				holder.loadMoreLayout.setVisibility(View.VISIBLE);
			} else {
				holder.loadMoreLayout.setVisibility(View.GONE);
			}
		} else {
			holder.repliesContainer.setVisibility(View.GONE);
		}

		// A fresh ReplyAdapter is created on every bind, so the nested list always reflects this
		// row's comment and never a recycled one.
		ReplyAdapter replyAdapter = new ReplyAdapter(context);

		// how many replies to show.
		if (expandedReplies.containsKey(viewModel.getId())) {
			if (expandedReplies.get(viewModel.getId())) {
				replyAdapter.setCount(viewModel.getSubCommentReplyList()
						.getCount());
			} else {
				if (viewModel.getSubCommentReplyList().getCount() < 2) {
					replyAdapter.setCount(viewModel.getSubCommentReplyList()
							.getCount());
				} else {
					replyAdapter.setCount(2);
				}
			}
		} else {
			if (viewModel.getSubCommentReplyList().getCount() < 2) {
				replyAdapter.setCount(viewModel.getSubCommentReplyList()
						.getCount());
			} else {
				replyAdapter.setCount(2);
			}
		}

		// The whole loaded list is handed over even when the count set above is smaller.
		replyAdapter.updateItems(viewModel.getSubCommentReplyList().getValues());
		holder.repliesListView.setAdapter(replyAdapter);
		holder.repliesListView
				.setOnItemClickListener(new ReplyItemClickListener(this,
						viewModel));
		holder.titleLayout.setOnClickListener(new CommentClickListener(this,
				viewModel));

		return convertView;
	}

	/**
	 * Callback for fetching more replies of one comment, given the row position and the comment
	 * id.
	 */
	public interface OnMoreRepliesListener {
		public void onMoreRepliesRequested(int position, long commentId);
	}

	/**
	 * Stays null until a listener is registered through setOnMoreRepliesListener.
	 */
	OnMoreRepliesListener moreRepliesListener = null;

	public void setOnMoreRepliesListener(OnMoreRepliesListener listener) {
		this.moreRepliesListener = listener;
	}

	/**
	 * Redraws one row's praise count, icon and click listener in place without rebuilding the
	 * list. List positions are treated as adapter positions shifted by 2, so the visible range is
	 * firstVisible-2 to lastVisible-2 and the child index is position + 2 - firstVisible. For
	 * example, with rows 5 to 10 visible, adapter position 4 maps to child 1. Rows outside the
	 * range are skipped and pick up the new state on their next getView.
	 */
	void updatePraiseView(int position) {
		if (listView != null) {
			int minPos = listView.getFirstVisiblePosition() - 2;
			int maxPos = listView.getLastVisiblePosition() - 2;

			if (position >= minPos && position <= maxPos) {
				TextView practiseTv = (TextView) this.listView.getChildAt(
						position + 2 - listView.getFirstVisiblePosition())
						.findViewById(R.id.count_tv);
				VZyArticleSkillComment c = (VZyArticleSkillComment) getItem(position);
				practiseTv.setText(c.getPraiseNum() + "");
				if (c.hasPraiseFlag() && c.getPraiseFlag() != 0) {
					practiseTv.setCompoundDrawablesWithIntrinsicBounds(null,
							null, likeIconOn, null);
				} else {
					practiseTv.setCompoundDrawablesWithIntrinsicBounds(null,
							null, likeIconOff, null);
				}
				// This path attaches PraiseClickListener2, whereas getView attaches
				// PraiseLoginClickListener.
				practiseTv.setOnClickListener(new PraiseClickListener2(this, c));
			}
		}
	}

	static class CommentViewHolder {
		private TextView userNameView;
		private TextView adviceView;
		private ImageView headImage;
		private TextView praiseCountView;
		private ListView repliesListView;
		private LinearLayout titleLayout;
		private LinearLayout repliesContainer;
		private RelativeLayout loadMoreLayout;
		private TextView loadMoreText;
	}

	/**
	 * indexOf compares with equals, so a comment not in the list posts -1. Message.obtain takes a
	 * message from the shared pool instead of allocating one.
	 */
	public void sendPraiseRefresh(VZyArticleSkillComment comment) {
		Message message = Message.obtain();
		int index = items.indexOf(comment);
		LogUtils.e(index + "--------------------------");
		message.arg1 = index;
		handler.sendMessage(message);
	}

}
