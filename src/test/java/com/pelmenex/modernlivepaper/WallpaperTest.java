package com.pelmenex.modernlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	@After
	public void stopGl() {
		GlHost.stop();
	}

	@Test
	public void showsStripesInTheCurrentTheme() throws Exception {
		Wallpaper wallpaper = new Wallpaper(480, 800);

		GlHost.onGl(() -> {
			// 480x800 at 160 dpi is 15 square inches, not a smartphone: 8 stripes of 60 and one more on each side.
			Array<Arrow> arrows = wallpaper.arrows();
			assertEquals(10, arrows.size);
			Array<Color> colors = wallpaper.themePack().getCurrentTheme().getColors();
			for (int i = 0; i < arrows.size; i++) {
				assertEquals(60f, arrows.get(i).width, 0.001f);
				assertEquals(i * 60f - 60f, arrows.get(i).x, 0.001f);
				assertTrue(colors.contains((Color) Wallpaper.field(arrows.get(i), "topColor"), false));
				assertTrue(colors.contains((Color) Wallpaper.field(arrows.get(i), "bottomColor"), false));
			}
			return null;
		});
		float stateTime = GlHost.onGl(() -> (Float) Wallpaper.field(wallpaper.arrows().get(0), "stateTime"));
		// About 18 frames pass at GlHost's pace of 16 ms.
		Thread.sleep(300);
		// A frame either advances the sweep or, where the sweep ends, starts the next one from 0.
		assertNotEquals("frames of render run", stateTime, GlHost.onGl(() -> (Float) Wallpaper.field(wallpaper.arrows().get(0), "stateTime")), 0f);

		// In landscape there are 16 stripes, 14 of them on screen, so each is 800 / 14 wide.
		wallpaper.surfaceChanged(800, 480);
		GlHost.onGl(() -> {
			assertEquals(16, wallpaper.arrows().size);
			assertEquals(800f / 14, wallpaper.arrows().get(15).width, 0.001f);
			return null;
		});
	}

	@Test
	public void dragAndFlingScrollEndlessly() throws Exception {
		Wallpaper wallpaper = new Wallpaper(480, 800);
		// The same Arrow objects stay in the list; only their x moves as the stripes shift.
		Arrow first = GlHost.onGl(() -> wallpaper.arrows().get(0));
		Arrow second = GlHost.onGl(() -> wallpaper.arrows().get(1));

		// Dragging 90 to the left moves the camera 90 right: past one stripe it wraps back 60 and the stripes
		// shift one slot left, the first one to the far end.
		wallpaper.touch(MotionEvent.ACTION_DOWN, 300, 400);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 270, 400);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 210, 400);
		GlHost.onGl(() -> {
			// The camera starts at 240, the middle of 480; 240 + 90 = 330 passes one stripe, and
			// 330 - 60 = 270.
			assertEquals(270f, wallpaper.cameraX(), 0.001f);
			assertEquals(480f, first.x, 0.001f);
			assertEquals(-60f, second.x, 0.001f);
			return null;
		});
		Thread.sleep(300);
		wallpaper.touch(MotionEvent.ACTION_UP, 210, 400);

		// A quick swipe to the left pans 50, then flings the view one screen width further over a second.
		float before = GlHost.onGl(() -> wallpaper.cameraX() - first.x);
		wallpaper.touch(MotionEvent.ACTION_DOWN, 300, 400);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 250, 400);
		wallpaper.touch(MotionEvent.ACTION_UP, 200, 400);
		// The fling takes a second; 1.5 s leaves it time to end.
		Thread.sleep(1500);
		float after = GlHost.onGl(() -> wallpaper.cameraX() - first.x);
		// The ten stripes wrap around every 600.
		assertEquals(50f + 480f, ((after - before) % 600 + 600) % 600, 0.5f);
	}

	@Test
	public void scrollOffLeavesGesturesWithoutEffect() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
				.putBoolean("scroll", false).commit();
		Wallpaper wallpaper = new Wallpaper(480, 800);
		// With scroll off no input processor is set, so touches have nothing to reach.
		assertNull(Gdx.input.getInputProcessor());

		wallpaper.touch(MotionEvent.ACTION_DOWN, 300, 400);
		wallpaper.touch(MotionEvent.ACTION_MOVE, 200, 400);
		wallpaper.touch(MotionEvent.ACTION_UP, 100, 400);
		Thread.sleep(300);
		GlHost.onGl(() -> {
			// These are the start values: the camera at 240 and the first stripe at -60.
			assertEquals(240f, wallpaper.cameraX(), 0.001f);
			assertEquals(-60f, wallpaper.arrows().get(0).x, 0.001f);
			return null;
		});
	}

	@Test
	public void eachResumeSwitchesToAnotherTheme() throws Exception {
		Wallpaper wallpaper = new Wallpaper(480, 800);
		int id = GlHost.onGl(() -> wallpaper.themePack().getCurrentTheme().getId());

		// Hiding and showing resumes the app, and each resume changes the theme.
		wallpaper.hideAndShow();

		GlHost.onGl(() -> {
			ColorTheme theme = wallpaper.themePack().getCurrentTheme();
			assertNotEquals(id, theme.getId());
			Array<Arrow> arrows = wallpaper.arrows();
			for (int i = 0; i < arrows.size; i++)
				assertTrue(theme.getColors().contains((Color) Wallpaper.field(arrows.get(i), "topColor"), false));
			return null;
		});
	}
}
