package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

/** Stand-in for Google+ sign-in: clearing the default account forgets the chosen one. */
public final class Plus {

	public static final Api API = new Api();
	public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

	public static final class AccountApi {
		public static void clearDefaultAccount(GoogleApiClient client) {
			// No connection check; Plus requires a connected client.
			GoogleApiClient.accountChosen = false;
		}
	}
}
