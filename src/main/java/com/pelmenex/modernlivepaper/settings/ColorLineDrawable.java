package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

/**
 * Shape drawable which represents the given color gradient.
 *
 */
public class ColorLineDrawable extends ShapeDrawable {

	/**
	 * Colors representing the gradient.
	 */
	private Array<Color> colors;
	/**
	 * Size of the item.
	 */
	private float size;

	public ColorLineDrawable(float size, Array<Color> colors) {
		// Set colors.
		this.colors = colors;
		// Set Size.
		this.size = size;
	}
	public ColorLineDrawable(ShapeStage stage, float size, Array<Color> colors) {
		this(size, colors);

		stage.add(this);
	}

	@Override
	public void draw(ShapeRenderer renderer, float x, float y, float width, float height) {
		// The strip is one square per color, side by side. With size 20 and five colors the strip
		// is 100 wide.
		float myWidth = (size * colors.size);
		// Centres the strip inside the given bounds. With x 0 and width 300 the strip starts at
		// 100.
		float myX = (width / 2) + x - (myWidth / 2);
		float myY = (height / 2) + y - (size / 2);

		// Draw light gray background.
		renderer.setColor(Color.LIGHT_GRAY);
		// The background is one unit larger on each side, which leaves a one-unit gray border
		// around the squares.
		renderer.rect(myX - 1, myY - 1, myWidth + 2, size + 2);

		// Draw each square.
		for(int i = 0, n = colors.size; i < n; i++) {
			renderer.setColor(colors.get(i));
			renderer.rect(myX + (size * i), myY, size, size);
		}
	}
}
