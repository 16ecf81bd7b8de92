package com.ns.guessthewordsg;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * My Settings: the "sound" choice, applied at once as the start applies it, and the round's
 * "duration", which the round reads when it starts.
 */
public class UserSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
		findPreference("sound").setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				if ("On".equals(newValue)) {
					MainActivity.soundOn();
				} else {
					MainActivity.soundOff();
				}
				return true;
			}
		});
	}
}
