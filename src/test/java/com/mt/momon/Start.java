/*
 * Runs the app's launcher activity under Robolectric and prints its visible texts. It then calls
 * Main.init the way Unity would and prints every message that the plug-in sent to UnityPlayer. The
 * launcher class comes from the package's launch intent, so this follows whatever the manifest
 * declares.
 */
package com.mt.momon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvetec.unitylibrary.Main;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, as the device and Unity would (not a test: the README's start
 * command names it). The config JSON can be given with -Dconfig='{"fb_app_id":…,"gameName":…}'.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class name from the launch intent is loaded and checked to be an Activity before it
		// is built.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Screen " + launcher.getName() + ":");
		printTexts(activity.getWindow().getDecorView());

		UnityPlayer.currentActivity = activity;
		Main.init(System.getProperty("config", "{\"fb_app_id\":\"1234567\",\"gameName\":\"Monster Go\"}"));
		// Runs the work that init posted, so its Unity messages are logged before they are
		// printed.
		ShadowLooper.idleMainLooper();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			System.out.println("Unity received " + item.msg);
		}
	}

	private static void printTexts(View view) {
		// Hidden text is skipped; Buttons are TextViews too, so their labels print.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			// Walks the views depth first, in child order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
