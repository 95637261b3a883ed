/*
 * Keeps the platform's shared static state and the entry points that the game calls. setContext
 * must run first, because every other method reads the activity and device fields it fills, and
 * signInGooglePlus sends those fields to the server. Screens are built on the UI thread by posting
 * runnables through the activity. Server calls run on their own threads and report back through
 * toasts, which post to the UI thread themselves. Each Play Games entry point resets the flags on
 * gac so that GooglePlusActivity knows which flow to run.
 */
package com.mt.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.jaredrummler.android.device.DeviceName;
import com.mt.platform.data.SharedPrefManager;
import com.mt.platform.googleplus.GooglePlusClient;

import org.json.JSONObject;

import java.io.File;

/**
 * The platform's shared state and the calls that the game and the platform's screens make.
 */
public class PlatformSingleton {

	// Settings, set by the game.
	public static String platformServerUrl = "";
	public static String platformGoogleClientID = "";
	public static String bannerAdUnitId = "";
	public static boolean isAutoLoginGooglePlayGames = true;

	public static Activity activity;
	public static GooglePlusClient gac;
	public static String deviceId;
	public static String deviceName;
	public static String deviceOS;
	public static boolean hasLoggedOut;

	private static AdView adView;
	/**
	 * Stays false until checkOBB finds the file, so downloadObb opens the store page if it is
	 * called before checkOBB.
	 */
	private static boolean isObbFound;

	public static void setContext(Activity _activity) {
		activity = _activity;
		deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		deviceName = DeviceName.getDeviceName();
		deviceOS = "Android " + Build.VERSION.RELEASE;
		gac = new GooglePlusClient();
		// Dropped so that the next requestBanner builds a banner in the new activity instead of
		// reusing one attached to the old activity.
		adView = null;
	}

	public static Activity getActivity() {
		return activity;
	}

	public static void showToast(String message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showToastLong(String message) {
		toast(message, Toast.LENGTH_LONG);
	}

	private static void toast(final String message, final int duration) {
		// Posting to the UI thread lets the background sign-in and register threads show messages
		// too.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, duration).show();
			}
		});
	}

	public static boolean isNameValid(String name) {
		// matches tests the whole string, which must be at least one letter, digit or space and
		// nothing else, so an empty name and "Ab!" both fail.
		return name.matches("[A-Za-z0-9 ]+");
	}

	public static boolean isEmailValid(String email) {
		return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static void launchLoginDialog() {
		activity.runOnUiThread(new LoginDialogRunnable());
	}

	public static void launchRegisterDialog() {
		activity.runOnUiThread(new RegisterDialogRunnable());
	}

	/**
	 * The back key closes the dialog.
	 */
	public static void setBackButtonListener(Dialog dialog) {
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
				// Other keys return false so the dialog handles them as usual; the back key is
				// consumed and closes the dialog.
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				d.dismiss();
				return true;
			}
		});
	}

	//START Google Play Games
	public static void loginGooglePlus() {
		// Marks a plain sign-in, not the achievements flow, before GooglePlusActivity reads these
		// flags.
		gac.isFromGPlusSignIn = true;
		gac.isOpenAchievement = false;
		gac.isWillLoginAchievementOnly = false;
		gac.mSignInClicked = false;
		activity.startActivity(new Intent(activity, GooglePlusActivity.class));
	}

	/**
	 * Posts the Play Games auth code to the account server off the UI thread and saves the user.
	 */
	public static void signInGooglePlus(final String authCode, final String packageName) {
		// The post runs on its own thread because Android refuses network calls on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("authCode", authCode);
					json.put("packageName", packageName);
					json.put("deviceId", deviceId);
					json.put("deviceName", deviceName);
					json.put("deviceOS", deviceOS);
					// platformServerUrl is joined directly with the path, so it must end with its
					// own slash.
					JSONObject result = Util.postJson(platformServerUrl + "login/google", json);
					if ("success".equals(result.optString("status"))) {
						new SharedPrefManager(activity).write(result.optJSONObject("data"));
						hasLoggedOut = false;
					}
					// The server's message is toasted whether or not it reported success; a failed
					// post shows the exception text instead.
					showToast(result.optString("message"));
				} catch (Exception e) {
					showToast(e.toString());
				}
			}
		}).start();
	}

	public static void openAchievement() {
		gac.isOpenAchievement = true;
		// When already connected, achievements open at once and the flag is cleared; otherwise the
		// flag stays set for the flow that GooglePlusActivity starts.
		if (gac.googleAPIClient != null && gac.googleAPIClient.isConnected()) {
			openAchievementAfterConnected();
			gac.isOpenAchievement = false;
		} else {
			activity.startActivity(new Intent(activity, GooglePlusActivity.class));
		}
	}

	public static void openAchievementAfterConnected() {
		activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gac.googleAPIClient), 11111);
	}

	/**
	 * The player turned Play Games down.
	 */
	public static void DenyGPGS() {
		// GooglePlayTest shows that a cancelled account chooser ends here, turning automatic Play
		// Games login off.
		isAutoLoginGooglePlayGames = false;
		gac.isFromGPlusSignIn = false;
		gac.isOpenAchievement = false;
		gac.isWillLoginAchievementOnly = false;
	}
	//END Google Play Games

	//START Banner
	public static void requestBanner() {
		// Only the first call builds and attaches the banner; later calls reuse it, so BannerTest
		// sees one AdView after two requests.
		if (adView == null) {
			adView = new AdView(activity);
			adView.setAdUnitId(bannerAdUnitId);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdListener(new BannerAdListener());
			// The banner is added over the content at bottom centre; like every view change here,
			// this must run on the UI thread.
			activity.addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		}
		// Shown again on each call because a failed load leaves it GONE, as BannerTest checks.
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public static void setBannerInvisible() {
		adView.setVisibility(View.GONE);
	}
	//END Banner

	//START OBB
	public static void checkOBB() {
		try {
			int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			// For example, version code 7 in package com.example.game gives
			// main.7.com.example.game.obb in the app's OBB folder.
			String obbName = "main." + versionCode + "." + activity.getPackageName() + ".obb";
			isObbFound = new File(activity.getObbDir(), obbName).exists();
		} catch (Exception e) {
			isObbFound = false;
		}
	}

	/**
	 * Without the expansion file, opens the game's store page so that the store fetches it.
	 */
	public static void downloadObb() {
		if (!isObbFound) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
		}
	}
	//END OBB

	public static void restart() {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// CLEAR_TASK with NEW_TASK relaunches the app in a fresh task, so finish only closes the
		// old activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	public static void kill(final String message) {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToastLong(message);
				activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}
}
