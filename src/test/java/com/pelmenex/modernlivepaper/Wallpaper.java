/*
 * Test helper that brings LiveStarter up through the engine callbacks the system makes, hands its
 * graphics to GlHost so that frames render, and reads private fields of the running wallpaper by
 * reflection. The tests call the readers inside GlHost.onGl, on the GL thread.
 */
package com.pelmenex.modernlivepaper;

import static org.junit.Assume.assumeTrue;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.Array;

/** Starts LiveStarter as Android does, with GlHost as its GL thread, and reads what the wallpaper lays out. */
final class Wallpaper {
	LiveStarter service;
	WallpaperService.Engine engine;

	/** libGDX 0.9.9 has desktop natives for x86 and x86-64 only. */
	static void assumeNatives() {
		assumeTrue("libGDX 0.9.9 has no natives for " + System.getProperty("os.arch"),
				System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
	}

	Wallpaper(int width, int height) throws Exception {
		assumeNatives();
		// setupService creates the service and runs onCreate; the engine calls then follow a
		// host's order: created, surface created, then sized.
		service = Robolectric.setupService(LiveStarter.class);
		engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		// GlHost repeats the surface callbacks on its own thread and keeps drawing; showing the
		// engine afterwards resumes the app.
		GlHost.start(service.getLiveWallpaper().getGraphics(), width, height);
		GlHost.setVisible(engine, true);
	}

	void surfaceChanged(int width, int height) throws Exception {
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, width, height);
		// The engine learns the new size first, then the renderer is told on the GL thread, as a
		// GLSurfaceView would tell it.
		GlHost.surfaceChanged(service.getLiveWallpaper().getGraphics(), width, height);
	}

	/** Hides and shows the wallpaper, which resumes it. */
	void hideAndShow() throws Exception {
		GlHost.setVisible(engine, false);
		GlHost.setVisible(engine, true);
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	ModernLivePaper listener() {
		return (ModernLivePaper) service.getLiveWallpaper().getListener();
	}

	ThemePack themePack() {
		return (ThemePack) field(listener(), "themePack");
	}

	float cameraX() {
		return ((Camera) field(listener(), "camera")).position.x;
	}

	@SuppressWarnings("unchecked")
	Array<Arrow> arrows() {
		// Follows a chain of private fields: the listener's arrowManager, its active pack, then
		// that pack's arrows.
		return (Array<Arrow>) field(field(field(listener(), "arrowManager"), "active"), "arrows");
	}

	static Object field(Object target, String name) {
		try {
			// getDeclaredField looks only at the object's own runtime class, so a field declared
			// in a superclass is not found and fails the test.
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(target);
		} catch (ReflectiveOperationException e) {
			// Turns a missing or unreadable field into a test failure instead of a checked
			// exception.
			throw new AssertionError(e);
		}
	}
}
