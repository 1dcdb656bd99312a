/*
 * Check box styled from the shared Skin2 instance for one player of a SoundPlayerPanel. The
 * constructor keeps that panel's player, whose channel id picks per-player position attributes.
 * applyButtonSkin looks up the skin element by its two keys and installs an ImageButtonUI2 with
 * off, on, selected and disabled-selected images. It then moves the button to the skin's
 * coordinates.
 */
package solvato;

import java.util.logging.Logger;

import org.jdom.DataConversionException;
import org.jdom.Element;

public final class SkinnedButton3 extends ThemedCheckBox
{

    private Logger logger;
    private Skin2 skin;
    private String skinName;
    private String skinState;
    private AbstractPlayer player;
    private SoundPlayerPanel soundPlayerPanel;

    /**
     * The player must be set before applyButtonSkin runs, because the position lookup reads its
     * channel id.
     */
    private SkinnedButton3(SoundPlayerPanel playerPanel)
    {
        player = playerPanel.getPlayer();
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
    }


    /**
     * Applies the skin to this button.
     */
    private void applyButtonSkin(String s, String s1)
    {
        ImageButtonUI2 ui = new ImageButtonUI2();

        // Without a loaded skin the button keeps its current UI and position.
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try {
            Element element = skin.getElementById(s, s1);
            Element element1 = element.getChild("images");
            ui.setNormalUrl(skin.buildSkinResourceUrl(element1.getAttributeValue("off")));
            ui.setPressedUrl(skin.buildSkinResourceUrl(element1.getAttributeValue("on")));
            ui.setSelectedUrl(skin.buildSkinResourceUrl(element1.getAttributeValue("selected")));
            ui.setDisabledSelectedUrl(skin.buildSkinResourceUrl(element1.getAttributeValue("disabled_selected")));
            setUI(ui);

            // position attributes are suffixed with the player id
            Element element2 = element.getChild("settings");
            // For channel id 1 the attributes read are x1 and y1.
            setLocation(element2.getAttribute("x".concat(String.valueOf(player.getChannelId()))).getIntValue(), element2.getAttribute("y".concat(String.valueOf(player.getChannelId()))).getIntValue());

        } catch (DataConversionException dataconversionexception) {
            logger.warning(dataconversionexception.getLocalizedMessage());
            logger.warning("Skin is corrupt!");
        }
    }

    /*
     * ===== public functions ==========================================================================================
     */

    @Override
    public final void updateUI()
    {
        // Neither super.updateUI nor the skin is reapplied here, so the installed UI delegate is
        // left as it is.
        Skin2 skin = this.skin;
    }
}
