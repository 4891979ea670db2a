/*
 * Collects ShapeDrawables and renders them in one filled ShapeRenderer pass with the camera's
 * combined matrix; call it after the scene2d stage draws, because each drawable renders only the
 * bounds recorded in that pass.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;

public class ShapeStage {
  private ShapeRenderer renderer = new ShapeRenderer();
  private Array<ShapeDrawable> drawables = new Array<>(0);
  private Camera camera;

  public void add(ShapeDrawable drawable) {
    drawables.add(drawable);
  }

  public void remove(ShapeDrawable drawable) {
    // The false argument compares by identity, so only this exact instance is removed.
    drawables.removeValue(drawable, false);
  }

  public void clear() {
    drawables.clear();
  }

  public void setCamera(Camera camera) {
    this.camera = camera;
  }

  public void draw() {
    // setCamera must have been called before this, since a null camera throws here.
    renderer.setProjectionMatrix(camera.combined);
    renderer.begin(ShapeRenderer.ShapeType.Filled);
    for (ShapeDrawable drawable : drawables) {
      drawable.draw(renderer);
    }
    renderer.end();
  }

  public void dispose() {
    clear();
    renderer.dispose();
  }
}
