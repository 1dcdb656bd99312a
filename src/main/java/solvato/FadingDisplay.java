/*
 * Draws the crossfader position as a one-pixel vertical bar over two overlapping fading line
 * views, and the fading duration from preferences as centred text. Two lazily created singletons
 * exist, one for the mixer panel and one for the widget, and each reads its placement and padding
 * from its own skin path. Once constructed, attachListeners must be called: it hooks a
 * FadingDisplayChangeListener to the crossfader slider so each change recomputes the bar through
 * updatePosition, and it registers for preference changes so a new fading duration refreshes the
 * text. The static margin is shared by both instances and is rewritten by every successful skin
 * load.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JPanel;

import org.jdom.Element;

/**
 * Cross fader GUI
 */
public final class FadingDisplay extends JPanel implements PreferenceChangeListener {

	/**
	 * Mixer-panel singleton, created on the first getInstance call; widgetInstance is the separate
	 * widget copy, with its own line views and skin path.
	 */
	private static FadingDisplay instance;
	LeftFadingLineView primarySlider;
	RightFadingLineView secondarySlider;

	/**
	 * Set by FadingDisplayMouseListener on each press: true only when the press was off the line
	 * and was passed on to the secondary view.
	 */
	boolean dragging = false;
	private ResourceManager skin;
	private Logger logger;
	private int padding;
	private String skinPath;
	private boolean initialized;
	private static FadingDisplay widgetInstance;
	private String durationText;
	/**
	 * A value of -1 means the text position has not been measured yet; paintComponent measures it
	 * on the next paint.
	 */
	private int textX;
	private SystemPreferences preferences;
	/**
	 * Left end of the bar's travel and of the text area, shared by both instances; loadSkin sets
	 * it to padding - 1, so padding 8 gives 7, the same as the static default.
	 */
	private static int margin;
	private static int rightInset;
	private static int barSpacing;
	private static int labelSpacing;
	private int barX;

	public static synchronized FadingDisplay getInstance() {
		if (instance == null) {
			instance = new FadingDisplay(false);
		}
		return instance;
	}

	public static synchronized FadingDisplay getWidgetInstance() {
		if (widgetInstance == null) {
			widgetInstance = new FadingDisplay(true);
		}
		return widgetInstance;
	}

	/**
	 * Reads the crossfader section from MixerPanel2, so that section must exist before this is
	 * called; it also uses preferences, which the constructor assigns last.
	 */
	public final void attachListeners() {
		CrossfaderPanel crossfaderPanel;
		CrossfaderModel crossfaderSlider;
		(crossfaderSlider = (crossfaderPanel = MixerPanel2.getInstance().getCrossfaderSection()).crossfaderSlider)
				.addChangeListener(new FadingDisplayChangeListener(this));
		updatePosition();
		preferences.addPreferencesChangeListener(this);
		updateDurationText();
	}

	final void updatePosition() {
		CrossfaderPanel crossfaderPanel;
		CrossfaderModel crossfaderSlider;
		double ratio = (crossfaderSlider = (crossfaderPanel = MixerPanel2.getInstance().getCrossfaderSection()).crossfaderSlider)
				.getRatio();
		// With Auto DJ active and asynchronous fading enabled, the ratio is mirrored unless
		// isRising is true. Anything from 0.99 up snaps to 0, which sends the bar back to
		// the left edge.
		if ((AutoDj.getInstance().isActive()) && (SystemPreferences.getInstance().mixer_isUseAsynchroniousFadingOnAutoDJ())) {
			if (!crossfaderSlider.isRising()) {
				ratio = 1D - ratio;
			}
			if (ratio >= 0.99D) {
				ratio = 0.0D;
			}
		}
		// The ratio spans the width minus margin and rightInset, offset by margin: on a 200 px
		// panel, ratio 0.5 gives (int)(0.5 * 189) + 7 = 101, ratio 0 gives 7 and ratio 1 gives
		// 196.
		barX = ((int) (ratio * (getWidth() - margin - rightInset))) + margin;
		repaint();
	}

	/**
	 * Brings the display back in step: the bar to the crossfader's current position and the
	 * duration text to the current fading duration.
	 */
	public final void reset() {
		updatePosition();
		updateDurationText();
	}

	/**
	 * The static block has already run, so barX starts at margin, 7 unless a skin load has changed
	 * it. The line views are created before loadSkin because loadSkin sizes and places them.
	 */
	private FadingDisplay(boolean widget) {
		logger = Logger.getLogger(getClass().getName());
		padding = 8;
		textX = -1;
		barX = margin;
		skin = ResourceManager.getInstance();
		if (widget) {
			primarySlider = LeftFadingLineView.getSecondary(this);
			secondarySlider = RightFadingLineView.getSecondary(this);
		} else {
			primarySlider = LeftFadingLineView.getPrimary(this);
			secondarySlider = RightFadingLineView.getPrimary(this);
		}
		if (widget) {
			loadSkin("widgets/widget[@id='fading']/fadingpanel/fading_display");
		} else {
			loadSkin("mixer/switchable_panel/fadingpanel/fading_display");
		}
		// With no layout manager, the line views keep the bounds that loadSkin gave them.
		setLayout(null);
		// Mouse listeners go only on the primary view; FadingDisplayMouseListener passes the
		// events on to the secondary view.
		primarySlider.addMouseListener(new FadingDisplayMouseListener(this));
		primarySlider.addMouseMotionListener(new CanvasMouseMotionListener(this));
		add(primarySlider);
		add(secondarySlider);
		preferences = SystemPreferences.getInstance();
	}

	public final LeftFadingLineView getPrimarySlider() {
		return primarySlider;
	}

	public final RightFadingLineView getSecondarySlider() {
		return secondarySlider;
	}

	@Override
	public final void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		graphics.setColor(Theme.crossfadeColor);
		// The bar starts 10 px below the top and ends 7 px above the bottom, so on a 60 px tall
		// panel it is 43 px high.
		graphics.fillRect(barX, barSpacing, 1, getHeight() - barSpacing - labelSpacing);
		// Measured here as a fallback, since updateDurationText gets no Graphics from
		// getGraphics() while the panel is not yet displayable.
		if (textX < 0) {
			updateTextPosition(graphics);
		}
		graphics.setFont(Theme.getInstance().headlineFont);
		graphics.setColor(Theme.fadingColor);
		graphics.drawString(durationText, textX, (int) (50D * LeftFadingLineView.getScaleY()));
	}

	private void loadSkin(String path) {
		skinPath = path;
		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skin FadingDisplayComponent...");
		Element element = null;

		try {
			// A skin without this element hides the panel instead of failing.
			if ((element = skin.selectElement(skinPath)) == null) {
				setVisible(false);
				return;
			}
			setVisible(true);

			Element child;
			if ((child = element.getChild("background")) != null) {
				String attributeValue;
				if ((attributeValue = child.getAttributeValue("img")) != null) {
					SkinnedPanelUI ui;
					(ui = new SkinnedPanelUI()).setBackgroundPath(skin.buildSkinResourceUrl(attributeValue));
					setUI(ui);
				}
			}

			Element settings = element.getChild("settings");
			// A missing settings child or attribute, or a non-integer value, throws into the catch
			// below, which logs it and leaves the remaining settings unapplied.
			setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
			padding = settings.getAttribute("padding").getIntValue();
			margin = padding - 1;
			// Both views fill the panel minus padding on each side, plus 2 px of width: a 200x80
			// panel with padding 8 gives 186x64 at (8, 8).
			primarySlider.setSizeAndBuffer(getWidth() - (padding << 1) + 2, getHeight() - (padding << 1));
			secondarySlider.setSizeAndBuffer(getWidth() - (padding << 1) + 2, getHeight() - (padding << 1));
			primarySlider.setLocation(padding, padding);
			secondarySlider.setLocation(padding, padding);
			return;
		} catch (Exception ex) {
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
		}
	}

	@Override
	public final void updateUI() {
		super.updateUI();
		// JPanel's constructor calls updateUI before skin is assigned; this check keeps loadSkin
		// from running with a null path at that point.
		if (skin != null) {
			loadSkin(skinPath);
			updatePosition();
		}
	}

	@Override
	public final void preferenceChange(PreferenceChangeEvent event) {
		if (event.getKey().equals("mixer.fading_duration")) {
			updateDurationText();
		}
	}

	private void updateDurationText() {
		String text = preferences.getFadingDurationDouble() + "s";
		// Only a changed text is re-measured and repainted; a duration of 2.5 from preferences
		// gives "2.5s".
		if ((durationText == null) || (!durationText.equals(text))) {
			durationText = text;
			// While the panel is not displayable, getGraphics() returns null and
			// updateTextPosition leaves textX as it is.
			updateTextPosition(getGraphics());
			repaint();
		}
	}

	private void updateTextPosition(Graphics graphics) {
		if (graphics != null) {
			// This cannot loop, because updateDurationText assigns durationText before calling
			// back here.
			if (durationText == null) {
				updateDurationText();
			}
			FontMetrics fontMetrics;
			int stringWidth = (fontMetrics = graphics.getFontMetrics(Theme.getInstance().headlineFont))
					.stringWidth(durationText);
			// Centres the text between margin and rightInset: with width 200, margin 7 and a 30 px
			// string, (200 - 7 - 4 - 30 + 2) / 2 + 7 = 87.
			textX = ((getWidth() - margin - rightInset - stringWidth + 2) / 2) + margin;
		}
	}

	static {
		// Pixel defaults; loadSkin later replaces margin.
		rightInset = 4;
		barSpacing = 10;
		labelSpacing = 7;
		margin = 7;
	}
}
