/*
 * Runs the wallpaper. It reads stored settings to build the theme, stripe layout and camera
 * scroller. Each frame it paints the stripes with an optional tiled noise overlay, and it turns
 * flings and drags into sideways camera movement. recreate must come before resize, which sizes
 * the camera, lays out the stripes for the orientation and hands the stripe width to the scroller.
 * Anything that moves the camera sets updateCamera, so render rebuilds the projection matrices
 * once per frame.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;

public class ModernLivePaper implements ApplicationListener, GestureDetector.GestureListener {

	private ShapeRenderer renderer;

	private Preferences settings;
	private Display display;
	private ArrowManager arrowManager;
	private CameraAnimationManager animationManager;
	private Camera camera;
	private SpriteBatch batch;

	private Texture pattern;
	private TiledDrawable drawable;
	private int screenWidth;
	private int screenHeight;
	private float stripeWidth;
	public boolean updateCamera = false;
	private boolean scroll;
	private boolean drawNoise = false;
	private ThemePack themePack;

	public void create() {
		camera = new OrthographicCamera();
		renderer = new ShapeRenderer();
		display = new Display(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		settings = Gdx.app.getPreferences("prefs");
		recreate();
		batch = new SpriteBatch(30, 1);

		pattern = new Texture("data/pattern.png");
		pattern.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		drawable = new TiledDrawable(new TextureRegion(pattern));
	}

	private void recreate() {
		// Smaller screens get fewer stripes by default, and stored counts override these.
		int defCountPortrait = display.isSmartphone() ? 6 : 8;
		int defCountLandscape = display.isSmartphone() ? 10 : 14;
		scroll = settings.getBoolean("scroll", true);
		drawNoise = settings.getBoolean("noise", true);
		themePack = new ThemePack(settings.getString("themes", null));
		// Shading stays on unless the flat setting is true.
		arrowManager = new ArrowManager(settings.getInteger("portrait-count", defCountPortrait), settings.getInteger("landscape-count", defCountLandscape),
				settings.getFloat("duration-min", 4.0f), settings.getFloat("duration-max", 10.0f),
				themePack, settings.getBoolean("animation-smoothing", true),
				!settings.getBoolean("flat", false));
		animationManager = new CameraAnimationManager(this, camera, arrowManager);

		// With scrolling off, input is detached so gestures no longer move the view.
		if (scroll)
			Gdx.input.setInputProcessor(new GestureDetector(this));
		else
			Gdx.input.setInputProcessor(null);
	}

	public void dispose() {
		renderer.dispose();
		batch.dispose();
		pattern.dispose();
	}

	public void render() {
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		float delta = Gdx.graphics.getDeltaTime();
		animationManager.update(delta);
		// The camera matrices are rebuilt only on frames where something moved the camera.
		if (updateCamera) {
			camera.update();
			renderer.setProjectionMatrix(camera.combined);
			batch.setProjectionMatrix(camera.combined);
			updateCamera = false;
		}

		// Blending is needed for the translucent shading drawn over the stripes.
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		renderer.begin(ShapeRenderer.ShapeType.Filled);
		arrowManager.drawAndUpdate(delta, renderer);
		renderer.end();

		Gdx.gl.glDisable(GL10.GL_BLEND);

		if (drawNoise) {
			batch.begin();
			batch.setColor(0, 0, 0, 0.07f);
			// The overlay spans one stripe width past each side, which is the farthest the camera
			// scrolls from rest.
			drawable.draw(batch, -stripeWidth, 0, screenWidth + stripeWidth * 2, screenHeight);
			batch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
		display.update(width, height);
		screenWidth = width;
		screenHeight = height;

		// Centering the camera puts world x 0 at the left screen edge.
		camera.position.set((float) width / 2, (float) height / 2, 0);
		camera.viewportWidth = width;
		camera.viewportHeight = height;
		renderer.setProjectionMatrix(camera.combined);

		arrowManager.resize(width, height, display.isPortrait());

		// Pending animations are dropped so none carries over to the new layout.
		animationManager.clear();

		camera.update();
		renderer.setProjectionMatrix(camera.combined);
		// This is called after centering, so the rest position is the screen center and the stripe
		// width becomes the wrap distance.
		animationManager.resize(arrowManager.getArrowWidth(), camera);

		batch.setProjectionMatrix(camera.combined);

		stripeWidth = arrowManager.getArrowWidth();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

		// A stored updated flag triggers a full rebuild from settings and a fresh layout. The flag
		// is cleared and flushed first so it fires only once.
		if (settings.getBoolean("updated", false)) {
			settings.putBoolean("updated", false);
			settings.flush();
			recreate();
			resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		} else
			themePack.changeTheme();
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int pointer) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int pointer) {
		// Starts a one-second glide of a full screen width, opposite to the fling: a leftward
		// fling (negative velocity) moves the camera right.
		animationManager.addAnimation(1, (velocityX < 0 ? 1 : -1) * Gdx.graphics.getWidth());
		updateCamera = true;
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// A drag cancels any glide and follows the finger, so the camera moves against deltaX.
		animationManager.clear();
		animationManager.moveBy(-deltaX);
		updateCamera = true;
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

}
