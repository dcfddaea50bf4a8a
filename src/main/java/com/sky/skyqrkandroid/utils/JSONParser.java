package com.sky.skyqrkandroid.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the advice table of checkdata.json: for each item code an array of
 * {"result": rating label, "advice": advice text}.
 */
public class JSONParser {

	/** 检测项目的结果→建议 */
	public Map<String, String> getJSONParserResultArray(String json, String itemCode) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			JSONArray array = new JSONObject(json).getJSONArray(itemCode);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				map.put(obj.getString("result"), obj.getString("advice"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
