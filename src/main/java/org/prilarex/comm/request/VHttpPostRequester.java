/*
 * Sends a request as an HTTP POST to a fixed address. Without files, the serialized request is
 * URL-encoded and posted as the form field req. With files, a multipart/form-data body is written
 * by hand, holding a req text part followed by one binary part per attached file. The response
 * text goes to taskFinished for deserializing; an unsupported charset fails with -5003 and other
 * I/O errors fail with -5004.
 */
package org.prilarex.comm.request;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.prilarex.comm.VCommConfig;
import org.prilarex.comm.VFileData;
import org.prilarex.utils.net.VHttpUtil;

public class VHttpPostRequester extends AVRequester {
	
	/**
	 * Delimiter lines in the body are STR_LONG_HYPHENS followed by this value, so it has to stay
	 * consistent with the boundary in the Content-Type header set below.
	 */
	private static final String STR_BOUNDARY = "7dd1cd141f0e7a";
	private static final String STR_LONG_HYPHENS = "-----------------------------";
	private static final String STR_SORT_HYPHENS = "--";
	private static final String STR_END = "\r\n";
	private static final String STR_TEXT = "Content-Disposition: form-data; name=\"%s\"";
	private static final String STR_FILE = "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"";

	private String mAddress;

	public VHttpPostRequester(String address) {
		this.mAddress = address;
	}

	@Override
	protected void requestContext(VReqContext context) {
		if (context.hasFiles()) {
			FileInputStream fileInputStream = null;
			try {
				String charset = context.getConfig(VCommConfig.CHARSET);
				URL url = new URL(mAddress);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.setDoOutput(true);
				connection.setUseCaches(false);
				// Only the read timeout is set, converted from the configured seconds, e.g. 20
				// becomes 20000 ms.
				connection.setReadTimeout(context.getConfig(VCommConfig.REQUEST_TIME_OUT) * 1000);

				connection.setRequestMethod("POST");

				connection.setRequestProperty("Connection", "Keep-Alive");
				connection.setRequestProperty("Charset", charset);
				connection.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=---------------------------7dd1cd141f0e7a");

				DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
				// Each part starts with a delimiter line, then its header lines, a blank line and
				// the content, and ends with CRLF before the next delimiter.
				outputStream.write((STR_LONG_HYPHENS + STR_BOUNDARY + STR_END).getBytes(charset));
				// The req part carries the serialized request encoded in the charset, not
				// URL-encoded as in the plain branch.
				outputStream.write((String.format(STR_TEXT, "req") + STR_END + STR_END).getBytes(charset));
				outputStream.write(context.getReqStr().getBytes(charset));
				outputStream.write(STR_END.getBytes(charset));
				if (context.hasFiles()) {
					Iterator<Map.Entry<String, VFileData>> iterator = context.getFiles().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, VFileData> entry = iterator.next();
						File file = entry.getValue().getFile();

						outputStream.write((STR_LONG_HYPHENS + STR_BOUNDARY + STR_END).getBytes(charset));
						// The map key becomes the form field name, and the file's path as returned
						// by getPath is sent as the filename.
						outputStream.write((String.format(STR_FILE, entry.getKey(), entry.getValue().getFile().getPath()) + STR_END).getBytes(charset));
						outputStream.write(("Content-Type: application/octet-stream" + STR_END + STR_END).getBytes(charset));

						fileInputStream = new FileInputStream(file);
						byte data[] = new byte[4096];
						int len = 0;
						// Copies the file in 4096-byte chunks, writing only the len bytes that
						// each read returned.
						while ((len = fileInputStream.read(data)) != -1) {
							outputStream.write(data, 0, len);
						}

						outputStream.writeBytes(STR_END);
						fileInputStream.close();
					}
				}

				// The closing delimiter adds two hyphens after the boundary to end the body; the
				// output is flushed and closed before the response is read.
				outputStream.write((STR_LONG_HYPHENS + STR_BOUNDARY + STR_SORT_HYPHENS + STR_END).getBytes(charset));
				outputStream.flush();
				outputStream.close();

				taskFinished(context, VHttpUtil.readHttpResult(connection, 4096, charset));
			} catch (UnsupportedEncodingException e) {
				taskFailed(context, VReqErrorTable.ERROR_CODE_N5003, VReqErrorTable.ERROR_DESCRIPTION_N5003 + e.getMessage());
			} catch (IOException e) {
				taskFailed(context, VReqErrorTable.ERROR_CODE_N5004, VReqErrorTable.ERROR_DESCRIPTION_N5004 + e.getMessage());
			} finally {
				// Closes the last opened file if writing stopped partway, for example on an
				// IOException in the middle of a copy.
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			try {
				String charset = context.getConfig(VCommConfig.CHARSET);
				String encode = URLEncoder.encode(context.getReqStr(), charset);

				taskFinished(context, VHttpUtil.readHttpResult(VHttpUtil.doPost(mAddress, "req=" + encode, charset,
						context.getConfig(VCommConfig.REQUEST_TIME_OUT) * 1000), 4096, charset));
			} catch (UnsupportedEncodingException e) {
				taskFailed(context, VReqErrorTable.ERROR_CODE_N5003, VReqErrorTable.ERROR_DESCRIPTION_N5003 + e.getMessage());
			} catch (IOException e) {
				taskFailed(context, VReqErrorTable.ERROR_CODE_N5004, VReqErrorTable.ERROR_DESCRIPTION_N5004 + e.getMessage());
			}
		}
	}

}
