package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric: starts each kit it is given. */
public class Fabric {
	public static void with(Context context, Kit... kits) {
		for (Kit kit : kits) {
			// Kits start on the caller's thread here; Fabric initializes them in the background.
			kit.onStart(context);
		}
	}
}
