/*
 * Tests the Unity plug-in's entry points under Robolectric. Each test starts from an activity set
 * as UnityPlayer.currentActivity, with init already run, and reads its results from captured
 * Android logs, started intents and shown dialogs rather than from the plug-in's state.
 */
package com.elvetec.unitylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.mt.platform.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Calls the plug-in's static methods as Unity does, with an activity as UnityPlayer.currentActivity. */
@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {

	private Activity activity;

	@Before
	public void startUnity() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Binding to the ads identifier service is declared to fail, so under Robolectric that
		// bind fails at once.
		shadowOf(activity.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		FacebookSdk.setIsDebugEnabled(true);
		// Turns on the Facebook app-event logging that appEvents reads.
		FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
		UnityPlayer.currentActivity = activity;
		Main.init("{\"fb_app_id\":\"1234567\",\"gameName\":\"Monster Go\"}");
		// Runs the work that init posted to the main thread.
		ShadowLooper.idleMainLooper();
	}

	private static List<String> appEvents() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FacebookSDK.AppEvents")) {
			// Keeps only the lines logged when an app event is created.
			if (item.msg.startsWith("Created app event")) {
				events.add(item.msg);
			}
		}
		return events;
	}

	@Test
	public void initSetsFacebookAppIdAndSendsTheSamePlayerIdToUnity() {
		// init runs a second time here; both runs send the same 36-character player id, so the id
		// is not regenerated.
		Main.init("{\"fb_app_id\":\"1234567\",\"gameName\":\"Monster Go\"}");
		assertEquals("1234567", FacebookSdk.getApplicationId());
		List<ShadowLog.LogItem> received = ShadowLog.getLogsForTag("UnityPlayer");
		assertEquals(2, received.size());
		assertTrue(received.get(0).msg.matches("ThirdPartyCallback.OnOneSignalPlayerIdReceived: [0-9a-f-]{36}"));
		assertEquals(received.get(0).msg, received.get(1).msg);
	}

	@Test
	public void sendAnalyticLogsTheJsonAsStringParameters() {
		// A null JSON logs no event, so only the second call counts; the number 3 arrives as the
		// string "3".
		Main.sendAnalytic("x", null);
		Main.sendAnalytic("level_up", "{\"level\":3,\"stage\":\"forest\"}");
		List<String> events = appEvents();
		assertEquals(1, events.size());
		assertTrue(events.get(0), events.get(0).contains("\"_eventName\":\"level_up\""));
		assertTrue(events.get(0).contains("\"level\":\"3\"") && events.get(0).contains("\"stage\":\"forest\""));
	}

	@Test
	public void sendEmailOpensMailtoOrTellsThatNoMailAppIsThere() {
		Main.sendEmail();
		String mail = shadowOf(activity).getNextStartedActivity().getDataString();
		assertTrue(mail, mail.startsWith("mailto:support@studio.example?subject=Monster%20Go%20-%20Support&body="));
		// The subject and body are URL-encoded, with CR LF (%0D%0A) between the body lines.
		assertTrue(mail.contains("Game%20Version%20:%201.0%0D%0AVersion%20Code%20:%201") && mail.contains("Device%20:%20Robolectric"));

		// With activity checking on, no app resolves mailto, so the plug-in shows an error dialog
		// instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		Main.sendEmail();
		assertEquals("Error (Can't find mail App)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void openUrlViewsTheUrl() {
		Main.openUrl("https://example.org/news");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/news", view.getDataString());
	}

	@Test
	public void testAnalyticLogsTheMessageAsAnEvent() {
		FbAnalytic.TestAnalytic("boot");
		assertTrue(appEvents().get(0).contains("\"_eventName\":\"boot\""));
	}
}
