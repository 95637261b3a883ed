/*
 * Test screen that starts Crashlytics through Fabric, gives itself to PlatformSingleton as the
 * context, and wires three buttons to PlatformSingleton. The buttons restart, check and then
 * download the OBB, or open the login dialog. onCreate and onResume show long toasts to mark each
 * lifecycle step. doFindFile and forceCrash are not called from this class.
 */
package com.mt.platform;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.mt.momon.R;

import io.fabric.sdk.android.Fabric;

import java.io.File;

@SuppressLint("NewApi")
public class MainPage extends Activity {

	final Context context = this;
	private Button button;
	private boolean isFileFound = false;

	@Override
	public void onResume() {
		super.onResume();
		PlatformSingleton.showToastLong("onResume");
	}

	/**
	 * Searches depth-first below path for a file whose name contains filename, ignoring case, so
	 * "Main.OBB" matches "main.obb". A hit sets isFileFound, after which every later call returns
	 * at once, because this class never resets the flag.
	 */
	private void doFindFile(String path, String filename) {

		if (isFileFound) {
			return;
		}

		File root = new File(path);
		if (root.exists()) {
			File[] list = root.listFiles();

			for (File f : list) {
				if (f.isDirectory()) {
					doFindFile(f.getAbsolutePath(), filename);
				} else {
					if (f.getName().toLowerCase()
							.contains(filename.toLowerCase())) {
						isFileFound = true;
						return;
					}
				}
			}
		}
	}

	public void forceCrash() {
		throw new RuntimeException("This is a crash");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fabric starts before the layout and listeners are set up, so crashes later in onCreate
		// are reported.
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.mt_test);

		// The context is set before any button can call into PlatformSingleton.
		PlatformSingleton.setContext(this);

		button = findViewById(com.mt.platformx.R.id.button_show);

		Button dl = findViewById(com.mt.platformx.R.id.button_download);

		Button restart = findViewById(com.mt.platformx.R.id.button_restart);

		PlatformSingleton.showToastLong("onCreate");

		restart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PlatformSingleton.restart();
			}
		});

		dl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// checkOBB runs before downloadObb on each click.
				PlatformSingleton.checkOBB();
				PlatformSingleton.downloadObb();
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PlatformSingleton.launchLoginDialog();
			}
		});

	}

}
