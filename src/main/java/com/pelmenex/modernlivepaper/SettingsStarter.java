/*
 * Launches the settings screen as a libGDX Android application, with a configuration that asks for
 * GL20 before initialize builds the GL view and starts the screen.
 */
package com.pelmenex.modernlivepaper;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.pelmenex.modernlivepaper.settings.SettingsScreen;

public class SettingsStarter extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// The settings screen clears with GL20 constants.
		cfg.useGL20 = true;
		initialize(new SettingsScreen(), cfg);
	}
}
