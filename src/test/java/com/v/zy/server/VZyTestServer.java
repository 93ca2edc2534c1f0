package com.v.zy.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.prilarex.comm.request.AVReqTaskListener;
import org.prilarex.comm.request.VHttpPostRequester;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;
import org.prilarex.utils.base.VParams;

import com.v.zy.request.ZyRequestManager;

/**
 * One replacement server per test JVM, on a free port with a fresh temp data folder; its address is published in
 * the system property {@value #PROPERTY}. A class loader (e.g. a Robolectric sandbox) that finds the property
 * already set uses that server instead of starting another one.
 */
public final class VZyTestServer {

	public static final String PROPERTY = "vzy.server";
	/** The data folder of the running server, whichever class loader started it. */
	public static final String DATA_PROPERTY = "vzy.test.server.data";

	private static VZyServer server;

	private VZyTestServer() {
	}

	/** Starts the server unless running; returns its address "http://127.0.0.1:port". */
	public static synchronized String start() {
		// The system property, not the static field, decides whether a server runs: each class
		// loader has its own field, but all share the JVM's properties.
		String url = System.getProperty(PROPERTY);
		if (url == null) {
			try {
				File folder = Files.createTempDirectory("vzy-test-server").toFile();
				// Port 0 takes any free port, so the address is read back from the server once it
				// has started.
				server = new VZyServer(0, folder);
				server.start();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			url = server.getUrl();
			// The address is published only after a successful start. If creating the folder or
			// starting throws, the property stays unset and the next call tries again.
			System.setProperty(PROPERTY, url);
			System.setProperty(DATA_PROPERTY, server.getData().getFolder().getPath());
		}
		return url;
	}

	/** The server started by this class loader, or null when another one started it. */
	public static synchronized VZyServer server() {
		// Calls start so that a server always runs; the result is still null in a class loader
		// that found the property already set.
		start();
		return server;
	}

	/** Puts the in-memory state back to the seed (and the server back online). */
	public static void reset() {
		call(VZyServer.RESET_PATH);
	}

	/** The server answers no app request (HTTP 503) until the next reset. */
	public static void offline() {
		call(VZyServer.OFFLINE_PATH);
	}

	private static void call(String path) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(start() + path).openConnection();
			try (InputStream in = connection.getInputStream()) {
				// getInputStream throws for an HTTP error status, so a failed reset or offline
				// call fails the test. The body is read to its end before the stream closes.
				while (in.read() != -1) {
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A client like AppState's: requester "h" posting to the server. */
	public static ZyRequestManager client() {
		ZyRequestManager client = new ZyRequestManager(new VParams());
		client.add("h", new VHttpPostRequester(start() + VZyServer.PATH));
		return client;
	}

	/** The rows the running server now holds in a table. */
	public static List<VObjectModel> table(String name) {
		try (InputStream in = new URL(start() + VZyServer.TABLE_PATH + name).openStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				bytes.write(b);
			}
			// Decoded only once all bytes are in, so a multi-byte UTF-8 character is never split
			// between reads.
			VArrayModel rows = VJSONSerializeFactory.getInstance().deserialize(new String(bytes.toByteArray(), StandardCharsets.UTF_8),
					new VArrayModel());
			List<VObjectModel> result = new ArrayList<VObjectModel>();
			for (int i = 0; i < rows.getCount(); i++) {
				result.add(rows.getObjectModel(i));
			}
			return result;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Listener that records the outcome of one request. */
	public static class Reply extends AVReqTaskListener {

		private final CountDownLatch mDone = new CountDownLatch(1);
		private volatile VReqResultContext mContext;
		private volatile int mFailedCode;
		private volatile String mFailedText;

		@Override
		public void taskStarted() {
		}

		@Override
		protected void taskSucceed(VReqResultContext context) {
			mContext = context;
			mDone.countDown();
		}

		@Override
		protected void taskFailed(int errorCode, String errorDescription, VReqResultContext context) {
			mFailedCode = errorCode;
			mFailedText = errorDescription;
			mDone.countDown();
		}

		/** Waits for the answer, which must be a success. */
		public VReqResultContext succeeded() throws InterruptedException {
			// The ten-second bound makes a listener that is never called fail the test instead of
			// hanging it.
			assertTrue("listener not called", mDone.await(10, TimeUnit.SECONDS));
			// Success is judged by a non-null context, so a taskSucceed given null reads here as a
			// failure with code 0 and null text.
			assertTrue("failed " + mFailedCode + ": " + mFailedText, mContext != null);
			return mContext;
		}

		/** Waits for the answer, which must be a failure; returns its code. */
		public int failed() throws InterruptedException {
			assertTrue("listener not called", mDone.await(10, TimeUnit.SECONDS));
			assertFalse("succeeded", mContext != null);
			return mFailedCode;
		}

		public String getFailedText() {
			return mFailedText;
		}
	}

}
