package com.v.zy.server;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyCityList;
import com.v.zy.model.VZyProvince;
import com.v.zy.model.VZyProvinceList;
import com.v.zy.server.VZyTestServer.Reply;

public class VZyRegionHandlersTest {

	@Before
	public void reset() {
		VZyTestServer.reset();
	}

	@Test
	public void listsAllProvinces() throws Exception {
		Reply reply = new Reply();
		VZyTestServer.client().requestDefault("h", reply);
		VZyProvinceList provinces = reply.succeeded().getModelArg(0, new VZyProvinceList());

		List<VObjectModel> expected = VZyTestServer.seed("provinces", null, 0);
		assertEquals(expected.size(), provinces.getCount());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i).getLong("id"), provinces.get(i).getId());
			assertEquals(expected.get(i).getString("name"), provinces.get(i).getName());
			assertEquals(expected.get(i).getInt("type"), provinces.get(i).getType());
		}
	}

	@Test
	public void listsTheCitiesOfAProvince() throws Exception {
		VObjectModel seedProvince = VZyTestServer.seed("provinces", "id", 44).get(0);
		VZyProvince province = new VZyProvince();
		province.setId(seedProvince.getLong("id"));
		province.setName(seedProvince.getString("name"));
		province.setType(seedProvince.getInt("type"));
		Reply reply = new Reply();
		VZyTestServer.client().requestCitiesByProvince("h", province, reply);
		VZyCityList cities = reply.succeeded().getModelArg(0, new VZyCityList());

		List<VObjectModel> expected = VZyTestServer.seed("cities", "province_id", 44);
		assertEquals(expected.size(), cities.getCount());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i).getLong("id"), cities.get(i).getId());
			assertEquals(expected.get(i).getString("name"), cities.get(i).getName());
			assertEquals(expected.get(i).getInt("type"), cities.get(i).getType());
		}
	}

	@Test
	public void listsTheAreasOfACity() throws Exception {
		VZyCity city = new VZyCity();
		city.setId(4401);
		city.setName("广州市");
		city.setType(0);
		Reply reply = new Reply();
		VZyTestServer.client().requestByCity("h", city, reply);
		VArrayModel areas = reply.succeeded().getModelArg(0, new VArrayModel());

		List<VObjectModel> expected = VZyTestServer.seed("areas", "city_id", 4401);
		assertEquals(expected.size(), areas.getCount());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i).getLong("id"), areas.getObjectModel(i).getLong("id"));
			assertEquals(expected.get(i).getString("name"), areas.getObjectModel(i).getString("name"));
		}
	}

	@Test
	public void unknownProvinceIsRefused() throws Exception {
		VZyProvince province = new VZyProvince();
		province.setId(99);
		Reply reply = new Reply();
		VZyTestServer.client().requestCitiesByProvince("h", province, reply);

		assertEquals(VZyRespContext.ERROR, reply.failed());
		assertEquals("省份不存在", reply.getFailedText());
	}

}
