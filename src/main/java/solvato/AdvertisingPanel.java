/*
 * Shows an InfoPanelSwingXWSNew as a fixed, non-collapsible expandable panel. The constructor
 * stacks the info panel above a separately built content panel and attaches
 * AdvertisingPanelResizeListener, which passes every new size of this panel on to the info panel.
 * update re-initialises the info panel, and showAt answers with a localized no-settings message
 * instead of a settings view. Skinning happens in updateUI, and only once the skin field has been
 * set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;
import com.solvato.widgets.advertising.InfoPanel_AC;

import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

import org.jdom.Element;

public final class AdvertisingPanel extends ExpandablePanel {

    private Logger logger = Logger.getLogger(this.getClass().getName());
    private String panelName;
    private Skin2 skin;
    private String skinName;
    private static String widgetId = "info";
    private ShortcutButton shortcutButton;
    private String name;
    private ComponentFactory resources;
    private int index;
    /**
     * Skin selector for a toggle button element, handed out by getLabelKey as this panel's label
     * key.
     */
    private String clockSelector = "dualsoundplayer/middleconsole/panel1/navi/togglebutton[@id='panel1_clock']";
    /**
     * Package-private so AdvertisingPanelResizeListener can forward sizes to it directly.
     */
    InfoPanelSwingXWSNew infoPanel;

    public AdvertisingPanel() {
        super();
        // skin is assigned after super(), so an updateUI call made before this line finds it null
        // and skips skinning.
        this.skin = Skin2.getInstance();
        this.setOpaque(false);
        this.name = ComponentFactory.getInstance().getString("widgetchooser/dialogs/message[@id='info']");

        infoPanel = new InfoPanelSwingXWSNew();

        this.contentPanel = buildPanel();


        // The info panel fills the space, the content panel below keeps its preferred height.
        MigLayout layout = new MigLayout("insets 0,  fill , hidemode 2, flowy ", "[grow,fill]", "[grow, fill]0![]");
        this.setLayout(layout);

        this.add(infoPanel, "grow");
        this.add(contentPanel);
        AdvertisingPanelResizeListener my_listener = new AdvertisingPanelResizeListener(this);
        this.addComponentListener(my_listener);

    }

    /**
     * Reapplies the skin element named by skinName, which only applySkin itself assigns, after
     * each look-and-feel refresh.
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        if (skin != null) {
            applySkin(skinName);
        }
    }

    /**
     * Remembers the name, selects its element, reads the element's layout into a fresh WidgetInfo
     * and applies it to this panel; without a matching element the panel stays as it is.
     */
    private void applySkin(String skinName) {
        this.skinName = skinName;

        if (skin == null) {
            logger.warning("No skin loaded!");
        } else {
            logger.info("Skinning Advertising Panel...");
            Element panelElement = skin.selectElement(skinName);
            if (panelElement != null) {
                WidgetInfo info = new WidgetInfo();
                SkinParser.readLayout(panelElement, info);
                SkinParser.applyComponent(this, info);
            }
        }
    }

    @Override
    public final void update() {
        infoPanel.init();
    }

    private void rebuildContentPanel() {
        this.contentPanel = buildPanel();
    }

    @Override
    public final String getTitle() {
        return "info";
    }

    private InfoPanel_AC getInfoPanel() {
        return infoPanel;
    }

    @Override
    public final String getLabelKey() {
        return clockSelector;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }

    @Override
    public final void onExpand() {
    }

    @Override
    public final void onCollapse() {
    }

    @Override
    public final void reset() {
    }

    /**
     * The location is not used; a visible panel shows the localized no-settings title and message,
     * and a hidden one does nothing.
     */
    @Override
    public final void showAt(Point location) {
        if (this.isVisible()) {
            String title = ComponentFactory.getInstance().getString("widgetchooser/dialogs/no_settings_confirmation/title");
            String message = ComponentFactory.getInstance().getString("widgetchooser/dialogs/no_settings_confirmation/message");

            FrameAccess.showMessageDialog(this, message, title, -1);
        }
    }

    private void updateInfoPanel() {
        infoPanel.updateIt();
    }

    /**
     * Registers the audio licence and loads the default skin before the panel is built, then shows
     * the panel in a 600 by 400 frame and initialises the info panel last.
     */
    private static void showTestWindow() {
        LicenceKeyStore licenceKey = LicenceKeyStore.getInstance();
        NativeAudioPlayer.registerLicence(licenceKey.getLicenceFilePath(), SystemPreferences.getInstance().getPurchaseID());

        ThemeManager.getInstance().reloadSkin();
        Skin2.getInstance().getElement(SystemPreferences.getInstance().getDefaultSkin());

        Skin2.getInstance().getSkinUrl();
        AdvertisingPanel panel = new AdvertisingPanel();

        JFrame jFrame = new JFrame("HeatMap");
        jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jFrame.setLocationRelativeTo(null);
        jFrame.setSize(600, 400);
        jFrame.add(panel);
        jFrame.setVisible(true);
        panel.infoPanel.init();

    }
}
