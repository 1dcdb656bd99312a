/*
 * Wraps a single ClockPanel3 face in a transparent panel and configures it for one of four clock
 * styles. For each style, the settings are first reset to theme defaults and then overridden from
 * the clock widget's settings in the skin, found by XPath. setClockStyle copies the chosen style's
 * fields onto the face and refreshes it. The constructor, updateUI and a ClockStyleCycler all
 * route through setClockStyle. The cycler also writes clockStyle directly, so that field is state
 * shared with it. The face must exist before loadSkin runs, because loadSkin ends by applying the
 * style to it.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.xpath.XPath;

/**
 * Panel holding a ClockPanel3 face. A click on the panel toggles the clock
 * style; the settings for each clock face are read from the skin.
 */
public final class ClockPanel2 extends JPanel {
	/**
	 * The one face that every apply method reconfigures; it is created by createFace before any
	 * other code touches it.
	 */
	private ClockPanel3 face;

	/**
	 * Package-visible so ClockStyleCycler can read its index and assign the next style before
	 * calling setClockStyle.
	 */
	ClockStyle				clockStyle							= ClockStyle.CLOCK_STYLE_ANALOG_1;

	private Skin2			skin;
	private Logger			logger								= Logger.getLogger(getClass().getName());
	/**
	 * Remembered so that updateUI can reload the same widget element later.
	 */
	private String			skinPath;

	// Analog 1 Properties
	private float			analog1FontSize					= 10;
	/**
	 * These initial values equal those set by resetAnalog1Defaults, which loadSkin calls before
	 * reading the skin, so a changed default must be edited in both places.
	 */
	private int				analog1BorderWidth			= 10;
	private Color			analog1BorderColor			= ThemeManager.lightSlateColor;
	private Color			analog1DialColor				= ThemeManager.paleCreamColor;
	private Color			analog1HourHandColor		= ThemeManager.amberColor;
	private Color			analog1MinuteHandColor	= ThemeManager.orangeColor;
	private Color			analog1SecondHandColor	= ThemeManager.lightSlateColor;
	private Color			analog1TickColor				= ThemeManager.orangeColor;
	private Color			analog1NumeralColor			= ThemeManager.lightSlateColor;
	private Color			analog1BackgroundColor	= ThemeManager.solidBlackColor;

	// Analog 2 Properties
	private float			analog2FontSize					= 10;
	private int				analog2BorderWidth			= 10;
	private Color			analog2BorderColor			= ThemeManager.creamColor;
	private Color			analog2DialColor				= ThemeManager.blackColor;
	private Color			analog2HourHandColor		= ThemeManager.amberColor;
	private Color			analog2MinuteHandColor	= ThemeManager.orangeColor;
	private Color			analog2SecondHandColor	= ThemeManager.paleCreamColor;
	private Color			analog2TickColor				= ThemeManager.tanColor;
	private Color			analog2NumeralColor			= ThemeManager.tanColor;
	private Color			analog2BackgroundColor	= ThemeManager.solidBlackColor;

	// Digital Properties
	private float			digitalFontSize									= 20;
	/**
	 * Goes to the face's component background, while digitalDigitalBackgroundColor below goes to
	 * setDigitalFaceColor.
	 */
	private Color			digitalBackgroundColor					= ThemeManager.solidBlackColor;
	private Color			digitalDigitalBackgroundColor		= ThemeManager.solidBlackColor;
	private Color			digitalForegroundColor					= ThemeManager.amberColor;

	/**
	 * Creates a new clock panel, loads the clock settings from the skin and
	 * applies the clock style stored in the preferences.
	 */
	public ClockPanel2() {
		skin = Skin2.getInstance();
		// Because the panel is then made non-opaque, Swing's default painting does not fill this
		// yellow background.
		setBackground(Color.yellow);
		setOpaque(false);
		// Must come before the layout, add and loadSkin calls below, all of which dereference
		// face.
		createFace();
		// One cycler is registered on both the face and the panel, so a release on either advances
		// the same style.
		ClockStyleCycler cycler = new ClockStyleCycler(this);
		setLayout(new MigLayout("insets 0 0 0 0", "center, fill, grow", "center, fill, grow"));
		face.setOpaque(false);
		add(face);

		// loadSkin applies the current default style at its end, and the next line replaces it
		// with the stored preference, so the face is configured twice during construction.
		loadSkin("widgets/widget[@id='clock']");
		// If the stored type is null, setClockStyle falls back to Analog 1.
		setClockStyle(SystemPreferences.getInstance().getGeneralClocktype());

		face.addMouseListener(cycler);
		addMouseListener(cycler);
	}

	private void createFace() {
		face = new ClockPanel3();
	}

	/**
	 * Reads the clock settings from the skin and applies the current clock style.
	 * 
	 * @param path XPath of the clock widget in the skin
	 */
	private void loadSkin(String path) {
		skinPath = path;

		if (skin == null) {
			logger.warning("No skin loaded!");
			return;
		}

		logger.info("Creating Clock Skin...");

		try {
			Element widget;
			// Without a widget element the panel is hidden, and the early return skips the final
			// setClockStyle.
			if ((widget = skin.getElement(skinPath)) == null) {
				setVisible(false);
				return;
			}

			setVisible(true);

			// load settings
			Element ws;
			// A missing settings child is only logged; reading continues with the clocktype
			// elements.
			if ((ws = widget.getChild("settings")) == null) {
				logger.warning("Skin-Error: Missing <settings> for clock");
			}

			// Resetting before reading means an attribute removed from the skin reverts to its
			// default on reload instead of keeping the previous value.
			resetAnalog1Defaults();
			Element clockContainer;
			Element csettings;
			// If the clocktype element or its settings child is absent, the defaults stay in
			// place. Each attribute is optional, and Color.decode turns text such as "#FF8000"
			// into RGB 255,128,0.
			if ((clockContainer = (Element) XPath.selectSingleNode(widget, "clocktype[@type='analog1']")) != null) {
				if ((csettings = clockContainer.getChild("settings")) != null) {
					String value;
					if ((value = csettings.getAttributeValue("bgColor")) != null)
						analog1BackgroundColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("borderColor")) != null)
						analog1BorderColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("dialColor")) != null)
						analog1DialColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("hourHandColor")) != null)
						analog1HourHandColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("minuteHandColor")) != null)
						analog1MinuteHandColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("secondHandColor")) != null)
						analog1SecondHandColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("tickColor")) != null)
						analog1TickColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("numeralColor")) != null)
						analog1NumeralColor = Color.decode(value);
					Attribute attribute;
					// getFloatValue and getIntValue throw on non-numeric text, and the catch below
					// handles that.
					if ((attribute = csettings.getAttribute("fontSize")) != null)
						analog1FontSize = attribute.getFloatValue();

					if ((attribute = csettings.getAttribute("borderWidth")) != null)
						analog1BorderWidth = attribute.getIntValue();
				}
			}

			// Same pattern as Analog 1; this reset is reached only if the Analog 1 section did not
			// throw.
			resetAnalog2Defaults();
			if ((clockContainer = (Element) XPath.selectSingleNode(widget, "clocktype[@type='analog2']")) != null) {
				if ((csettings = clockContainer.getChild("settings")) != null) {
					String value;
					if ((value = csettings.getAttributeValue("bgColor")) != null)
						analog2BackgroundColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("borderColor")) != null)
						analog2BorderColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("dialColor")) != null)
						analog2DialColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("hourHandColor")) != null)
						analog2HourHandColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("minuteHandColor")) != null)
						analog2MinuteHandColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("secondHandColor")) != null)
						analog2SecondHandColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("tickColor")) != null)
						analog2TickColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("numeralColor")) != null)
						analog2NumeralColor = Color.decode(value);

					Attribute attribute;
					if ((attribute = csettings.getAttribute("fontSize")) != null)
						analog2FontSize = attribute.getFloatValue();

					if ((attribute = csettings.getAttribute("borderWidth")) != null)
						analog2BorderWidth = attribute.getIntValue();
				}
			}

			// The digital styles read only three colours and a font size, with no border width.
			resetDigitalDefaults();
			if ((clockContainer = (Element) XPath.selectSingleNode(widget, "clocktype[@type='digital']")) != null) {
				if ((csettings = clockContainer.getChild("settings")) != null) {
					String value;
					if ((value = csettings.getAttributeValue("bgColor")) != null)
						digitalBackgroundColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("fgColor")) != null)
						digitalForegroundColor = Color.decode(value);
					if ((value = csettings.getAttributeValue("digitalBGColor")) != null)
						digitalDigitalBackgroundColor = Color.decode(value);

					Attribute attribute;
					if ((attribute = csettings.getAttribute("fontSize")) != null)
						digitalFontSize = attribute.getFloatValue();
				}
			}
		} catch (Exception e) {
			// A failure midway keeps the values already read. Later sections keep whatever they
			// held before this call, because their resets were never reached. Example: a bad
			// Analog 1 colour leaves the Analog 2 and digital fields unchanged.
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't read clock settings.",
					e);
		}

		// Runs even after a caught exception, so the values loaded so far reach the face.
		setClockStyle(clockStyle);
	}

	private void resetAnalog1Defaults() {
		analog1FontSize = 10;
		analog1BorderWidth = 10;
		analog1BorderColor = ThemeManager.lightSlateColor;
		analog1DialColor = ThemeManager.paleCreamColor;
		analog1HourHandColor = ThemeManager.amberColor;
		analog1MinuteHandColor = ThemeManager.orangeColor;
		analog1SecondHandColor = ThemeManager.lightSlateColor;
		analog1TickColor = ThemeManager.orangeColor;
		analog1NumeralColor = ThemeManager.lightSlateColor;
		analog1BackgroundColor = ThemeManager.solidBlackColor;
	}

	private void resetAnalog2Defaults() {
		analog2FontSize = 10;
		analog2BorderWidth = 10;
		analog2BorderColor = ThemeManager.creamColor;
		analog2DialColor = ThemeManager.blackColor;
		analog2HourHandColor = ThemeManager.amberColor;
		analog2MinuteHandColor = ThemeManager.orangeColor;
		analog2SecondHandColor = ThemeManager.paleCreamColor;
		analog2TickColor = ThemeManager.tanColor;
		analog2NumeralColor = ThemeManager.tanColor;
		analog2BackgroundColor = ThemeManager.solidBlackColor;
	}

	private void resetDigitalDefaults() {
		digitalFontSize = 20;
		digitalBackgroundColor = ThemeManager.solidBlackColor;
		digitalDigitalBackgroundColor = ThemeManager.solidBlackColor;
		digitalForegroundColor = ThemeManager.amberColor;
	}

	/**
	 * Sets the style of the clock and repaints it. A <code>null</code> style
	 * falls back to the first analog style.
	 * 
	 * @param newClockStyle The clock style for the clock
	 * @see ClockStyle
	 */
	public final void setClockStyle(ClockStyle newClockStyle) {
		if (newClockStyle == null)
			newClockStyle = ClockStyle.CLOCK_STYLE_ANALOG_1;
		clockStyle = newClockStyle;

		// There is no default branch; the four cases cover every ClockStyle constant.
		switch (clockStyle) {
			case CLOCK_STYLE_ANALOG_1:
				applyAnalog1Style();
				break;

			case CLOCK_STYLE_ANALOG_2:
				applyAnalog2Style();
				break;

			case CLOCK_STYLE_DIGITAL_1:
				applyDigital1Style();
				break;

			case CLOCK_STYLE_DIGITAL_2:
				applyDigital2Style();
				break;
		}

		// Revalidating lets the MigLayout pick up the maximum and minimum sizes that the apply
		// methods just changed.
		face.revalidate();
		face.refreshTime();
	}

	private void applyAnalog2Style() {
		// Unlike Analog 1, this style leaves the minimum size as the previous style set it.
		face.setMaximumSize(new Dimension(100, 100));
		// Both analog styles use display mode 4, and both digital styles use mode 5.
		face.setDisplayMode(4);
		face.setAnalogStrokeWidth(analog2BorderWidth);
		face.setAnalogFaceColor(analog2BorderColor);
		face.setAnalogHandColor(analog2DialColor);
		face.setAnalogTickColor(analog2HourHandColor);
		face.setAnalogNumberColor(analog2MinuteHandColor);
		face.setAnalogShadowColor(analog2SecondHandColor);
		face.setAnalogBackgroundColor(analog2TickColor);
		face.setAnalogMarkerSize(1);
		face.setAnalogShadowWidth(1);
		// analog2FontSize is a float, so deriveFont(float) is chosen, which sets the point size
		// rather than the style.
		face.setAnalogFont(ThemeManager.getInstance().smallBoldFont.deriveFont(analog2FontSize));
		face.setAnalogBorderColor(analog2NumeralColor);
		face.setBackground(analog2BackgroundColor);
	}

	private void applyDigital1Style() {
		// A zero minimum lets the layout shrink the digital face freely, up to the 150x150
		// maximum.
		face.setMaximumSize(new Dimension(150, 150));
		face.setMinimumSize(new Dimension(0, 0));
		face.setDisplayMode(5);
		face.setDigitalFont(ThemeManager.getInstance().bodyBoldFont.deriveFont(digitalFontSize));
		face.setDigitalStrokeWidth(1);
		face.setDigitalHandColor(digitalForegroundColor);
		face.setBackground(this.digitalBackgroundColor);
		face.setDigitalFaceColor(digitalDigitalBackgroundColor);
		face.setOpaque(false);

		// With a twelve-hour clock, Digital 1 antialiases and shows seconds; otherwise both are
		// off. Digital 2 inverts this.
		if (ReverseFxListener.usesTwelveHourClock()) {
			face.setDigitalAntialias(true);
			face.setDigitalShowSeconds(true);
		}
		else {
			face.setDigitalAntialias(false);
			face.setDigitalShowSeconds(false);
		}
	}

	private void applyDigital2Style() {
		// Applies everything from Digital 1, then flips the two flags. Example: on a twelve-hour
		// clock Digital 1 shows seconds and Digital 2 does not.
		applyDigital1Style();

		if (ReverseFxListener.usesTwelveHourClock()) {
			face.setDigitalAntialias(false);
			face.setDigitalShowSeconds(false);
		}
		else {
			face.setDigitalAntialias(true);
			face.setDigitalShowSeconds(true);
		}
	}

	private void applyAnalog1Style() {
		face.setMaximumSize(new Dimension(100, 100));
		// Setting the minimum equal to the maximum pins the Analog 1 face at 100x100.
		face.setMinimumSize(face.getMaximumSize());
		face.setDisplayMode(4);
		face.setAnalogStrokeWidth(analog1BorderWidth);
		face.setAnalogFaceColor(analog1BorderColor);
		face.setAnalogHandColor(analog1DialColor);
		face.setAnalogTickColor(analog1HourHandColor);
		face.setAnalogNumberColor(analog1MinuteHandColor);
		face.setAnalogShadowColor(analog1SecondHandColor);
		face.setAnalogBackgroundColor(analog1TickColor);
		face.setAnalogMarkerSize(1);
		face.setAnalogShadowWidth(1);
		face.setAnalogFont(ThemeManager.getInstance().smallBoldFont.deriveFont(analog1FontSize));
		face.setAnalogBorderColor(analog1NumeralColor);
		face.setBackground(analog1BackgroundColor);
	}

	/**
	 * Returns the clock style.
	 * 
	 * @return The clock style for the clock
	 * @see ClockStyle
	 */
	private ClockStyle getClockStyle() {
		return clockStyle;
	}

	@Override
	public final void updateUI() {
		// JPanel's constructor calls updateUI before this class's fields are assigned. At that
		// point skin is still null, so the check skips loadSkin, which would otherwise reach the
		// face before it is created.
		super.updateUI();

		// reload skin if changed
		if (skin != null)
			loadSkin(skinPath);
	}

	/**
	 * Builds a standalone frame for viewing the panel. The ThemeManager instance is obtained first
	 * because the style methods read its fonts.
	 */
	private static void showTestWindow() {
		ThemeManager.getInstance();

		// Create the frame
		JFrame myFrame = new JFrame("Clock Test");
		myFrame.setBounds(100, 100, 336, 200);
		myFrame.setBackground(Color.black);
		myFrame.getContentPane().setBackground(Color.black);
		ClockPanel2 toolBar = new ClockPanel2();
		toolBar.setOpaque(false);
		myFrame.getContentPane().add(toolBar);
		// Closing this window ends the JVM.
		myFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		myFrame.setVisible(true);
	}
}
