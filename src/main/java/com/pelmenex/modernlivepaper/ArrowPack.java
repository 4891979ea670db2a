/*
 * Owns a row of equal-width stripes plus the shading colors and timing range they read. resize
 * lays them across the screen, and drawAndUpdate advances and then paints each one. The shift
 * methods rotate positions among the stripes while their colors and timers stay put, so the view
 * can scroll without end.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

public class ArrowPack {

	private Array<Arrow> arrows = new Array<Arrow>(0);
	private float arrowWidth;
	public ColorTheme colorTheme;
	public float durationMin;
	public float durationMax;
	public Color blank = new Color(0, 0, 0, 0);
	public Color highlight = new Color(1, 1, 1, 0.1f);
	public Color darken = new Color(0, 0, 0, 0.2f);

	public ArrowPack(int arrowCount, boolean animationSmoothing, boolean draw3d) {
		for (int i = 0; i < arrowCount; i++) {
			Arrow arrow = new Arrow(this, animationSmoothing);
			arrow.blank = blank;
			arrow.highlight = highlight;
			arrow.darken = darken;
			arrow.draw3d = draw3d;
			arrows.add(arrow);
		}
	}

	public void randomizeArrowColors() {
		for (Arrow arrow : arrows) {
			arrow.randomizeColor();
		}
	}

	public void randomize() {
		for (Arrow arrow : arrows) {
			arrow.randomize();
		}
	}

	public void drawAndUpdate(float delta, ShapeRenderer renderer) {
		for (Arrow arrow : arrows) {
			arrow.update(delta);
			arrow.draw(renderer);
		}
	}

	public void resize(int screenWidth, int screenHeight) {
		// With 8 stripes on a 1080-wide screen, each is 180 wide and they sit at -180, 0, ... up
		// to 1080, one beyond each edge.
		arrowWidth = ((float) screenWidth) / (arrows.size - 2);
		for (int i = 0, n = arrows.size; i < n; i++) {
			arrows.get(i).resize(i * arrowWidth - arrowWidth, arrowWidth, screenHeight);
		}
	}

	public float getArrowWidth() {
		return arrowWidth;
	}

	public void shiftLeft() {
		int i = arrows.size - 1;
		Arrow temp = arrows.get(i);
		float x = temp.x;
		int screenHeight = temp.screenHeight;
		float width = temp.width;
		// Walking downward lets each stripe take its lower neighbour's place before that neighbour
		// is overwritten; the first stripe then gets the last one's saved place.
		for (i--; i >= 0; i--) {
			arrows.get(i + 1).set(arrows.get(i));
		}
		arrows.get(0).resize(x, width, screenHeight);
	}

	public void shiftRight() {
		Arrow temp = arrows.get(0);
		float x = temp.x;
		int screenHeight = temp.screenHeight;
		float width = temp.width;
		// This mirrors shiftLeft, running in ascending order, and the first stripe's saved place
		// goes to the last.
		for (int i = 1, n = arrows.size - 1; i <= n; i++) {
			arrows.get(i - 1).set(arrows.get(i));
		}
		arrows.get(arrows.size - 1).resize(x, width, screenHeight);
	}

}
