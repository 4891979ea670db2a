/*
 * Holds a theme's colors and picks random ones, including one whose RGB differs from a given
 * color. The copy constructor and set duplicate each color, so edits do not reach the source.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class ColorTheme {

	public Array<Color> colors = new Array<Color>(0);
	private Array<Color> pickCpy = new Array<Color>(0);
	private int id = 0;

	public ColorTheme(int id, Color... colors) {
		this.id = id;
		for (int i = 0, n = colors.length; i < n; i++)
			this.colors.add(colors[i]);
	}

	public ColorTheme(ColorTheme colorTheme) {
		set(colorTheme);
	}

	public Color getRandom() {
		return colors.random();
	}

	public Array<Color> getColors() {
		return colors;
	}

	public Color getRandomNot(Color color) {
		// Alpha is ignored. The reused buffer avoids an allocation on each pick.
		pickCpy.clear();
		for (Color tmp : colors) {
			if (color.r != tmp.r || color.g != tmp.g || color.b != tmp.b)
				pickCpy.add(tmp);
		}
		return pickCpy.random();
	}

	public int getId() {
		return id;
	}

	public void set(ColorTheme colorTheme) {
		colors.clear();
		id = colorTheme.getId();
		for (int i = 0, n = colorTheme.colors.size; i < n; i++)
			colors.add(colorTheme.colors.get(i).cpy());
	}

}
