// Replacement for the app's backend server (not part of this project): handlers of the account screens
// (data in seed-account.json): third-party login, registration (tables reservations {account,password}, invites
// {user_id = owner of the code, invitee_id}), profile, real name and avatar (files in head_photo/).
package com.v.zy.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyUser;

public final class VZyAccountHandlers {

	/** Refusals the client reacts to: a third-party identity without account, an account name already taken. */
	public static final int NOT_REGISTERED = 999;
	public static final int ACCOUNT_EXISTS = 100;
	/** Points the owner of an invite code earns for each account registered with it. */
	public static final int INVITE_SCORE = 5;

	static final String[] PROFILE_KEYS = { "nickname", "sex", "province_id", "city_id", "county_id", "school_id", "grade_id" };

	private VZyAccountHandlers() {
	}

	static VObjectModel account(VZyData data, String account) {
		for (VObjectModel row : data.table("users")) {
			if (row.getString("account").equals(account)) {
				return row;
			}
		}
		return null;
	}

	/** Keeps the uploaded head_photo (if any) in head_photo/ as the user's avatar. */
	static void storeAvatar(VZyRespContext context, VObjectModel user) {
		File upload = context.getUpload("head_photo");
		if (upload == null) {
			return;
		}
		String name = "user_" + user.getLong("id") + "_" + upload.getName();
		try {
			Files.copy(upload.toPath(), new File(new File(context.getData().getFolder(), "head_photo"), name).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		user.put("head_portrait", name);
	}

	/** QQ/WeChat/Weibo login: the identity's account logs in with the password it registered with (101331's answer). */
	@VProtocolTag(101463)
	public static class ThirdPartyLogin extends VZyUserHandlers.Login {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyUser login = context.getModelArg(0, new VZyUser());
			VObjectModel user = null;
			for (VObjectModel row : context.getData().table("users")) {
				// register_type 1 QQ, 2 Weibo: a password account (0) of the same name is not this identity's
				if (row.getString("account").equals(login.hasAccount() ? login.getAccount() : "")
						&& VZyData.getLong(row, "register_type", 0) != 0) {
					user = row;
				}
			}
			if (user == null) {
				context.failed(NOT_REGISTERED, "帐号未注册");
			}
			login.setPassword(user.getString("password"));
			context.getReqData().setArgs(new VArgsBuilder().add(login).getArgsModel());
			super.handleContext(context);
		}
	}

	/** Registration step 1: reserves the account name for this password. */
	@VProtocolTag(101510)
	public static class Reserve extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VZyUser user = context.getModelArg(0, new VZyUser());
			String name = context.require(user.hasAccount() ? user.getAccount() : null, "请输入帐号");
			VObjectModel reserved = null;
			for (VObjectModel row : data.table("reservations")) {
				if (row.getString("account").equals(name)) {
					reserved = row;
				}
			}
			if (account(data, name) != null
					|| reserved != null && !reserved.getString("password").equals(user.hasPassword() ? user.getPassword() : "")) {
				context.failed(ACCOUNT_EXISTS, "该帐号已被注册");
			}
			if (reserved == null) {
				data.table("reservations").add(VZyData.pick(context.getModelArg(0, new VObjectModel()), "account", "password"));
			}
			context.succeed();
		}
	}

	/** The owner of an invite code ({} when no account has it). */
	@VProtocolTag(101524)
	public static class InviteCode extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			String code = context.getStringArg(0);
			for (VObjectModel row : context.getData().table("users")) {
				if (VZyData.getString(row, "invite_code", "").equalsIgnoreCase(code)) {
					context.succeed(VZyData.pick(row, "id", "nickname"));
					return;
				}
			}
			context.succeed(new VObjectModel());
		}
	}

	/** Creates the account (a password one reserved by 101510, or a third-party one) and credits the invite code's owner. */
	@VProtocolTag(101319)
	public static class Register extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel sent = context.getModelArg(0, new VObjectModel());
			String name = VZyData.getString(sent, "account", "");
			if (name.isEmpty() || !sent.has("password")) {
				context.failed("请输入帐号和密码");
			}
			if (account(data, name) != null) {
				context.failed(ACCOUNT_EXISTS, "该帐号已被注册");
			}
			data.table("reservations").removeIf(row -> row.getString("account").equals(name));
			VObjectModel user = VZyData.pick(sent, "account", "password", "nickname", "sex", "type", "register_type",
					"province_id", "city_id", "county_id", "school_id", "grade_id");
			user.put("score", 0);
			user.put("register_time", System.currentTimeMillis());
			user.put("sql_type", 1);
			user.put("status", 0);
			user.put("invite_code", newInviteCode(data));
			data.insert("users", user);
			storeAvatar(context, user);
			if (context.hasArg(1)) {
				for (VObjectModel owner : data.table("users")) {
					if (VZyData.getString(owner, "invite_code", "").equalsIgnoreCase(context.getStringArg(1)) && owner != user) {
						owner.put("score", VZyData.getLong(owner, "score", 0) + INVITE_SCORE);
						VObjectModel invite = new VObjectModel();
						invite.put("user_id", owner.getLong("id"));
						invite.put("invitee_id", user.getLong("id"));
						data.table("invites").add(invite);
					}
				}
			}
			context.succeed(new VArgsBuilder().add(VZyUserHandlers.describe(data, user)).add(0));
		}

		private static String newInviteCode(VZyData data) {
			String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
			Random random = new Random();
			while (true) {
				StringBuilder code = new StringBuilder();
				for (int i = 0; i < 8; i++) {
					code.append(letters.charAt(random.nextInt(letters.length())));
				}
				boolean taken = false;
				for (VObjectModel row : data.table("users")) {
					taken |= code.toString().equals(VZyData.getString(row, "invite_code", ""));
				}
				if (!taken) {
					return code.toString();
				}
			}
		}
	}

	/** Saves nickname, sex, region, school and grade of the user (those sent). */
	@VProtocolTag(101382)
	public static class Profile extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel user = VZyUserHandlers.user(context, 0);
			VObjectModel sent = context.getModelArg(0, new VObjectModel());
			if (sent.has("nickname") && sent.getString("nickname").trim().isEmpty()) {
				context.failed("昵称不能为空");
			}
			if (sent.has("school_id") && context.getData().find("schools", sent.getLong("school_id")) == null) {
				context.failed("学校不存在");
			}
			for (String key : PROFILE_KEYS) {
				if (sent.has(key)) {
					if (key.equals("nickname")) {
						user.put(key, sent.getString(key));
					} else {
						user.put(key, sent.getLong(key));
					}
				}
			}
			context.succeed();
		}
	}

	@VProtocolTag(101354)
	public static class RealName extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel user = VZyUserHandlers.user(context, 0);
			VZyUser sent = context.getModelArg(0, new VZyUser());
			user.put("real_name", sent.hasRealName() ? sent.getRealName().trim() : "");
			context.succeed();
		}
	}

	/** Replaces the user's avatar with the uploaded head_photo; answers the whole user. */
	@VProtocolTag(101566)
	public static class HeadPhoto extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel user = VZyUserHandlers.user(context, 0);
			context.require(context.getUpload("head_photo"), "请选择头像");
			storeAvatar(context, user);
			context.succeed(VZyUserHandlers.describe(context.getData(), user));
		}
	}

}
