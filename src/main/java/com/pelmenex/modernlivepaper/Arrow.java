/*
 * Animates one vertical stripe: a top color sweeps down over a bottom color behind a downward
 * triangle, with optional shading. update turns elapsed time into an eased fraction that draw maps
 * to a dividing height. When a run ends, reset makes the finished top color the bottom and picks a
 * new top, so nothing jumps.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class Arrow {

	public float x;
	public float width;
	public int screenHeight;
	private float stateTime;
	private float duration;
	private float endX;
	private float progress;
	private float initialArrowHeight;
	private float arrowHeight;
	private Color arrowColor;
	private Color topColor;
	private Color bottomColor;
	private Interpolation interpolation;
	private ArrowPack pack;
	private float realDivider;
	private float fullHeight;
	private float right;

	public Color blank;
	public Color highlight;
	private float halfWidth;
	private float position3d;
	public boolean draw3d = false;

	public Color darken;

	public Arrow(ArrowPack pack, boolean animationSmoothing) {
		this.pack = pack;
		this.interpolation = animationSmoothing ? Interpolation.circleOut : Interpolation.linear;
	}

	public void randomizeColor() {
		topColor = pack.colorTheme.getRandom();
		bottomColor = pack.colorTheme.getRandomNot(topColor);
	}

	public void randomize() {
		randomizeColor();
		endX = x + width * 0.5f;
		duration = MathUtils.random(pack.durationMin, pack.durationMax);
		// Random start times stagger the stripes.
		stateTime = MathUtils.random(0, duration);
	}

	private void reset() {
		// After the swap, the old top color, which now fills the stripe, becomes the bottom.
		bottomColor = pack.colorTheme.getRandomNot(topColor);
		Color tmp = bottomColor;
		bottomColor = topColor;
		topColor = tmp;
		duration = MathUtils.random(pack.durationMin, pack.durationMax);
		stateTime = 0;
		progress = 0;
	}

	public void resize(float x, float width, int screenHeight) {
		this.x = x;
		this.width = width;
		this.screenHeight = screenHeight;
		initialArrowHeight = width * 0.7f;
		right = x + width;
		endX = 0.5f * width + x;

		fullHeight = screenHeight + width * 2;

		halfWidth = width / 2;

		position3d = halfWidth + x;
	}

	public void set(Arrow other) {
		resize(other.x, other.width, other.screenHeight);
	}

	public void draw(ShapeRenderer renderer) {
		arrowHeight = initialArrowHeight;
		// Inverting makes the divider descend, and it relies on update having just recomputed
		// progress. Example: width 100 and height 1000 give fullHeight 1200; eased 0.25 becomes
		// 0.75, so the divider is 900, the seam 800 and the tip 730.
		progress = 1 - progress;
		arrowColor = topColor;

		float divider = fullHeight * progress;

		realDivider = divider - width;

		renderer.setColor(bottomColor);
		renderer.rect(x, -width, width, divider);

		renderer.setColor(topColor);
		renderer.rect(x, realDivider, width, fullHeight - divider);

		renderer.setColor(arrowColor);
		renderer.triangle(x, realDivider, right, realDivider, endX, realDivider - arrowHeight);

		// Gradients darken toward both outer edges and meet at a one-pixel highlight down the
		// center.
		if (draw3d) {
			renderer.setColor(0f, 0f, 0f, 0.2f);
			renderer.rect(x, 0f, halfWidth, fullHeight);
			renderer.setColor(0f, 0f, 0f, 1f);
			renderer.rect(x, 0f, halfWidth, fullHeight, darken, blank, blank, darken);
			renderer.rect(position3d, 0f, halfWidth, fullHeight, blank, darken, darken, blank);
			renderer.setColor(highlight);
			renderer.rect(position3d, 0f, 1f, fullHeight);
		}

	}

	public void update(float delta) {
		stateTime += delta;
		progress = interpolation.apply(stateTime / duration);
		// progress was already computed above. reset zeroes it, so the next draw shows the fresh
		// bottom color filling the whole stripe.
		if (stateTime >= duration)
			reset();
	}

}
