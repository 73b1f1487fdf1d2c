package com.nhn.nni.library;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A packet's JSON to its bytes (UTF-8) and back.
 */
public class JsonTranslator {
	public static byte[] toBytes(JSONObject json) {
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	public static JSONObject toJson(byte[] bytes) throws JSONException {
		return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
	}
}
