/*
 * Toggles the Noise option: each click flips the checked flag of the row's StateDrawable indicator
 * and sets SettingsScreen.noise to the same value, which dispose later saves under the "noise"
 * preference key.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener for noise setting.
 *
 */
public class NoiseClickListener extends ClickListener {

	/**
	 * Drawable to modify.
	 */
	private StateDrawable drawable;
	/**
	 * Settings screen.
	 */
	private SettingsScreen settings;
	
	public NoiseClickListener(StateDrawable drawable, SettingsScreen settings) {
		this.drawable = drawable;
		this.settings = settings;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(drawable.checked) {
			drawable.checked = false;
			settings.noise = false;
		}
		else {
			drawable.checked = true;
			settings.noise = true;
		}
	}

}
