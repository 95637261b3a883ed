package com.elvetec.unitylibrary;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;

public class FbAnalytic {
	 /**
	  * Initializes the Facebook SDK with a placeholder app id unless init already did, then logs Msg
	  * as an event without parameters.
	  */
	 public static void TestAnalytic( String Msg ) {


		 if (!FacebookSdk.isInitialized()) FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
				FacebookSdk.sdkInitialize(UnityPlayer.currentActivity.getApplicationContext());

				AppEventsLogger logger = AppEventsLogger.newLogger( UnityPlayer.currentActivity.getApplicationContext());

				 logger.logEvent(Msg );
	 }

}
