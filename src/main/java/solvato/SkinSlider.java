package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelListener;
import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * This is a skinned Swing JSlider component that typically corresponds to a
 * particular player. It loads its look from a skin element, can be stepped with
 * the mouse wheel and shows its value and keyboard shortcuts as a tooltip.
 **/
public abstract class SkinSlider extends ScaledSlider implements Refreshable, ShortcutValue {
    /**
     * A reference to the SystemPreferences.
     **/
    private SystemPreferences preferences;
    /**
     * The skin the slider looks are loaded from.
     **/
    protected Skin2 skin;
    /** The name of the skin element that describes this slider. **/
    protected String skinElementName;
    /** The name of the owner. **/
    private String owner;
    /** The player that this slider is linked to. **/
    private AbstractPlayer context;

    /** This is a helper debugging logger. **/
    protected Logger logger;
    /** The primary key is the first name of the ActionMap key. **/
    private String primaryPrefKey;
    /** The secondary key is the alternative name of the ActionMap key. **/
    private String secondaryPrefKey;
    /** This is the JSlider mouse wheel listener for detecting interactions
     *  with this solvato.SkinSlider.
     **/
    private MouseWheelListener wheelAdjuster;
    /** This is the mouse dragHandler drag detector. **/
    private PositionDragHandler mouseHandler;
    /** The text of the keyboard shortcuts shown in the tooltip. **/
    private String shortcutString;
    /** Should the slider display its current value when the mouse hovers
     * over the control? **/
    private boolean valueTooltipEnabled;
    /** Returns whether the value tooltip is enabled. **/
    private boolean isValueTooltipEnabled() {return this.valueTooltipEnabled; }
    /** Whether the tooltip shows the current value (see valueTooltipEnabled). **/
    public final void setPaintValue(boolean paintValue) {
        valueTooltipEnabled = paintValue;
    }

    /** Wheel step: one hundredth of the range (at least 1); with shift one tenth. **/
    private int wheelStep(boolean shift) {
        int range = getMaximum() - getMinimum();
        return Math.max(1, shift ? range / 10 : range / 100);
    }

    public final void stepUp() {
        setValue(getValue() + wheelStep(false));
    }

    public final void stepDown() {
        setValue(getValue() - wheelStep(false));
    }

    public final void shiftStepUp() {
        setValue(getValue() + wheelStep(true));
    }

    public final void shiftStepDown() {
        setValue(getValue() - wheelStep(true));
    }

    /** Make the slider show its normal tooltip. **/
    public final void disableValueTooltip(boolean enable) {
        // Always turns the value tooltip off, whatever is passed in. getToolTipText then falls
        // back to the normal tooltip.
        valueTooltipEnabled = false;
    }
    /** Builds the preference keys from the owner's id. **/
    private SkinSlider(AbstractPlayer owner, int min, int max, 
            String primPrefKey, String secPrefKey) {
        // Keys are namespaced per player, e.g. id 2 and key "down" give "p2_down". owner must not
        // be null.
        this(owner, min, max);
        primaryPrefKey = "p" +  owner.getChannelId() + "_" + primPrefKey;
        secondaryPrefKey = "p" + owner.getChannelId() + "_" + secPrefKey;
    }
    // Constructors
    public SkinSlider(AbstractPlayer owner) {
        this(owner, 0, 100);
    }
    public SkinSlider(AbstractPlayer owner, int min, int max) {
        SystemPreferences.getInstance();
        valueTooltipEnabled = true;
        this.setMinimum(min);
        this.setMaximum(max);
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
        this.setFocusable(false);
        // Not opaque, so the parent shows through the transparent parts of the skin images.
        this.setOpaque(false);
        wheelAdjuster = new WheelAdjuster(this);
        // Added here once per slider. loadSkinElement may run many times but never adds a wheel
        // listener.
        addMouseWheelListener(wheelAdjuster);
    }
    /**
     * Loads a particular slider dial from the skin. The choice is indicated
     * by skinElementName.
     **/
    public void loadSkinElement(String name) {
        // The name is stored before the skin check so a later updateUI can still reload it.
        this.skinElementName = name;
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try{
            SkinSliderUI ui = null;
            
            Element e;
            Element element;
            
            element = skin.selectElement(skinElementName);
            // A missing element leaves the slider and its visibility unchanged.
            if (element == null) {
                return;
            }
            
            Attribute x;
            Attribute y;
            
            e = element.getChild("settings");

            String className = e.getAttributeValue("class");

            if (className != null && className.length() > 0) {
                try {
                    Class uiClass = Class.forName(className);
                    Constructor uiClassConstructor = uiClass.getConstructor(JSlider.class);
                    ui = (SkinSliderUI)
                         uiClassConstructor.newInstance(new Object[]{this});
                } catch(Exception ex) {
                    logger.warning(ex.getMessage());
                    // the default UI takes its place, so the calls below have a UI to set up
                    ui = new TickSliderUI(this);
                }
            } else {
                ui = new TickSliderUI(this);
            }
            
            x = e.getAttribute("x");
            y = e.getAttribute("y");
            // Location is set only when both x and y exist. A non-integer value throws
            // DataConversionException, which skips everything below and keeps the previous UI.
            if (x != null && y != null) {
                setLocation(x.getIntValue(), y.getIntValue());
            }
            
            e = element.getChild("track");
            String mode = e.getAttributeValue("mode");
            // Paint mode has no image to size from, so width and height come from "settings". They
            // are pinned as minimum, maximum and preferred size.
            if (mode.equals("paint")) {
                ui.setTrackMode("paint");
                // the size comes from the settings element
                setSize(element.getChild("settings").getAttribute("width").getIntValue(),
                        element.getChild("settings").getAttribute("height").getIntValue());
                setMinimumSize(getSize());
                setMaximumSize(getSize());
                setPreferredSize(getSize());
            } else if (mode.equals("images")) {
                // This path reads no "on" image, so no value bar is drawn over the track.
                ui.setTrackMode("images");
                Element images = e.getChild("images");
                ui.setTrackUrl(skin.buildSkinResourceUrl(images.getAttributeValue("normal")));        
                ui.setTrackFocusUrl(skin.buildSkinResourceUrl(images.getAttributeValue("focus")));
             } else {
                ui.setTrackMode("paint");
            }
            
            e = element.getChild("thumb");
            mode = e.getAttributeValue("mode");
            if (mode.equals("paint")) {
                ui.setThumbMode("paint");
            } else if (mode.equals("images")) {
                ui.setThumbMode("images");
                Element images = e.getChild("images");
                ui.setThumbUrl(skin.buildSkinResourceUrl(images.getAttributeValue("normal")));        
                ui.setThumbFocusUrl(skin.buildSkinResourceUrl(images.getAttributeValue("focus")));
            } else {
                
                ui.setThumbMode("paint");
            }
            
            e = element.getChild("settings");
            String orientation = e.getAttributeValue("orientation");
            if (orientation != null && orientation.equals("horizontal")) {
                setOrientation(SwingConstants.HORIZONTAL);
            } else {
                setOrientation(SwingConstants.VERTICAL);
            }
            
            // setUI runs installUI, which reads the modes and URLs, so every setter above must
            // come first.
            setUI(ui);
        }catch(DataConversionException e) {
            logger.log(Level.WARNING, "", e);
        }
        
        // loadSkinElement runs on every updateUI, so the drag listeners are added only once.
        if (mouseHandler == null) {
            mouseHandler = new PositionDragHandler(this);
			addMouseListener(mouseHandler);
			addMouseMotionListener(mouseHandler);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
		// The JSlider constructor calls updateUI before skin is assigned. The null check skips
		// loading until construction is done.
		if (skin != null) {
			loadSkinElement(skinElementName);
		}
    }
    
    private void reloadSkin() {
        loadSkinElement(skinElementName);
    }
    @Override
    public void reset() {
        // Uses integer division, e.g. a range of 101 gives the minimum plus 50.
        setValue(getMinimum() + getRange()/2);
    }

    /* The getters and setters for keyboard shortcut key combinations. */
    
    /** 
     * Returns the text of the primary and secondary key combinations, built
     * from the key text and the modifier text (such as "Ctrl+Alt") of each.
     **/
    @Override
    public String getShortcutString() {
        // Built once and cached. Later binding changes need setShortcutString(null) to be picked
        // up.
        if (shortcutString == null) {
            KeyStroke primaryKeyStroke = ActionRegistry3.getInstance().getKeyStroke(primaryPrefKey);
            if (primaryKeyStroke != null) {
                String pri = KeyEvent.getKeyText(primaryKeyStroke.getKeyCode());
                String primMod = KeyEvent.getKeyModifiersText(
                    primaryKeyStroke.getModifiers());
                // The modifier text is empty without modifiers, e.g. "Ctrl+" + "K" gives "Ctrl+K"
                // and no modifiers gives "K".
                if (primMod.length() > 0) { 
                    primMod += "+";
                }
                shortcutString = primMod + pri;
            }
            KeyStroke secondaryKeyStroke = ActionRegistry3.getInstance().getKeyStroke(secondaryPrefKey);
            if (secondaryKeyStroke != null) {
                String sec = KeyEvent.getKeyText(secondaryKeyStroke.getKeyCode());
                String secMod = KeyEvent.getKeyModifiersText(
                        secondaryKeyStroke.getModifiers());
                if (secMod.length() > 0) {
                    secMod += "+";
                }
                shortcutString += " / " + (secMod + sec);
            }
        }
        return shortcutString;
    }

    @Override
    public void setShortcutString(String shortcutString) {
        this.shortcutString = shortcutString;
    }

    /* Methods Requiring Overriding */
    /** Shows the value and the shortcuts when the value tooltip is enabled,
     * otherwise the normal tooltip. **/
    @Override
    public String getToolTipText() {
        if (valueTooltipEnabled) {
            if (shortcutString == null) {
                getShortcutString();
            }
            if (shortcutString == null) {
                return String.valueOf(getValue());
            }
            // For example "50 (Ctrl+K / L)".
            return (getValue() + " (" + shortcutString + ")");
        } else {
            return super.getToolTipText();
        }
    }


    @Override
    public Point getToolTipLocation(MouseEvent me){
        return super.getToolTipLocation(me);
    }
}
