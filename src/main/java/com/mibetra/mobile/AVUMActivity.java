/*
 * Outside debug mode, marks initialization to be skipped before the parent onCreate runs, then
 * closes the activity at once.
 */
package com.mibetra.mobile;

import android.os.Bundle;

public abstract class AVUMActivity extends AVUMFirstActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if(!AppState.debugMode){
			setSkipInit();
		}

		super.onCreate(savedInstanceState);

		if(!AppState.debugMode){
			finish();
		}
	}
	
}
