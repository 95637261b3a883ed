package com.elvetec.unitylibrary;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;

public class FbAnalytic {
	 /**
	  * Initializes the Facebook SDK on every call, then logs Msg as an event without parameters.
	  */
	 public static void TestAnalytic( String Msg ) {


		 FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
				FacebookSdk.sdkInitialize(UnityPlayer.currentActivity.getApplicationContext());

				AppEventsLogger logger = AppEventsLogger.newLogger( UnityPlayer.currentActivity.getApplicationContext());

				 logger.logEvent(Msg );
	 }

}
