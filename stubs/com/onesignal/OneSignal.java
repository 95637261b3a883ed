package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the OneSignal push service: the player id is made once and kept in the app's
 * preferences; there is no push service here, so the registration id is null.
 */
public class OneSignal {

	public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

	public interface IdsAvailableHandler {
		void idsAvailable(String userId, String registrationId);
	}

	public static class Builder {
		private final Context context;

		Builder(Context context) {
			this.context = context;
		}

		public void init() {
			OneSignal.context = context;
		}
	}

	private static Context context;

	public static Builder startInit(Context context) {
		return new Builder(context);
	}

	/** Messages are not shown here: there is no push service. */
	public static void setInFocusDisplaying(OSInFocusDisplayOption option) {
	}

	public static void idsAvailable(IdsAvailableHandler handler) {
		SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
		String playerId = prefs.getString("player_id", null);
		if (playerId == null) {
			// Made locally here; OneSignal gets the player id from its server.
			playerId = UUID.randomUUID().toString();
			prefs.edit().putString("player_id", playerId).commit();
		}
		handler.idsAvailable(playerId, null);
	}
}
