// Replacement for the app's backend server (not part of this project): login and users (tables users {id,account,
// password,nickname,score,…,province_id,city_id,county_id?,school_id?,grade_id,frozen?,upload_forbidden?,pending_sync?},
// books, concerns/subscriptions {uid,book_id,…}, catalogs {id,book_id,chapter_id,uploader,status 1 = uploading,…},
// messages {…,user_id}, pending_results {user_id,reason}, share_works {uid,time,channel,…}, signins {user_id,time}).
package com.v.zy.server;

import java.time.LocalDate;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyUser;

public final class VZyUserHandlers {

	/** Login refusals the client reacts to. */
	public static final int WRONG_PASSWORD = 5002;
	public static final int FROZEN = 1003;

	static final String[] USER_KEYS = { "id", "account", "nickname", "score", "mobile", "sex", "head_portrait",
			"province_id", "city_id", "county_id", "school_id", "grade_id", "register_time", "type", "sql_type",
			"real_name", "status", "register_type", "invite_code" };
	static final String[] BOOK_KEYS = { "id", "name", "subject_id", "grade_id", "book_version_id", "volumes_id",
			"cover_photo", "cover_photo_thumbnail", "catalog", "catalog_thumbnail", "type", "uploader", "press", "version",
			"upload_time", "book_type", "bar_code", "concern_num", "sort_id" };

	private VZyUserHandlers() {
	}

	/** The user as a VZyUser; province, city, county, school and grade are objects, {name ""} when unset. */
	static VObjectModel describe(VZyData data, VObjectModel user) {
		VObjectModel result = VZyData.pick(user, USER_KEYS);
		result.put("province", ref(data.find("provinces", VZyData.getLong(user, "province_id", 0)), "id", "name", "type"));
		result.put("city", ref(data.find("cities", VZyData.getLong(user, "city_id", 0)), "id", "name", "type"));
		result.put("county", ref(data.find("areas", VZyData.getLong(user, "county_id", 0)), "id", "name"));
		VObjectModel school = ref(data.find("schools", VZyData.getLong(user, "school_id", 0)), "id", "parent_id", "type");
		if (school.has("id")) {
			VObjectModel row = data.find("schools", school.getLong("id"));
			school.put("name", row.getString("school_name"));
			school.put("num", row.getLong("stu_num"));
		}
		result.put("school", school);
		result.put("grade", ref(data.find("grades", VZyData.getLong(user, "grade_id", 0)), "id", "name", "type"));
		return result;
	}

	private static VObjectModel ref(VObjectModel row, String... keys) {
		if (row != null) {
			return VZyData.pick(row, keys);
		}
		VObjectModel none = new VObjectModel();
		none.put("name", "");
		return none;
	}

	static VObjectModel book(VZyData data, long id) {
		return VZyData.pick(data.find("books", id), BOOK_KEYS);
	}

	static boolean flag(VObjectModel row, String key) {
		return row.has(key) && row.getBoolean(key);
	}

	/** The user of that VZyUser's id, or refuses. */
	static VObjectModel user(VZyRespContext context, int arg) {
		return context.require(context.getData().find("users", context.getModelArg(arg, new VZyUser()).getId()), "用户不存在");
	}

	/** Password login: the user and the user's lists; undelivered messages and review results are delivered once. */
	@VProtocolTag(101331)
	public static class Login extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VZyUser login = context.getModelArg(0, new VZyUser());
			VObjectModel user = null;
			for (VObjectModel row : data.table("users")) {
				if (login.hasAccount() && row.getString("account").equals(login.getAccount())) {
					user = row;
				}
			}
			if (user == null || !login.hasPassword() || !user.getString("password").equals(login.getPassword())) {
				context.failed(WRONG_PASSWORD, "帐号或密码错误");
			}
			if (flag(user, "frozen")) {
				context.failed(FROZEN, "帐号已被冻结");
			}
			long id = user.getLong("id");
			String today = LocalDate.now().toString();
			VArrayModel followed = new VArrayModel();
			for (VObjectModel concern : data.where("concerns", "uid", id)) {
				VObjectModel book = book(data, concern.getLong("book_id"));
				book.put("concern_time", concern.getString("concern_time"));
				followed.add(book);
			}
			boolean signedIn = false;
			for (VObjectModel signin : data.where("signins", "user_id", id)) {
				signedIn |= signin.getString("time").equals(today);
			}
			VArrayModel messages = new VArrayModel();
			for (VObjectModel message : data.where("messages", "user_id", id)) {
				if (!flag(message, "delivered")) {
					messages.add(VZyData.pick(message, "id", "user_id", "book_id", "type", "title", "content", "time", "status"));
					message.put("delivered", true);
				}
			}
			VArrayModel results = new VArrayModel();
			for (VObjectModel result : data.where("pending_results", "user_id", id)) {
				if (!flag(result, "delivered")) {
					results.add(VZyData.pick(result, "reason"));
					result.put("delivered", true);
				}
			}
			VArrayModel shares = new VArrayModel();
			for (VObjectModel work : data.where("share_works", "uid", id)) {
				if (work.getString("time").startsWith(today)) {
					shares.add(VZyData.pick(work, "uid", "time", "num", "channel"));
				}
			}
			VArrayModel subscribed = new VArrayModel();
			for (VObjectModel subscription : data.where("subscriptions", "uid", id)) {
				subscribed.add(book(data, subscription.getLong("book_id")));
			}
			VArrayModel uploading = new VArrayModel();
			for (VObjectModel catalog : data.where("catalogs", "uploader", id)) {
				if (catalog.getInt("status") == 1) {
					VObjectModel book = book(data, catalog.getLong("book_id"));
					book.put("catalog_info", VZyData.pick(catalog, "id", "book_id", "chapter_id", "chapter_name", "catalog",
							"uploader", "status"));
					uploading.add(book);
				}
			}
			context.succeed(new VArgsBuilder().add(describe(data, user)).add(followed).add(signedIn)
					.add(flag(user, "pending_sync")).add(messages).add(results)
					.add((int) VZyData.getLong(user, "upload_forbidden", 0)).add(shares).add(subscribed).add(uploading));
		}
	}

	@VProtocolTag(101509)
	public static class Info extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(describe(context.getData(), user(context, 0)));
		}
	}

	/** true while the user has not chosen a school (the home screen then reminds). */
	@VProtocolTag(101336)
	public static class NeedsSchool extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel user = user(context, 0);
			context.succeed(new VArgsBuilder().add(context.getData().find("schools", VZyData.getLong(user, "school_id", 0)) == null));
		}
	}

}
