/*
 * Robolectric checks of the launcher screen's buttons and of MainActivity's text, each run against
 * the fresh server and MainPage that PlatformTestBase builds. The download button is clicked
 * twice, before and after the expansion file exists, because what it does depends on that file.
 */
package com.mt.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mt.momon.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

public class MainPageTest extends PlatformTestBase {

	@Test
	public void buttonsShowLoginDownloadAndRestart() throws Exception {
		page.findViewById(R.id.button_show).performClick();
		// Runs any work the click posted to the main looper before the latest dialog is looked up.
		ShadowLooper.idleMainLooper();
		assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.mt_platform_btn_gplus_login));

		ShadowEnvironment.addExternalDir("sdcard");
		// No expansion file exists yet, so the click is expected to open the store page of
		// com.mt.momon.
		page.findViewById(R.id.button_download).performClick();
		assertEquals("market://details?id=com.mt.momon", shadowOf(page).getNextStartedActivity().getDataString());

		// The name follows Android's main.<versionCode>.<package>.obb pattern; createNewFile
		// returning true also proves that no file was left over from an earlier run.
		assertTrue(new File(page.getObbDir(), "main.1.com.mt.momon.obb").createNewFile());
		page.findViewById(R.id.button_download).performClick();
		// getNextStartedActivity removes each intent it returns, so null here means this click
		// started nothing.
		assertNull(shadowOf(page).getNextStartedActivity());

		page.findViewById(R.id.button_restart).performClick();
		Intent restart = shadowOf(page).getNextStartedActivity();
		assertEquals(MainPage.class.getName(), restart.getComponent().getClassName());
		assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue(page.isFinishing());
	}

	@Test
	public void mainActivityShowsHelloWorld() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
		assertEquals("Hello world!", ((TextView) content.getChildAt(0)).getText().toString());
	}
}
