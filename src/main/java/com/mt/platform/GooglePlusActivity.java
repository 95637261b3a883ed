/*
 * Runs Google Play Games sign-in through the shared state in PlatformSingleton.gac. On creation it
 * registers itself as the current and temporary activity. When gac.isFromGPlusSignIn is set, it
 * also builds a GoogleApiClient and loops until sign-in resolution has been started. onStart
 * connects the client stored in gac, and connection callbacks and failures go to gac.gpEvent.
 * onActivityResult handles the outcome of the sign-in request, and onDestroy clears the references
 * this instance registered.
 */
package com.mt.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;

public class GooglePlusActivity extends Activity {

	private final static String TAG = "StudioPlatform";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG, "GooglePlusActivity onCreate: isFromGPlusSignIn:" + PlatformSingleton.gac.isFromGPlusSignIn + " isWillLoginAchievementOnly: " + PlatformSingleton.gac.isWillLoginAchievementOnly);
		// The static reference is returned by getActivity() and is cleared in onDestroy only while
		// it still points at this instance.
		activity = this;
		PlatformSingleton.gac.tempActivity = this;

		// Otherwise no client is built here, so onStart connects whatever client gac already
		// holds.
		if (PlatformSingleton.gac.isFromGPlusSignIn) {
			PlatformSingleton.gac.googleAPIClient = generateGoogleApiClient();
			Log.i(TAG, "after creating mGoogleApiClient");
			Log.i(TAG, "will sign in onCreate");
			signIn();
		}

		PERMISSION_GET_ACCOUNTS = 0;

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Any exception from connect, including one from a null client, shows a toast and closes
		// this activity.
		try {
			PlatformSingleton.gac.googleAPIClient.connect();
		} catch (Exception ex) {
			PlatformSingleton
					.showToast("Failed to Login using Google Account. Please contact support@games.example");
			this.finish();
		}

	}

	/**
	 * Each pass sleeps 300 ms and then calls signInWithGplus, which sets gac.mSignInClicked once
	 * resolution starts or the client is null. If gac is null, finish is posted to the UI thread
	 * of PlatformSingleton.activity and the loop ends.
	 */
	private void signIn() {
		Log.i(TAG, "GoogleActivityPlus signIn");

		// keep retrying until the sign-in has been started
		do {
			try {
				Thread.sleep(300);
			} catch (Exception e) {
			}

			if (PlatformSingleton.gac == null) {
				PlatformSingleton.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						GooglePlusActivity.this.finish();
					}
				});

				return;
			}

			signInWithGplus();

			Log.d(TAG, "mSigninClicked: "
					+ String.valueOf(PlatformSingleton.gac.mSignInClicked));
		} while (PlatformSingleton.gac.mSignInClicked == false);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		try {
			// Comparing against this leaves in place any reference that a different instance has
			// set; the surrounding catch drops every exception.
			if (activity == this) activity = null;
			if (PlatformSingleton.gac.tempActivity == this) PlatformSingleton.gac.tempActivity = null;
			if (PlatformSingleton.gac.googleAPIClient.isConnected() && !isAchievementOnly) {
				Log.i(TAG, "GoogleActivityPlus onDestroy");
			}
			Log.i(TAG, "on destroy GooglePlusActivity");
		} catch (Exception e) {
		}
	}

	/**
	 * Set only by generateGoogleApiClient for the achievement client, read only in onDestroy, and
	 * not reset in this class.
	 */
	private static boolean isAchievementOnly = false;

	private void signInWithGplus() {

		if (PlatformSingleton.gac == null) {
			this.finish();
			return;
		}

		// Setting mSignInClicked even though no client exists lets the loop in signIn stop instead
		// of retrying.
		if (PlatformSingleton.gac.googleAPIClient == null) {
			this.finish();
			PlatformSingleton.gac.mSignInClicked = true;
			return;
		}

		Log.d(TAG, "isConnecting: "
				+ String.valueOf(PlatformSingleton.gac.googleAPIClient.isConnecting()) + " -- "
				+ "isConnected: "
				+ String.valueOf(PlatformSingleton.gac.googleAPIClient.isConnected()));

		// While the client is connecting, nothing changes and signIn tries again after another 300
		// ms.
		if (!PlatformSingleton.gac.googleAPIClient.isConnecting()) {
			PlatformSingleton.gac.mSignInClicked = true;
			PlatformSingleton.gac.gpEvent.resolveSignInError();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		Log.i(TAG, "ON ACTIVITY RESULT: requestCode: " + requestCode
				+ " responseCode: " + responseCode);

		// This request and response pair is treated as a Play Games logout, which denies GPGS and
		// records hasLoggedOut.
		if ((requestCode == 11111) && (responseCode == 10001)) {
			Log.d(TAG, "GPGS Logged OUT");
			PlatformSingleton.DenyGPGS();
			PlatformSingleton.hasLoggedOut = true;
		}

		// A cancelled sign-in denies Play Games and closes the activity. Any other result clears
		// mIntentInProgress and reconnects unless a connection is already running, and a non-OK
		// result also resets mSignInClicked.
		if (requestCode == PlatformSingleton.gac.RC_SIGN_IN && responseCode == RESULT_CANCELED) {
			PlatformSingleton.DenyGPGS();
			this.finish();
		} else if (requestCode == PlatformSingleton.gac.RC_SIGN_IN) {

			if (responseCode != RESULT_OK) {
				PlatformSingleton.gac.mSignInClicked = false;
			}

			PlatformSingleton.gac.mIntentInProgress = false;

			if (!(PlatformSingleton.gac == null) && !(PlatformSingleton.gac.googleAPIClient == null)) {
				if (!PlatformSingleton.gac.googleAPIClient.isConnecting()) {
					PlatformSingleton.gac.googleAPIClient.connect();
				}
			}
		}
	}

	private static Activity activity;
	private int PERMISSION_GET_ACCOUNTS = -1;

	public static Activity getActivity() {
		return activity;
	}

	/**
	 * Returns null after a toast below Lollipop (API 21) or on any exception, so callers must
	 * allow null. The client is built on PlatformSingleton.getActivity() rather than on this
	 * activity, with gac.gpEvent as its listener. Both isFromGPlusSignIn branches request the
	 * Games API with profile and email scopes. The achievement path and the default path request
	 * Games.SCOPE_GAMES, and only the achievement path sets isAchievementOnly.
	 */
	private static GoogleApiClient generateGoogleApiClient() {
		GoogleApiClient mGoogleApiClient = null;
		try {
			Log.i(TAG, "plus sign in: " + PlatformSingleton.gac.isFromGPlusSignIn
					+ " openAchievement: " + PlatformSingleton.gac.isOpenAchievement);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				try {
					Scope SCOPE_PROFILE = new Scope("profile");
					Scope SCOPE_EMAIL = new Scope("email");

					// Sign-in options requesting the user's ID; the result is not used
					new GoogleSignInOptions.Builder(
							GoogleSignInOptions.DEFAULT_SIGN_IN)
							.requestId()
							.build();

					if (PlatformSingleton.gac.isFromGPlusSignIn) {

						if (PlatformSingleton.isAutoLoginGooglePlayGames) {
							// Build GoogleApiClient with access to basic
							// profile

							mGoogleApiClient = new GoogleApiClient.Builder(
									PlatformSingleton.getActivity())
									.addConnectionCallbacks(PlatformSingleton.gac.gpEvent)
									.addOnConnectionFailedListener(PlatformSingleton.gac.gpEvent)
									.addApi(Games.API).addScope(SCOPE_PROFILE)
									.addScope(SCOPE_EMAIL).build();

						} else {

							mGoogleApiClient = new GoogleApiClient.Builder(
									PlatformSingleton.getActivity())
									.addConnectionCallbacks(PlatformSingleton.gac.gpEvent)
									.addOnConnectionFailedListener(PlatformSingleton.gac.gpEvent)
									.addApi(Games.API).addScope(SCOPE_PROFILE)
									.addScope(SCOPE_EMAIL).build();
						}
					} else if (PlatformSingleton.gac.isOpenAchievement) {

						mGoogleApiClient = new GoogleApiClient.Builder(
								PlatformSingleton.getActivity())
								.addConnectionCallbacks(PlatformSingleton.gac.gpEvent)
								.addOnConnectionFailedListener(PlatformSingleton.gac.gpEvent)
								.addApi(Games.API)
								.addScope(Games.SCOPE_GAMES).build();

						isAchievementOnly = true;

					} else {
						// This catch only logs, so the method returns null without a toast.
						try {

							mGoogleApiClient = new GoogleApiClient.Builder(
									PlatformSingleton.getActivity())
									.addConnectionCallbacks(PlatformSingleton.gac.gpEvent)
									.addOnConnectionFailedListener(PlatformSingleton.gac.gpEvent)
									.addApi(Games.API)
									.addScope(Games.SCOPE_GAMES).build();

						} catch (Exception ex) {
							Log.i(TAG, "gplus exception: " + ex.getMessage());
						}
					}
				} catch (Exception ex) {
					PlatformSingleton
							.showToast("Failed to connect Google Play Games Service");
					mGoogleApiClient = null;
				}
			} else {
				PlatformSingleton
						.showToast("Your Operating System need to update to use Google Play Games Service");
				mGoogleApiClient = null;
			}

			return mGoogleApiClient;

		} catch (Exception ex) {
			PlatformSingleton
					.showToast("Failed to Login using Google Account. Please contact support@games.example");
			mGoogleApiClient = null;
			return mGoogleApiClient;
		}

	}

}
