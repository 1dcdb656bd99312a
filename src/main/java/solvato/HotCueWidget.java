/*
 * Expandable widget that stacks the hot cue grid above a strip holding the expand button. Its
 * display title is read once from the i18n text binding when the class loads, while getTitle
 * returns the fixed widget id instead. The collapse, expand, update, reset and showAt hooks do
 * nothing, and isCollapsible reports false.
 */
package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

public final class HotCueWidget extends ExpandablePanel {

    private static String widgetId = "hot_cue";

    private static String title = "Hot Cue";

    /** Logger (never assigned) */
    private Logger logger;

    static {
        // Runs once at class load and replaces the default title with the localized label before
        // any widget is built.
        TextBinding binding = I18nManager2.getInstance().createTextBinding("widgets/widget[@id='hotcue']/label");
        title = binding.text;
    }

    private HotCuePanel hotCuePanel;

    public HotCueWidget() {
        Logger.getLogger(getClass().getName());

        setOpaque(false);
        hotCuePanel = new HotCuePanel();

        // contentPanel and expandButton are inherited fields; the strip takes the toggle
        // background colour from the theme.
        contentPanel = createContentPanel();
        contentPanel.setBackground(ThemeManager.toggleBackground);

        HotCueMenuButton menuButton = new HotCueMenuButton(this);
        menuButton.addActionListener(
                new HotCueWidgetListener(this));

        expandButton = new HotCueExpandButton(this, this);

        // The strip lays out its components in a single left-to-right row with zero insets, and
        // the expand button is placed first.
        contentPanel.setLayout(new MigLayout("insets 0 0 0 0, flowx","0![]-1![]-1:push[]2:push",
                        "[]")); 
        contentPanel.add(expandButton, "");

        // The outer layout stacks vertically in one filling column; the first row grows so the hot
        // cue grid takes the spare height while the strip keeps its preferred height, and hidemode
        // 2 sizes hidden components to 0 by 0.
        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2","[fill,grow , center]","[grow][]")); 
        add(hotCuePanel, "grow");
        add(contentPanel, "");
    }

    private void buildContent() {
        setOpaque(false);
        hotCuePanel = new HotCuePanel();

        contentPanel = createContentPanel();
        contentPanel.setBackground(ThemeManager.toggleBackground);

        HotCueMenuButton menuButton = new HotCueMenuButton(this);
        menuButton.addActionListener(
                new HotCueWidgetListener(this));

        expandButton = new HotCueExpandButton(this, this);

        contentPanel.setLayout(new MigLayout("insets 0 0 0 0, flowx","0![]-1![]-1:push[]2:push",
                        "[]")); 
        contentPanel.add(expandButton, "");

        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2","[fill,grow , center]","[grow][]")); 
        add(hotCuePanel, "grow");
        add(contentPanel, "");
    }

    private void rebuildContentPanel() {
        contentPanel = createContentPanel();
        contentPanel.setBackground(ThemeManager.toggleBackground);

        HotCueMenuButton menuButton = new HotCueMenuButton(this);
        menuButton.addActionListener(
                new HotCueWidgetListener(this));

        expandButton = new HotCueExpandButton(this, this);

        contentPanel.setLayout(new MigLayout("insets 0 0 0 0, flowx","0![]-1![]-1:push[]2:push",
                        "[]")); 
        contentPanel.add(expandButton, "");
    }

    /**
     * Returns logical name for this Widget
     */
    @Override
    public String getName() { return title; }
    /**
     * Returns the fixed id "hot_cue", while getName returns the localized title.
     */
    @Override
    public String getTitle() { return widgetId; }
    @Override
    public String getLabelKey() { return null; }
    @Override
    public boolean isCollapsible() { return false; }

    @Override
    public void update() {}

    @Override
    public void onCollapse() {}

    @Override
    public void onExpand() {}

    @Override
    public void showAt(Point position) {}

    @Override
    public void reset() {}

    private static void showTestFrame() {
        AppIconFrame frame = new AppIconFrame("Test");
        frame.setSize(200, 300);
        frame.setDefaultCloseOperation(AppIconFrame.EXIT_ON_CLOSE);
        HotCueWidget panel = new HotCueWidget();
        frame.add(panel);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
