/*
 * Toggles the Flat option: each click flips the checked flag of the row's StateDrawable indicator
 * and writes the same value to SettingsScreen.flat, which dispose later saves under the "flat"
 * preference.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Flat maode listener.
 *
 */
public class FlatClickListener extends ClickListener {

	/**
	 * The state drawable to modify.
	 */
	private StateDrawable drawable;
	/**
	 * Settings screen.
	 */
	private SettingsScreen settings;
	
	public FlatClickListener(StateDrawable drawable, SettingsScreen settings) {
		this.drawable = drawable;
		this.settings = settings;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(drawable.checked) {
			drawable.checked = false;
			settings.flat = false;
		}
		else {
			drawable.checked = true;
			settings.flat = true;
		}
	}

}
