package com.v.zy.server;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyNewSchool;
import com.v.zy.model.VZyNewSchoolList;
import com.v.zy.model.VZySchool;
import com.v.zy.model.VZyUser;
import com.v.zy.server.VZyTestServer.Reply;

public class VZySchoolHandlersTest {

	@Before
	public void reset() {
		VZyTestServer.reset();
	}

	private static VZyNewSchool query(String province, String city, String dist, int type) {
		VZyNewSchool school = new VZyNewSchool();
		school.setProvince(province);
		school.setCity(city);
		school.setDist(dist);
		school.setType(type);
		return school;
	}

	private static VZyNewSchoolList search(VZyNewSchool query, int page, int size) throws InterruptedException {
		Reply reply = new Reply();
		VZyTestServer.client().requestSchoolPage("h", query, page, size, reply);
		return reply.succeeded().getModelArg(0, new VZyNewSchoolList());
	}

	/** Seed schools directly under that area or last-level city, of that type. */
	private static List<VObjectModel> seedSchools(long parentId, int type) {
		List<VObjectModel> result = new ArrayList<VObjectModel>();
		for (VObjectModel school : VZyTestServer.seed("schools", "parent_id", parentId)) {
			if (school.getInt("type") == type) {
				result.add(school);
			}
		}
		return result;
	}

	@Test
	public void findsTheSchoolsOfADistrictAndType() throws Exception {
		VZyNewSchoolList schools = search(query("北京市", "北京市", "海淀区", 2), 0, 20);

		List<VObjectModel> expected = seedSchools(110108, 2);
		assertEquals(expected.size(), schools.getCount());
		for (int i = 0; i < expected.size(); i++) {
			assertEquals(expected.get(i).getLong("id"), schools.get(i).getId());
			assertEquals(expected.get(i).getString("school_name"), schools.get(i).getSchoolName());
			assertEquals(expected.get(i).getLong("stu_num"), schools.get(i).getStuNum());
			assertEquals("海淀区", schools.get(i).getDist());
		}
	}

	@Test
	public void pagesThroughTheResults() throws Exception {
		VZyNewSchool query = query("北京市", "北京市", "海淀区", 2);
		List<VObjectModel> expected = seedSchools(110108, 2);

		for (int page = 0; page < expected.size(); page++) {
			VZyNewSchoolList schools = search(query, page, 1);
			assertEquals(1, schools.getCount());
			assertEquals(expected.get(page).getLong("id"), schools.get(0).getId());
		}
		assertEquals(0, search(query, expected.size(), 1).getCount());
	}

	@Test
	public void listsTheGradeClassesOfASchoolForAStage() throws Exception {
		VObjectModel school = VZyTestServer.seed("schools", "id", 2).get(0);
		VZyGrade grade = new VZyGrade();
		grade.setType(school.getInt("type"));
		Reply reply = new Reply();
		VZyTestServer.client().requestGradeClasses("h", grade, 2, reply);
		VArrayModel classes = reply.succeeded().getModelArg(0, new VArrayModel());

		VArrayModel ids = school.getArrayModel("grades");
		assertEquals(ids.getCount(), classes.getCount());
		for (int i = 0; i < ids.getCount(); i++) {
			VObjectModel expected = VZyTestServer.seed("grades", "id", ids.getLong(i)).get(0);
			assertEquals(expected.getLong("id"), classes.getObjectModel(i).getLong("id"));
			assertEquals(expected.getString("name"), classes.getObjectModel(i).getString("name"));
		}
	}

	@Test
	public void addedSchoolIsFoundBySearch() throws Exception {
		VZySchool school = new VZySchool();
		school.setName("天河外国语学校");
		school.setParentId(440106);
		school.setType(0);
		VZyUser user = new VZyUser();
		user.setId(-1L);
		Reply added = new Reply();
		VZyTestServer.client().joinSchool(school, user, "h", added);
		added.succeeded();

		VZyNewSchool query = query("广东省", "广州市", "天河区", 3);
		query.setSchoolName("外国语");
		VZyNewSchoolList found = search(query, 0, 20);
		assertEquals(1, found.getCount());
		assertEquals("天河外国语学校", found.get(0).getSchoolName());
		long lastId = 0;
		for (VObjectModel row : VZyTestServer.seed("schools", null, 0)) {
			lastId = Math.max(lastId, row.getLong("id"));
		}
		assertEquals(lastId + 1, found.get(0).getId());
		assertEquals(0, found.get(0).getStuNum());
	}

	@Test
	public void resetDropsAddedSchools() throws Exception {
		VZySchool school = new VZySchool();
		school.setName("临时学校");
		school.setParentId(4419);
		school.setType(2);
		Reply added = new Reply();
		VZyTestServer.client().joinSchool(school, new VZyUser(), "h", added);
		added.succeeded();

		VZyTestServer.reset();
		assertEquals(seedSchools(4419, 2).size(), search(query("广东省", "广东省", "东莞市", 2), 0, 20).getCount());
	}

}
