/*
 * Plain JUnit tests of the stripe geometry and its scrolling. CameraAnimationManager wraps the
 * camera within a stripe width and asks the ArrowManager to shift. ArrowPack rotates its stripes'
 * x positions, and an Arrow swaps its colours at the end of each sweep.
 */
package com.pelmenex.modernlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.Array;

public class StripeRulesTest {
	/**
	 * One theme with three distinct colours, so there is always a colour other than the current
	 * top to pick.
	 */
	private final ColorTheme theme = new ColorTheme(1, new Color(1, 0, 0, 1), new Color(0, 1, 0, 1),
			new Color(0, 0, 1, 1));

	/** Counts the shifts that the camera asks for. */
	static class ShiftCounter extends ArrowManager {
		int left, right;

		ShiftCounter() {
			// Only the shift calls matter here; the counters replace the real shifts so the test
			// can see what the camera asked for.
			super(6, 10, 4, 10, new ThemePack(null), true, true);
		}

		@Override
		public void shiftLeft() {
			left++;
		}

		@Override
		public void shiftRight() {
			right++;
		}
	}

	@Test
	public void moveByWrapsTheCameraAndShiftsTheStripes() {
		ShiftCounter stripes = new ShiftCounter();
		OrthographicCamera camera = new OrthographicCamera();
		camera.position.x = 500;
		CameraAnimationManager manager = new CameraAnimationManager(new ModernLivePaper(), camera, stripes);
		// With a width of 100, moves of 30 stay near 500 and cause no shift.
		manager.resize(100, camera);

		manager.moveBy(-30);
		assertEquals(470, camera.position.x, 0.001f);
		manager.moveBy(30);
		assertEquals(500, camera.position.x, 0.001f);
		assertEquals(0, stripes.left + stripes.right);

		// 500 - 250 = 250, two whole widths past, so the camera is put back by 200 to 450 and two
		// right shifts make up the difference.
		manager.moveBy(-250);
		assertEquals(450, camera.position.x, 0.001f);
		assertEquals(2, stripes.right);

		// 450 + 260 = 710, wrapped back by 200 to 510 with two left shifts.
		manager.moveBy(260);
		assertEquals(510, camera.position.x, 0.001f);
		assertEquals(2, stripes.left);
	}

	@Test
	public void animationMovesItsWholeAmountByItsEnd() {
		OrthographicCamera camera = new OrthographicCamera();
		CameraAnimationManager manager = new CameraAnimationManager(new ModernLivePaper(), camera, new ShiftCounter());
		manager.resize(1000, camera);
		// Seven updates of 0.15 add up to 1.05; by then the camera has moved the whole 180, and
		// one more update leaves it there.
		manager.addAnimation(1, 180);
		for (int i = 0; i < 7; i++)
			manager.update(0.15f);
		assertEquals(180, camera.position.x, 0.001f);
		manager.update(0.15f);
		assertEquals(180, camera.position.x, 0.001f);
	}

	@Test
	public void shiftsRotateTheGeometryByOneSlot() {
		ArrowPack pack = new ArrowPack(4, false, true);
		pack.colorTheme = theme;
		@SuppressWarnings("unchecked")
		Array<Arrow> arrows = (Array<Arrow>) Wallpaper.field(pack, "arrows");
		// Four stripes on a 200-wide screen are 200 / (4 - 2) = 100 wide, laid out from one width
		// left of the screen: -100, 0, 100, 200.
		pack.resize(200, 300);
		assertXs(arrows, -100, 0, 100, 200);

		// shiftLeft moves each arrow one slot left and sends the leftmost to the far right; the
		// two right shifts then undo it and go one slot further.
		pack.shiftLeft();
		assertXs(arrows, 200, -100, 0, 100);
		pack.shiftRight();
		pack.shiftRight();
		assertXs(arrows, 0, 100, 200, -100);
		// Shifting moves stripes between slots but keeps the height and width set by resize.
		assertEquals(300, arrows.get(3).screenHeight);
		assertEquals(100, arrows.get(3).width, 0.001f);
	}

	@Test
	public void sweepEndTurnsTopIntoBottomAndPicksAnotherTop() {
		ArrowPack pack = new ArrowPack(1, true, true);
		pack.colorTheme = theme;
		// Pinning both bounds to 1 makes each update(1) reach the end of a sweep.
		pack.durationMin = pack.durationMax = 1;
		Arrow arrow = new Arrow(pack, true);
		arrow.randomize();
		for (int i = 0; i < 30; i++) {
			Color top = (Color) Wallpaper.field(arrow, "topColor");
			arrow.update(1);
			// The old top becomes the bottom as the same object and the new top differs from it;
			// 30 sweeps cover many random picks.
			assertSame(top, Wallpaper.field(arrow, "bottomColor"));
			Color next = (Color) Wallpaper.field(arrow, "topColor");
			assertNotEquals(top, next);
		}
	}

	private static void assertXs(Array<Arrow> arrows, float... xs) {
		for (int i = 0; i < xs.length; i++)
			assertEquals(xs[i], arrows.get(i).x, 0.001f);
	}
}
