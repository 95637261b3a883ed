/*
 * Connects a Unity game to Facebook app events, OneSignal push notifications and Android intents.
 * init must run first: it parses the JSON config string into configBundle, stores the current
 * Unity activity and sets up both SDKs. sendAnalytic, sendEmail and openUrl then depend on that
 * stored state. sendEmail reads "gameName" from configBundle and uses the stored activity. Every
 * JSON string from the caller is flattened into a Bundle of string values by jsonStringToBundle
 * and jsonToBundle.
 */
package com.elvetec.unitylibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.jaredrummler.android.device.DeviceName;
import com.onesignal.OneSignal;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Main {
	
	private static final String TAG = "ANDROID_UNITY_PLUGIN";

	/**
	 * Stays null until init runs, and sendAnalytic silently drops events while it is null.
	 */
	private static AppEventsLogger appEventsLogger;
    private static Activity activity;
    private static Bundle configBundle;

	public static void init( String param ) {


        // Empty if param is not valid JSON, since jsonStringToBundle swallows the parse error.
        configBundle = jsonStringToBundle(param);
		activity = UnityPlayer.currentActivity;
		Context context = UnityPlayer.currentActivity.getApplicationContext();

        // The Facebook app id comes from the config key "fb_app_id" and is set before
        // sdkInitialize so the SDK starts with it.
        FacebookSdk.setApplicationId(configBundle.getString("fb_app_id"));
        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(UnityPlayer.currentActivity);
        appEventsLogger = AppEventsLogger.newLogger(context);

        OneSignal.startInit(context).init();
        OneSignal.setInFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // The OneSignal player id reaches Unity as a message to the GameObject
        // "ThirdPartyCallback", method "OnOneSignalPlayerIdReceived".
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                UnityPlayer.UnitySendMessage("ThirdPartyCallback", "OnOneSignalPlayerIdReceived", userId);
            }
        });
	}

	public static void sendAnalytic(String eventName, String jsonStrBundle){
        // Events are skipped before init or when the parameter string is null. An invalid JSON
        // string still logs the event, with an empty parameter bundle.
        if( appEventsLogger!=null && jsonStrBundle != null) {
            Bundle bundle = jsonStringToBundle(jsonStrBundle);
            appEventsLogger.logEvent(eventName, bundle);
        }
	}

	public static void sendEmail() {
        // Runs on the UI thread because the failure path builds and shows an AlertDialog.
        activity.runOnUiThread(new Runnable() {
            public void run() {

                try{
                    String app_ver = "undefined";
                    String app_ver_code = "undefined";
                    // If the version lookup fails, both values stay "undefined" and the email is
                    // still composed.
                    try {
                        PackageManager manager = activity.getApplicationContext().getPackageManager();
                        PackageInfo info = manager.getPackageInfo(
                                activity.getApplicationContext().getPackageName(), 0);
                        app_ver = info.versionName;
                        app_ver_code = String.valueOf(info.versionCode);
                    } catch (Exception e) {
                    }

                    String sdkVer = android.os.Build.VERSION.RELEASE;
                    int sdkVerInt = android.os.Build.VERSION.SDK_INT;
                    String sdkVerAll = sdkVerInt + " (" + sdkVer + ")";

                    // Only the game name is encoded here, because the rest of the subject and body
                    // are written already percent-encoded (%20 is a space, %0D%0A a line break).
                    // For example, "My Game" becomes "My%20Game%20-%20Support".
                    String game_name = Uri.encode(configBundle.getString("gameName"));

                    String toEmail = "support@studio.example";
                    String subject = game_name + "%20-%20Support";

                    String body = "Platform%20:%20Android%0D%0A"
                            + "OS%20Version%20:%20" + sdkVerAll + "%0D%0A"
                            + "Game%20Version%20:%20" + app_ver + "%0D%0A"
                            + "Version%20Code%20:%20" + app_ver_code + "%0D%0A"
                            + "Device%20:%20" + DeviceName.getDeviceName() + "%0D%0A"
                            + "%0D%0A**** Please%20write%20below%20this%20text ****%0D%0A%0D%0A%0D%0A";

                    String link = "mailto:" + toEmail + "?subject=" + subject + "&body=" + body;
                    // If no app handles the mailto link, startActivity throws and the catch below
                    // shows a dialog instead.
                    openUrl(link);
                } catch (Exception ex) {
                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(activity);
                    dlgAlert.setMessage("Pleaase contact support@studio.example.");
                    dlgAlert.setTitle("Error (Can't find mail App)");
                    dlgAlert.setPositiveButton("OK", null);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                    Log.d(TAG, ex.getMessage());
                }

            }});
	}
	/**
	 * Opens any URI with ACTION_VIEW through the activity stored by init.
	 */
	public static void openUrl(String URL) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(URL));
		activity.startActivity(i);
	}

    /**
     * Returns an empty bundle when the input is not valid JSON.
     */
    private static Bundle jsonStringToBundle(String jsonString) {
        Bundle bundle = new Bundle();
        JSONObject jsonObject;
        try {
            jsonObject = toJsonObject(jsonString);
            bundle = jsonToBundle(jsonObject);
        } catch (JSONException e) {
        }
        return bundle;
    }

    private static JSONObject toJsonObject(String jsonString) throws JSONException {
        return new JSONObject(jsonString);
    }

    /**
     * Each value is read with getString, so numbers and booleans arrive as text. For example,
     * {"level":3} becomes key "level" with value "3".
     */
    private static Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iter = jsonObject.keys();

        while (iter.hasNext()) {
            String key = iter.next();
            String value = jsonObject.getString(key);
            bundle.putString(key, value);
        }
        return bundle;
    }
}
