/*
 * Builds and shows the login dialog; launchLoginDialog posts it to the UI thread, where dialogs
 * must be created. Its Google button and register link each dismiss the dialog first and then hand
 * over to PlatformSingleton, so only one platform dialog is up at a time.
 */
package com.mt.platform;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class LoginDialogRunnable implements Runnable {
	@Override
	public void run() {
		final Dialog dialog = new Dialog(PlatformSingleton.activity);
		dialog.setCancelable(true);
		// The back key still closes it through setBackButtonListener, but a stray touch outside
		// does not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.getWindow().setDimAmount(0.5f);

		// The layout and view ids are looked up by name in the activity's package at run time;
		// getIdentifier gives 0 when a name is missing.
		dialog.setContentView(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_login", "layout", PlatformSingleton.activity.getPackageName()));

		View btn_gplus = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_btn_gplus_login", "id", PlatformSingleton.activity.getPackageName()));
		View tv_register = dialog.findViewById(PlatformSingleton.activity.getResources().getIdentifier("mt_platform_tv_register_login", "id", PlatformSingleton.activity.getPackageName()));

		btn_gplus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				PlatformSingleton.loginGooglePlus();
			}
		});

		tv_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				PlatformSingleton.launchRegisterDialog();
			}
		});

		dialog.show();
		PlatformSingleton.setBackButtonListener(dialog);
	}
}
