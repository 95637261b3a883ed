package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer: the host sets currentActivity, and each message
 * sent to a Unity object is logged under the tag "UnityPlayer".
 */
public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Only logged; Unity calls the object's method.
		Log.i("UnityPlayer", gameObject + "." + method + ": " + message);
	}
}
