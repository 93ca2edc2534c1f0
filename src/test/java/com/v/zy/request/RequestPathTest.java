/*
 * Checks how ZyRequestManager turns model arguments into HTTP posts and how it hands answers back,
 * against a local HttpServer that records each request's Content-Type and body and replies with
 * the JSON in answer. Before each test a server starts on a free port and a VHttpPostRequester
 * pointing at it is registered as "h". Each test makes one request with the shared listener,
 * blocks in await until the listener counts the latch down, then asserts on the recorded request
 * or the stored result.
 */
package com.v.zy.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.v.zy.model.VZyCityList;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VHttpPostRequester;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.utils.base.VParams;

public class RequestPathTest {

	private HttpServer server;
	private ZyRequestManager manager;
	/**
	 * Written on the server's handler thread and read on the test thread after the latch opens, so
	 * volatile keeps the values visible across threads.
	 */
	private volatile String contentType;
	private volatile String body;
	/**
	 * A test sets this before its request to change the reply; the default serves tests that only
	 * check what was posted.
	 */
	private volatile String answer = "{\"type\":1,\"code\":1}";

	/**
	 * A count of one fits one request per test; both listener paths count down, so await returns
	 * on success or failure alike.
	 */
	private final CountDownLatch done = new CountDownLatch(1);
	private volatile VReqResultContext result;
	private volatile int failedCode;
	private volatile String failedText;

	private final AVReqTaskListener listener = new AVReqTaskListener() {
		public void taskStarted() {
		}

		protected void taskSucceed(VReqResultContext context) {
			result = context;
			done.countDown();
		}

		protected void taskFailed(int errorCode, String errorDescription, VReqResultContext context) {
			failedCode = errorCode;
			failedText = errorDescription;
			done.countDown();
		}
	};

	@Before
	public void startServer() throws Exception {
		// Port 0 binds any free port and backlog 0 takes the system default, so parallel runs
		// don't collide.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/VZy2014/prilarex", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			// The request body is read in full before replying and kept as text for the asserts.
			body = new String(readAll(exchange.getRequestBody()), "UTF-8");
			byte[] out = answer.getBytes("UTF-8");
			// The exact length lets the client know where the body ends; closing the stream
			// completes the exchange.
			exchange.sendResponseHeaders(200, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		manager = new ZyRequestManager(new VParams());
		// The URL uses the port actually bound; "h" is the requester name every test passes.
		manager.add("h", new VHttpPostRequester("http://127.0.0.1:" + server.getAddress().getPort() + "/VZy2014/prilarex"));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		// Reads 4096-byte chunks until read returns -1 at end of stream.
		for (int n; (n = in.read(chunk)) != -1;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

	private VZyProvince beijing() {
		VZyProvince province = new VZyProvince();
		province.setId(11);
		province.setName("北京市");
		province.setType(1);
		return province;
	}

	private void await() throws InterruptedException {
		// Fails after 10 seconds instead of hanging when no callback arrives.
		assertTrue("listener not called", done.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void modelArgumentIsPostedUrlEncodedAsRequestJson() throws Exception {
		manager.requestCitiesByProvince("h", beijing(), listener);
		await();

		assertEquals("application/x-www-form-urlencoded", contentType);
		// substring(4) drops the four characters "req=" before URL-decoding the JSON.
		assertTrue(body.startsWith("req="));
		assertEquals("{\"protocol\":101315,\"type\":0,\"args\":[{\"id\":11,\"name\":\"北京市\",\"type\":1}]}",
				URLDecoder.decode(body.substring(4), "UTF-8"));
	}

	@Test
	public void listAndObjectResultsAreReadIntoModels() throws Exception {
		answer = "{\"type\":1,\"code\":1,\"args\":[[{\"id\":21,\"name\":\"海淀区\",\"type\":2},{\"id\":22,\"name\":\"朝阳区\",\"type\":2}],"
				+ "{\"id\":11,\"name\":\"北京市\",\"type\":1}]}";
		manager.requestCitiesByProvince("h", beijing(), listener);
		await();

		// Indexes follow the order of args in answer: 0 is the city list, 1 the province.
		VZyCityList cities = result.getModelArg(0, new VZyCityList());
		assertEquals(2, cities.getCount());
		assertEquals("朝阳区", cities.get(1).getName());
		assertEquals(22, cities.get(1).getId());
		VZyProvince province = result.getModelArg(1, new VZyProvince());
		assertEquals("北京市", province.getName());
		assertEquals(1, province.getType());
	}

	@Test
	public void errorCodeReachesFailurePath() throws Exception {
		answer = "{\"type\":1,\"code\":5002,\"description\":\"帐号或密码错误\"}";
		manager.requestCitiesByProvince("h", beijing(), listener);
		await();

		// Only taskFailed ran, so result keeps its initial null.
		assertEquals(null, result);
		assertEquals(5002, failedCode);
		assertEquals("帐号或密码错误", failedText);
	}

	@Test
	public void fileIsPostedAsMultipartWithRequestPart() throws Exception {
		File photo = File.createTempFile("head", ".jpg");
		photo.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write("PHOTO".getBytes("UTF-8"));
		}
		VZyUser user = new VZyUser();
		user.setId(9);
		user.setHeadPortrait(photo.getPath());
		manager.uploadUserPortrait("h", user, "", listener);
		await();

		assertTrue(contentType.startsWith("multipart/form-data; boundary="));
		assertTrue(body.contains("name=\"req\"\r\n\r\n{\"protocol\":101319,\"type\":0,\"args\":[{\"id\":9,"));
		// Length 5 is the byte count of "PHOTO" as written to the temp file.
		assertTrue(body.contains("\"files\":{\"head_photo\":{\"length\":5}}"));
		assertTrue(body.contains("name=\"head_photo\"; filename=\"" + photo.getPath() + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\nPHOTO\r\n"));
	}
}
