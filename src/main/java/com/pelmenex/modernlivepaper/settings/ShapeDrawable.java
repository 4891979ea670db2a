/*
 * Defers shape drawing out of the sprite pass: the SpriteBatch call only records bounds and arms a
 * flag, and a later draw(ShapeRenderer) from ShapeStage renders once with those bounds, then
 * disarms.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public abstract class ShapeDrawable extends BaseDrawable {
  /**
   * Set only by a layout pass, so a drawable that its scene2d owner did not draw since the last
   * shape pass is skipped.
   */
  private boolean draw = false;
  private float x,y;
  private float width,height;

  protected abstract void draw(ShapeRenderer shapeRenderer, float x, float y, float width, float height);

  @Override
  public final void draw(SpriteBatch batch, float x, float y, float width, float height) {
    draw = true;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public final void draw(ShapeRenderer shapeRenderer){
    if(draw){
      draw(shapeRenderer,x,y,width,height);
      draw = false;
    }
  }
}
