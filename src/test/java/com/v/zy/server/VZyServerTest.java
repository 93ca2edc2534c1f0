package com.v.zy.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.prilarex.comm.VFilesData;
import org.prilarex.comm.request.VHttpPostRequester;
import org.prilarex.comm.response.VRespErrorTable;
import org.prilarex.utils.base.VParams;

import com.v.zy.request.ZyRequestManager;

import com.v.zy.server.VZyTestServer.Reply;

public class VZyServerTest {

	@Test
	public void unknownCodeReachesTheFailurePath() throws Exception {
		Reply reply = new Reply();
		VZyTestServer.client().request("h", 999999, null, null, reply);

		assertEquals(VRespErrorTable.ERROR_CODE_N6000, reply.failed());
		assertEquals(VRespErrorTable.ERROR_DESCRIPTION_N6000 + 999999, reply.getFailedText());
	}

	@Test
	public void multipartRequestIsReadAndItsFileKept() throws Exception {
		File photo = File.createTempFile("photo", ".jpg");
		photo.deleteOnExit();
		byte[] content = "\r\n--not a boundary\r\nPHOTO".getBytes("UTF-8");
		Files.write(photo.toPath(), content);
		VZyServer server = new VZyServer(0, Files.createTempDirectory("vzy-data").toFile());
		server.start();
		try {
			ZyRequestManager client = new ZyRequestManager(new VParams());
			client.add("h", new VHttpPostRequester(server.getUrl() + VZyServer.PATH));
			Reply reply = new Reply();
			client.request("h", 999998, null, new VFilesData().add("qf1", photo), reply);

			assertEquals(VRespErrorTable.ERROR_CODE_N6000, reply.failed());
			File[] kept = server.getData().getUploadFolder().listFiles((dir, name) -> name.endsWith(photo.getName()));
			assertEquals(1, kept.length);
			assertArrayEquals(content, Files.readAllBytes(kept[0].toPath()));
		} finally {
			server.stop();
		}
	}

	@Test
	public void seedImagesAreServedAsBlankPngs() throws Exception {
		String name = VZyTestServer.seed("ads", null, 0).get(0).getString("url");
		HttpURLConnection connection = (HttpURLConnection) new URL(VZyTestServer.start() + "/ad/" + name).openConnection();
		assertEquals(200, connection.getResponseCode());
		assertTrue(connection.getContentType().startsWith("image/png"));
		try (InputStream in = connection.getInputStream()) {
			byte[] body = new byte[VZyData.BLANK_PNG.length + 1];
			int length = 0;
			for (int n; (n = in.read(body, length, body.length - length)) > 0;) {
				length += n;
			}
			assertEquals(VZyData.BLANK_PNG.length, length);
		}
	}

}
