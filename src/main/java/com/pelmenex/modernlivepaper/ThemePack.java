/*
 * Builds a fixed catalog of 31 themes with ids 0 to 30, each of five colors, and narrows it to an
 * active subset named by a whitespace-separated string of ids. It also tracks one current theme
 * drawn at random from that subset. The constructor runs create, then either parse or a fallback
 * to the full catalog, then builds currentTheme from a random active theme. changeTheme later
 * picks an active theme with a different id, passes it to currentTheme.set and asks the
 * ArrowManager to recolor its arrows, so setArrows must be called before the first changeTheme.
 * SettingsScreen reads both the catalog and the active array to build its theme list.
 */
package com.pelmenex.modernlivepaper;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.pelmenex.modernlivepaper.utils.HexColor;
import com.pelmenex.modernlivepaper.utils.RgbColor255;

/**
 * Holds the available theme packs and the currently active one.
 * Can change the arrow color gradients on theme change.
 *
 */
public class ThemePack {
	
	/**
	 * Arrow manger, changes the arrow colors on theme change.
	 */
	private ArrowManager arrows;
	/**
	 * Helper array for random selection.
	 */
	private Array<ColorTheme> pickCpy = new Array<ColorTheme>(0);
	/**
	 * DEfault theme pack.
	 */
	private Array<ColorTheme> colorThemes = new Array<ColorTheme>(0);
	/**
	 * Active themes.
	 */
	private Array<ColorTheme> activeThemes;
	/**
	 * Current active theme.
	 */
	private ColorTheme currentTheme;
	
	/**
	 * Creates color theme from the given theme string.
	 * 
	 * @param themes Active themes.
	 */
	public ThemePack(String themes) {
		// "Populate" themes.
		create();
		
		// Parse active themes.
		if(themes == null) {
			// activeThemes then refers to the same Array object as colorThemes, not a copy.
			activeThemes = colorThemes;
		}
		else {
			parse(themes);
		}

		// Set active theme.
		currentTheme = new ColorTheme(getRandom());
	}
	
	/**
	 * @return Every available color theme.
	 */
	public Array<ColorTheme> getColorThemes() {
		// Returns the catalog array itself, in id order; SettingsScreen builds one row per entry.
		return colorThemes;
	}
	
	/**
	 * @return The active themes.
	 */
	public Array<ColorTheme> getActiveThemes() {
		// Returns the live array, which SettingsScreen hands to every ThemeClickListener and
		// writes out in its dispose.
		return activeThemes;
	}
	
	/**
	 * @return The color theme currently in use.
	 */
	public ColorTheme getCurrentTheme() {
		return currentTheme;
	}
	
	/**
	 * @return A random theme from the active ones.
	 */
	private ColorTheme getRandom() {
		// MathUtils.random(int) returns a value from 0 to its argument inclusive, so size - 1
		// covers every index; with 4 active themes the index is 0 to 3.
		return activeThemes.size == 1 ? activeThemes.get(0) : activeThemes.get(MathUtils.random(activeThemes.size - 1));
	}
	
	/**
	 * @param id Id of the theme to not to choose.
	 * @return A random theme from the active ones. That does not have the following id.
	 */
	private ColorTheme getRandomNot(int id) {
		// With one active theme there is nothing else to pick, so that theme is returned even if
		// it is the current one.
		if(activeThemes.size == 1) return activeThemes.get(0);
		// pickCpy is cleared and refilled on each call instead of allocating a new array; it ends
		// up holding every active theme whose id differs from id.
		pickCpy.clear();
		for(int i = 0, n = activeThemes.size; i < n; i++) {
			ColorTheme tmp = activeThemes.get(i);
			if(tmp.getId() != id) {
				pickCpy.add(tmp);
			}
		}
		
		// Example: active ids 2, 5 and 7 with id 5 leave 2 and 7, so random(1) picks index 0 or 1.
		// If id is not among the active themes, every active theme stays a candidate.
		return pickCpy.get(MathUtils.random(pickCpy.size - 1));
	}
	
	/**
	 * Changes the currently active theme.
	 */
	public void changeTheme() {
		// Excluding the current id means that with two or more active themes the pick never has
		// the same id as the current theme.
		ColorTheme newTheme = getRandomNot(currentTheme.getId());
		// The currentTheme field is not reassigned; set is called on the existing object, so
		// holders of getCurrentTheme keep the same reference.
		currentTheme.set(newTheme);
		// arrows must have been given through setArrows before this point, or this call throws a
		// NullPointerException.
		arrows.randomizeArrowColors();
	}
	
	/**
	 * Sets the arrow manager.
	 * 
	 * @param arrows Arrow manager.
	 */
	public void setArrows(ArrowManager arrows) {
		this.arrows = arrows;
	}

	/**
	 * Parse the active theme string.
	 * 
	 * @param themes Active themes.
	 */
	public void parse(String themes) {
		// Splitting on runs of whitespace reads the form SettingsScreen.dispose writes, ids each
		// followed by a space such as "3 7 12 ". A leading space gives an empty first token,
		// skipped below, and a string of only whitespace gives no tokens at all.
		String[] themesStr = themes.split("\\s+");
		// A fresh array replaces any earlier selection, so calling parse again reselects from
		// scratch.
		this.activeThemes = new Array<ColorTheme>(0);
		
		if(themesStr == null || themesStr.length == 0) {
			activeThemes = colorThemes;
		}
		else {
			for(String token : themesStr) {
				if(token.isEmpty()) continue;
				// A token that is not an integer makes Integer.parseInt throw
				// NumberFormatException, which is not caught here.
				int id = Integer.parseInt(token);
				// Matching is by getId, not by position in the catalog; an id that matches no
				// theme, such as 99, adds nothing.
				for(int j = 0, nj = colorThemes.size; j < nj; j++) {
					ColorTheme tmp = colorThemes.get(j);
					// A repeated id in the string adds the theme only once.
					if(tmp.getId() == id && !activeThemes.contains(tmp, true)) {
						activeThemes.add(tmp);
					}
				}
			}
			
			// If no token named a known id, every theme becomes active instead of none.
			if(activeThemes.size == 0) activeThemes = colorThemes;
		}
	}

	/**
	 * Populates the themes.
	 */
	private void create() {
		// Each theme gets an id and five colors; the ids run 0 to 30 and equal each theme's index
		// in colorThemes, and parse and getRandomNot match on them.
		colorThemes.add(new ColorTheme(0,
				new RgbColor255(0, 49, 66),
				new RgbColor255(219, 88, 70),
				new RgbColor255(194, 153, 100),
				new RgbColor255(227, 203, 37),
				new RgbColor255(1, 220, 116)));
		
		colorThemes.add(new ColorTheme(1,
				new RgbColor255(0, 44, 48),
				new RgbColor255(199, 150, 134),
				new RgbColor255(224, 169, 166),
				new RgbColor255(242, 179, 199),
				new RgbColor255(255, 119, 180)));
		
		colorThemes.add(new ColorTheme(2,
				new RgbColor255(230, 226, 175),
				new RgbColor255(167, 163, 126),
				new RgbColor255(239, 236, 202),
				new RgbColor255(4, 99, 128),
				new RgbColor255(0, 47, 47)));
		
		colorThemes.add(new ColorTheme(3,
				new RgbColor255(185, 18, 27),
				new RgbColor255(76, 27, 27),
				new RgbColor255(246, 228, 151),
				new RgbColor255(252, 250, 225),
				new RgbColor255(189, 141, 70)));
		
		colorThemes.add(new ColorTheme(4,
				new RgbColor255(70, 137, 102),
				new RgbColor255(255, 240, 165),
				new RgbColor255(255, 176, 59),
				new RgbColor255(182, 73, 38),
				new RgbColor255(142, 40, 0)));
		
		colorThemes.add(new ColorTheme(5,
				new RgbColor255(216, 202, 168),
				new RgbColor255(92, 131, 47),
				new RgbColor255(40, 73, 7),
				new RgbColor255(56, 37, 19),
				new RgbColor255(54, 57, 66)));
		
		// From id 6 on, the five colors are written as hex values through HexColor instead of
		// separate 0-255 channels.
		colorThemes.add(new ColorTheme(6,
				new HexColor(0x85DB18),
				new HexColor(0xCDE855),
				new HexColor(0xF5F6D4),
				new HexColor(0xA7C520),
				new HexColor(0x493F0B)));
		
		colorThemes.add(new ColorTheme(7,
				new HexColor(0xFCFFF5),
				new HexColor(0xD1DBBD),
				new HexColor(0x91AA9D),
				new HexColor(0x3E606F),
				new HexColor(0x193441)));
		
		colorThemes.add(new ColorTheme(8,
				new HexColor(0xB4AF91),
				new HexColor(0x787746),
				new HexColor(0x40411E),
				new HexColor(0x32331D),
				new HexColor(0xC03000)));
		
		colorThemes.add(new ColorTheme(9,
				new HexColor(0xE8E595),
				new HexColor(0xD0A825),
				new HexColor(0x40627C),
				new HexColor(0x26393D),
				new HexColor(0xFFFAE4)));
		
		colorThemes.add(new ColorTheme(10,
				new HexColor(0x2E0927),
				new HexColor(0xD90000),
				new HexColor(0xFF2D00),
				new HexColor(0xFF8C00),
				new HexColor(0x04756F)));
		
		colorThemes.add(new ColorTheme(11,
				new HexColor(0xFFF8E3),
				new HexColor(0xCCCC9F),
				new HexColor(0x33332D),
				new HexColor(0x9FB4CC),
				new HexColor(0xDB4105)));
		
		colorThemes.add(new ColorTheme(12,
				new HexColor(0x73603D),
				new HexColor(0xBF8A49),
				new HexColor(0xF2CA80),
				new HexColor(0x5E5A59),
				new HexColor(0x0D0D0D)));
		
		colorThemes.add(new ColorTheme(13,
				new HexColor(0x7D8A2E),
				new HexColor(0xC9D787),
				new HexColor(0xFFFFFF),
				new HexColor(0xFFC0A9),
				new HexColor(0xFF8598)));
		
		colorThemes.add(new ColorTheme(14,
				new HexColor(0x000000),
				new HexColor(0x263248),
				new HexColor(0x7E8AA2),
				new HexColor(0xFFFFFF),
				new HexColor(0xFF9800)));
		
		colorThemes.add(new ColorTheme(15,
				new HexColor(0x595241),
				new HexColor(0xB8AE9C),
				new HexColor(0xFFFFFF),
				new HexColor(0xACCFCC),
				new HexColor(0x8A0917)));

		colorThemes.add(new ColorTheme(16,
				new HexColor(0x5A1F00),
				new HexColor(0xD1570D),
				new HexColor(0xFDE792),
				new HexColor(0x477725),
				new HexColor(0xA9CC66)));

		colorThemes.add(new ColorTheme(17,
				new HexColor(0x292929),
				new HexColor(0x5B7876),
				new HexColor(0x8F9E8B),
				new HexColor(0xF2E6B6),
				new HexColor(0x412A22)));

		colorThemes.add(new ColorTheme(18,
				new HexColor(0x000000),
				new HexColor(0x333333),
				new HexColor(0xFF358B),
				new HexColor(0x01B0F0),
				new HexColor(0xAEEE00)));

		colorThemes.add(new ColorTheme(19,
				new HexColor(0xB0CC99),
				new HexColor(0x677E52),
				new HexColor(0xB7CA79),
				new HexColor(0xF6E8B1),
				new HexColor(0x89725B)));

		colorThemes.add(new ColorTheme(20,
				new HexColor(0xB8ECD7),
				new HexColor(0x083643),
				new HexColor(0xB1E001),
				new HexColor(0xCEF09D),
				new HexColor(0x476C5E)));

		colorThemes.add(new ColorTheme(21,
				new HexColor(0xE7E8D1),
				new HexColor(0xD3CEAA),
				new HexColor(0xFBF7E4),
				new HexColor(0x424242),
				new HexColor(0x8E001C)));

		colorThemes.add(new ColorTheme(22,
				new HexColor(0xF7F2B2),
				new HexColor(0xADCF4F),
				new HexColor(0x84815B),
				new HexColor(0x4A1A2C),
				new HexColor(0x8E3557)));

		colorThemes.add(new ColorTheme(23,
				new HexColor(0x96CA2D),
				new HexColor(0xB5E655),
				new HexColor(0xEDF7F2),
				new HexColor(0x4BB5C1),
				new HexColor(0x7FC6BC)));

		colorThemes.add(new ColorTheme(24,
				new HexColor(0x105B63),
				new HexColor(0xFFFAD5),
				new HexColor(0xFFD34E),
				new HexColor(0xDB9E36),
				new HexColor(0xBD4932)));

		colorThemes.add(new ColorTheme(25,
				new HexColor(0x170F0E),
				new HexColor(0x290418),
				new HexColor(0x505217),
				new HexColor(0xFFD372),
				new HexColor(0xFFF1AF)));

		colorThemes.add(new ColorTheme(26,
				new HexColor(0x225378),
				new HexColor(0x1695A3),
				new HexColor(0xACF0F2),
				new HexColor(0xF3FFE2),
				new HexColor(0xEB7F00)));

		colorThemes.add(new ColorTheme(27,
				new HexColor(0x405952),
				new HexColor(0x9C9B7A),
				new HexColor(0xFFD393),
				new HexColor(0xFF974F),
				new HexColor(0xF54F29)));

		colorThemes.add(new ColorTheme(28,
				new HexColor(0xDC3522),
				new HexColor(0xD9CB9E),
				new HexColor(0x374140),
				new HexColor(0x2A2C2B),
				new HexColor(0x1E1E20)));

		colorThemes.add(new ColorTheme(29,
				new HexColor(0xC98B2F),
				new HexColor(0x803C27),
				new HexColor(0xC56520),
				new HexColor(0xE1B41B),
				new HexColor(0x807916)));

		colorThemes.add(new ColorTheme(30,
				new HexColor(0x88A825),
				new HexColor(0x35203B),
				new HexColor(0x911146),
				new HexColor(0xCF4A30),
				new HexColor(0xED8C2B)));
	}
}
