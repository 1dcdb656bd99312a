/*
 * Label styled from the shared Skin2 instance, and draggable through a PositionDragHandler
 * registered on it for both mouse and motion events. applySkin remembers its two keys and looks up
 * the element. It then sets visibility, location, size, colours and font from the element's
 * settings child. updateUI reapplies the remembered keys, so the skin survives a look-and-feel
 * refresh.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

public final class SkinnedLabel extends AntialiasedLabel {

    private Logger logger = Logger.getLogger(((Object) this).getClass().getName());
    private Skin2 skin = Skin2.getInstance();
    private String skinName;
    private String skinId;
    private AbstractPlayer skinVariant;

    /**
     * Calls the public constructor first, so the drag handler and non-opaque, non-focusable setup
     * also apply to per-player labels.
     */
    private SkinnedLabel(AbstractPlayer player) {
        this();
        skinVariant = player;
    }

    public SkinnedLabel() {
        super();

        PositionDragHandler positiondraghandler = new PositionDragHandler(this);
        addMouseListener(positiondraghandler);
        addMouseMotionListener(positiondraghandler);


        setOpaque(false);
        setFocusable(false);
    }

    public final void applySkin(String s, String s1) {
        skinName = s;
        skinId = s1;
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try {
            Element element = skin.getElementById(s, s1);
            // A skin without this element hides the label instead of failing.
            if (element == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
            Element element1 = element.getChild("settings");
            // position attributes are suffixed with the player id when a player is set
            String s2 = "";
            if (skinVariant != null) {
                s2 = String.valueOf(skinVariant.getChannelId());
            }
            // With a player of channel id 2 the attributes are x2 and y2; without a player the
            // suffix is empty and plain x and y are read.
            setLocation(element1.getAttribute("x".concat(String.valueOf(String.valueOf(s2)))).getIntValue(), element1.getAttribute("y".concat(String.valueOf(String.valueOf(s2)))).getIntValue());
            setSize(element1.getAttribute("width").getIntValue(), element1.getAttribute("height").getIntValue());

            String s3;
            // color and bgcolor are optional and go through Color.decode, so values such as
            // "#FF0000" or "0xFF0000" are accepted.
            if ((s3 = element1.getAttributeValue("color")) != null) {
                setForeground(Color.decode(s3));
            }
            String s4;
            if ((s4 = element1.getAttributeValue("bgcolor")) != null) {
                setBackground(Color.decode(s4));
            }
            Attribute attribute;
            if ((attribute = element1.getAttribute("fontsize")) != null) {
                // The font size is derived from ThemeManager's subtitle font, so only the size
                // changes, not the family or style.
                setFont(ThemeManager.getInstance().subtitleFont.deriveFont(attribute.getFloatValue()));
            }

        } catch (DataConversionException dataconversionexception) {
            logger.log(Level.WARNING, "Skin is corrupt! ".concat(String.valueOf(String.valueOf(skinName))).concat("-").concat(String.valueOf(String.valueOf(skinId))).concat(" -> "), dataconversionexception);
        }
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Field initializers run only after the superclass constructor returns, so if updateUI is
        // called during construction, skin is still null and nothing is applied.
        if (skin != null) {
            applySkin(skinName, skinId);
        }
    }
}
