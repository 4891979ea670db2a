/*
 * Unpacks 0xRRGGBB: 0x336699 gives 51, 102, 153, and any bits above 24 are ignored.
 */
package com.pelmenex.modernlivepaper.utils;

public class HexColor extends RgbColor255 {

    public HexColor(int hex) {
        super(hex >> 16 & 255, hex >> 8 & 255, hex & 255);
    }

}
