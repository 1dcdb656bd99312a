/*
 * Provides a horizontal, skinned fader for one sound player that pushes its value into that
 * player's volume. Each change made here, from the mouse wheel, a right click or a nudge, is
 * wrapped in setValueIsAdjusting(true/false), because adjustmentValueChanged only starts an
 * UpdateVolumeWorker for events flagged as adjusting. Thumb and track images and the bounds come
 * from the skin, with the player's index selecting per-player coordinates. updateUI reloads the
 * skin whenever the UI is refreshed.
 */
package solvato;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Horizontal skinned fader of a sound player
 *
 */
public final class VolumeSlider extends ScaledScrollBar implements AdjustmentListener, MouseListener, MouseWheelListener {

    SoundPlayerPanel player;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private Skin2 skinManager;
    private String skinSection;
    private String skinKey;
    /**
     * Player index. A value of 1 prefixes the tooltip with Ctrl+ and 2 with Shift+. It also picks
     * the x<n> and y<n> skin attributes, for example x1 and y1 for player 1.
     */
    private int modifierKey;

    /**
     * Constructor
     *
     * @param player
     */
    private VolumeSlider(SoundPlayerPanel player) {
        super(SwingConstants.HORIZONTAL, 1, 20, 1, 120);
        this.player = player;
        this.modifierKey = player.getIndex();
        ComponentFactory.getInstance().registerComponent(this, "soundplayer,b_search_fader");
        if (modifierKey == 1) {
            this.setToolTipText("Ctrl+" + this.getToolTipText());
        } else if (modifierKey == 2) {
            this.setToolTipText("Shift+" + this.getToolTipText());
        }
        this.setUnitIncrement(2);
        this.setFocusable(false);
        this.addAdjustmentListener(this);
        this.addMouseWheelListener(this);
        this.addMouseListener(this);
        this.setOrientation(SwingConstants.HORIZONTAL);
        this.setOpaque(false);
        skinManager = Skin2.getInstance();
        loadSkin("dualsoundplayer,soundplayer,button", "barsearch");

    }

    private void nudgeValue(float val) {
        this.setValueIsAdjusting(true);
        this.setDoubleValue(this.getDoubleValue() + val);
        this.setValueIsAdjusting(false);
    }

    @Override
    public final void adjustmentValueChanged(AdjustmentEvent e) {
        // Events with adjusting cleared, such as the one fired when the flag is reset after a
        // change, start no worker. The worker reads the slider's value when it runs, off the event
        // thread.
        if (e.getValueIsAdjusting()) {
            SwingWorker task = new UpdateVolumeWorker(this);
            task.execute();
        }
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // A right click moves the fader to 0.0, and the adjusting flag makes that value reach
            // the player.
            this.setValueFromDouble(0.0);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
    }

    @Override
    public final void mouseExited(MouseEvent e) {
    }

    @Override
    public final void mouseWheelMoved(MouseWheelEvent e) {
        this.setValueIsAdjusting(true);
        // A rotation of 1 adds 2 to the double value and -1 subtracts 2, using the unit increment
        // set in the constructor.
        this.setDoubleValue(this.getDoubleValue() + this.getUnitIncrement() * e.getWheelRotation());
        this.setValueIsAdjusting(false);
    }

    /**
     * Sets slider position while marked as adjusting
     *
     * @param position
     */
    private void setValueFromDouble(double position) {
        this.setValueIsAdjusting(true);
        this.setDoubleValue(position);
        this.setValueIsAdjusting(false);
    }

    /**
     * Loads images and bounds from the skin
     *
     * @param section
     * @param key
     */
    private void loadSkin(String section, String key) {
        // Section and key are stored before any check, so updateUI can retry later even if this
        // call finds no skin.
        this.skinSection = section;
        this.skinKey = key;
        ImageScrollBarUI ui = new ImageScrollBarUI();
        //some validity checks
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }
        Element skinElement;
        Element images;
        Element settings;
        try {
            skinElement = skinManager.getElementById(section, key);
            images = skinElement.getChild("images");
            ui.setThumbUrl(skinManager.buildSkinResourceUrl(images.getAttributeValue("thumb")));
            ui.setThumbOnUrl(skinManager.buildSkinResourceUrl(images.getAttributeValue("thumb_on")));
            ui.setTrackUrl(skinManager.buildSkinResourceUrl(images.getAttributeValue("track")));
            this.setUI(ui);
            settings = skinElement.getChild("settings");
            // The position attributes are chosen by player index, while width and height are
            // shared by all players.
            this.setLocation(settings.getAttribute("x" + modifierKey).getIntValue(), settings.getAttribute("y" + modifierKey)
                    .getIntValue());
            this.setSize(settings.getAttribute("width").getIntValue(),
                    settings.getAttribute("height").getIntValue());
        } catch (DataConversionException ex) {
            // Only a non-integer setting is caught. By then the skin's UI may already be installed
            // while the bounds keep their previous values.
            logger.log(Level.WARNING, "Skin is corrupt!", ex);
        }
    }

    private void reloadSkin() {
        loadSkin(skinSection, skinKey);
    }

    @Override
    public final void updateUI() {
        // JScrollBar's constructor already calls updateUI before this class assigns skinManager.
        // The null check therefore skips loading until the constructor's own loadSkin call.
        if (skinManager != null) {
            loadSkin(skinSection, skinKey);
        }
    }
}
