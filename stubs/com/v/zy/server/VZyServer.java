// Replacement for the app's backend server (not part of this project): HTTP front end on 127.0.0.1 that feeds
// POST /VZy2014/prilarex (url-encoded or multipart) to the org.prilarex.comm.response framework and serves the image folders.
package com.v.zy.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.prilarex.comm.VCommUtil;
import org.prilarex.comm.VFilesData;
import org.prilarex.comm.VReqData;
import org.prilarex.comm.VRespData;
import org.prilarex.comm.response.VRespErrorTable;
import org.prilarex.comm.response.VRespExtras;
import org.prilarex.comm.response.VResponder;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;
import org.prilarex.model.serialize.json.VJSONSerializeFactory;
import org.prilarex.utils.base.VParams;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class VZyServer {

	public static final String PATH = "/VZy2014/prilarex";
	/** Not part of the app's protocol: any request here puts the in-memory state back to the seed. */
	public static final String RESET_PATH = "/vzy-server/reset";
	/** Not part of the app's protocol either: GET here + a table name answers that table's rows as a JSON array. */
	public static final String TABLE_PATH = "/vzy-server/table/";
	/** Not part of the app's protocol either: any request here makes the server answer 503 to the app until a reset. */
	public static final String OFFLINE_PATH = "/vzy-server/offline";

	private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
	private static final VJSONSerializeFactory JSON = VJSONSerializeFactory.getInstance();

	private final int mPort;
	private final VZyData mData;
	private final VResponder mResponder;
	private final AtomicInteger mUploads = new AtomicInteger();
	private HttpServer mServer;
	private volatile boolean mOffline;
	private ExecutorService mExecutor;

	public VZyServer(int port, File folder) {
		mPort = port;
		mData = new VZyData(folder);
		mResponder = new VResponder(new VZyHandlerFactory(), new VParams());
	}

	public static void main(String[] args) throws Exception {
		String folder = System.getProperty("vzy.server.data");
		File dir = folder != null ? new File(folder) : Files.createTempDirectory("vzy-server").toFile();
		VZyServer server = new VZyServer(Integer.getInteger("vzy.server.port", 8080), dir);
		server.start();
		System.out.println("VZyServer listening on " + server.getUrl() + PATH + " (data folder " + dir + ")");
		Thread.currentThread().join();
	}

	public synchronized void start() throws IOException {
		if (mServer != null) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", mPort), 0);
		server.createContext(PATH, this::handleRequest);
		server.createContext(RESET_PATH, exchange -> {
			mOffline = false;
			mData.reset();
			send(exchange, VCommUtil.createEmptySucceedRespData(null));
		});
		server.createContext(OFFLINE_PATH, exchange -> {
			mOffline = true;
			send(exchange, VCommUtil.createEmptySucceedRespData(null));
		});
		server.createContext(TABLE_PATH, exchange -> {
			String name = exchange.getRequestURI().getPath().substring(TABLE_PATH.length());
			VArrayModel rows = new VArrayModel();
			for (VObjectModel row : mData.table(name)) {
				rows.add(row);
			}
			byte[] body = JSON.serialize(rows).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		for (String dir : VZyData.IMAGE_DIRS) {
			server.createContext("/" + dir + "/", this::handleImage);
		}
		mExecutor = Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "VZyServer");
			thread.setDaemon(true);
			return thread;
		});
		server.setExecutor(mExecutor);
		server.start();
		mServer = server;
	}

	public synchronized void stop() {
		if (mServer != null) {
			mServer.stop(0);
			mExecutor.shutdownNow();
			mServer = null;
		}
	}

	public synchronized int getPort() {
		return mServer != null ? mServer.getAddress().getPort() : mPort;
	}

	public String getUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	public VZyData getData() {
		return mData;
	}

	private void handleRequest(HttpExchange exchange) throws IOException {
		if (refused(exchange)) {
			return;
		}
		VRespData resp;
		try {
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			Map<String, File> files = new LinkedHashMap<String, File>();
			String json;
			if (type != null && type.startsWith("multipart/form-data")) {
				json = readMultipart(body, type.substring(type.indexOf("boundary=") + 9), files);
			} else {
				json = formValue(new String(body, StandardCharsets.ISO_8859_1), "req");
			}
			if (json == null) {
				json = formValue(exchange.getRequestURI().getRawQuery(), "req");
			}
			resp = json == null ? VCommUtil.createRespData(null, VRespErrorTable.ERROR_CODE_N6001,
					VRespErrorTable.ERROR_DESCRIPTION_N6001 + "req", null)
					: respond(JSON.deserialize(json, new VReqData()), files, baseUrl(exchange));
		} catch (Throwable e) {
			e.printStackTrace();
			resp = VCommUtil.createRespData(null, VRespErrorTable.ERROR_CODE_N6003, VRespErrorTable.ERROR_DESCRIPTION_N6003 + e, null);
		}
		send(exchange, resp);
	}

	/** The address the client used to reach this server. */
	private String baseUrl(HttpExchange exchange) {
		String host = exchange.getRequestHeaders().getFirst("Host");
		return host != null ? "http://" + host : getUrl();
	}

	private VRespData respond(VReqData req, Map<String, File> files, String baseUrl) {
		for (Map.Entry<String, File> file : files.entrySet()) {
			if (!req.hasFiles()) {
				req.setFiles(new VFilesData());
			}
			if (req.getFiles().has(file.getKey())) {
				req.getFiles().get(file.getKey()).setFile(file.getValue());
			} else {
				req.getFiles().add(file.getKey(), file.getValue());
			}
		}
		final VRespData[] result = new VRespData[1];
		VRespExtras extras = new VRespExtras().put(VZyData.KEY, mData).put(VZyRespContext.BASE_URL, baseUrl);
		synchronized (mData) {
			mResponder.response((resp, configs) -> result[0] = resp, req, extras);
		}
		return result[0];
	}

	private String readMultipart(byte[] body, String boundary, Map<String, File> files) throws IOException {
		if (boundary.startsWith("\"")) {
			boundary = boundary.substring(1, boundary.length() - 1);
		}
		// with a leading CRLF every delimiter reads "\r\n--boundary"
		byte[] data = new byte[body.length + 2];
		data[0] = '\r';
		data[1] = '\n';
		System.arraycopy(body, 0, data, 2, body.length);
		byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		String json = null;
		int pos = indexOf(data, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 >= data.length || (data[start] == '-' && data[start + 1] == '-')) {
				break;
			}
			int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = headersEnd < 0 ? -1 : indexOf(data, delimiter, headersEnd);
			if (next < 0) {
				break;
			}
			String headers = new String(data, start, headersEnd - start, StandardCharsets.UTF_8);
			Matcher name = NAME.matcher(headers.replace("\r\n", ";"));
			Matcher filename = FILENAME.matcher(headers);
			int from = headersEnd + 4;
			if (name.find()) {
				if (filename.find()) {
					files.put(name.group(1), store(filename.group(1), data, from, next - from));
				} else if (name.group(1).equals("req")) {
					json = new String(data, from, next - from, StandardCharsets.UTF_8);
				}
			}
			pos = next;
		}
		return json;
	}

	private File store(String clientPath, byte[] data, int offset, int length) throws IOException {
		String base = clientPath.substring(Math.max(clientPath.lastIndexOf('/'), clientPath.lastIndexOf('\\')) + 1);
		File file = new File(mData.getUploadFolder(), mUploads.incrementAndGet() + "-" + base.replaceAll("[^A-Za-z0-9._-]", "_"));
		try (OutputStream out = new FileOutputStream(file)) {
			out.write(data, offset, length);
		}
		return file;
	}

	private void handleImage(HttpExchange exchange) throws IOException {
		if (refused(exchange)) {
			return;
		}
		File folder = mData.getFolder().getCanonicalFile();
		File file = new File(folder, exchange.getRequestURI().getPath()).getCanonicalFile();
		if (!file.getPath().startsWith(folder.getPath() + File.separator) || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		String name = file.getName().toLowerCase();
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png"
				: name.endsWith(".gif") ? "image/gif" : name.endsWith(".apk") ? "application/octet-stream" : "image/jpeg");
		write(exchange, Files.readAllBytes(file.toPath()));
	}

	/** While offline every app request is answered 503 without a body. */
	private boolean refused(HttpExchange exchange) throws IOException {
		boolean offline = mOffline;
		if (offline) {
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		}
		return offline;
	}

	private static void send(HttpExchange exchange, VRespData resp) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		write(exchange, JSON.serialize(resp).getBytes(StandardCharsets.UTF_8));
	}

	private static void write(HttpExchange exchange, byte[] out) throws IOException {
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static String formValue(String form, String key) throws UnsupportedEncodingException {
		if (form != null) {
			for (String pair : form.split("&")) {
				if (pair.startsWith(key + "=")) {
					return URLDecoder.decode(pair.substring(key.length() + 1), "UTF-8");
				}
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[8192];
		for (int n; (n = in.read(chunk)) != -1;) {
			buffer.write(chunk, 0, n);
		}
		return buffer.toByteArray();
	}

}
