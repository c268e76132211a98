/*
 * Wraps one meta component JSON object, exposing its name, its keyword arrays and its named VIP
 * redirection entries. It decides whether a system name belongs to it by case-insensitive
 * substring matching against those keywords.
 */
package com.ibm.lotusLive.registry.utils;

import java.util.Iterator;

import org.apache.commons.json.JSONArray;
import org.apache.commons.json.JSONException;
import org.apache.commons.json.JSONObject;

public class MetaComponent {
	private JSONObject metacomponent;

	public MetaComponent(JSONObject metacomponent) {
		this.metacomponent = metacomponent;
	}

	public String getName() throws JSONException {
		return metacomponent.getString("name");
	}

	/**
	 * A missing key gives an empty array, so callers can loop without a null check.
	 */
	private String[] getStringArray(String key) throws JSONException {
		String[] result = new String[0];
		if (metacomponent.containsKey(key)) {
			JSONArray jsonArray = metacomponent.getJSONArray(key);
			int length = jsonArray.size();
			result = new String[length];
			for (int i = 0; i < length; i++) {
				result[i] = jsonArray.getString(i);
			}
		}
		return result;
	}

	public String[] getAppServerKeywords() throws JSONException {
		return getStringArray("appServers");
	}

	public String[] getAppServerNegativeKeywords() throws JSONException {
		return getStringArray("negativeKeywords");
	}

	public String[] getDataServerKeywords() throws JSONException {
		return getStringArray("dataServers");
	}

	public VIPRedirection getVIPRedirection(String name) throws JSONException {
		VIPRedirection vipRedirection = null;
		if (metacomponent.containsKey("vipRedirection")) {
			JSONObject vipRedirectionJSON = metacomponent
					.getJSONObject("vipRedirection");
			// Keys are compared exactly, with case; null is returned if there is no
			// "vipRedirection" object or no matching key.
			for (Iterator iterator = vipRedirectionJSON.keys(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				if (key.equals(name)) {
					vipRedirection = new VIPRedirection(key,
							vipRedirectionJSON.getJSONObject(key));
					break;
				}
			}
		}
		return vipRedirection;
	}
	
	/**
	 * An app-server keyword match can be vetoed by any negative keyword, while data-server
	 * keywords are tried only when that fails and are never vetoed. With appServers ["mail"],
	 * negativeKeywords ["test"] and dataServers ["db"], "MailTest01" matches "mail", is vetoed by
	 * "test" and contains no "db", so the result is false, while "maildb02" is true.
	 */
	public boolean isSystemPartOfMetaComponent(String systemName) throws JSONException{
		boolean partOfMetaComponent = false;
		
		if(systemName !=null){
			systemName = systemName.toLowerCase();
			for(String appServerKeyword:getAppServerKeywords()){
				if(systemName.contains(appServerKeyword.toLowerCase())){
					partOfMetaComponent = true;
					for(String appServerNegativeKeyword:getAppServerNegativeKeywords()){
						if(systemName.contains(appServerNegativeKeyword.toLowerCase())){
							partOfMetaComponent = false;
							break;
						}
					}
					// Only the first matching app-server keyword is considered.
					break;
				}
			}
			
			if(!(partOfMetaComponent)){
				for(String dataServerKeyword:getDataServerKeywords()){
					if(systemName.contains(dataServerKeyword.toLowerCase())){
						partOfMetaComponent = true;
						break;
					}
				}
			}
		}
		
		return partOfMetaComponent;		
	}

	public JSONObject toJSON() throws JSONException {
		// Re-parses the serialized text, so the caller gets a separate object and edits to it do
		// not reach this wrapper.
		return new JSONObject(metacomponent.toString());
	}

}
