/*
 * Draws one of two texture regions, chosen by the checked flag, as a square icon.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class StateDrawable extends BaseDrawable {

    /**
     * Click listeners flip this field directly; the constructor replaces the initial true.
     */
    public boolean checked = true;
    private TextureRegion enabled, disabled;

    StateDrawable(boolean checked, TextureRegion enabled, TextureRegion disabled) {
        this.checked = checked;
        this.enabled = enabled;
        this.disabled = disabled;
    }

    @Override
    public void draw(SpriteBatch batch, float x, float y, float width, float height) {
        TextureRegion renderRegion;
        if (checked)
            renderRegion = enabled;
        else
            renderRegion = disabled;

        // The side becomes min(width, height), drawn left-aligned and centred vertically: width
        // 20, height 40 gives a 20 by 20 square at y + 10.
        if (width > height) width = height;

        batch.draw(renderRegion, x, y + height / 2 - width / 2, width, width);
    }

}
