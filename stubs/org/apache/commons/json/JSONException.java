// Stand-in for IBM's org.apache.commons.json.JSONException, which no registry serves: a checked wrapper of org.json's errors.
package org.apache.commons.json;

public class JSONException extends Exception {

	public JSONException(Throwable cause) {
		super(cause);
	}
}
