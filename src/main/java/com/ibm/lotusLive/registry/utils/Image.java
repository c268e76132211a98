/*
 * Wraps one image entry of the cloud JSON, reading its "host" and "name" fields; the short name is
 * the host up to its first dot.
 */
package com.ibm.lotusLive.registry.utils;

import org.apache.commons.json.JSONException;
import org.apache.commons.json.JSONObject;

public class Image {
	
	private JSONObject image;
	
	public Image(JSONObject image) {
		this.image = image;
	}
	
	public String getShortName() throws JSONException{
		// "db1.x.y" gives "db1"; a host with no dot is returned whole.
		return this.getHostName().split("\\.")[0];
	}
	
	public String getHostName() throws JSONException {
		return image.getString("host");
	}
	
	public String getName() throws JSONException {
		return image.getString("name");
	}
	

}
