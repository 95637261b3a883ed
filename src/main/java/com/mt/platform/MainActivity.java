/*
 * Shows the activity_main layout on creation and keeps no state.
 */
package com.mt.platform;

import android.app.Activity;
import android.os.Bundle;

import com.mt.momon.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	}
}
