/*
 * Base for middle-console panels laid out from the skin XML. updateUI refills the normal settings,
 * and the waitlist settings as well when isUM25 holds, through applySkin. It then applies the
 * settings of the current mode to this panel and its navigation panel, lets the subclass build its
 * content in applyContent, and copies the two skin offsets into rows 0 and 2 of the TableLayout
 * helper when one is set. applySkin reads the element's layout and background, the optional
 * offsets, the navi child into clipBounds and the cards child into bounds.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import info.clearthought.layout.TableLayout;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdom.Attribute;
import org.jdom.Element;

public abstract class MiddleConsolePanelBase
    extends JPanel {

    private static int defaultMode = 0;
    private static int layoutMode = 2;

    protected DualSoundPlayer parentPanel;
    /**
     * Optional; when non-null, updateUI writes rows 0 and 2 from the active mode's offsets.
     */
    protected TableLayout layoutHelper;
    protected Skin2 skinManager;
    private String skinPath;
    private Logger logger = Logger.getLogger(getClass().getName());
    protected JPanel navigationPanel;
    protected JPanel contentPanel;
    private ImageIcon backgroundIcon;
    protected ComponentBounds normalSettings = new ComponentBounds("");
    protected ComponentBounds waitlistSettings = new ComponentBounds("");
    protected SystemPreferences preferences = null;

    /**
     * This constructor leaves skinManager null, so updateUI never skins panels built this way.
     */
    protected MiddleConsolePanelBase() {
        super();
        preferences = SystemPreferences.getInstance();
    }

    public MiddleConsolePanelBase(DualSoundPlayer parentPanel) {
        super();

        preferences = SystemPreferences.getInstance();

        this.parentPanel = parentPanel;
        this.skinManager = Skin2.getInstance();
    }

    /**
     * navigationPanel, when present, gets settings.bounds, the part applySkin fills from the cards
     * child.
     */
    protected void applyCurrentSettings() {
        ComponentBounds settings = this.getActiveSettings();
        // Visibility follows the skin: applySkin sets visibleInSkin to false when the element is
        // missing. A hidden panel gets no bounds applied.
        setVisible(settings.visibleInSkin);

        if (!settings.visibleInSkin) {
            return;
        }

        SkinParser.applyComponent(this, settings);

        if (navigationPanel != null) {
            SkinParser.applyComponent(navigationPanel, settings.bounds);
        }
    }

    /**
     * Also runs from JPanel's constructor, before preferences and skinManager are assigned; the
     * skinManager check returns first there, so preferences is never read while null.
     */
    @Override
    public void updateUI() {
        super.updateUI();

        if (skinManager != null) {

            if (preferences.isUM25()) {
                // Each ComponentBounds is reset before applySkin because applySkin only overwrites
                // what the skin provides; optional offsets it cannot read keep their old values.
                normalSettings.reset();
                waitlistSettings.reset();

                applySkin(normalSettings);

                applySkin(waitlistSettings);
            } else {
                normalSettings.reset();
                applySkin(normalSettings);
            }

            // Active settings are applied before applyContent, so the subclass sees this panel's
            // visibility and bounds already set.
            applyCurrentSettings();
            applyContent();

            if (layoutHelper != null) {
                if (preferences.isWaitlistMode()) {
                    // locationX holds navigation_panel_offset_y and locationY holds
                    // content_panel_offset_y; for example offsets 20 and 35 make row 0 20 pixels
                    // high and row 2 35 pixels high.
                    layoutHelper.setRow(0, waitlistSettings.locationX);
                    layoutHelper.setRow(2, waitlistSettings.locationY);
                } else {
                    layoutHelper.setRow(0, normalSettings.locationX);
                    layoutHelper.setRow(2, normalSettings.locationY);
                }
            }
        }
    }

    /**
     * @return the active settings depending on the current mode (normal/waitlist)
     */
    protected final ComponentBounds getActiveSettings() {
        if (preferences.isWaitlistMode()) {
            return waitlistSettings;
        } else {
            return normalSettings;
        }
    }

    /**
     * Called by updateUI after the active settings are applied, each time the UI is refreshed
     * while a skin manager is set.
     */
    protected abstract void applyContent();

    private ImageIcon loadBackgroundIcon() {
        return null;
    }

    /**
     * Reads background, location, size and offsets straight from the element's settings child. A
     * missing settings child or a missing x, y, width or height attribute throws and is caught by
     * the outer handler, which skips everything after it; each offset has its own catch, so one
     * bad offset does not stop the other.
     */
    private void loadPanelSettings(ComponentBounds out_settings) {
        if (skinManager == null) {
            logger.warning("No skin loaded!");
        } else {
            logger.info("Skinning MiddleConsole Panel...");
            try {
                Element skinElement = skinManager.selectElement(out_settings.elementName);

                // panel settings
                Element bg = skinElement.getChild("background");
                if (bg != null) {
                    String path = bg.getAttributeValue("img");
                    if (path != null) {
                        out_settings.backgroundImage = path;
                    }
                }

                Element panelSettingsElement = skinElement.getChild("settings");

                Attribute x = panelSettingsElement.getAttribute("x");
                Attribute y = panelSettingsElement.getAttribute("y");

                // getIntValue throws on a value that is not an integer, which the outer catch logs
                // as a corrupt skin.
                setLocation(x.getIntValue(), y.getIntValue());

                Attribute width = panelSettingsElement.getAttribute("width");
                Attribute height = panelSettingsElement.getAttribute("height");

                setSize(width.getIntValue(), height.getIntValue());

                try {
                    Attribute navi = panelSettingsElement.getAttribute("navigation_panel_offset_y");
                    out_settings.locationX = navi.getIntValue();
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "", ex);
                }

                try {
                    Attribute detail = panelSettingsElement.getAttribute("content_panel_offset_y");
                    out_settings.locationY = detail.getIntValue();
                } catch (Exception ex) {
                    logger.log(Level.WARNING, "", ex);
                }

            } catch (Exception ex) {
                logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", ex);
            }
        }
    }
    
    /**
     * A missing element only clears visibleInSkin and returns, leaving the other fields as they were.
     * The navi layout goes into clipBounds and the cards layout into bounds.
     */
    public final void applySkin(ComponentBounds out_settings) {
        logger.info("Skinning " + out_settings.elementName);

        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }

        try {
            Element skinElement = skinManager.selectElement(out_settings.elementName);
            if (skinElement == null) {
                out_settings.visibleInSkin = false;
                return;
            }

            out_settings.visibleInSkin = true;

            // panel settings
            SkinParser.readLayout(skinElement, out_settings);
            SkinParser.readBackground(skinElement, out_settings);

            Element panelSettingsElement = skinElement.getChild("settings");

            // When the settings child or either attribute is missing, the resulting exception is
            // swallowed and the old offset stays.
            try {
                Attribute navi = panelSettingsElement.getAttribute("navigation_panel_offset_y");
                out_settings.locationX = navi.getIntValue();
            } catch (Exception ex) {
                // attribute is optional
            }

            try {
                Attribute detail = panelSettingsElement.getAttribute("content_panel_offset_y");
                out_settings.locationY = detail.getIntValue();
            } catch (Exception ex) {
                // attribute is optional
            }

            // navi settings
            Element naviPanelElement = skinElement.getChild("navi");
            // The navi child fills clipBounds; without it clipBounds keeps the values it had.
            if (naviPanelElement != null) {
                SkinParser.readLayout(naviPanelElement, out_settings.clipBounds);
                SkinParser.readBackground(naviPanelElement, out_settings.clipBounds);

                Element detailPanelSettings = naviPanelElement.getChild("settings");
                if (detailPanelSettings != null) {
                    String orientationString = detailPanelSettings.getAttributeValue("orientation");
                    if (orientationString != null) {
                        orientationString.equals("vertical");
                    }
                }
            }

            // detail settings
            Element cardsPanelElement = skinElement.getChild("cards");
            if (cardsPanelElement != null){
                // The cards child fills bounds, which applyCurrentSettings applies to the
                // navigation panel.
                SkinParser.readLayout(cardsPanelElement, out_settings.bounds);
                SkinParser.readBackground(cardsPanelElement, out_settings.bounds);
            }

           } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", ex);
        }
    }
}
