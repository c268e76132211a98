/*
 * Checked exception for a lookup that matched nothing; the message comes from the caller.
 */
package com.ibm.lotusLive.registry;

public class SettingNotFoundException extends Exception {

	public SettingNotFoundException(String message) {
		super(message);
	}
}
