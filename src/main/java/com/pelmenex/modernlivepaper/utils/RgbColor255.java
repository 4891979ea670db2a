/*
 * A libGDX Color built from 0 to 255 channels, each divided by 255, with alpha fixed at 1.
 */
package com.pelmenex.modernlivepaper.utils;

import com.badlogic.gdx.graphics.Color;

public class RgbColor255 extends Color {

    public RgbColor255(int r, int g, int b) {
        super(r / 255f, g / 255f, b / 255f, 1f);
    }

}
