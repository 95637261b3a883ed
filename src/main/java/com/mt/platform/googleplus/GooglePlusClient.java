/*
 * Holds the one shared Play Games state object, which PlatformSingleton.setContext creates; the
 * sign-in and achievement calls set and read its public fields directly.
 */
package com.mt.platform.googleplus;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The shared Play Games client and the flags that tell GooglePlusEvent which flow runs. The
 * resolution starts with RC_SIGN_IN_GPLUS and GooglePlusActivity handles its result as RC_SIGN_IN.
 */
public class GooglePlusClient {
	public static final int RC_SIGN_IN = 0;
	/**
	 * Both codes are 0, so a result checked against either code matches.
	 */
	public static final int RC_SIGN_IN_GPLUS = 0;

	public boolean isFromGPlusSignIn;
	public boolean isOpenAchievement;
	public boolean isWillLoginAchievementOnly;
	public boolean mSignInClicked;
	public boolean mIntentInProgress;
	public Activity tempActivity;
	public GoogleApiClient googleAPIClient;
	public ConnectionResult mConnectionResult;
	public GooglePlusEvent gpEvent = new GooglePlusEvent();
}
