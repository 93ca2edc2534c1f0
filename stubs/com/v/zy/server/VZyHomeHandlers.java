// Replacement for the app's backend server (not part of this project): what start-up and the home screen load
// (tables grades, subjects, book_types, ads, volumes, book_versions {id String,name}, versions {version_code,
// version_name,file in app/,force_update}, categories {id,name,sort_order,is_shelves,icon}, share_infos) and the
// start-up logs (statistics_uv, statistics_days, shares).
package com.v.zy.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArgsBuilder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyVersion;

public final class VZyHomeHandlers {

	private VZyHomeHandlers() {
	}

	/** Start-up dictionaries; position 3 is unread; the AD is the newest one ({id 0} when none). */
	@VProtocolTag(101423)
	public static class HomeData extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel ad = new VObjectModel();
			ad.put("id", 0);
			for (VObjectModel row : data.table("ads")) {
				if (row.getLong("id") > ad.getLong("id")) {
					ad = VZyData.pick(row, "id", "url");
				}
			}
			context.succeed(new VArgsBuilder().add(VZyData.array(data.table("grades"), "id", "name", "type"))
					.add(VZyData.array(data.table("subjects"), "id", "name"))
					.add(VZyData.array(data.table("book_types"), "id", "name")).add(0).add(ad)
					.add(VZyData.array(data.table("volumes"), "id", "name", "type"))
					.add(VZyData.array(data.table("book_versions"), "id", "name")));
		}
	}

	/** The newest version when it is newer than the client's; forced when a skipped version was. */
	@VProtocolTag(2035)
	public static class VersionCheck extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyVersion client = context.getModelArg(0, new VZyVersion());
			int code = client.hasVersionCode() ? client.getVersionCode() : 0;
			VObjectModel latest = null;
			boolean force = false;
			for (VObjectModel row : context.getData().table("versions")) {
				if (row.getInt("version_code") > code) {
					force |= row.getInt("force_update") == 1;
					if (latest == null || row.getInt("version_code") > latest.getInt("version_code")) {
						latest = row;
					}
				}
			}
			if (latest == null) {
				context.succeed();
				return;
			}
			VObjectModel result = VZyData.pick(latest, "version_code", "version_name");
			result.put("url", context.url("app", latest.getString("file")));
			result.put("force_update", force ? 1 : 0);
			context.succeed(result);
		}
	}

	/** Registers a device; a device already known keeps its id. */
	@VProtocolTag(101545)
	public static class NewDevice extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel device = VZyData.pick(context.getModelArg(0, new VObjectModel()), "device_num", "time", "source_type",
					"version_num");
			String num = VZyData.getString(device, "device_num", "");
			for (VObjectModel row : data.table("statistics_uv")) {
				if (!num.isEmpty() && num.equals(VZyData.getString(row, "device_num", ""))) {
					context.succeed(row);
					return;
				}
			}
			context.succeed(data.insert("statistics_uv", device));
		}
	}

	@VProtocolTag(101546)
	public static class DailyActive extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VArrayModel days = context.getModelArg(0, new VArrayModel());
			for (int i = 0; i < days.getCount(); i++) {
				context.getData().insert("statistics_days", VZyData.pick(days.getObjectModel(i), "device_id", "time", "type"));
			}
			context.succeed();
		}
	}

	/** Shop categories on the shelves, by sort_order. */
	@VProtocolTag(101591)
	public static class ShopCategories extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			List<VObjectModel> shelved = new ArrayList<VObjectModel>();
			for (VObjectModel row : context.getData().table("categories")) {
				if (VZyUserHandlers.flag(row, "is_shelves")) {
					shelved.add(row);
				}
			}
			shelved.sort(Comparator.comparingInt(row -> row.getInt("sort_order")));
			context.succeed(VZyData.array(shelved, "id", "name", "sort_order", "is_shelves", "icon"));
		}
	}

	/** Share texts, and the user's invite code as the extra text ("" when not logged in). */
	@VProtocolTag(101520)
	public static class ShareTexts extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VObjectModel user = data.find("users", context.getLongArg(0));
			context.succeed(new VArgsBuilder().add(VZyData.array(data.table("share_infos"), "id", "title", "content",
					"image_url", "target_url", "status", "single_url"))
					.add(user != null ? VZyData.getString(user, "invite_code", "") : ""));
		}
	}

	@VProtocolTag(101350)
	public static class Share extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VObjectModel share = VZyData.pick(context.getModelArg(0, new VObjectModel()), "user_id", "share_type", "app_type",
					"click_tag");
			share.put("share_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
			context.getData().insert("shares", share);
			context.succeed();
		}
	}

}
