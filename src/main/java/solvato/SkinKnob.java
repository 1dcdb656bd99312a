/*
 * Builds a knob from the skin element named by skinKey and shows its scaled value with keyboard
 * shortcut text in a tooltip. applySkin selects that element, makes a UI object (a custom class
 * found by reflection, or TickSliderUI), and fills in its track and thumb modes, image URLs,
 * orientation and drawing mode. It then installs the UI with setUI. updateUI runs applySkin again
 * once the skin is known, so a look-and-feel change restores the skinned UI. Shortcut text is
 * built lazily from the key strokes registered in ActionRegistry3 and cached in shortcutString.
 * One PositionDragHandler is attached for mouse presses and drags.
 */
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

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * This is a Swing JSlider component that is typically associated with a Player.
 */
public abstract class SkinKnob extends DecimalSlider implements Refreshable, ShortcutValue {

    protected Skin2 skin;
    /**
     * applySkin looks the skin element up by this name, so it has to be assigned before applySkin
     * or updateUI runs.
     */
    protected String skinKey;
    protected SystemPreferences preferences = SystemPreferences.getInstance();
    private AbstractPlayer owner;
    private String actionKeyOne;
    private String actionKeyTwo;
    /**
     * Set by the five-argument constructor from the owner's channel id; getShortcutString looks it
     * up in ActionRegistry3.
     */
    protected String primaryPrefKey;
    protected String secondaryPrefKey;
    /**
     * Cached text; null means it has not been built yet, so the next getShortcutString call builds
     * it.
     */
    protected String shortcutString;
    protected MouseWheelListener wheelListener2;
    /**
     * Created by the first applySkin call only, so loading the skin again does not add a second
     * set of listeners.
     */
    private PositionDragHandler mouseHandler;
    // MODE 1
    // paint the on image as a bar starting from the center
    private int mode = 1;
    /**
     * Read by applySkin and handed to the UI, whose paintTrackOn treats 1 as drawing the on image
     * from the centre.
     */
    private int getMode() {
        return this.mode;
    }
    /** Always switches back to mode 0, whatever is passed in. */
    public final void resetMode(int m) {
        mode = 0;
    }
 
    private void reapplySkin() {
        applySkin();
    }
    
    private int centerX() {
        return getRange()/2;
    }
    @Override
    public final double getHalfRange() {
        return getScaledRange()/2.0;
    }
    @Override
    public void reset() {
        // Puts the value at the middle of the scaled range, e.g. scaled minimum -1 and range 2
        // give -1 + 1 = 0.
        setScaledValue(getScaledMinimum() + getHalfRange());
    }
    
    @Override
    public String getShortcutString() {
        // Only built while the cache is empty; setShortcutString(null) forces a rebuild on the
        // next call.
        if (shortcutString == null) {
            KeyStroke primaryKeyStroke = ActionRegistry3.getInstance().getKeyStroke(primaryPrefKey);
            if (primaryKeyStroke != null) {
                String pri = KeyEvent.getKeyText(primaryKeyStroke.getKeyCode());
                // The modifier text is joined to the key text with "+", e.g. Ctrl and P give
                // "Ctrl+P"; an empty modifier text adds no "+".
                String primMod = KeyEvent.getKeyModifiersText(
                    primaryKeyStroke.getModifiers());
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
                // A second binding is appended after " / ", e.g. "Ctrl+P / F5".
                shortcutString += " / " + (secMod + sec);
            }
        }
        return shortcutString;
    }

    @Override
    public void setShortcutString(String shortcutString) {
        this.shortcutString = shortcutString;
    }

    @Override
    public String getToolTipText() {
        // Calling the getter fills the shortcutString cache as a side effect, which is then read
        // directly below.
        if (shortcutString == null) {
            getShortcutString();
        }
        if (shortcutString == null) {
            // With no shortcut text the tooltip text is empty; otherwise it reads like "0.5
            // (Ctrl+P)".
            return "";
        }
        return (getScaledValue() + " (" + shortcutString + ")");
    }


    @Override
    public Point getToolTipLocation(MouseEvent me){
        return super.getToolTipLocation(me);
    }
    
    private Logger logger;

    /** Creates a new knob. */
    public SkinKnob(AbstractPlayer d) {
        // Delegates with a default range of 0 to 1000.
        this(null, 0, 1000);
    }
    
    public SkinKnob(AbstractPlayer d, double min, double max) {
        super(min, max);
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
        // Not focusable and not opaque, so the parent shows through the transparent parts of the
        // skin images.
        this.setFocusable(false);
        this.setOpaque(false);
    }
    
    public SkinKnob(AbstractPlayer owner, double min, double max,
        String primPrefKey, String secPrefKey) {
        this(owner, min, max);
        // The owner must be non-null; e.g. channel 2 and key "up" give "p2_up".
        primaryPrefKey = "p" +  owner.getChannelId() + "_" + primPrefKey;
        secondaryPrefKey = "p" + owner.getChannelId() + "_" + secPrefKey;
    }

    public final void applySkin() {
        // A missing skin leaves the current UI in place and adds no mouse handler.
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try{
            SkinSliderUI ui = null;
            
            Element e;
            Element element;
            
            element = skin.selectElement(skinKey);
            // A name with no matching skin element hides the knob instead of showing a default
            // slider.
            if (element == null) {
                setVisible(false);
                return;
            }
            setVisible(true);

            // The settings, track and thumb children and their mode attributes are required;
            // jdom's getChild returns null for a missing child, and the resulting
            // NullPointerException is not caught here.
            e = element.getChild("settings");

            String className = e.getAttributeValue("class");

            if (className != null && className.length() > 0) {
                try {
                    // A custom UI class needs a public constructor taking a JSlider and must
                    // extend SkinSliderUI. A failure is logged and the default UI takes its place.
                    Class uiClass = Class.forName(className);
                    Constructor uiClassConstructor = uiClass.getConstructor(JSlider.class);
                    ui = (SkinSliderUI)
                         uiClassConstructor.newInstance(new Object[]{this});
                } catch(Exception ex) {
                    logger.log(Level.WARNING, "", ex);
                    ui = new TickSliderUI(this);
                }
            } else {
                ui = new TickSliderUI(this);
            }
            
            try {
                // x and y are optional: any failure, a missing attribute or a non-integer, is
                // swallowed and the location stays as it was.
                setLocation(e.getAttribute("x").getIntValue(), e.getAttribute("y").getIntValue());
            } catch(Exception ex) {}
            
            e = element.getChild("track");
            String mode = e.getAttributeValue("mode");
            if (mode.equals("paint")) {
                ui.setTrackMode("paint");
                // the size comes from the settings element
                setSize(element.getChild("settings").getAttribute("width").getIntValue(),
                        element.getChild("settings").getAttribute("height").getIntValue());
                setMinimumSize(getSize());
                setMaximumSize(getSize());
                setPreferredSize(getSize());
            } else if (mode.equals("images")) {
                ui.setTrackMode("images");
                Element images = e.getChild("images");
                ui.setTrackUrl(skin.buildSkinResourceUrl(images.getAttributeValue("normal")));
                ui.setTrackFocusUrl(skin.buildSkinResourceUrl(images.getAttributeValue("focus")));
                String on = images.getAttributeValue("on");
                // Only the track may have an "on" image; paintTrackOn uses it to draw the filled
                // part of the bar.
                if (on != null) {
                    ui.setTrackOnUrl(skin.buildSkinResourceUrl(on));
                }
             } else {
                // Any other mode falls back to painting, without the explicit size the "paint"
                // branch sets.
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
            // Only the exact value "horizontal" gives a horizontal knob; a missing or other value
            // gives a vertical one.
            if (orientation != null && orientation.equals("horizontal")) {
                setOrientation(SwingConstants.HORIZONTAL);
            } else {
                setOrientation(SwingConstants.VERTICAL);
            }
            // Mode, modes and URLs go to the UI before setUI, because installing the UI loads the
            // images from them.
            ui.setMode(getMode());
            setUI(ui);
        }catch(DataConversionException e) {
            logger.log(Level.WARNING, "", e);
        }
        
        // Runs even after a DataConversionException, so the handler is attached whether or not the
        // new UI was installed.
        if (this.mouseHandler == null) {
            this.mouseHandler = new PositionDragHandler(this);
			addMouseListener(mouseHandler);
			addMouseMotionListener(mouseHandler);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
		// JSlider's constructor calls updateUI before this class's fields are assigned, so skin is
		// null then; later calls reapply the skin after super installs the default UI.
		if (skin != null) {
			applySkin();
		}
    }
}
