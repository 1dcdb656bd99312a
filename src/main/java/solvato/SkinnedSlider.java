package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JSlider;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * The skin sliders are just like a normal sliders, plus the loading of skin
 * by setting some properties.
 */
public abstract class SkinnedSlider extends DecimalSlider implements ValueComponent {

    private Skin2 skinManager;
    private String skinName;
    private String skinKey;
    /**
     * The associated player.
     */
    protected AbstractPlayer model;
    private Logger log;

    private String shortcutString;
    private String primaryKeyName;
    private String secondaryKeyName;

    // The system preferences to read from.
    protected SystemPreferences preferences = SystemPreferences.getInstance();

    private PositionDragHandler mouseHandler;

    /** Set while setPitch applies a sync update. */
    private boolean syncUpdate;


    /**
     * Creates a new slider with a range of 0 .. 100.
     *
     * @param player the player
     */
    private SkinnedSlider(AbstractPlayer player) {
        this(player, 0, 100);
    }


    /**
     * Creates a new slider.
     *
     * @param player the player
     * @param minimum the minimum value of the slider
     * @param maximum the maximum value of the slider
     */
    private SkinnedSlider(AbstractPlayer player, final double minimum, final double maximum) {
        super(minimum, maximum);
        this.model = player;
        this.log = Logger.getLogger(this.getClass().getName());
        this.skinManager = Skin2.getInstance();
        setFocusable(false);
        setOpaque(false);
    }


    /**
     * Creates a new slider with a range of -32 .. 32.
     *
     * @param player the player
     * @param minimum ignored
     * @param maximum ignored
     * @param primaryKeyName the 1st key name
     * @param  secondaryKeyName the 2nd key name
     */
    public SkinnedSlider(AbstractPlayer player, final double minimum, final double maximum,
        String primaryKeyName, String secondaryKeyName) {
        // The minimum and maximum arguments are ignored; the range is always -32 .. 32.
        this(player, -32, 32);
        // Key names are prefixed with the player id. For getChannelId() 1 and "gain" the name is
        // "p1_gain".
        this.primaryKeyName = "p" + player.getChannelId() + "_" + primaryKeyName;
        this.secondaryKeyName = "p" + player.getChannelId() + "_" + secondaryKeyName;
    }


    /**
     * Load/set the graphics in this component.
     *
     * @param skinName the name of the skin.
     * @param componentKey the key of the component.
     */
    public final void loadSkin(String skinName, String componentKey) {
        // Saved before any check so that updateUI can reload the same skin later.
        this.skinName = skinName;
        this.skinKey = componentKey;
        // Returning here also skips installing the mouse handler.
        if (skinManager == null) {
            log.warning("No skin loaded!");
            return;
        } else {
            try {
                SkinSliderUI ui = null;
                // If the skin has no element for this key, only the mouse handler below is set up.
                Element settings, elem = skinManager.getElementById(skinName, componentKey);
                if (elem != null) {
                    settings = elem.getChild("settings");
                    // The class must have a public constructor taking a JSlider. If the attribute
                    // is missing or empty, TickSliderUI is used. A reflection failure is logged
                    // and falls back to TickSliderUI.
                    String classname = settings.getAttributeValue("class");
                    if ((classname != null) && (classname.length() > 0)) {
                        try {
                            Class className = Class.forName(classname);
                            Constructor constructor = className.getConstructor(
                                new Class[]{JSlider.class});
                            ui = (SkinSliderUI) constructor.newInstance(
                                new Object[]{this});
                        } catch (Exception e) {
                            log.log(Level.WARNING, "", e);
                            ui = new TickSliderUI(this);
                        }
                    } else {
                        ui = new TickSliderUI(this);
                    }

                    // x and y are optional; missing or non-integer values leave the location
                    // unchanged.
                    try {
                        int x = settings.getAttribute("x").getIntValue();
                        int y = settings.getAttribute("y").getIntValue();
                        setLocation(x, y);
                    } catch (Exception e) {}

                    // Track and thumb modes are "paint" or "images"; any other value falls back to
                    // "paint".
                    Element track = elem.getChild("track");
                    String mode = track.getAttributeValue("mode");
                    // "paint" mode?
                    if ("paint".equals(mode)) {
                        ui.setTrackMode("paint");
                        // Width and height are required in paint mode. A non-integer throws
                        // DataConversionException, which skips everything up to setUI.
                        setSize(settings.getAttribute("width").getIntValue(),
                            settings.getAttribute("height").getIntValue());
                        // Minimum, maximum and preferred sizes all equal the skin size, so layouts
                        // cannot resize the slider.
                        setMinimumSize(getSize());
                        setMaximumSize(getSize());
                        setPreferredSize(getSize());
                        //  "images" mode?
                    } else if ("images".equals(mode)) {
                        ui.setTrackMode("images");
                        Element images = track.getChild("images");
                        ui.setTrackUrl(skinManager.buildSkinResourceUrl(
                            images.getAttributeValue("normal")));
                        ui.setTrackFocusUrl(skinManager.buildSkinResourceUrl(
                            images.getAttributeValue("focus")));
                        // The "on" image is optional; "normal" and "focus" are passed on as read.
                        String on = images.getAttributeValue("on");
                        if (on != null) {
                            ui.setTrackOnUrl(skinManager.buildSkinResourceUrl(on));
                        }
                    } else {
                        // Set default value
                        ui.setTrackMode("paint");
                    }

                    Element thumb = elem.getChild("thumb");
                    mode = thumb.getAttributeValue("mode");
                    // "paint" mode?
                    if ("paint".equals(mode)) {
                        ui.setThumbMode("paint");
                        // "images" mode?
                    } else if ("images".equals(mode)) {
                        ui.setThumbMode("images");
                        Element images = thumb.getChild("images");
                        ui.setThumbUrl(skinManager.buildSkinResourceUrl(
                            images.getAttributeValue("normal")));
                        ui.setThumbFocusUrl(skinManager.buildSkinResourceUrl(
                            images.getAttributeValue("focus")));
                    } else {
                        // Set default value
                        ui.setThumbMode("paint");
                    }

                    // Any value other than "horizontal", including a missing attribute, gives a
                    // vertical slider.
                    String o = settings.getAttributeValue("orientation");
                    if ((o != null) && o.equals("horizontal")) {
                        setOrientation(HORIZONTAL);
                    } else {
                        setOrientation(VERTICAL);
                    }

                    // Constraints are reapplied only when the parent already uses MigLayout.
                    if ((getParent() != null) &&
                        (getParent().getLayout() instanceof MigLayout)) {
                        MigLayout layout = (MigLayout) getParent().getLayout();
                        String constraints = SkinParser.getComponentParams(elem);
                        if (constraints != null) {
                            layout.setComponentConstraints(this, constraints);
                        }
                    }
                    // Installed last, after every mode and URL has been set on it.
                    setUI(ui);
                }
            } catch (DataConversionException e) {
                log.log(Level.WARNING, "", e);
            }
        }
        // Added only once, because loadSkin runs again on every updateUI and must not stack
        // listeners.
        if (mouseHandler == null) {
            mouseHandler = new PositionDragHandler(this);
            addMouseListener(mouseHandler);
            addMouseMotionListener(mouseHandler);
        }
    }


    /**
     * JSlider calls updateUI during construction, before skinManager is assigned, so the check
     * skips loading then. Afterwards, the skin UI replaces the look-and-feel default that super
     * installs.
     */
    public void updateUI() {
        super.updateUI();
        if (skinManager != null) {
            loadSkin(skinName, skinKey);
        }
    }


    private void reloadSkin() {
        loadSkin(skinName, skinKey);
    }


    /**
     * Reset the slider value to the natural position.
     */
    public void reset() {
        // The natural position is taken as the center of the scale.
        setValue((getMinimum() + getScaleMaximum()) / 2);
    }

    /**
     * Sets how many decimal places the value keeps (2 for the pitch: steps of 0.01). The range
     * set afterwards is read in the new units.
     */
    public final void setValueMode(int decimalPlaces) {
        setDecimalPlaces(decimalPlaces);
    }

    /** The pitch in percent, 0 being normal speed (the slider's value in its decimal units). */
    public double getPitch() {
        return getScaledValue();
    }

    /**
     * Sets the pitch in percent. A sync update is the sync's own change: while it is applied,
     * isSyncUpdate() is true, so the listeners leave sync on.
     */
    public final void setPitch(double pitch, boolean syncUpdate) {
        this.syncUpdate = syncUpdate;
        try {
            setCurrentValue(pitch);
        } finally {
            this.syncUpdate = false;
        }
    }

    /** Sets the pitch in percent as a user's change (not a sync update). */
    public final void updatePitch(double pitch) {
        setPitch(pitch, false);
    }

    /** True while setPitch applies a sync update. */
    public final boolean isSyncUpdate() {
        return syncUpdate;
    }

    /** The lowest pitch of the range, in percent. */
    public final double getMinPitch() {
        return getScaledMinimum();
    }

    /** The highest pitch of the range, in percent. */
    public final double getMaxPitch() {
        return getScaledMaximum();
    }

    /** The maximum in stored steps (the slider's integer scale). */
    public final int getScaleMaximum() {
        return getMaximum();
    }

    /** The value in the slider's decimal units, as the tool tip shows it. */
    public final double getDecimalValue() {
        return getScaledValue();
    }


    /**
     * @return a String with the shortcuts.
     */
    public String getShortcutString() {
        // Cached after the first lookup. A key stroke formats as modifiers joined with "+", such
        // as "Ctrl+A", and the secondary is appended after " / ". If neither key is registered,
        // the result stays null and is looked up again on the next call.
        if (shortcutString == null) {
            KeyStroke ks = ActionRegistry3.getInstance().getKeyStroke(primaryKeyName);
            if (ks != null) {
                String key = KeyEvent.getKeyText(ks.getKeyCode());
                String mod = KeyEvent.getKeyModifiersText(ks.getModifiers());
                if (mod.length() > 0) {
                    mod += "+";
                }
                shortcutString = mod + key;
            }
            ks = ActionRegistry3.getInstance().getKeyStroke(secondaryKeyName);
            if (ks != null) {
                String key = KeyEvent.getKeyText(ks.getKeyCode());
                String mod = KeyEvent.getKeyModifiersText(ks.getModifiers());
                if (mod.length() > 0) {
                    mod += "+";
                }
                shortcutString += " / " + mod + key;
            }
        }
        return shortcutString;
    }


    /**
     * @param shortcutString the shortcutString to set
     */
    public void setShortcutString(String shortcutString) {
        this.shortcutString = shortcutString;
    }


    /**
     * Returns the tooltip.
     *
     * @return the tooltip
     */
    public String getToolTipText() {
        // The tooltip shows the decimal value followed by the shortcuts in parentheses, e.g. "0.5
        // (Ctrl+A)".
        if (shortcutString == null) {
            getShortcutString();
        }
        return getDecimalValue() + " (" + shortcutString + ")";
    }


    /**
     * {@inheritDoc}
     */
    public Point getToolTipLocation(MouseEvent event) {
        return super.getToolTipLocation(event);
    }
}
