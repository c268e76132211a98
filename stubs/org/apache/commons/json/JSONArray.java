// Stand-in for IBM's org.apache.commons.json.JSONArray, which no registry serves: the members this project calls, handed on to org.json.
package org.apache.commons.json;

public class JSONArray {

	private org.json.JSONArray array;

	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public int size() {
		return array.length();
	}

	public String getString(int index) throws JSONException {
		try {
			return array.getString(index);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject getJSONObject(int index) throws JSONException {
		try {
			return new JSONObject(array.getJSONObject(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}
}
