// Stand-in for IBM's org.apache.commons.json.JSONObject, which no registry serves: the members this project calls, handed on to org.json.
package org.apache.commons.json;

import java.util.Iterator;

/**
 * Wraps an org.json object; package-private construction lets lookups return wrappers around
 * nested org.json values.
 */
public class JSONObject {

	private org.json.JSONObject object;

	JSONObject(org.json.JSONObject object) {
		this.object = object;
	}

	public JSONObject() {
		this(new org.json.JSONObject());
	}

	public JSONObject(String source) throws JSONException {
		try {
			this.object = new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public String getString(String key) throws JSONException {
		try {
			return object.getString(key);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject getJSONObject(String key) throws JSONException {
		try {
			return new JSONObject(object.getJSONObject(key));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		try {
			return new JSONArray(object.getJSONArray(key));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public boolean containsKey(String key) {
		return object.has(key);
	}

	public Iterator<String> keys() {
		return object.keys();
	}

	public String toString() {
		return object.toString();
	}
}
