package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

/** Stand-in for the Crashlytics crash reporter: logs an uncaught crash, then hands it on. */
public class Crashlytics extends Kit {
	@Override
	protected void onStart(Context context) {
		final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable crash) {
				// The crash is only logged; Crashlytics also uploads a report.
				Log.e("Crashlytics", "uncaught crash in " + thread.getName(), crash);
				if (next != null) {
					next.uncaughtException(thread, crash);
				}
			}
		});
	}
}
