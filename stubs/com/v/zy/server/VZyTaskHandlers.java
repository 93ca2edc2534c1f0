// Replacement for the app's backend server (not part of this project): handlers of the tasks screens
// (data in seed-tasks.json): daily sign-in (signins {user_id,time "yyyy-MM-dd"}, 1 point), share tasks
// (share_works {uid,time "yyyy-MM-dd HH:mm:ss",num,channel}, num points once a day per channel) and the look-ups
// of a pushed message (messages {id,user_id,book_id,type,title,content,time,status}) and of its book; the shop:
// shop_items (BCItemAtb, cid = category, special_id = album, pic_url a file in ad/), shop_recommends {id,type 0
// album (id = album id) / 1 item (item_id),special_name,order_num,time,tags,pic_url,is_shelves}, shop_images (banner,
// BCItemImage) and the logs shop_visits {user_id,type,page,time}, shop_item_clicks, shop_authorities.
package com.v.zy.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyBook;

public final class VZyTaskHandlers {

	private VZyTaskHandlers() {
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static void addScore(VObjectModel user, long points) {
		user.put("score", VZyData.getLong(user, "score", 0) + points);
	}

	/** Daily sign-in: one a day, 1 point. */
	@VProtocolTag(2194)
	public static class SignIn extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel user = context.require(data.find("users", context.getLongArg(0)), "用户不存在");
			String today = LocalDate.now().toString();
			for (VObjectModel signin : data.where("signins", "user_id", user.getLong("id"))) {
				if (signin.getString("time").equals(today)) {
					context.failed("今天已经签到过了");
				}
			}
			VObjectModel signin = new VObjectModel();
			signin.put("user_id", user.getLong("id"));
			signin.put("time", today);
			data.table("signins").add(signin);
			addScore(user, 1);
			context.succeed();
		}
	}

	/** A share task done on a channel (1 QQ, 2 Qzone, 3 WeChat, 4 Moments): the flag's points, once a day per channel. */
	@VProtocolTag(101536)
	public static class ShareWork extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel work = VZyData.pick(context.getModelArg(0, new VObjectModel()), "uid", "channel");
			VObjectModel user = context.require(data.find("users", VZyData.getLong(work, "uid", 0)), "用户不存在");
			int points = context.getIntArg(1);
			String today = LocalDate.now().toString();
			boolean done = false;
			for (VObjectModel row : data.where("share_works", "uid", user.getLong("id"))) {
				done |= row.getString("time").startsWith(today) && row.getLong("channel") == VZyData.getLong(work, "channel", 0);
			}
			if (!done) {
				work.put("time", now());
				work.put("num", points);
				data.table("share_works").add(work);
				addScore(user, points);
			}
			context.succeed();
		}
	}

	/** A pushed message by id. */
	@VProtocolTag(101457)
	public static class Message extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel message = context.require(context.getData().find("messages", context.getLongArg(0)), "消息不存在");
			context.succeed(VZyData.pick(message, "id", "user_id", "book_id", "type", "title", "content", "time", "status"));
		}
	}

	/** A book by id, from a push. */
	@VProtocolTag(101424)
	public static class PushBook extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long id = context.getLongArg(0);
			context.require(context.getData().find("books", id), "该书已不存在");
			context.succeed(VZyUserHandlers.book(context.getData(), id));
		}
	}

	/** The book of a message in the message centre. */
	@VProtocolTag(101322)
	public static class MessageBook extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			long id = context.getModelArg(0, new VZyBook()).getId();
			context.require(context.getData().find("books", id), "该书已不存在");
			context.succeed(VZyUserHandlers.book(context.getData(), id));
		}
	}

	static final String[] ITEM_KEYS = { "id", "cid", "open_iid", "title", "nick", "price", "promotion_price", "volume",
			"pic_url", "post_flag", "shop_type", "item_location", "is_shelves" };

	/** The shelved rows of a shop table whose key has that value (any value when key is null), by order_num. */
	static List<VObjectModel> shelved(VZyData data, String table, String key, long value) {
		List<VObjectModel> rows = new ArrayList<VObjectModel>();
		for (VObjectModel row : key == null ? data.table(table) : data.where(table, key, value)) {
			if (VZyUserHandlers.flag(row, "is_shelves")) {
				rows.add(row);
			}
		}
		rows.sort(Comparator.comparingLong(row -> VZyData.getLong(row, "order_num", 0)));
		return rows;
	}

	/** The rows with the picture file turned into its address. */
	static VArrayModel pictures(VZyRespContext context, List<VObjectModel> rows, String picture, String... keys) {
		VArrayModel result = VZyData.array(rows, keys);
		for (int i = 0; i < result.getCount(); i++) {
			VObjectModel row = result.getObjectModel(i);
			if (row.has(picture)) {
				row.put(picture, context.url("ad", row.getString(picture)));
			}
		}
		return result;
	}

	/** The items of a category or album. */
	static void items(VZyRespContext context, String key) {
		context.succeed(pictures(context, shelved(context.getData(), "shop_items", key, context.getLongArg(0)), "pic_url",
				ITEM_KEYS));
	}

	/** The shop home: a page of recommendations (albums with their item count, items with their fields) and the banner. */
	@VProtocolTag(101592)
	public static class ShopHome extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel visit = VZyData.pick(context.getModelArg(2, new VObjectModel()), "user_id", "type");
			visit.put("page", context.getIntArg(0));
			visit.put("time", now());
			data.insert("shop_visits", visit);
			List<VObjectModel> rows = new ArrayList<VObjectModel>();
			for (VObjectModel row : VZyFindingHandlers.page(shelved(data, "shop_recommends", null, 0), context.getIntArg(0), 0,
					context.getIntArg(1))) {
				VObjectModel recommend = VZyData.pick(row, "id", "type", "special_name", "order_num", "time", "tags", "pic_url");
				if (row.getInt("type") == 0) {
					recommend.put("item_count", shelved(data, "shop_items", "special_id", row.getLong("id")).size());
				} else {
					VObjectModel item = context.require(data.find("shop_items", row.getLong("item_id")), "商品不存在");
					recommend.put("open_iid", item.getString("open_iid"));
					recommend.put("price", item.getDouble("price"));
					recommend.put("promotion_price", item.getDouble("promotion_price"));
					recommend.put("volume", item.getInt("volume"));
					recommend.put("pic_url", item.getString("pic_url"));
					recommend.put("post_flag", VZyData.getString(item, "post_flag", ""));
				}
				rows.add(recommend);
			}
			context.succeed(new VArgsBuilder().add(pictures(context, rows, "pic_url", "id", "type", "special_name", "order_num",
					"time", "tags", "pic_url", "item_count", "open_iid", "price", "promotion_price", "volume", "post_flag"))
					.add(pictures(context, shelved(data, "shop_images", null, 0), "image_url", "id", "image_url", "type",
							"itematb_special_id", "special_name", "order_num", "is_shelves")));
		}
	}

	/** The items of a shop category. */
	@VProtocolTag(101593)
	public static class CategoryItems extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			items(context, "cid");
		}
	}

	/** The items of a shop album. */
	@VProtocolTag(101596)
	public static class AlbumItems extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			items(context, "special_id");
		}
	}

	/** Logs an item bought through the shop. */
	@VProtocolTag(101594)
	public static class ItemClick extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel click = VZyData.pick(context.getModelArg(0, new VObjectModel()), "itematb_id", "user_id", "type");
			click.put("time", now());
			context.getData().insert("shop_item_clicks", click);
			context.succeed();
		}
	}

	/** Logs a Taobao sign-in (flag 1 shop, 2 cart). */
	@VProtocolTag(101595)
	public static class TaobaoAuthority extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel authority = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "flag", "type");
			authority.put("time", now());
			context.getData().insert("shop_authorities", authority);
			context.succeed();
		}
	}

}
