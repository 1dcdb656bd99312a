/*
 * Skinned panel with a CardLayout whose background image and bounds come from the skin's
 * mixer/switchable_panel elements. applySkin installs a SkinnedPanelUI for the named image
 * element, then places and sizes the panel from the settings element. updateUI repeats this with
 * the last name used.
 */
package solvato;

import java.awt.CardLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class SwitchableMixerPanel extends JPanel {

    private Skin2 skin;
    private java.util.logging.Logger logger;
    private String skinName;

    public SwitchableMixerPanel() {
        logger = Logger.getLogger(this.getClass().getName());

        CardLayout cl = new CardLayout();
        setLayout(cl);

        setOpaque(false);
        skin = Skin2.getInstance();


        applySkin("mixer/switchable_panel/background");
    }

    private void reloadSkin() {
        applySkin(skinName);
    }

    @Override
    public final void updateUI() {
        // JPanel's constructor calls updateUI before skin is set, so this check skips skinning
        // until the constructor's own applySkin call.
        if (skin != null) {
            applySkin(skinName);
        }
    }

    private void applySkin(final String n) {
        // The name is stored before the null check, so a later updateUI retries the same element.
        skinName = n;
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Skin SwitchableMixerPanel...");
        Element parent = null;
        try {

            parent = skin.selectElement(n);
            if (parent != null) {
                SkinnedPanelUI ui = new SkinnedPanelUI();
                // The path is set before setUI, because SkinnedPanelUI loads the image and sizes
                // the panel from it while being installed.
                ui.setBackgroundPath(skin.buildSkinResourceUrl(parent.getAttributeValue("img")));
                setUI(ui);
            }

            // setup position als größe
            parent = skin.selectElement("mixer/switchable_panel/settings");
            if (parent != null) {
                final int newX = parent.getAttribute("x").getIntValue();
                final int newY = parent.getAttribute("y").getIntValue();

                final int newWidth = parent.getAttribute("width").getIntValue();
                final int newHeight = parent.getAttribute("height").getIntValue();

                // Runs after setUI, so the settings width and height override the size the UI took
                // from the image; a missing or non-integer attribute throws and is logged below.
                setLocation(newX, newY);
                setSize(newWidth, newHeight);
            } else {
                logger.warning("Skin is corrupt! mixer/switchable_panel/settings not found.");
            }

        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }


    }
}
