/*
 * Runs the settings screen as a libGDX application: create loads saved preferences into public
 * flags and a ThemePack, then builds a scrollable table with four toggle rows and one row per
 * catalog theme. Each toggle row's listener flips its indicator and the matching flag on this
 * object, and each theme row's ThemeClickListener gets the shared activeThemes array. dispose
 * writes the flags and the active theme ids back to "prefs", sets "updated" to true and flushes,
 * then frees graphics resources. render draws the scene2d stage and then the ShapeStage holding
 * the color swatches, which share one camera.
 */
package com.pelmenex.modernlivepaper.settings;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.pelmenex.modernlivepaper.ColorTheme;
import com.pelmenex.modernlivepaper.ThemePack;
import com.pelmenex.modernlivepaper.utils.Asset;

/**
 * Settings activity.
 * 
 */
public class SettingsScreen implements ApplicationListener {

	/**
	 * Array containing active themes.
	 */
	private Array<ColorTheme> activeThemes = new Array<ColorTheme>(0);

	/**
	 * Opened in create under the name "prefs"; read there and written back in dispose.
	 */
	private Preferences settings;
	
	// Data flags.
	public boolean scroll;
	public boolean flat;
	/**
	 * smoothing is read and stored under the key "animation-smoothing", not under its own name.
	 */
	public boolean smoothing;
	public boolean noise;

	// Stage drawing the shape drawables.
	private ShapeStage shapeStage;
	
	/**
	 * Theme pack.
	 */
	private ThemePack themePack;
	/**
	 * The stage.
	 */	
	private Stage stage;
	/**
	 * The sprite batch.
	 */
	private SpriteBatch batch;
	/**
	 * Font used to draw labels.
	 */
	private BitmapFont font;
	/**
	 * Font used to draw details.
	 */
	private BitmapFont smallFont;
	
	@Override
	public void create() {
		// Get settings.
		settings = Gdx.app.getPreferences("prefs");
		// The defaults apply only when a key is missing: scroll, smoothing and noise default to
		// on, flat to off.
		scroll = settings.getBoolean("scroll", true);
		flat = settings.getBoolean("flat", false);
		smoothing = settings.getBoolean("animation-smoothing", true);
		noise = settings.getBoolean("noise", true);
		// A missing "themes" key yields null, which makes ThemePack mark every theme active.
		themePack = new ThemePack(settings.getString("themes", null));
		// This is the ThemePack's own array, not a copy, so the theme listeners and dispose all
		// work on one selection.
		activeThemes = themePack.getActiveThemes();

		// Setup stage. And make sure shape renderer is drawn at the same time.
		batch = new SpriteBatch(1000, 1);
		shapeStage = new ShapeStage();
		stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, batch);
		// The ShapeStage uses the stage's camera so the swatches line up with the buttons that
		// contain them.
		shapeStage.setCamera(stage.getCamera());

		// Create image assets.
		Asset.create();
		
		// Create scroll table.
		Table table = new Table();
		table.setFillParent(true);
		stage.addActor(table);

		// Create font.
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("data/fonts/font.otf"));
		// The shorter screen side sets every size below; on a 720x1280 screen refSize is 720,
		// giving font size 72, small font 48, swatches 90, indicators 45 and rows 144.
		int refSize = Gdx.graphics.getWidth() < Gdx.graphics.getHeight() ? Gdx.graphics.getWidth() : Gdx.graphics.getHeight();
		// Only the glyphs in the given text are generated, so labels drawn with this font must use
		// characters from "Change Themes:General:".
		font = generator.generateFont(refSize / 10, generateCharset("Change Themes:General:"), false);
		font.setUseIntegerPositions(true);

		// create small font
		// This charset has to cover every letter of the option labels below, including the ones in
		// "Animation Smoothing" and "Scroll Animation".
		smallFont = generator.generateFont(refSize / 15, generateCharset("Scroll Flat Smoothing Noise Animation"), false);
		smallFont.setUseIntegerPositions(true);

		// The generator is freed once both fonts exist; the fonts themselves are disposed in
		// dispose.
		generator.dispose();
		
		// Create actual content
		Table scrollList = new Table();
		scrollList.setFillParent(false);

		float colorSize = refSize / 8f;
		float indicatorSize = colorSize * .5f;
		float buttonHeight = refSize / 5f;
		
		// Create style.
		Button.ButtonStyle buttonStyle = new Button.ButtonStyle();
		buttonStyle.down = new TextureRegionDrawable(Asset.GRAY);
		
		Label.LabelStyle partTitleStyle = new Label.LabelStyle(font, Color.WHITE);
		Label.LabelStyle itemTitleStyle = new Label.LabelStyle(smallFont, Color.WHITE);

		// Add part title, aligned left.
		Label partTitleLabel = new Label("General:", partTitleStyle);
		partTitleLabel.setAlignment(Align.left);
		// Rows go top to bottom in this order: the General title, four toggles, the Themes title,
		// then one row per theme.
		scrollList.add(partTitleLabel).expandX().fillX().
				padTop(refSize / 20f).padLeft(indicatorSize).row();

		// Add scroll animation check box.
		scrollList.add(createScrollButton(indicatorSize, itemTitleStyle)).expandX().fillX().height(buttonHeight).row();

		// Add animation smoothing check box.
		scrollList.add(createSmoothingButton(indicatorSize, itemTitleStyle)).expandX().fillX().height(buttonHeight).row();

		// Add flat check box.
		scrollList.add(createFlatButton(indicatorSize, itemTitleStyle)).expandX().fillX().height(buttonHeight).row();

		// Add noise check box.
		scrollList.add(createNoiseButton(indicatorSize, itemTitleStyle)).expandX().fillX().height(buttonHeight).row();

		// Add title, aligned left.
		partTitleLabel = new Label("Themes:", partTitleStyle);
		partTitleLabel.setAlignment(Align.left);
		scrollList.add(partTitleLabel).expandX().fillX().
				padTop(refSize / 20f).padLeft(indicatorSize).row();

		// Add themes.
		for(ColorTheme theme : themePack.getColorThemes()) {
			// Create theme style.
			Button.ButtonStyle style = new Button.ButtonStyle();
			style.down = new TextureRegionDrawable(Asset.GRAY);

			// Create indicator image.
			StateDrawable stateDrawable = new StateDrawable(true, Asset.GREEN, Asset.GRAY);
			// contains with false compares with equals, so a theme is shown as checked if an equal
			// one is in the active list.
			stateDrawable.checked = activeThemes.contains(theme, false);

			Image state = new Image(stateDrawable);
			state.setScaling(Scaling.stretch);

			// Create color image.
			Image colors = new Image(new ColorLineDrawable(shapeStage, colorSize, theme.getColors()));
			colors.setScaling(Scaling.stretch);

			// Create full button.
			Button themeButton = new Button(style);
			// Every theme listener receives the same activeThemes array, the one dispose later
			// writes out.
			themeButton.addListener(new ThemeClickListener(stateDrawable, theme, activeThemes));

			// Same layout as the toggle rows: a fixed-width indicator padded in from the left,
			// then the swatch line filling the rest of the row.
			themeButton.add(state).left().expandY().fillY().width(indicatorSize).padLeft(indicatorSize);
			themeButton.add(colors).center().right().expand().fill();

			// Add the button.
			scrollList.add(themeButton).expandX().fillX().height(buttonHeight).row();
		}

		// Pack the scroll list.
		ScrollPane scrollPane = new ScrollPane(scrollList);
		// The scroll pane fills the root table, which fills the stage, so the list scrolls once
		// its rows are taller than the screen.
		table.add(scrollPane).expand().fill();

		// Set as input processor.
		Gdx.input.setInputProcessor(stage);
	}

	/**
	 * Builds one toggle row whose indicator starts from the smoothing flag; SmoothingClickListener
	 * then flips the indicator and the flag together. The flat, noise and scroll builders follow
	 * the same pattern, each with its own flag and listener.
	 */
	public Button createSmoothingButton(float indicatorSize, Label.LabelStyle labelStyle) {
		// Create style.
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.down = new TextureRegionDrawable(Asset.GRAY);

		// Create indicator image.
		StateDrawable stateDrawable = new StateDrawable(true, Asset.GREEN, Asset.GRAY);
		stateDrawable.checked = smoothing;

		Image state = new Image(stateDrawable);
		state.setScaling(Scaling.stretch);
		Label title = new Label("Animation Smoothing", labelStyle);

		// Create full button.
		Button button = new Button(style);
		button.addListener(new SmoothingClickListener(stateDrawable, this));
		button.add(state).left().expandY().fillY().width(indicatorSize).padLeft(indicatorSize);
		// Center the title.
		title.setAlignment(Align.center);
		button.add(title).expand().fill().center();
		return button;
	}

	public Button createFlatButton(float indicatorSize, Label.LabelStyle labelStyle) {
		// Create style.
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.down = new TextureRegionDrawable(Asset.GRAY);

		// Create indicator image.
		StateDrawable stateDrawable = new StateDrawable(true, Asset.GREEN, Asset.GRAY);
		stateDrawable.checked = flat;

		Image state = new Image(stateDrawable);
		state.setScaling(Scaling.stretch);
		Label title = new Label("Flat", labelStyle);

		// Create full button.
		Button button = new Button(style);
		button.addListener(new FlatClickListener(stateDrawable, this));
		button.add(state).left().expandY().fillY().width(indicatorSize).padLeft(indicatorSize);
		// Center the title.
		title.setAlignment(Align.center);
		button.add(title).expand().fill().center();
		return button;
	}

	public Button createNoiseButton(float indicatorSize, Label.LabelStyle labelStyle) {
		// Create style.
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.down = new TextureRegionDrawable(Asset.GRAY);

		// Create indicator image.
		StateDrawable stateDrawable = new StateDrawable(true, Asset.GREEN, Asset.GRAY);
		stateDrawable.checked = noise;

		Image state = new Image(stateDrawable);
		state.setScaling(Scaling.stretch);
		Label title = new Label("Noise", labelStyle);

		// Create full button.
		Button button = new Button(style);
		button.addListener(new NoiseClickListener(stateDrawable, this));
		button.add(state).left().expandY().fillY().width(indicatorSize).padLeft(indicatorSize);
		// Center the title.
		title.setAlignment(Align.center);
		button.add(title).expand().fill().center();
		return button;
	}

	public Button createScrollButton(float indicatorSize, Label.LabelStyle labelStyle) {
		// Create style.
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.down = new TextureRegionDrawable(Asset.GRAY);

		// Create indicator image.
		StateDrawable stateDrawable = new StateDrawable(true, Asset.GREEN, Asset.GRAY);
		stateDrawable.checked = scroll;
		Image state = new Image(stateDrawable);
		state.setScaling(Scaling.stretch);
		Label title = new Label("Scroll Animation", labelStyle);

		// Create full button.
		Button button = new Button(style);
		button.addListener(new ScrollClickListener(stateDrawable, this));
		button.add(state).left().expandY().fillY().width(indicatorSize).padLeft(indicatorSize);
		// Center the title.
		title.setAlignment(Align.center);
		button.add(title).expand().fill().center();
		return button;
	}

	/**
	 * Keeps the characters of start in first-seen order and drops repeats; "Scroll" gives "Scrol".
	 */
	private String generateCharset(String start) {
		String charset = "";
		for (int i = 0, n = start.length(); i < n; i++) {
			char ch = start.charAt(i);
			if (charset.indexOf(ch) == -1) {
				charset += ch;
			}
		}

		return charset;
	}

	@Override
	public void dispose() {
		// Serialize selected themes.
		String themes = "";
		// Each id is followed by a space, so ids 3 and 7 give "3 7 ", the form ThemePack.parse
		// splits on whitespace. With no active themes the string stays empty, and parse then
		// activates every theme.
		for (ColorTheme theme : activeThemes) {
			themes = themes + theme.getId() + " ";
		}

		// Store data.
		settings.putString("themes", themes);
		settings.putBoolean("scroll", scroll);
		settings.putBoolean("noise", noise);
		settings.putBoolean("animation-smoothing", smoothing);
		settings.putBoolean("flat", flat);
		// "updated" is set to true on every dispose, whether or not any setting changed.
		settings.putBoolean("updated", true);
		// The put calls above are only written to storage by this flush.
		settings.flush();

		// Dispose LibGDX resources.
		stage.dispose();
		shapeStage.dispose();
		batch.dispose();
		font.dispose();
		smallFont.dispose();

		// Dispose Asset resources.
		Asset.dispose();
	}

	@Override
	public void render() {
		// Clear
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Draw.
		float delta = Gdx.graphics.getDeltaTime();
		stage.act(delta);
		stage.draw();
		// The ShapeStage is drawn after the stage, so the color swatches appear over the button
		// backgrounds.
		shapeStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// The viewport follows the new window size; the ShapeStage shares this stage's camera, so
		// it follows as well.
		stage.setViewport(width, height, false);
	}

	@Override
	public void pause() {
	}

	/**
	 * Image assets are created again on resume with the same call create makes before building the
	 * buttons.
	 */
	@Override
	public void resume() {
		// Reload image assets.
		Asset.create();
	}
}
