/*
 * Fills the whole given bounds with one fixed color through the ShapeRenderer; the second
 * constructor also registers the drawable with the given ShapeStage.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Shape drawable which draws a rectangle.
 *
 */
public class RectangleDrawable extends ShapeDrawable {

	/**
	 * Color to draw with.
	 */
	private Color color;
	
	public RectangleDrawable(Color color) {
		this.color = color;
	}
	public RectangleDrawable(ShapeStage stage, Color color) {
		this(color);
		
		stage.add(this);
	}
	
	@Override
	public void draw(ShapeRenderer renderer, float x, float y, float width, float height) {
		renderer.setColor(color);
		renderer.rect(x, y, width, height);
	}

}
