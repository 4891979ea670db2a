/*
 * Keeps one stripe pack for portrait and one for landscape, both sharing a single theme. It
 * forwards drawing, shifting and color changes to whichever pack resize last selected. resize must
 * run before the other methods, since active starts unset.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class ArrowManager {

	private ArrowPack portrait;
	private ArrowPack landscape;
	private ArrowPack active;

	public ArrowManager(int arrowCountPortrait, int arrowCountLandscape, float durationMin, float durationMax, ThemePack themePack, boolean animationSmoothing,
			boolean draw3d) {
		// Two extra stripes, one beyond each screen edge, keep the edges covered while the view
		// scrolls sideways.
		portrait = new ArrowPack(arrowCountPortrait + 2, animationSmoothing, draw3d);
		landscape = new ArrowPack(arrowCountLandscape + 2, animationSmoothing, draw3d);

		themePack.setArrows(this);

		ColorTheme activeTheme = themePack.getCurrentTheme();

		portrait.durationMin = durationMin;
		portrait.durationMax = durationMax;
		portrait.colorTheme = activeTheme;

		landscape.durationMin = durationMin;
		landscape.durationMax = durationMax;
		landscape.colorTheme = activeTheme;

		// Both packs are randomized up front, so switching orientation shows staggered stripes at
		// once.
		landscape.randomize();
		portrait.randomize();
	}

	public void resize(int screenWidth, int screenHeight, boolean portrait) {
		if (portrait) {
			active = this.portrait;
		} else
			active = landscape;
		active.resize(screenWidth, screenHeight);
	}

	public void randomizeArrowColors() {
		active.randomizeArrowColors();
	}

	public void drawAndUpdate(float delta, ShapeRenderer renderer) {
		active.drawAndUpdate(delta, renderer);
	}

	public void shiftLeft() {
		active.shiftLeft();
	}

	public void shiftRight() {
		active.shiftRight();
	}

	public float getArrowWidth() {
		return active.getArrowWidth();
	}
}
