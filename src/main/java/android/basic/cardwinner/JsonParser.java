/*
 * Turns a dictation result JSON into plain text by walking its word array in order and keeping one
 * word from each entry.
 */
package android.basic.cardwinner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写结果
 */
public class JsonParser {
	/** 每个 ws 取第一个候选词 cw[0].w，连成文字；无法解析时返回空串 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			// Words already collected are dropped here, so input that breaks partway through
			// yields no partial text.
			return "";
		}
		return text.toString();
	}
}
