/*
 * Keeps one encrypted JSON blob and a rate-prompt time, in seconds, in the app-private preferences
 * file MT_PLATFORM_PREF.
 */
package com.mt.platform.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mt.platform.Util;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SharedPrefManager {

	SharedPreferences SP;
	
	public SharedPrefManager(Activity _activity){
		SP = _activity.getSharedPreferences("MT_PLATFORM_PREF", Context.MODE_PRIVATE);
	}

	public void write(JSONObject json) {
		String jsonString = json.toString();
		jsonString = Util.encrypt(jsonString);
		// commit() writes synchronously, so the value is stored by the time write returns.
		SP.edit().putString("mt_platform", jsonString).commit();
	}

	public JSONObject read() {
		JSONObject json;

		try {
			String result = SP.getString("mt_platform", "");
			result = Util.decrypt(result);
			json = new JSONObject(result);
		} catch (JSONException e) {
			// Text that does not parse as JSON yields an empty object rather than null.
			json = new JSONObject();
		}

		return json;
	}

	//START Rate
	public boolean canShowRate(){
		boolean ret = false;
		try {
			// A stored 0 means never set and -1 means rated. A first call at t=1000 s stores 87400
			// and returns false; later calls return true once the clock reaches 87400.
			long rateTime = SP.getLong("rateTime", 0);
			if(rateTime != -1){
				if(rateTime == 0){
					// one day in seconds
					rateTime = (System.currentTimeMillis() / 1000) + 86400L;
					SP.edit().putLong("rateTime", rateTime).commit();
				} else {
					ret = rateTime <= System.currentTimeMillis() / 1000;
				}
			}
		} catch(Exception e){}
		return ret;
	}
	public void rateDone(){
		try {
			SP.edit().putLong("rateTime", -1).commit();
		} catch(Exception e){}
	}
	public void rateLater(){
		try {
			long rateTime = SP.getLong("rateTime", 0);
			if(rateTime == 0){
				rateTime = (System.currentTimeMillis() / 1000);
			}
			// The day is added to the stored time, not to now: a stored 87400 becomes 173800.
			rateTime = rateTime + 86400L;
			SP.edit().putLong("rateTime", rateTime).commit();
		} catch(Exception e){}
	}
	//END Rate
}
