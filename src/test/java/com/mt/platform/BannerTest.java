/*
 * Checks the banner through PlatformSingleton.requestBanner. It reads the AdView children of the
 * page's content frame and counts the platform's log lines for each ad event.
 */
package com.mt.platform;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BannerTest extends PlatformTestBase {

	private List<View> banners() {
		List<View> banners = new ArrayList<View>();
		ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				banners.add(content.getChildAt(i));
			}
		}
		return banners;
	}

	private static int logged(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ELVETECPlatform")) {
			// Counts lines by prefix, so the failure line matches whatever error code follows it.
			count += item.msg.startsWith(message) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void loadedBannerStaysAtTheBottom() {
		PlatformSingleton.bannerAdUnitId = "banner-unit";
		PlatformSingleton.requestBanner();
		// The second request must reuse the view: there is one AdView, but two loads are logged.
		PlatformSingleton.requestBanner();
		ShadowLooper.idleMainLooper();
		assertEquals(1, banners().size());
		View banner = banners().get(0);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The vertical mask drops the horizontal centring bits before the comparison.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);
		assertEquals(2, logged("bannerAd onAdLoaded"));
	}

	@Test
	public void failedBannerHidesAndRetriesAfterTheWait() throws Exception {
		// An empty unit id makes the load fail.
		PlatformSingleton.bannerAdUnitId = "";
		PlatformSingleton.requestBanner();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banners().get(0).getVisibility());
		assertEquals(1, logged("bannerAd onAdFailedToLoad, errorCode:"));

		// The listener retries on its own after a wait. A second failure log shows the retry, and
		// the retry still uses the one AdView.
		waitUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return logged("bannerAd onAdFailedToLoad, errorCode:") == 2;
			}
		});
		assertEquals(1, banners().size());
	}
}
