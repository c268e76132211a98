/*
 * Holds one named redirection entry and resolves it to a target address in one of two ways, chosen
 * by its "method" field.
 */
package com.ibm.lotusLive.registry.utils;

import com.ibm.lotusLive.registry.DecryptException;
import com.ibm.lotusLive.registry.RegistryParser;
import com.ibm.lotusLive.registry.SettingNotFoundException;

import org.apache.commons.json.JSONException;
import org.apache.commons.json.JSONObject;

public class VIPRedirection {
	private String name;
	private JSONObject vipRedirection;

	public VIPRedirection(String name, JSONObject vipRedirection)
			throws JSONException {
		this.name = name;
		this.vipRedirection = vipRedirection;
	}

	public String getName(){
		return name;
	}
	
	public String getMethod() throws JSONException {
		return vipRedirection.getString("method");
	}

	public String getValue() throws JSONException {
		return vipRedirection.getString("value");
	}

	public String getSetting() throws JSONException {
		return vipRedirection.getString("setting");
	}

	public String getSide() throws JSONException {
		return vipRedirection.getString("side");
	}

	/**
	 * For "name", the result is value plus the private domain, so "svc" and "internal" give
	 * "svc.internal". For "registry", the result is looked up as a registry setting from the
	 * entry's setting and side, and a decryption failure leaves it null. Any other method also
	 * gives null.
	 */
	public String getRedirectedIP(RegistryParser registryParser) throws JSONException, SettingNotFoundException {
		String redirectedIP = null;

		String method = getMethod();
		if ("name".equals(method)) {
			String privateDomain = registryParser.getPrivateDomain();
			String value = getValue();
			// If either part is null, the result is null, never a string that contains "null".
			if (privateDomain != null && value != null) {
				redirectedIP = value + "." + privateDomain;
			}
		} else if ("registry".equals(method)) {
			try {
				redirectedIP = registryParser.getSetting("F5", getSetting(),
						getSide(), true);
			} catch (DecryptException e) {
				// do nothing
			}
		}

		return redirectedIP;
	}
}
