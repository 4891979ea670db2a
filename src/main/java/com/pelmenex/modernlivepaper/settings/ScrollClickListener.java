/*
 * Toggles the Scroll Animation option: each click flips the checked flag of the row's
 * StateDrawable indicator and sets SettingsScreen.scroll to match, which dispose later saves under
 * the "scroll" preference key.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click listener for the scroll button.
 *
 */
public class ScrollClickListener extends ClickListener {

	/**
	 * Drawable to modify.
	 */
	private StateDrawable drawable;
	/**
	 * Settings screen.
	 */
	private SettingsScreen settings;
	
	public ScrollClickListener(StateDrawable drawable, SettingsScreen settings) {
		this.drawable = drawable;
		this.settings = settings;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(drawable.checked) {
			drawable.checked = false;
			settings.scroll = false;
		}
		else {
			drawable.checked = true;
			settings.scroll = true;
		}
	}

}
