/*
 * Check box that takes its images, rollover, position and button settings from the shared Skin2
 * instance and also acts as a SelectableButton. loadSkin stores the element name and hands the
 * selected element to applySkin. updateUI repeats that with the stored name. Listeners are kept in
 * a lazily created list. Each state change, and each configure call, sends the current state to
 * every listener in the order they were added.
 */
package solvato;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Element;

public class SkinnedPanel2 extends ThemedCheckBox implements SelectableButton {

    private String skinName;
    private Logger logger = Logger.getLogger(getClass().getName());
    protected Skin2 skin;
    /**
     * Starts as STATE_OFF, so configure before any setState reports off.
     */
    private SelectableButtonState state = SelectableButtonState.STATE_OFF;
    /**
     * Created on the first add; stays null while no listener has been added.
     */
    private ArrayList listeners;

    public SkinnedPanel2() {
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
    }

    public SkinnedPanel2(String text) {
        super(text);
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
    }

    /** Same as setRawText: the text without html wrapping. */
    public final void setBaseText(String text) {
        setRawText(text);
    }

    /** Shows the keyboard shortcut of this button as its tool tip, e.g. "Alt+F1". */
    public final void setShortcut(String shortcut) {
        setToolTipText(shortcut);
    }

    /** Same as setSelectedSilently. */
    public final void setSelectedState(boolean selected, boolean ignoreRefresh) {
        setSelectedSilently(selected, ignoreRefresh);
    }

    /**
     * Returns false when there is no skin or no element for the name; the stored name is reused by
     * updateUI.
     */
    public final boolean loadSkin(String name) {
        skinName = name;

        return applySkin(this.skin.selectElement(name));
    }

    @Override
    public void updateUI() {
        // If updateUI runs from the superclass constructor, skin has not been assigned yet and
        // loading is skipped.
        if (skin != null) {
            loadSkin(skinName);
        }
    }

    private boolean applySkin(Element element) {
        ImageToggleButtonUI3 ui = new ImageToggleButtonUI3();

        if (skin == null) {
            logger.warning("No skin loaded!");
            return false;
        }
        try {
            // A name that selects no element hides the button rather than failing.
            if (element == null) {
                setVisible(false);
                return false;
            } else {
                setVisible(true);
                Element child = element.getChild("images");
                ui.setNormalUrl(skin.buildSkinResourceUrl(child.getAttributeValue("off")));
                ui.setSelectedUrl(skin.buildSkinResourceUrl(child.getAttributeValue("on")));
                // an explicit "selected" image replaces the "on" image
                String selectedImage;
                if ((selectedImage = child.getAttributeValue("selected")) != null) {
                    ui.setSelectedUrl(skin.buildSkinResourceUrl(selectedImage));
                }
                String focusImage;
                if ((focusImage = child.getAttributeValue("focus")) != null) {
                    ui.setRolloverUrl(skin.buildSkinResourceUrl(focusImage));
                    // Rollover is enabled only when a focus image exists, so a later skin without
                    // one also turns rollover off.
                    setRolloverEnabled(true);
                } else {
                    ui.setRolloverUrl(null);
                    setRolloverEnabled(false);
                }
                Element settings;
                if ((settings = element.getChild("settings")) != null) {
                    // The settings child is optional; without it the button keeps its current
                    // location.
                    setLocation(settings.getAttribute("x").getIntValue(), settings.getAttribute("y").getIntValue());
                }

                // Runs before setUI, so the ImageToggleButtonUI3 is installed on a button that
                // SkinParser has already configured.
                SkinParser.applyButton(element, this);

                setUI(ui);
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! ".concat(String.valueOf(String.valueOf(skinName))).concat(" -> "), ex);
        }
        return true;
    }

    private Element findSkinElement(String name) {
        return skin.selectElement(name);
    }

    /** Same as addSelectableButtonListener. */
    public final void addListener(SelectableButtonListener listener) {
        addSelectableButtonListener(listener);
    }

    public final void addSelectableButtonListener(SelectableButtonListener listener) {
        if (listeners == null) {
            // Capacity 2, sized for the small number of listeners a button usually has.
            listeners = new ArrayList(2);
        }
        // Duplicates are not checked, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    @Override
    public final boolean removeSelectableButtonListener(SelectableButtonListener listener) {
        // With no list yet this reports true even though nothing was removed.
        return listeners == null || listeners.remove(listener);
    }

    /** The same for a ButtonState: blinking shows as on. */
    public final void setState(ButtonState state) {
        setState(state == ButtonState.STATE_OFF ? SelectableButtonState.STATE_OFF : SelectableButtonState.STATE_ON);
    }

    public final void setState(SelectableButtonState state) {
        // Listeners are notified even when the new state equals the old one.
        this.state = state;
        if (listeners != null) {
            for (SelectableButtonListener listener : (ArrayList<SelectableButtonListener>) this.listeners) {
                listener.onStateChanged(this.state);
            }
        }
    }

    @Override
    public final void configure() {
        if (listeners == null) {
            return;
        }

        // Re-sends the current state without changing it, for example to sync listeners added
        // after the last setState.
        for (SelectableButtonListener listener : (ArrayList<SelectableButtonListener>) listeners) {
            listener.onStateChanged(state);
        }

    }

    @Override
    public final SelectableButtonState getButtonState() {
        return state;
    }

    @Override
    public final String getRegistryKey() {
        // This button supplies no registry key.
        return null;
    }
}
