/*
 * An Activity subclass that is also constructed directly around another activity. It builds a
 * GoogleApiClient with the Plus API and login scope and connects at once. signInWithGplus marks a
 * click and resolves the last stored ConnectionResult on the wrapped activity. onConnectionFailed
 * stores results only while no resolution runs, and onActivityResult ends a resolution and
 * reconnects. Once connected, signOutFromGplus clears the default account and reconnects while
 * mode is still -1.
 */
package com.mt.platform.googleplus;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.mt.platform.PlatformSingleton;

public class GooglePlusSignin extends Activity implements
GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
  private static String TAG = "GooglePlusSign"; 
  private boolean mIntentInProgress; 
  private boolean mSignInClicked;
  
/**
 * -1 after construction and 1 once signInWithGplus starts a sign-in; only -1 lets signOutFromGplus
 * run.
 */
private int mode = 0;
  
private ConnectionResult mConnectionResult;
 public Activity activity;
 private static final int RC_SIGN_IN = 0;
  public GoogleApiClient mGoogleApiClient;
  
  public GooglePlusSignin(Activity _activity) {
	  activity = _activity;
	  mGoogleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
      .addConnectionCallbacks(this)
      .addOnConnectionFailedListener(this)
      .addApi(Plus.API)
      .addScope(Plus.SCOPE_PLUS_LOGIN)
      .build();
	  connect();
	  // Set after connect(), which only starts connecting, so callbacks arriving later already see
	  // -1.
	  mode = -1;
	  
	  // Polls every 500 ms until the activity it was built around is destroyed.
	  new Thread(new Runnable() {
			  public void run() {
				    doThread();
				  }
			  }).start();
	  
	}
  
  public void doThread(){
	   
	   // Sleeps 500 ms per pass and logs describeContents of the stored result when one exists. An
	   // interrupted sleep is ignored and the loop goes on.
	   while(!activity.isDestroyed()){
	     try {
	    	Thread.sleep(500);
	    } catch (Exception e) {
	    }
	   
	     if(mConnectionResult!=null){
	        Log.d(TAG, String.valueOf(mConnectionResult.describeContents()));
	     }
	   
	    }
	 
	}
  
  public void connect() {
    mGoogleApiClient.connect();
  }
  
  public void signInWithGplus() { 
    // Does nothing while connecting or connected. Resolution also needs a stored result, so a
    // click before any failure only sets the flags, and onConnectionFailed resolves later.
    if (!mGoogleApiClient.isConnecting()
        && !mGoogleApiClient.isConnected()) {
      
    	mode = 1;
      mSignInClicked = true;
      resolveSignInError();
    }
  }
 
  private void resolveSignInError() {
    // If the resolution intent cannot be sent, the in-progress flag is cleared and a plain
    // reconnect is tried.
    if (mConnectionResult != null && mConnectionResult.hasResolution()) {
      try {
        mIntentInProgress = true;
        mConnectionResult.startResolutionForResult(activity, RC_SIGN_IN);
      } catch (IntentSender.SendIntentException e) {
        mIntentInProgress = false;
        mGoogleApiClient.connect();
      }
    }
  }
 
  @Override
  protected void onActivityResult(int requestCode, int responseCode,
      Intent intent) {
	 
    PlatformSingleton.showToast("WOLAE");
    // A non-OK result cancels the click so the next failure will not restart resolution. The
    // client reconnects unless a connection is already in progress.
    if (requestCode == RC_SIGN_IN) {
      if (responseCode != RESULT_OK) {
        mSignInClicked = false;
      }
      
      mIntentInProgress = false;
      
      if (!mGoogleApiClient.isConnecting()) {
        mGoogleApiClient.connect();
      }
      
    }
    
  } 
  
  private void signOutFromGplus() {
    // For example, right after construction mode is -1, so each onConnected clears the default
    // account and reconnects; after signInWithGplus sets mode to 1 this does nothing.
    if (mGoogleApiClient.isConnected()&& mode == -1) {
      Plus.AccountApi.clearDefaultAccount(mGoogleApiClient);
      mGoogleApiClient.disconnect();
      mGoogleApiClient.connect();
    }
  }
   
  @Override
  public void onConnectionFailed(ConnectionResult result) {
	  if (!result.hasResolution()) {
	      try{GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),activity, 0).show();}
	      catch (Exception e){ PlatformSingleton.showToast("Gagal koneksi ke Google+. Cek kembali Permission atau Koneksi Anda.");}
	            
	      }
    
    // Results arriving during a resolution are not stored, so they cannot replace the one being
    // resolved; the failure toast below is shown in every case.
    if (!mIntentInProgress) {
      
      mConnectionResult = result;
       
      if (mSignInClicked) {
        resolveSignInError();      }
    }
    PlatformSingleton.showToast("Failed to connect " + String.valueOf(result.getErrorCode()));  
  }
 
  @Override
  public void onConnected(Bundle connectionHint) {
    mSignInClicked = false;
    
    PlatformSingleton.showToast("connected");
    signOutFromGplus();
    
  }
 
  @Override
  public void onConnectionSuspended(int cause) {
    mGoogleApiClient.connect();
    PlatformSingleton.showToast("suspended");
  } 
  
}
