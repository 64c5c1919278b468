/*
 * Shows a settings screen whose preferences are loaded from the prefs XML resource.
 */
package com.bellarix.video_poker_trainer_lib;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Pref extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefs);
	}
}
