/*
 * Runs a Python script as a child process, parses its standard output as one JSON document, and
 * wraps the document's "images" and "metacomponents" arrays in Image and MetaComponent objects for
 * lookup. The constructor chooses the script path from the OS name and then loads the document
 * before building meta components, because initialiseMetaComponents reads the cloud field that
 * initialiseCloud sets. Every lookup scans its list in order and returns the first match, or null
 * if nothing matches.
 */
package com.ibm.lotusLive.registry.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.json.JSONArray;
import org.apache.commons.json.JSONException;
import org.apache.commons.json.JSONObject;

public class Cloud {

	private String command;
	private JSONObject cloud;
	private List<MetaComponent> metaComponents = new ArrayList<MetaComponent>();
	private List<Image> images = new ArrayList<Image>();
	
	public Cloud() {
		try {
			// An OS name such as "Windows 10" lowers to "windows 10", which contains "win" and so
			// selects the first path.
			if (System.getProperty("os.name").toLowerCase().contains("win")) {
				command = "C:/LotusLive/Scripts/printCloud.py";
			} else {
				command = "/opt/ll/scripts/registry/.utils/printCloud.py";
			}
			// Order matters: meta components are read from the document this call parses.
			initialiseCloud();
			initialiseMetaComponents();
		} catch (Exception e) {
			// Any failure during loading is rethrown unchecked, so a Cloud is either fully built
			// or not created at all.
			throw new IllegalStateException(e);
		}
	}

	public void initialiseCloud() throws JSONException, InterruptedException {
		BufferedReader br;
		String shellOutput;
		try {
			final Process p = Runtime.getRuntime().exec(
					new String[] { "python", command });
			br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			final StringBuilder builder = new StringBuilder();
			// readLine drops line terminators, so the lines are joined into one string with no
			// newlines before parsing.
			while ((shellOutput = br.readLine()) != null) {
				builder.append(shellOutput);
			}
			br.close();
			// Output is read to the end before waiting, so the child cannot stall on a full output
			// pipe while this thread waits.
			p.waitFor();

			this.cloud = new JSONObject(builder.toString());
			JSONArray imageArray = cloud.getJSONArray("images");
			for(int i = 0; i<imageArray.size();i++){
				images.add(new Image(imageArray.getJSONObject(i)));
			}
			
		} catch (IOException e) {
			// On an I/O failure the document becomes an empty object and images stays empty.
			cloud = new JSONObject();
			e.printStackTrace();
		}
	}
	
	/**
	 * Any exception is printed and swallowed, so metaComponents keeps whatever entries were added
	 * before the failure.
	 */
	public void initialiseMetaComponents() throws JSONException {
		try {
			JSONArray metacomponentArray = cloud.getJSONArray("metacomponents");

			for (int i = 0; i < metacomponentArray.size(); i++) {
				JSONObject metacomponentJSON = metacomponentArray.getJSONObject(i);
				metaComponents.add(new MetaComponent(metacomponentJSON));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	public Image getImageByHostname(String hostname) throws JSONException{
		Image image = null;
		
		if(hostname==null){
			try {
				// A null hostname means the local machine, cut at the first dot: "web01.a.b"
				// becomes "web01", which is the form getShortName returns.
				hostname=InetAddress.getLocalHost().getHostName().split("\\.",2)[0];
			} catch (UnknownHostException e) {
				throw new JSONException(e);
			}
		}
		
		for(Image tempimage:images){
			if(hostname.equals(tempimage.getShortName())){
				image = tempimage;
				break;
			}
		}
		
		return image;
	}
	
	public JSONObject toJSON() {
		return cloud;
	}
	
	public List<MetaComponent> getAllMetaComponents() {
		return metaComponents;
	}
	
	/**
	 * Matching ignores case; a null name returns null without scanning.
	 */
	public MetaComponent getMetaComponent(String name) throws JSONException {
		MetaComponent metaComponent = null;
		if (name != null) {
			name = name.toLowerCase();
			for (MetaComponent metaComponentTemp : metaComponents) {
				if (metaComponentTemp.getName().toLowerCase().equals(name)) {
					metaComponent = metaComponentTemp;
					break;
				}
			}
		}
		return metaComponent;
	}
	
	/**
	 * Returns the first meta component, in list order, whose keyword rules accept the system name.
	 */
	public MetaComponent getMetaComponentBySystemName(String systemName) throws JSONException {
		MetaComponent metaComponent = null;
		for (MetaComponent metaComponentTemp : metaComponents) {
			if (metaComponentTemp.isSystemPartOfMetaComponent(systemName)) {
				metaComponent = metaComponentTemp;
				break;
			}
		}
		return metaComponent;		
	}
}
