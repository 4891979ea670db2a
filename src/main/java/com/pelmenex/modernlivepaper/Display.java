/*
 * Derives the orientation and, on Android, a phone-or-tablet guess from screen size. Square
 * screens count as landscape.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class Display {
	private boolean portrait = false;
	private boolean smartphone = false;

	public Display() {
	}

	public Display(int width, int height) {
		update(width, height);
	}

	public void update(int width, int height) {
		portrait = height > width;
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			int dpi = (int) (160f * Gdx.graphics.getDensity());
			// This is the area in square inches. For example, 1080x1920 at density 3 is 480 dpi,
			// or 2.25 by 4, and 9 < 14 makes it a smartphone.
			smartphone = ((float) width / dpi) * ((float) height / dpi) < 14;
		}
	}

	public boolean isPortrait() {
		return portrait;
	}

	public boolean isSmartphone() {
		return smartphone;
	}
}
