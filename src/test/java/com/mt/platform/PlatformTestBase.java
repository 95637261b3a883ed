/*
 * Shared JUnit setup for the platform tests under Robolectric. Before each test it starts a new
 * AccountServer, points PlatformSingleton.platformServerUrl at it and only then builds MainPage;
 * after each test it stops the server. toastIs and waitUntil let tests wait for the toast that a
 * background request ends with.
 */
package com.mt.platform;

import static org.junit.Assert.assertTrue;

import com.mt.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Test host: the account server stand-in on a free loopback port and MainPage started as the
 * launcher (it calls PlatformSingleton.setContext).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PlatformTestBase {

	protected AccountServer server;
	protected MainPage page;

	@Before
	public void startHost() throws Exception {
		server = new AccountServer();
		// Set before the page is built, so the page is already aimed at this test's server from
		// its first step.
		PlatformSingleton.platformServerUrl = server.url();
		page = Robolectric.buildActivity(MainPage.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Before any toast has been shown, the latest text is null and equals gives false.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** Runs the main looper until work done on other threads has shown its result. */
	protected static void waitUntil(Callable<Boolean> done) throws Exception {
		// At most 2500 rounds of idling plus a 10 ms sleep, so it gives up after roughly 25 s; the
		// final call decides the assertion.
		for (int i = 0; i < 2500 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("timed out", done.call());
	}
}
