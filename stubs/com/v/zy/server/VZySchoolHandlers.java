// Replacement for the app's backend server (not part of this project): schools and their grades (tables schools
// {id,school_name,parent_id = area or last-level city,type,stu_num,grades?}, grades {id,name,type = stage}).
package com.v.zy.server;

import java.util.ArrayList;
import java.util.List;

import org.prilarex.comm.response.VProtocolTag;
import org.prilarex.model.VArrayModel;
import org.prilarex.model.VObjectModel;

import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZyNewSchool;
import com.v.zy.model.VZySchool;
import com.v.zy.model.VZyUser;

public final class VZySchoolHandlers {

	private VZySchoolHandlers() {
	}

	/**
	 * School types / stages are 3 小学, 1 初中, 2 高中 (VZySelectLocalSchoolHelper); the add-school and grade screens
	 * send the list position 0 小学, 1 初中, 2 高中 instead, so 0 is read as 3.
	 */
	static int stage(int type) {
		return type == 0 ? 3 : type;
	}

	/** The school as a VZyNewSchool; province/city/dist are names as the app sends them (city = province for a last-level city). */
	static VObjectModel describe(VZyData data, VObjectModel school) {
		VObjectModel result = VZyData.pick(school, "id", "school_name", "type", "stu_num");
		long parent = school.getLong("parent_id");
		VObjectModel area = data.find("areas", parent);
		VObjectModel city = data.find("cities", area != null ? area.getLong("city_id") : parent);
		VObjectModel province = data.find("provinces", city.getLong("province_id"));
		result.put("province", province.getString("name"));
		result.put("city", area != null ? city.getString("name") : province.getString("name"));
		result.put("dist", area != null ? area.getString("name") : city.getString("name"));
		return result;
	}

	/** Grade classes (grade ids and names) of a school for a stage (VZyGrade.type, default the school's). */
	@VProtocolTag(101454)
	public static class GradeClasses extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VZyGrade grade = context.getModelArg(0, new VZyGrade());
			VObjectModel school = context.require(data.find("schools", context.getLongArg(1)), "学校不存在");
			int stage = stage(grade.hasType() ? grade.getType() : school.getInt("type"));
			List<VObjectModel> grades = new ArrayList<VObjectModel>();
			for (VObjectModel row : data.table("grades")) {
				if (row.getInt("type") == stage && offers(school, row.getLong("id"))) {
					grades.add(row);
				}
			}
			context.succeed(VZyData.array(grades, "id", "name"));
		}

		private static boolean offers(VObjectModel school, long gradeId) {
			if (!school.has("grades")) {
				return true;
			}
			VArrayModel ids = school.getArrayModel("grades");
			for (int i = 0; i < ids.getCount(); i++) {
				if (ids.getLong(i) == gradeId) {
					return true;
				}
			}
			return false;
		}
	}

	/** Schools by province/city/dist names, type and a part of the name (each when given); pages start at 0. */
	@VProtocolTag(101568)
	public static class Search extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VZyNewSchool query = context.getModelArg(0, new VZyNewSchool());
			int page = Math.max(0, context.getIntArg(1));
			int size = Math.max(0, context.getIntArg(2));
			VArrayModel result = new VArrayModel();
			int skip = page * size;
			for (VObjectModel row : data.table("schools")) {
				VObjectModel school = describe(data, row);
				if (result.getCount() < size && matches(query, school) && skip-- <= 0) {
					result.add(school);
				}
			}
			context.succeed(result);
		}

		private static boolean matches(VZyNewSchool query, VObjectModel school) {
			return (!query.hasProvince() || query.getProvince().equals(school.getString("province")))
					&& (!query.hasCity() || query.getCity().equals(school.getString("city")))
					&& (!query.hasDist() || query.getDist().equals(school.getString("dist")))
					&& (!query.hasType() || stage(query.getType()) == school.getInt("type"))
					&& (!query.hasSchoolName() || school.getString("school_name").contains(query.getSchoolName()));
		}
	}

	/** Adds a school under an area or last-level city (parent_id); 101568 finds it at once. */
	@VProtocolTag(101439)
	public static class Add extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			VZySchool school = context.getModelArg(0, new VZySchool());
			VZyUser user = context.getModelArg(1, new VZyUser());
			String name = school.hasName() ? school.getName().trim() : "";
			if (name.isEmpty()) {
				context.failed("请输入学校名称");
			}
			long parent = school.getParentId();
			if (data.find("areas", parent) == null && data.find("cities", parent) == null) {
				context.failed("地区不存在");
			}
			int type = stage(school.getType());
			for (VObjectModel row : data.where("schools", "parent_id", parent)) {
				if (row.getString("school_name").equals(name) && row.getInt("type") == type) {
					context.failed("学校已存在");
				}
			}
			VObjectModel row = new VObjectModel();
			row.put("school_name", name);
			row.put("parent_id", parent);
			row.put("type", type);
			row.put("stu_num", 0);
			row.put("uploader", user.hasId() ? user.getId() : -1L);
			data.insert("schools", row);
			context.succeed();
		}
	}

}
