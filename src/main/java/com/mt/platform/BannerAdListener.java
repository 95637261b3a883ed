/*
 * Logs a banner ad's lifecycle events. When a load fails, it hides the banner, waits 15 seconds on
 * a background thread, then asks PlatformSingleton for a new banner on the activity's UI thread.
 */
package com.mt.platform;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	@Override
	public void onAdLoaded() {
		Log.i("ELVETECPlatform", "bannerAd onAdLoaded");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.i("ELVETECPlatform", "bannerAd onAdFailedToLoad, errorCode:" + errorCode);
		PlatformSingleton.setBannerInvisible();
		// retry the banner request after a delay
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The sleep runs on this worker thread rather than the UI thread, so the app
					// stays responsive; 15000 ms is 15 seconds between retries.
					Thread.sleep(15000);
					PlatformSingleton.activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PlatformSingleton.requestBanner();
						}
					});
				} catch (Exception e){}
			}
		}).start();
	}

	@Override
	public void onAdOpened() {
		Log.i("ELVETECPlatform", "bannerAd onAdOpened");
	}

	@Override
	public void onAdLeftApplication() {
		Log.i("ELVETECPlatform", "bannerAd onAdLeftApplication");
	}

	@Override
	public void onAdClosed() {
		Log.i("ELVETECPlatform", "onAdClosed");
	}
}
