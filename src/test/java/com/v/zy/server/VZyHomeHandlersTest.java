package com.v.zy.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.prilarex.comm.request.VReqResultContext;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyAD;
import com.v.zy.model.VZyBookTypeList;
import com.v.zy.model.VZyBookVersionList;
import com.v.zy.model.VZyGradeList;
import com.v.zy.model.VZySubjectList;
import com.v.zy.model.VZyVersion;
import com.v.zy.model.VZyVolumesList;
import com.v.zy.server.VZyTestServer.Reply;

public class VZyHomeHandlersTest {

	@Before
	public void reset() {
		VZyTestServer.reset();
	}

	private static Reply checkVersion(int code) {
		VZyVersion version = new VZyVersion();
		version.setVersionCode(code);
		version.setVersionName("v" + code);
		Reply reply = new Reply();
		VZyTestServer.client().checkVersionUpdate("h", version, reply);
		return reply;
	}

	@Test
	public void homeDataHasAllSevenPositions() throws Exception {
		Reply reply = new Reply();
		VZyTestServer.client().requestHomeData("h", reply);
		VReqResultContext result = reply.succeeded();

		assertEquals(7, result.getArgsCount());
		assertEquals(VZyTestServer.seed("grades", null, 0).size(), result.getModelArg(0, new VZyGradeList()).getCount());
		assertEquals(VZyTestServer.seed("subjects", null, 0).size(), result.getModelArg(1, new VZySubjectList()).getCount());
		assertEquals(VZyTestServer.seed("book_types", null, 0).size(), result.getModelArg(2, new VZyBookTypeList()).getCount());
		List<VObjectModel> ads = VZyTestServer.seed("ads", null, 0);
		assertEquals(ads.get(ads.size() - 1).getString("url"), result.getModelArg(4, new VZyAD()).getUrl());
		assertEquals(VZyTestServer.seed("volumes", null, 0).size(), result.getModelArg(5, new VZyVolumesList()).getCount());
		VZyBookVersionList versions = result.getModelArg(6, new VZyBookVersionList());
		assertEquals(VZyTestServer.seed("book_versions", null, 0).size(), versions.getCount());
		assertFalse(versions.get(0).getId().isEmpty());
	}

	@Test
	public void oldVersionIsOfferedTheLatest() throws Exception {
		List<VObjectModel> versions = VZyTestServer.seed("versions", null, 0);
		VObjectModel latest = versions.get(versions.size() - 1);
		VZyVersion offered = checkVersion(versions.get(0).getInt("version_code") - 1).succeeded().getModelArg(0, new VZyVersion());

		assertEquals(latest.getInt("version_code"), offered.getVersionCode());
		assertEquals(latest.getString("version_name"), offered.getVersionName());
		assertEquals(versions.get(0).getInt("force_update"), offered.getForceUpdate());
		assertEquals(VZyTestServer.start() + "/app/" + latest.getString("file"), offered.getUrl());
		assertEquals(200, ((HttpURLConnection) new URL(offered.getUrl()).openConnection()).getResponseCode());
	}

	@Test
	public void currentVersionGetsNoUpdate() throws Exception {
		List<VObjectModel> versions = VZyTestServer.seed("versions", null, 0);

		assertFalse(checkVersion(versions.get(versions.size() - 1).getInt("version_code")).succeeded().hasArg(0));
	}

}
