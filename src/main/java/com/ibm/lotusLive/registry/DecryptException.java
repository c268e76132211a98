/*
 * Checked exception for encoded setting text that cannot be decoded, keeping the decoder's error
 * as cause.
 */
package com.ibm.lotusLive.registry;

public class DecryptException extends Exception {

	public DecryptException(String message, Throwable cause) {
		super(message, cause);
	}
}
