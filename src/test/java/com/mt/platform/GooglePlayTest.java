/*
 * Tests Google sign-in and achievements through GooglePlusActivity under Robolectric. The account
 * chooser is answered by hand, and posts to the test server from PlatformTestBase are counted.
 * Each test starts with no default account, automatic login on and a non-empty server client id.
 */
package com.mt.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.plus.Plus;
import com.mt.momon.R;
import com.mt.platform.data.SharedPrefManager;
import com.mt.platform.googleplus.GooglePlusSignin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class GooglePlayTest extends PlatformTestBase {

	@Before
	public void noAccountChosen() {
		Plus.AccountApi.clearDefaultAccount(null);
		PlatformSingleton.isAutoLoginGooglePlayGames = true;
		PlatformSingleton.platformGoogleClientID = "server-client-id";
	}

	/** The login dialog's Google button, up to the account chooser that GooglePlusActivity shows. */
	private GooglePlusActivity googleButton() {
		PlatformSingleton.launchLoginDialog();
		ShadowLooper.idleMainLooper();
		ShadowDialog.getLatestDialog().findViewById(R.id.mt_platform_btn_gplus_login).performClick();
		// The click only starts an intent; the test builds GooglePlusActivity from it, then runs
		// the activity's posted work until the chooser is requested.
		GooglePlusActivity google = Robolectric.buildActivity(GooglePlusActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		return google;
	}

	private static void answerChooser(Activity google, int result) {
		ShadowActivity.IntentForResult chooser = shadowOf(google).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", chooser.intent.getAction());
		// Feeds the chosen result back as if the chooser had closed.
		shadowOf(google).receiveResult(chooser.intent, result, null);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void googleSignInPostsTheAuthCodeAndSavesTheUser() throws Exception {
		GooglePlusActivity google = googleButton();
		answerChooser(google, Activity.RESULT_OK);
		waitUntil(toastIs("Login success"));
		assertTrue(new SharedPrefManager(page).read().has("userId"));
		assertTrue(google.isFinishing());
		assertEquals(1, server.requests);

		// After the saved user is cleared, a direct loginGooglePlus goes to the server again
		// without a chooser answer.
		page.getSharedPreferences("MT_PLATFORM_PREF", 0).edit().clear().commit();
		PlatformSingleton.loginGooglePlus();
		google = Robolectric.buildActivity(GooglePlusActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		// The post runs on a background thread, so the test waits for the saved user to appear.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return new SharedPrefManager(page).read().has("userId");
			}
		});
		assertEquals(2, server.requests);
		assertTrue(google.isFinishing());
	}

	@Test
	public void cancelledChooserDeniesPlayGames() {
		GooglePlusActivity google = googleButton();
		// A cancelled chooser turns automatic Play Games login off, closes the activity and sends
		// nothing.
		answerChooser(google, Activity.RESULT_CANCELED);
		assertFalse(PlatformSingleton.isAutoLoginGooglePlayGames);
		assertTrue(google.isFinishing());
		assertEquals(0, server.requests);
	}

	@Test
	public void emptyServerClientIdGetsNoCode() throws Exception {
		PlatformSingleton.platformGoogleClientID = "";
		GooglePlusActivity google = googleButton();
		answerChooser(google, Activity.RESULT_OK);
		// Gives any background post time to start before the test checks that none was sent.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertTrue(google.isFinishing());
		assertEquals(0, server.requests);
	}

	@Test
	public void achievementsOpenOnlyWithASignedInClient() throws Exception {
		// The client is not connected yet, so openAchievement goes through GooglePlusActivity,
		// which here fails with a toast and closes.
		PlatformSingleton.openAchievement();
		GooglePlusActivity google = Robolectric.buildActivity(GooglePlusActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		assertEquals("Failed to Login using Google Account. Please contact support@games.example", ShadowToast.getTextOfLatestToast());
		assertTrue(google.isFinishing());

		// After a real sign-in the client is connected, so achievements open at once with request
		// code 11111.
		answerChooser(googleButton(), Activity.RESULT_OK);
		PlatformSingleton.openAchievement();
		ShadowActivity.IntentForResult achievements = shadowOf(page).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", achievements.intent.getAction());
		assertEquals(11111, achievements.requestCode);
	}

	@Test
	public void signinHelperConnectsAfterTheChooserAndSignsOutAPreviousAccount() {
		GooglePlusSignin helper = new GooglePlusSignin(page);
		ShadowLooper.idleMainLooper();
		// Creating the helper tries to connect at once and, with no account chosen, toasts a
		// failure.
		assertEquals("Failed to connect 4", ShadowToast.getTextOfLatestToast());

		helper.signInWithGplus();
		assertEquals("com.google.android.gms.common.account.CHOOSE_ACCOUNT", shadowOf(page).getNextStartedActivityForResult().intent.getAction());
		// After the chooser request, connect succeeds and toasts that it is connected.
		helper.connect();
		ShadowLooper.idleMainLooper();
		assertEquals("connected", ShadowToast.getTextOfLatestToast());
		assertTrue(helper.mGoogleApiClient.isConnected());

		// A new helper starts disconnected and fails the same way, even though an account was
		// connected before.
		GooglePlusSignin before = new GooglePlusSignin(page);
		ShadowLooper.idleMainLooper();
		assertEquals("Failed to connect 4", ShadowToast.getTextOfLatestToast());
		assertFalse(before.mGoogleApiClient.isConnected());
	}
}
