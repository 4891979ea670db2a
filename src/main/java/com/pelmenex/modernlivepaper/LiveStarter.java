/*
 * Android live wallpaper service that starts the wallpaper listener with GLES 1.x rendering.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LiveStarter extends AndroidLiveWallpaperService {
	@Override
	public void onCreateApplication() {
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		cfg.numSamples = 1;
		// Without this, swipes on the home screen never reach the gesture detector.
		cfg.getTouchEventsForLiveWallpaper = true;
		super.initialize(new ModernLivePaper(), cfg);
	}
}
