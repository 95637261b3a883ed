/*
 * Receives the connection callbacks of a GoogleApiClient and drives sign-in through flags held on
 * PlatformSingleton.gac, which this class reads and clears. A failed connection without a
 * resolution shows the Play services error dialog. One with a resolution is stored in
 * gac.mConnectionResult and, depending on the isFromGPlusSignIn, mSignInClicked, isOpenAchievement
 * and isWillLoginAchievementOnly flags, handed to resolveSignInError, which starts it on
 * GooglePlusActivity. On success, onConnected either opens achievements or fetches a server auth
 * code off the UI thread and hands it to PlatformSingleton.signInGooglePlus on the UI thread.
 * finishTemp closes gac.tempActivity when a flow ends.
 */
package com.mt.platform.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.mt.platform.GooglePlusActivity;
import com.mt.platform.PlatformSingleton;

public class GooglePlusEvent implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
	
	public String TAG = "GamePlatform";
	
	 @Override
    public void onConnectionFailed(ConnectionResult result) {
         
        Log.i(TAG, "GooglePlusEvent onConnectionFailed " + result.toString()
        		+ " has resolution: " + result.hasResolution());
          
        // With no resolution, the error dialog is shown and the temporary activity closed. If
        // building or showing the dialog throws, a toast is shown instead and finishTemp is
        // skipped.
        if (!result.hasResolution()) {
        	try{
        		GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), PlatformSingleton.getActivity(), 0).show();
        		finishTemp();
        	}catch (Exception e) {
        		PlatformSingleton.showToast("Failed to Connect");
			}
            return;
        }else{
        
        	Log.i(TAG, "GooglePlusEvent onConnectionFailed has resolution intent: "
        			+ PlatformSingleton.gac.mIntentInProgress + " mSignInClicked: " +PlatformSingleton.gac.mSignInClicked);
            //if a for some reason there is failure auth update the connection result
            PlatformSingleton.gac.mConnectionResult = result;
            
            // Clearing mIntentInProgress for the two achievement flows lets the else-if branch
            // below reach resolveSignInError even when an earlier resolution left the flag set.
            if (PlatformSingleton.gac.isOpenAchievement) PlatformSingleton.gac.mIntentInProgress = false;
            
            if(PlatformSingleton.gac.isWillLoginAchievementOnly) PlatformSingleton.gac.mIntentInProgress = false;
             
            // The branches are tried in order. When isFromGPlusSignIn is set, resolution starts
            // whatever mIntentInProgress holds. Otherwise, with no resolution running, it starts
            // only after a click or for a pending achievement flow. With one already running, the
            // temporary activity is closed instead.
            if(PlatformSingleton.gac.isFromGPlusSignIn){
            	//if clicked sign in through the uGC Google textbox then
                //resolve sign in error right away
            	resolveSignInError();
            
            }else if (!PlatformSingleton.gac.mIntentInProgress) {
                //no sign in attempt has to be made it seems
                Log.i(TAG, "GooglePlusEvent will connect sign in");
                if (PlatformSingleton.gac.mSignInClicked || PlatformSingleton.gac.isOpenAchievement || PlatformSingleton.gac.isWillLoginAchievementOnly) {
                    resolveSignInError();
                }
            }else{
            	finishTemp();
            }
        }
    }      
      
    /**
     * Does nothing when no ConnectionResult is stored. mIntentInProgress is set before starting,
     * so later failures outside the achievement and isFromGPlusSignIn cases close the temporary
     * activity instead of starting a second resolution.
     */
    public void resolveSignInError() {
    	if (PlatformSingleton.gac.mConnectionResult != null) {
	    	try{
	    		// Only logs the client state; any exception here, such as from a null client, is
	    		// swallowed so it cannot stop the resolution.
	    		Log.i(TAG, "PlatformSingleton: isConnected: " + PlatformSingleton.gac.googleAPIClient.isConnected() + " isConnecting: " + PlatformSingleton.gac.googleAPIClient.isConnecting());
	    	}catch (Exception e) {
			}
	        try {
	        	Log.i(TAG, "GooglePlusEvent WILL start resolution");
	            
	        	PlatformSingleton.gac.mIntentInProgress = true;

	        	try{
		        	// The resolution starts directly on GooglePlusActivity unless every part is
		        	// false. For example, isWillLoginAchievementOnly true, client not connected
		        	// and no live GooglePlusActivity gives the else branch.
		        	if(!PlatformSingleton.gac.isWillLoginAchievementOnly || PlatformSingleton.gac.googleAPIClient.isConnected()
		        			|| (GooglePlusActivity.getActivity() != null && !GooglePlusActivity.getActivity().isDestroyed())){
			        	PlatformSingleton.gac.mConnectionResult
			        			.startResolutionForResult(GooglePlusActivity.getActivity(), PlatformSingleton.gac.RC_SIGN_IN_GPLUS);
		        	}else{
		        		// no live host activity: open one, then start the resolution on it shortly after
		        		PlatformSingleton.activity.runOnUiThread(new Runnable() {
		    				@Override
		    				public void run() {
		    					Intent intentTemp = new Intent (PlatformSingleton.activity.getApplicationContext(), GooglePlusActivity.class);
		    					PlatformSingleton.activity.startActivity(intentTemp);
		    				}
		        		});
		        		// The 250 ms sleep gives the just-started GooglePlusActivity time to
		        		// appear before getActivity() is read. Any exception is only logged, and
		        		// mIntentInProgress stays true.
		        		new Thread(new Runnable() {
			    			
			    			@Override
			    			public void run() {
			    				try {
									Thread.sleep(250);
									Log.i(TAG, "GooglePlusEvent start resolution");
									
									PlatformSingleton.gac.mConnectionResult
								        .startResolutionForResult(GooglePlusActivity.getActivity(), PlatformSingleton.gac.RC_SIGN_IN_GPLUS);
								} catch (Exception e) {
									Log.i(TAG, "exception while running resolutionForResult: " + e.toString());
									e.printStackTrace();
								}
			    			}
			            }).start();
		       		}
	        	}catch (Exception e) {
	        		Log.i(TAG, "GooglePlusEvent catch resolution OnUIThread exception " + e.getMessage());
				}
	        } catch (Exception e) {
	        	Log.i(TAG, "GooglePlusEvent catch resolution exception " + e.getMessage());
	            PlatformSingleton.gac.mIntentInProgress = false;
	            PlatformSingleton.gac.googleAPIClient.connect();
	        }
        }
    }
      
    /**
     * Closes the temporary host activity if one is registered. It is called after success, after
     * an unresolvable failure shown as a dialog, and when a resolution is already running.
     */
    private void finishTemp(){
    	if(PlatformSingleton.gac.tempActivity!=null){
    		PlatformSingleton.gac.tempActivity.finish();
    	}
    }
    
	@Override
	public void onConnected(Bundle connectionHint) {
		  
        Log.i(TAG, "GooglePlusEvent onConnected is openAchievement: " + PlatformSingleton.gac.isOpenAchievement + " sign in clicked: " + PlatformSingleton.gac.mSignInClicked);
        
        try{
        	
	        // An achievement request takes priority: it opens achievements and clears its flag,
	        // and the isFromGPlusSignIn path is skipped even if that flag is also set.
	        if(PlatformSingleton.gac.isOpenAchievement){
	        	PlatformSingleton.openAchievementAfterConnected();
	        	PlatformSingleton.gac.isOpenAchievement = false;
	        }
	        else{
	        	if(PlatformSingleton.gac.isFromGPlusSignIn){
	        		 
	        		// await() blocks until the code arrives, so it runs on a new thread; the
	        		// sign-in call is posted back to the UI thread. A failed status is only
	        		// logged.
	        		new Thread(new Runnable() {
	        			
	        			@Override
	        			public void run() {
	        				 try{
	        					 Log.i(TAG, "getAuthCode");
	        					 Games.GetServerAuthCodeResult resultAuth = Games.getGamesServerAuthCode(PlatformSingleton.gac.googleAPIClient, PlatformSingleton.platformGoogleClientID).await(); 
	        					 if(resultAuth.getStatus().isSuccess()){
		        					 final String authCode = resultAuth.getCode();
		        					 Log.d(TAG, "G auth: " + authCode);
		        					 PlatformSingleton.activity.runOnUiThread(new Runnable() {
											
											@Override
											public void run() {
												PlatformSingleton.signInGooglePlus(authCode, PlatformSingleton.activity.getPackageName());
											}
										});
	        					 }else{
	        						Log.d(TAG, "hasResolution failed auth: " + resultAuth.getStatus().hasResolution());
	        					}
	        				}catch (Exception e) {
	        					PlatformSingleton.showToast("Failed to Login using Google Account. Please contact support@studio.example");
	        				} 
	        			}
	                }).start();
	        		 
	        		// mSignInClicked is cleared at once, before the thread finishes;
	        		// isFromGPlusSignIn is not reset here.
	        		PlatformSingleton.gac.mSignInClicked = false;
	        	}else if(PlatformSingleton.gac.isWillLoginAchievementOnly){
	        		
	        		PlatformSingleton.gac.isWillLoginAchievementOnly = false;
	        	}
	        }
        
        }catch (Exception ex) {
        	Log.i(TAG, ex.toString());
			PlatformSingleton.showToast("Failed to connect");
		}
        
    	// Runs on every path, including after a caught exception, so the temporary activity closes
    	// even while the auth-code thread is still running.
    	finishTemp();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i(TAG, "GooglePlusEvent onConnectionSuspended");
		PlatformSingleton.gac.googleAPIClient.connect();
        PlatformSingleton.showToast("suspended");
    }

}
