package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.Scope;

import java.util.UUID;

/**
 * Stand-in for Play Games. A server auth code is given only to a connected client asking for a
 * non-empty server client id, and is new each time.
 */
public final class Games {

	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");

	public static final class GetServerAuthCodeResult {
		private final Status status;
		private final String code;

		GetServerAuthCodeResult(Status status, String code) {
			this.status = status;
			this.code = code;
		}

		public Status getStatus() {
			return status;
		}

		public String getCode() {
			return code;
		}
	}

	public static PendingResult<GetServerAuthCodeResult> getGamesServerAuthCode(GoogleApiClient client, String serverClientId) {
		boolean granted = client.isConnected() && serverClientId != null && !serverClientId.isEmpty();
		return new PendingResult<GetServerAuthCodeResult>(new GetServerAuthCodeResult(
				new Status(granted ? 0 : 13), granted ? UUID.randomUUID().toString() : null));
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			// Given even to an unconnected client; Play Games needs a connected one.
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
