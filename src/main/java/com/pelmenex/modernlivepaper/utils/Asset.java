/*
 * Builds solid-colour swatches at run time: create() paints nine 16-pixel squares in a
 * three-by-three grid on a pixmap, turns it into one texture and exposes each square as a static
 * TextureRegion, also gathered in LIST. The first call creates the regions; any later call gives
 * the same region objects the new texture, so references held elsewhere keep working. All regions
 * share one texture, which dispose() releases.
 */
package com.pelmenex.modernlivepaper.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Asset {
    /**
     * LIST follows the grid row by row: red, blue, white, then black, green, yellow, then orange,
     * cyan, gray.
     */
    public static TextureRegion RED, BLUE, WHITE, BLACK, GREEN, YELLOW, ORANGE, CYAN, GRAY, LIST[];
    private static boolean created = false;

    public static void create() {
        int texSize = 16;
        int size = texSize * 3;
        // The grid spans 48 pixels, which nextPowerOfTwo rounds up to 64, so the pixmap is 64 by
        // 64 and only its top-left 48 by 48 area is painted.
        Pixmap pm = new Pixmap(MathUtils.nextPowerOfTwo(size), MathUtils.nextPowerOfTwo(size), Pixmap.Format.RGBA8888);

        // i is the row and j the column; each square starts at (j * 16, i * 16), so gray at row 2,
        // column 2 covers pixels 32 to 47 on both axes.
        int i = 0, j = 0;

        pm.setColor(Color.RED);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j += 1;

        pm.setColor(Color.BLUE);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j += 1;

        pm.setColor(Color.WHITE);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j = 0;
        i++;

        pm.setColor(Color.BLACK);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j += 1;

        pm.setColor(Color.GREEN);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j += 1;

        pm.setColor(Color.YELLOW);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j = 0;
        i++;

        pm.setColor(Color.ORANGE);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j += 1;

        pm.setColor(Color.CYAN);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        j += 1;

        pm.setColor(Color.GRAY);
        pm.fillRectangle(j * texSize, i * texSize, texSize, texSize);
        Texture texture = new Texture(pm);
        // The pixmap is no longer needed once the texture is built.
        pm.dispose();

        if (!created) {
            created = true;
            i = 0;
            j = 0;
            // These offsets repeat the painting walk exactly, so each name maps to the square
            // filled with its colour.
            Asset.RED = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j += 1;

            Asset.BLUE = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j += 1;

            Asset.WHITE = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j = 0;
            i++;

            Asset.BLACK = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j += 1;

            Asset.GREEN = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j += 1;

            Asset.YELLOW = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j = 0;
            i++;

            Asset.ORANGE = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j += 1;

            Asset.CYAN = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);
            j += 1;

            Asset.GRAY = new TextureRegion(texture, j * texSize, i * texSize, texSize, texSize);

            Asset.LIST = new TextureRegion[]{
                    RED, BLUE, WHITE, BLACK, GREEN, YELLOW,
                    ORANGE, CYAN, GRAY
            };
        } else {
            // Regions keep their coordinates; only the recreated texture is swapped in
            Asset.RED.setTexture(texture);
            Asset.BLUE.setTexture(texture);
            Asset.WHITE.setTexture(texture);
            Asset.BLACK.setTexture(texture);
            Asset.GREEN.setTexture(texture);
            Asset.YELLOW.setTexture(texture);
            Asset.ORANGE.setTexture(texture);
            Asset.CYAN.setTexture(texture);
            Asset.GRAY.setTexture(texture);
        }

    }

    public static void dispose() {
        // Every region shares this one texture, so disposing RED's releases all of them; create()
        // must have run first.
        RED.getTexture().dispose();
    }

}
