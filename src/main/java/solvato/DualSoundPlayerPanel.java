/*
 * Builds a Swing component styled from the shared Skin2 instance, and applies the skin as soon as
 * it is constructed. The skin element is found under the "dualsoundplayer,soundplayer" key. A
 * background image, when given, is installed through a SkinnedPanelUI, and the settings child
 * supplies the position.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import org.jdom.Element;

public final class DualSoundPlayerPanel extends JComponent {

    private Skin2 skin;
    private Logger logger;

    public DualSoundPlayerPanel() {
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
        loadSkin();
    }

    private void loadSkin() {

        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Create SoundPlayer Skin...");
        SkinnedPanelUI panelUi = new SkinnedPanelUI();
        try {
            Element element;

            Element child;
            String attributeValue;
            // The background UI is installed only when both the background child and its img
            // attribute exist; otherwise the current UI stays.
            if ((child = (element = skin.getElement("dualsoundplayer,soundplayer")).getChild("background")) != null
                    && (attributeValue = child.getAttributeValue("img")) != null) {
                panelUi.setBackgroundPath(skin.buildSkinResourceUrl(attributeValue));
                setUI(panelUi);
            }

            Element child1 = element.getChild("settings");
            setLocation(child1.getAttribute("x").getIntValue(), child1.getAttribute("y").getIntValue());


        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", ex);
        }
    }
}
