/*
 * Sends a register request built elsewhere and reports the outcome. run blocks on the network, so
 * it must be called off the UI thread, and it hands the result back to the UI thread.
 */
package com.mt.platform;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;

import com.mt.platform.data.SharedPrefManager;

import org.json.JSONObject;

/**
 * Posts the register JSON to the account server, then answers on the UI thread.
 */
class RegisterSubmitRunnable implements Runnable {

	private final JSONObject json;
	private final ProgressDialog progress;
	private final Dialog dialog;

	RegisterSubmitRunnable(View.OnClickListener listener, JSONObject json, ProgressDialog progress, Dialog dialog) {
		this.json = json;
		this.progress = progress;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The answer and the error are copied into finals for the UI runnable; a null result means
		// the post threw.
		JSONObject answer = null;
		String error = null;
		try {
			answer = Util.postJson(PlatformSingleton.platformServerUrl + "register", json);
		} catch (Exception e) {
			error = e.toString();
		}
		final JSONObject result = answer;
		final String failure = error;
		PlatformSingleton.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progress.dismiss();
				if (result == null) {
					PlatformSingleton.showToast(failure);
					return;
				}
				if ("success".equals(result.optString("status"))) {
					// Only success closes the form; a refusal, such as an email that is already
					// registered, leaves the form open for another try.
					dialog.dismiss();
					new SharedPrefManager(PlatformSingleton.activity).write(result.optJSONObject("data"));
				}
				PlatformSingleton.showToast(result.optString("message"));
			}
		});
	}
}
