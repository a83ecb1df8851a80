/* Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which no registry serves: only what Main calls. */
package com.iflytek.cloud.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads the user-word JSON: {"userword":[{"name":…,"words":[…]}]}. */
public class UserWords {
	private final Map<String, ArrayList<String>> words = new LinkedHashMap<String, ArrayList<String>>();

	public UserWords(String json) {
		try {
			JSONArray groups = new JSONObject(json).getJSONArray("userword");
			for (int i = 0; i < groups.length(); i++) {
				JSONObject group = groups.getJSONObject(i);
				JSONArray list = group.getJSONArray("words");
				ArrayList<String> items = new ArrayList<String>();
				for (int j = 0; j < list.length(); j++) {
					items.add(list.getString(j));
				}
				words.put(group.getString("name"), items);
			}
		} catch (JSONException e) {
			words.clear();
		}
	}

	public String[] getKeys() {
		return words.isEmpty() ? null : words.keySet().toArray(new String[0]);
	}

	public ArrayList<String> getWords(String key) {
		return words.get(key);
	}
}
