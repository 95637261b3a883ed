/*
 * Holds fixed texts shown to the player while the server is being contacted.
 */
package com.mt.platform;

public class Constants {
	public static final String PLEASE_WAIT = "Please wait";
	public static final String CONNECTING_TO_SERVER = "Connecting to server...";
}
