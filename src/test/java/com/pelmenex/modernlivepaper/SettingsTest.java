/*
 * Drives the settings activity end to end. It resolves the activity from the wallpaper's meta-data
 * and runs its renderer on GlHost's GL thread. It taps rows of the scene2d list through Android
 * touch events, then finishes the activity so that the screen writes the shared preferences. One
 * test reads those preferences back; the other keeps a hidden wallpaper running and checks that
 * showing it again applies what was saved. Reads of the stage happen inside GlHost.onGl, on the
 * thread that owns the libGDX state.
 */
package com.pelmenex.modernlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	// Rows of the settings list: the "General:" title, the four options, the "Themes:" title, a row a theme.
	static final int SCROLL = 1, FLAT = 3, NOISE = 4, THEME_1 = 7;

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * The file the tests seed with "themes" before the screen starts, and the file where they read
	 * back what it saved.
	 */
	private final SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

	@After
	public void stopGl() {
		// Clears the renderers from the GL thread the tests share, so frames of one test's
		// activity or wallpaper do not run during the next test.
		GlHost.stop();
	}

	@Test
	public void settingsScreenWritesThePreferences() throws Exception {
		// Themes 0 and 1 start active; tapping THEME_1 drops one of them, leaving "0 ".
		prefs.edit().putString("themes", "0 1 ").commit();

		ActivityController<? extends Activity> settings = startSettings();
		GlHost.onGl(() -> {
			// The four options and a row for each theme, between two titles.
			assertEquals(2 + 4 + new ThemePack(null).getColorThemes().size, rows().size);
			return null;
		});
		tap(settings, SCROLL);
		tap(settings, THEME_1);
		finish(settings);

		// Only scroll was tapped, yet the untouched options are stored as well: smoothing true,
		// flat false and noise true.
		assertEquals("0 ", prefs.getString("themes", null));
		assertFalse(prefs.getBoolean("scroll", true));
		assertTrue(prefs.getBoolean("animation-smoothing", false));
		assertFalse(prefs.getBoolean("flat", true));
		assertTrue(prefs.getBoolean("noise", false));
		assertTrue(prefs.getBoolean("updated", false));
	}

	@Test
	public void nextResumeOfTheWallpaperAppliesTheSettings() throws Exception {
		prefs.edit().putString("themes", "0 1 ").commit();
		Wallpaper wallpaper = new Wallpaper(480, 800);
		// Hidden before the settings run, so that showing it again later is the resume that picks
		// the settings up.
		GlHost.setVisible(wallpaper.engine, false);

		ActivityController<? extends Activity> settings = startSettings();
		// Flips scroll, flat and noise and drops a theme. After the resume the arrows draw without
		// 3D, noise is off, no input processor is set and only theme 0 is active.
		for (int row : new int[] {SCROLL, FLAT, NOISE, THEME_1})
			tap(settings, row);
		finish(settings);
		GlHost.setVisible(wallpaper.engine, true);

		GlHost.onGl(() -> {
			assertFalse((Boolean) Wallpaper.field(wallpaper.arrows().get(0), "draw3d"));
			assertFalse((Boolean) Wallpaper.field(wallpaper.listener(), "drawNoise"));
			assertNull(wallpaper.service.getLiveWallpaper().getInput().getInputProcessor());
			assertEquals(0, wallpaper.themePack().getCurrentTheme().getId());
			assertEquals(1, wallpaper.themePack().getActiveThemes().size);
			return null;
		});
		// The resume consumes the flag and stores it back as false.
		assertFalse(prefs.getBoolean("updated", true));
	}

	/** Starts the activity that the wallpaper's settings name, as the wallpaper picker does. */
	private ActivityController<? extends Activity> startSettings() throws Exception {
		// Skips the test on hosts where libGDX cannot load its desktop natives, before anything
		// tries to.
		Wallpaper.assumeNatives();
		WallpaperInfo info = new WallpaperInfo(context, context.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()),
				PackageManager.GET_META_DATA).get(0));
		// setup runs the lifecycle through resume, so the activity's GL view exists before GlHost
		// starts drawing it.
		ActivityController<? extends Activity> settings = Robolectric
				.buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(Activity.class)).setup();
		// The activity's graphics are the renderer, and GlHost sizes them to 480x800 and keeps
		// drawing frames.
		GlHost.start(((AndroidApplication) settings.get()).getGraphics(), 480, 800);
		return settings;
	}

	private static SnapshotArray<Actor> rows() {
		// Expects the stage to be the input processor, with a root Table whose first child is a
		// ScrollPane wrapping the Table of rows; a change to that shape breaks these casts.
		Table table = (Table) ((Stage) Gdx.input.getInputProcessor()).getRoot().getChildren().get(0);
		return ((Table) ((ScrollPane) table.getChildren().get(0)).getWidget()).getChildren();
	}

	/** Taps the middle of a row through the activity's view, where a finger would land on it. */
	private static void tap(ActivityController<? extends Activity> settings, int row) throws Exception {
		Vector2 point = GlHost.onGl(() -> {
			Actor actor = rows().get(row);
			// Takes the centre of the row in stage coordinates, then converts it to screen
			// coordinates with y pointing down, as touch events use.
			Vector2 stagePoint = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			return ((Stage) Gdx.input.getInputProcessor()).stageToScreenCoordinates(stagePoint);
		});
		View view = ((AndroidGraphics) ((AndroidApplication) settings.get()).getGraphics()).getView();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, point.x, point.y, 0));
		// Waits for a frame after the events, so that the queued touch reaches the listeners
		// before the next step.
		GlHost.onGl(() -> null);
	}

	/** Leaving the settings disposes the screen on the GL thread. */
	private static void finish(ActivityController<? extends Activity> settings) throws Exception {
		// The empty onGl after the lifecycle waits one frame, so the disposal has run on the GL
		// thread before the preferences are read.
		settings.get().finish();
		settings.pause().stop().destroy();
		GlHost.onGl(() -> null);
	}
}
