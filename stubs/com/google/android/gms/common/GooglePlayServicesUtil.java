package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Stand-in for Play services' error dialog helper. */
public class GooglePlayServicesUtil {
	/**
	 * Ignores requestCode, which Play services' dialog uses.
	 */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
	}
}
