/*
 * Robolectric tests of the GCM path. receive() sends a RECEIVE broadcast, checks that the receiver
 * started GcmMessageHandler, runs that service by hand and returns the notifications it posted.
 * The tests check the notification's title and text, its tap intent, that the wake lock is
 * released, that a tap opens the launcher when PlatformSingleton.activity is null, and that an
 * "exitnow!" message ends the game instead of notifying.
 */
package com.mt.platform.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.mt.platform.MainPage;
import com.mt.platform.PlatformSingleton;
import com.mt.platform.PlatformTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GcmTest extends PlatformTestBase {

	/** Sends the GCM broadcast and runs the service that the receiver started; answers the notifications. */
	private static List<Notification> receive(String title, String alert) {
		Application app = RuntimeEnvironment.getApplication();
		// The action and the package category make this look like a GCM delivery; title and alert
		// are the extras that become the notification's title and text.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.mt.momon")
				.putExtra("title", title).putExtra("alert", alert);
		app.sendOrderedBroadcast(message, null);
		ShadowLooper.idleMainLooper();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(GcmMessageHandler.class.getName(), service.getComponent().getClassName());
		// Robolectric only records a started service, so the test builds the IntentService from
		// that intent and calls handleIntent itself on this thread.
		Robolectric.buildIntentService(GcmMessageHandler.class, service).create().handleIntent();
		ShadowLooper.idleMainLooper();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static Intent tap(Notification notification) {
		// getSavedIntent gives the intent that the PendingIntent would start when the notification
		// is tapped.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void messagesBecomeNotificationsThatBringTheGameBack() {
		Notification event = receive("Event", "Double XP today").get(0);
		assertEquals("Event", event.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Double XP today", event.extras.getString(Notification.EXTRA_TEXT));
		// Auto-cancel means the notification goes away once it is tapped.
		assertTrue((event.flags & Notification.FLAG_AUTO_CANCEL) != 0);
		assertEquals(MainPage.class.getName(), tap(event).getComponent().getClassName());
		// Any wake lock taken while the message was handled must have been released by the end.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		Notification gift = receive("Gift", "A chest waits").get(0);
		assertEquals("A chest waits", gift.extras.getString(Notification.EXTRA_TEXT));

		// A null alert must still produce a notification carrying the title.
		Notification titleOnly = receive("News", null).get(0);
		assertEquals("News", titleOnly.extras.getString(Notification.EXTRA_TITLE));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void withNoActivityTheTapOpensTheLauncher() {
		// No live activity, so the tap is expected to start MainPage as the launcher entry.
		PlatformSingleton.activity = null;
		Intent launch = tap(receive("Event", "Double XP today").get(0));
		assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertEquals(MainPage.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void exitNowEndsTheGame() {
		// For "exitnow!|reason", the text after the bar becomes a toast, nothing is posted, the
		// page finishes and the process is killed.
		assertTrue(receive("Admin", "exitnow!|Banned for cheating").isEmpty());
		assertEquals("Banned for cheating", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		// Without a bar there is no reason to show, so a fixed default text is expected instead.
		receive("Admin", "exitnow!");
		assertEquals("ID Kamu di Banned", ShadowToast.getTextOfLatestToast());
	}
}
