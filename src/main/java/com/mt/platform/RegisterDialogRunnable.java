/*
 * Builds and shows the registration dialog, finding its layout and views by name. When submit is
 * tapped, it checks the entered fields and packs them with device data into a JSON object. That
 * object goes to RegisterSubmitRunnable on a new thread, together with a progress dialog and the
 * registration dialog itself; back closes the dialog and reopens login. Because run() creates
 * views, it must be called on the UI thread.
 */
package com.mt.platform;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import org.json.JSONObject;

class RegisterDialogRunnable implements Runnable {
	@Override
	public void run() {
		final Dialog dialog = new Dialog(PlatformSingleton.activity);
		// Back can cancel the dialog, but a touch outside it cannot.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.getWindow().setDimAmount(0.5f); // "aktifkan" layar dibelakang sebanyak 50% --> makin tinggi makin gelap

		// getIdentifier returns 0 when no resource has the given name, so the host app must ship a
		// layout named mt_platform_register.
		dialog.setContentView(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_register", "layout", PlatformSingleton.activity.getPackageName()));

		// Each view is found by id name; a missing id gives null here, and the setOnClickListener
		// calls below would then throw.
		ImageView iv_submit = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_iv_submit_register", "id", PlatformSingleton.activity.getPackageName()));
		ImageView iv_back = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_iv_back_register", "id", PlatformSingleton.activity.getPackageName()));
		final EditText et_email = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_et_email_register", "id", PlatformSingleton.activity.getPackageName()));
		final EditText et_password = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_et_password_register", "id", PlatformSingleton.activity.getPackageName()));
		final EditText et_confirm_password = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_et_confirm_password_register", "id", PlatformSingleton.activity.getPackageName()));
		final EditText et_nama = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_et_nama_register", "id", PlatformSingleton.activity.getPackageName()));
		final EditText et_no_telepon = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_et_no_telepon_register", "id", PlatformSingleton.activity.getPackageName()));

		iv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String email = et_email.getText().toString();
				String password = et_password.getText().toString();
				String confirm_password = et_confirm_password.getText().toString();
				String nama = et_nama.getText().toString();
				String no_telepon = et_no_telepon.getText().toString();

				// Checks run in this order and stop at the first failure with its toast, so an
				// empty name plus a bad email shows only the name message; the phone number is
				// never checked.
				if(nama.equals("")){
					PlatformSingleton.showToast(StaticVar.NAME_MUST_BE_FILLED);
					return;
				} else if(!PlatformSingleton.isNameValid(nama)) {
					PlatformSingleton.showToast(StaticVar.NAME_CANT_CONTAIN_SPECIAL_CHARACTER);
					return;
				} else if(email.equals("")){
					PlatformSingleton.showToast(StaticVar.EMAIL_MUST_BE_FILLED);
					return;
				} else if (!PlatformSingleton.isEmailValid(email)) {
					PlatformSingleton.showToast(StaticVar.EMAIL_WRONG);
					return;
				} else if(password.equals("")){
					PlatformSingleton.showToast(StaticVar.PASSWORD_MUST_BE_FILLED);
					return;
				} else if(password.length() < 6 || password.length() > 16){
					PlatformSingleton.showToast(StaticVar.PASSWORD_MINIMUM);
					return;
				} else if(!password.equals(confirm_password)) {
					PlatformSingleton.showToast(StaticVar.PASSWORD_NOT_MATCH);
					return;
				}

				JSONObject json = new JSONObject();
				try {
					String timestamp = Util.GetGMT7datetimeAsString();
					json.put("name", nama);
					json.put("password", password);
					json.put("confirmPassword", confirm_password);
					json.put("email", email);
					json.put("no_telepon", no_telepon);
					json.put("deviceId", PlatformSingleton.deviceId);
					json.put("deviceName", PlatformSingleton.deviceName);
					json.put("deviceOS", PlatformSingleton.deviceOS);
					json.put("timestamp", timestamp);
					// The hash is computed from the same timestamp string that is sent next to it,
					// so the two come from one Util call.
					json.put("hash", Util.get_MD5(timestamp));
				} catch (Exception e){
					// On an exception a toast shows it, but submission still goes ahead with
					// whatever fields were already put.
					PlatformSingleton.showToast(e.toString());
				}

				// The progress dialog is shown first and handed to the worker thread along with
				// the registration dialog, which keeps the request off the UI thread.
				final ProgressDialog progress = ProgressDialog.show(PlatformSingleton.activity, Constants.PLEASE_WAIT, Constants.CONNECTING_TO_SERVER, true);
				new Thread(new RegisterSubmitRunnable(this, json, progress, dialog)).start();
			}
		});

		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				PlatformSingleton.launchLoginDialog();
			}
		});

		dialog.show();
		PlatformSingleton.setBackButtonListener(dialog); // <-- letakin listener back button di akhir code banget
	}
}
