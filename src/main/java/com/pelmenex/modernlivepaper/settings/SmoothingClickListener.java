/*
 * Toggles a checkbox-style StateDrawable on each click and copies the new state into the settings
 * screen's smoothing flag, so the icon and the setting always change together.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class SmoothingClickListener extends ClickListener {

    private StateDrawable drawable;
    private SettingsScreen settings;

    public SmoothingClickListener(StateDrawable drawable, SettingsScreen settings) {
        this.drawable = drawable;
        this.settings = settings;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Both branches write the same value to the drawable and to settings.
        if (drawable.checked) {
            drawable.checked = false;
            settings.smoothing = false;
        } else {
            drawable.checked = true;
            settings.smoothing = true;
        }
    }

}
