package solvato;

import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.logging.Level;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Slider of the master equalizer.
 */
public final class MasterEqSlider extends SkinSlider implements ChangeListener, EqFader
{
	/**
	 * Skin path to the XML element that describes the slider.
	 */
	private String sliderPath = "master_effects/equalizer/slider[@id='mastereq']";

	/**
     * Main constructor.
     *
     * @param c AbstractPlayer (not used)
     */
    /** A slider of the master equalizer, which belongs to no player. */
    public MasterEqSlider() {
        this(null);
    }

    public MasterEqSlider(AbstractPlayer c)
    {
        // call super
        super(null);

        // The ValueTooltip shows the dB text. getToolTipText returns an empty string so no second
        // tooltip appears.
        ValueTooltip.getInstance().register(this);

    	this.setMinimum(0);
    	// The range 0..10000 maps to -15..+15 dB in getValueString, and 5000 is 0 dB.
    	this.setMaximum(10000);
    	this.setOpaque(false);
    	this.setMajorTickSpacing(1000);
        this.setMinorTickSpacing(100);
    	this.setOpaque(false);
    	this.setPaintTrack(false);

    	// default value (0 db) is half way on the slider
    	this.setValue(5000);

    	// the slider does not take the keyboard focus
		this.setFocusable(false);

        // With no skin loaded, this only records the path and logs a warning.
        loadSkinElement(this.sliderPath);

        // add listeners
    	this.addChangeListener(this);
        PositionDragHandler positionDragHandler = new PositionDragHandler(this);
        this.addMouseListener(positionDragHandler);
        this.addMouseMotionListener(positionDragHandler);
    }

    /**
     * Overwrite method to install new UI when the LaF changes.
     */
    @Override
    public final void updateUI()
    {
        super.updateUI();
        // Skin data is reapplied only when a skin is loaded. The skin UI then replaces the default
        // UI that super.updateUI() installed.
        if (skin != null) {
            loadSkinElement(this.sliderPath);
        }
    }

    /**
     * Load a skin element.
     * @param elementPath String
     */
    @Override
    public final void loadSkinElement(String elementPath)
    {
        // The path is stored even when no skin is loaded or the element is not found.
        skinElementName = elementPath;
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try {
            Element e = skin.findElement(elementPath);
            if (e == null) {
                return;
            }
            // create the new slider UI

            SkinSliderUI newUI = null;
            // the child "settings" may name a custom slider UI class
            Element settingsElement = e.getChild("settings");

            // check for class attribute
            String settingsClass = settingsElement.getAttributeValue("class");

            // custom ui class was given?
            if (settingsClass != null && settingsClass.length() > 0) {

                // A custom UI class must be loadable and have a public constructor taking a
                // JSlider. Any failure is logged, and then no UI is installed.
                try {
                    Class settingsClassObject = Class.forName(settingsClass);
                    Constructor slideSettingsConstructor = settingsClassObject.getConstructor(JSlider.class);
                    newUI = (SkinSliderUI)slideSettingsConstructor.newInstance(this);
                }
                catch(Exception ex) {
                    // the custom UI could not be created
                    logger.warning(ex.getMessage());
                    return;
                }

                // by default use the tickslider
            } else {
                newUI = new TickSliderUI(this);
            }

            Element trackElement = e.getChild("track");
            String trackMode = trackElement.getAttributeValue("mode");
            // The track element and its mode attribute must be present, because neither is
            // null-checked.
            if (trackMode.equals("paint")) {
                newUI.setTrackMode("paint");
                // In paint mode the size is fixed from the settings width and height. A
                // non-integer value raises DataConversionException, which is caught below, and
                // then no UI is installed.
                this.setSize(settingsElement.getAttribute("width").getIntValue(),
                             settingsElement.getAttribute("height").getIntValue());
                this.setMinimumSize(this.getSize());
                this.setMaximumSize(this.getSize());
                this.setPreferredSize(this.getSize());
            } else if (trackMode.equals("images")) {
                newUI.setTrackMode("images");
                Element imagesElement = trackElement.getChild("images");
                String normalTrackUrl = imagesElement.getAttributeValue("normal");
                String focusTrackUrl = imagesElement.getAttributeValue("focus");
                newUI.setTrackUrl(skin.resolveUrl(normalTrackUrl));
                newUI.setTrackFocusUrl(skin.resolveUrl(focusTrackUrl));
            } else {
                // Any other track mode falls back to painting.
                newUI.setTrackMode("paint");
            }

            Element thumbElement = e.getChild("thumb");
            String thumbMode = thumbElement.getAttributeValue("mode");
            if (thumbMode.equals("paint")) {
                newUI.setThumbMode("paint");
            } else if (thumbMode.equals("images")) {
                newUI.setThumbMode("images");
                Element imagesElement = thumbElement.getChild("images");
                String normalThumbUrl = imagesElement.getAttributeValue("normal");
                String focusThumbUrl = imagesElement.getAttributeValue("focus");
                newUI.setThumbUrl(skin.resolveUrl(normalThumbUrl));
                newUI.setThumbFocusUrl(skin.resolveUrl(focusThumbUrl));
            } else {
                // Any other thumb mode falls back to painting.
                newUI.setThumbMode("paint");
            }

            String orientation = settingsElement.getAttributeValue("orientation");
            // Orientation is vertical unless the attribute is exactly "horizontal".
            if (orientation != null && orientation.equals("horizontal")) {
                this.setOrientation(JSlider.HORIZONTAL);
            } else {
                this.setOrientation(JSlider.VERTICAL);
            }

            // The UI is installed last, after all of its modes and images are set.
            this.setUI(newUI);
        } catch (DataConversionException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

	/**
	 * Returns an empty String so the textfield has no popup tooltip, because a {@link ValueTooltip} will
	 * be invoked over the component.
	 *
	 * @return an empty String
	 */
	@Override
	public final String getToolTipText() {
		return "";
	}

	/**
	 * Returns a String containing the current numerical value of the slider.
	 */
	@Override
	public final String getValueString() {

		// get the current value
		int value = this.getValue();

		// translate the 0-10000 slider values into 0-30 db
		double resultValue = value * 30.0 / 10000.;

		// define a centered and rounded double value
		resultValue -= 15;
		// Example: 7500 gives 22.5 - 15 = 7.5 dB, and 0 gives -15.0 dB.
		resultValue  = Rounding.roundDecimal(resultValue, 2);

		// return rounded value with the decibel indicator
		return String.valueOf(resultValue) + " dB";
	}

	/**
	 * Process mouse event for the slider.
     *
     * @param e mouse event
	 */
	@Override
	public final void processMouseEvent (MouseEvent e) {

		// call super for the default event handling
		super.processMouseEvent(e);
	}

    /**
     * Implementation of the ChangeListener interface.
     *
     * @param e ChangeEvent
     */
    @Override
    public final void stateChanged(ChangeEvent e) {}

    /**
     * Does nothing for this slider.
     */
    @Override
    public final void readState() {}

    /**
     * Does nothing for this slider.
     */
    @Override
    public final void saveState() {}

    /**
     * Resets the slider to its middle position.
     */
    @Override
    public final void reset() {
        //Reset to middle position
        setValue(5000);
    }
}
