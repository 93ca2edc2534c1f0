package com.v.zy.server;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyMessageList;
import com.v.zy.model.VZyPendingResultList;
import com.v.zy.model.VZyUser;
import com.v.zy.server.VZyTestServer.Reply;

public class VZyUserHandlersTest {

	@Before
	public void reset() {
		VZyTestServer.reset();
	}

	private static Reply login(String account, String password) {
		VZyUser user = new VZyUser();
		user.setAccount(account);
		user.setPassword(password);
		Reply reply = new Reply();
		VZyTestServer.client().requestUserBooks("h", user, reply);
		return reply;
	}

	private static List<Long> ids(List<VObjectModel> rows, String key) {
		List<Long> result = new ArrayList<Long>();
		for (VObjectModel row : rows) {
			result.add(row.getLong(key));
		}
		return result;
	}

	private static List<Long> ids(VZyBookList books) {
		List<Long> result = new ArrayList<Long>();
		for (VZyBook book : books) {
			result.add(book.getId());
		}
		return result;
	}

	@Test
	public void loginReturnsTheBundleOfTheUser() throws Exception {
		VObjectModel seed = VZyTestServer.seed("users", "id", 1).get(0);
		VReqResultContext result = login(seed.getString("account"), seed.getString("password")).succeeded();

		assertEquals(10, result.getArgsCount());
		VZyUser user = result.getModelArg(0, new VZyUser());
		assertEquals(seed.getLong("id"), user.getId());
		assertEquals(seed.getString("nickname"), user.getNickname());
		assertEquals(seed.getInt("score"), user.getScore());
		assertEquals(VZyTestServer.seed("grades", "id", seed.getLong("grade_id")).get(0).getString("name"), user.getGrade().getName());
		assertEquals(VZyTestServer.seed("schools", "id", seed.getLong("school_id")).get(0).getString("school_name"),
				user.getSchool().getName());
		assertEquals(ids(VZyTestServer.seed("concerns", "uid", 1), "book_id"), ids(result.getModelArg(1, new VZyBookList())));
		int undelivered = 0;
		for (VObjectModel message : VZyTestServer.seed("messages", "user_id", 1)) {
			undelivered += message.has("delivered") && message.getBoolean("delivered") ? 0 : 1;
		}
		assertEquals(undelivered, result.getModelArg(4, new VZyMessageList()).getCount());
		assertEquals(VZyTestServer.seed("pending_results", "user_id", 1).get(0).getString("reason"),
				result.getModelArg(5, new VZyPendingResultList()).get(0).getReason());
		assertEquals(0, result.getIntArg(6));
		assertEquals(ids(VZyTestServer.seed("subscriptions", "uid", 1), "book_id"), ids(result.getModelArg(8, new VZyBookList())));
		VZyBook uploading = result.getModelArg(9, new VZyBookList()).get(0);
		VObjectModel catalog = VZyTestServer.seed("catalogs", "id", uploading.getCatalogInfo().getId()).get(0);
		assertEquals(1, catalog.getInt("status"));
		assertEquals(catalog.getLong("book_id"), uploading.getId());
	}

	@Test
	public void wrongPasswordIsRefusedWith5002() throws Exception {
		Reply reply = login(VZyTestServer.seed("users", "id", 1).get(0).getString("account"), "wrong");

		assertEquals(VZyUserHandlers.WRONG_PASSWORD, reply.failed());
		assertEquals("帐号或密码错误", reply.getFailedText());
	}

	@Test
	public void frozenAccountIsRefusedWith1003() throws Exception {
		VObjectModel seed = VZyTestServer.seed("users", "id", 3).get(0);
		Reply reply = login(seed.getString("account"), seed.getString("password"));

		assertEquals(true, seed.getBoolean("frozen"));
		assertEquals(VZyUserHandlers.FROZEN, reply.failed());
	}

}
