/*
 * JPanel styled from the shared Skin2 instance under the "dualsoundplayer,soundplayer" key. The
 * constructor only fetches the skin; loadSkin installs a SkinnedPanelUI for the background image
 * and sets the location from the settings child.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

public final class SoundPlayerPanel2 extends JPanel
{

    private Skin2 skin;
    private Logger logger;

    public SoundPlayerPanel2()
    {
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
    }

    private void loadSkin()
    {

        // Without a loaded skin the panel keeps its default UI and position.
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
            // attribute exist.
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
