/*
 * Toggles a theme's StateDrawable on click and keeps the caller's activeThemes array, held by
 * reference, in step: unchecking removes the theme and checking appends it.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.modernlivepaper.ColorTheme;

public class ThemeClickListener extends ClickListener {

	private StateDrawable drawable;
	private ColorTheme theme;
	private Array<ColorTheme> activeThemes;

	public ThemeClickListener(StateDrawable drawable, ColorTheme theme, Array<ColorTheme> activeThemes) {
		this.drawable = drawable;
		this.theme = theme;
		this.activeThemes = activeThemes;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if (drawable.checked) {
			drawable.checked = false;
			// These identity-based contains checks keep the array free of duplicates and make a
			// repeated toggle harmless.
			if (activeThemes.contains(theme, false))
				activeThemes.removeValue(theme, false);
		} else {
			drawable.checked = true;
			if (!activeThemes.contains(theme, false))
				activeThemes.add(theme);
		}
	}

}
