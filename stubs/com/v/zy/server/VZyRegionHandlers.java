// Replacement for the app's backend server (not part of this project): provinces, cities and areas
// (tables provinces {id,name,type}, cities {id,province_id,name,type}, areas {id,city_id,name}).
package com.v.zy.server;

import org.prilarex.comm.response.VProtocolTag;

import com.v.zy.model.VZyCity;
import com.v.zy.model.VZyProvince;

public final class VZyRegionHandlers {

	private VZyRegionHandlers() {
	}

	/** All provinces; type 1 = municipality, whose "cities" are its districts. */
	@VProtocolTag(101314)
	public static class Provinces extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			context.succeed(VZyData.array(context.getData().table("provinces"), "id", "name", "type"));
		}
	}

	/** Cities of a province; type 0 = has areas (101316), otherwise the last level. */
	@VProtocolTag(101315)
	public static class Cities extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long id = context.getModelArg(0, new VZyProvince()).getId();
			context.require(data.find("provinces", id), "省份不存在");
			context.succeed(VZyData.array(data.where("cities", "province_id", id), "id", "name", "type"));
		}
	}

	@VProtocolTag(101316)
	public static class Areas extends AVZyHandler {
		@Override
		protected void handleContext(VZyRespContext context) {
			VZyData data = context.getData();
			long id = context.getModelArg(0, new VZyCity()).getId();
			context.require(data.find("cities", id), "城市不存在");
			context.succeed(VZyData.array(data.where("areas", "city_id", id), "id", "name"));
		}
	}

}
