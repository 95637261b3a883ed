/*
 * Runs on the IntentService worker thread for each pushed message, reading title and alert from
 * the extras and logging every extra. If the alert holds the exitnow! marker, it shuts the app
 * down through PlatformSingleton.kill; otherwise it posts a notification. The notification opens
 * the current activity's class when PlatformSingleton holds one, and otherwise the package's
 * launch intent. The wakeful intent is released after posting.
 */
package com.mt.platform.gcm;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.mt.platform.PlatformSingleton;

import java.util.Set;

@SuppressLint("NewApi")
public class GcmMessageHandler extends IntentService {
	
	public GcmMessageHandler() {
		super("GcmMessageHandler");
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		
		String title = extras.getString("title");
		String message = extras.getString("alert");
				
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you
		// received in your BroadcastReceiver.

		Set<String> keys = extras.keySet();
		
		for (String k : keys) {
			Log.d("MISEJ with key", k + extras.getString(k));
		}

		if(message != null && message.contains("exitnow!")) {
			// The alert is split on a literal pipe. Exactly two parts, such as exitnow!|reason,
			// pass the second part to kill; any other count uses the fixed text.
			String[] arr = message.split("\\|"); 
			if (arr.length == 2) {
				PlatformSingleton.kill(arr[1]);
			} else {
				PlatformSingleton.kill("ID Kamu di Banned");
			}
			return;
		}

		gcm.getMessageType(intent);

		// The small icon is looked up by name, so the app must include a drawable called
		// icon_notif_128.
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setSmallIcon(getResources().getIdentifier("icon_notif_128", "drawable", getPackageName())).setContentTitle(title).setContentText(message);

		if(PlatformSingleton.getActivity() == null){
			Intent resultIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
		} else {
			Intent resultIntent = new Intent(this, PlatformSingleton.getActivity().getClass());
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
		}
		
		mBuilder.setAutoCancel(true);
		mBuilder.setDefaults(Notification.DEFAULT_ALL);
		// The pattern waits 250 ms, vibrates 500 ms, waits 250 ms and vibrates 500 ms.
		mBuilder.setVibrate(new long[] { 250, 500, 250, 500});

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Using the fixed id 0 makes each new message replace the previous notification instead of
		// adding another.
		mNotificationManager.notify(/*id*/0, mBuilder.build());

		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	public void showToast(String mes){
		PlatformSingleton.showToastLong(mes);
	}
}
