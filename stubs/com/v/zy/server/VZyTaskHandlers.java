// Replacement for the app's backend server (not part of this project): handlers of the tasks screens
// (data in seed-tasks.json): daily sign-in (signins {user_id,time "yyyy-MM-dd"}, 1 point), share tasks
// (share_works {uid,time "yyyy-MM-dd HH:mm:ss",num,channel}, num points once a day per channel) and the look-ups
// of a pushed message (messages {id,user_id,book_id,type,title,content,time,status}) and of its book.
package com.v.zy.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import org.prilarex.comm.response.VProtocolTag;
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

}
