/*
 * Tests the settings click listeners directly, with null events. Each option listener flips its
 * StateDrawable and the matching SettingsScreen field together. ThemeClickListener adds its theme
 * to, or removes it from, the active list it shares.
 */
package com.pelmenex.modernlivepaper.settings;

import static org.junit.Assert.assertEquals;

import java.util.function.Function;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.modernlivepaper.ColorTheme;

public class ClickListenersTest {

	@Test
	public void eachClickFlipsIndicatorAndSettingTogether() {
		SettingsScreen screen = new SettingsScreen();
		StateDrawable[] drawables = new StateDrawable[4];
		// Every indicator starts checked and the screen's options start true, so the first click
		// must turn both to false and the second click back to true.
		for (int i = 0; i < drawables.length; i++)
			drawables[i] = new StateDrawable(true, null, null);
		ClickListener[] listeners = {new ScrollClickListener(drawables[0], screen),
				new SmoothingClickListener(drawables[1], screen), new FlatClickListener(drawables[2], screen),
				new NoiseClickListener(drawables[3], screen)};
		@SuppressWarnings("unchecked")
		Function<SettingsScreen, Boolean>[] settings = new Function[] {(Function<SettingsScreen, Boolean>) s -> s.scroll,
				(Function<SettingsScreen, Boolean>) s -> s.smoothing, (Function<SettingsScreen, Boolean>) s -> s.flat,
				(Function<SettingsScreen, Boolean>) s -> s.noise};

		for (int i = 0; i < listeners.length; i++) {
			listeners[i].clicked(null, 0, 0);
			assertEquals(false, drawables[i].checked);
			assertEquals(false, settings[i].apply(screen));
			listeners[i].clicked(null, 0, 0);
			assertEquals(true, drawables[i].checked);
			assertEquals(true, settings[i].apply(screen));
		}
	}

	@Test
	public void themeClickAddsAndRemovesWithoutDuplicates() {
		ColorTheme theme = new ColorTheme(2, Color.RED);
		Array<ColorTheme> active = new Array<ColorTheme>();
		StateDrawable drawable = new StateDrawable(false, null, null);
		ThemeClickListener listener = new ThemeClickListener(drawable, theme, active);

		// An empty list gains the theme on the first click and loses it on the second.
		listener.clicked(null, 0, 0);
		assertEquals(1, active.size);
		listener.clicked(null, 0, 0);
		assertEquals(0, active.size);

		// When the theme is already listed but its drawable is unchecked, a click checks the
		// drawable and keeps a single copy instead of adding a second.
		active.add(theme);
		listener.clicked(null, 0, 0);
		assertEquals(true, drawable.checked);
		assertEquals(1, active.size);
	}
}
