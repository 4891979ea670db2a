/*
 * Tests how ThemePack parses the space-separated id string and changes themes, and how ColorTheme
 * picks and copies colours.
 */
package com.pelmenex.modernlivepaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class ThemeRulesTest {

	@Test
	public void themeStringActivatesThoseThemesOrAllWhenNoneMatch() {
		Array<ColorTheme> active = new ThemePack("3 7 ").getActiveThemes();
		assertEquals(2, active.size);
		assertEquals(3, active.get(0).getId());
		assertEquals(7, active.get(1).getId());

		// An empty string, or one listing only unknown ids, falls back to the full list of 31
		// themes, as the same Array object.
		for (String themes : new String[] {"", "99 100 "}) {
			ThemePack pack = new ThemePack(themes);
			assertSame(pack.getColorThemes(), pack.getActiveThemes());
			assertEquals(31, pack.getActiveThemes().size);
		}
	}

	@Test
	public void changeThemeTakesAnotherIdUnlessOnlyOneIsActive() {
		// With two ids the theme must alternate, because each change has to leave the current id.
		ThemePack two = themePackWithArrows("3 7 ");
		for (int i = 0; i < 20; i++) {
			int id = two.getCurrentTheme().getId();
			two.changeTheme();
			assertNotEquals(id, two.getCurrentTheme().getId());
		}
		ThemePack one = themePackWithArrows("5 ");
		// With one id, or the same id listed twice, there is no other theme, so the current one
		// stays.
		one.changeTheme();
		assertEquals(5, one.getCurrentTheme().getId());
		ThemePack repeated = themePackWithArrows("5 5 ");
		repeated.changeTheme();
		assertEquals(5, repeated.getCurrentTheme().getId());
	}

	@Test
	public void randomNotNeverReturnsTheSameRgb() {
		Color red = new Color(1, 0, 0, 1);
		// The second colour matches red in RGB and differs only in alpha, so it is excluded as
		// well, leaving blue on each of the 50 draws.
		ColorTheme theme = new ColorTheme(4, red, new Color(1, 0, 0, 0.5f), new Color(0, 0, 1, 1));
		for (int i = 0; i < 50; i++)
			assertEquals(new Color(0, 0, 1, 1), theme.getRandomNot(red));
	}

	@Test
	public void setCopiesColorsAndId() {
		ColorTheme source = new ColorTheme(9, new Color(1, 0, 0, 1), new Color(0, 1, 0, 1));
		ColorTheme copy = new ColorTheme(0);
		copy.set(source);
		assertEquals(9, copy.getId());
		assertEquals(source.colors, copy.colors);
		// The colours are equal but are different objects: set copies each Color rather than
		// sharing it.
		assertNotSame(source.colors.get(0), copy.colors.get(0));
	}

	private static ThemePack themePackWithArrows(String themes) {
		ThemePack pack = new ThemePack(themes);
		// Sets an ArrowManager up around the pack and resizes it before any theme change, as the
		// wallpaper does.
		new ArrowManager(6, 10, 4, 10, pack, true, true).resize(480, 800, true);
		return pack;
	}
}
