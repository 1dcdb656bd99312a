/*
 * Builds the Special FX widget: a SpecialFxPanel above a header strip that holds the expand
 * toggle, stacked by a vertical MigLayout. The constructor runs initLayout, which calls initHeader
 * before adding anything, because initHeader creates the contentPanel that initLayout then adds.
 * The widget reports itself as not collapsible, and its expand, collapse, update, reset and showAt
 * hooks do nothing.
 */
package solvato;

import java.awt.Point;
import java.util.logging.Logger;

import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

public final class SpecialFxWidget extends ExpandablePanel {

    private static String ID = "special_effects";

    private static String title = "Special FX";

    private SpecialFxPanel panel;

    private Logger logger = Logger.getLogger(getClass().getName());
    static {
        // Runs once when the class loads, so the localized label replaces the Special FX default
        // before any widget exists.
        title = I18nManager2.getInstance().createTextBinding("widgets/widget[@id='special_fx']/label").text;
    }

    public SpecialFxWidget() {
        super();
        this.initLayout();
    }

    private void initLayout() {
        setOpaque(false);

        panel = new SpecialFxPanel();
        this.initHeader();

        setLayout(new MigLayout("flowy, insets 0 0 0 0, hidemode 2", "[fill,grow , center]",
                "[grow][]"));

        // The panel takes the growing first row, and the header sits in the second row beneath it.
        add(panel, "grow");
        add(contentPanel, "");
    }

    private void initHeader() {
        contentPanel = createContentPanel();
        contentPanel.setBackground(Theme.toggleBackground);
        SpecialFxMenuButton menuButton = new SpecialFxMenuButton(this);
        menuButton.addActionListener(new SpecialFxListener(this));
        expandButton = new SpecialFxExpandButton(this, this);
        contentPanel.setLayout(new MigLayout("insets 0 0 0 0, flowx", "0![]-1![]-1:push[]2:push", "[]"));
        contentPanel.add(expandButton, "");
    }

    @Override
    public final String getName() {
        return title;
    }

    @Override
    public final boolean isCollapsible() {
        return false;
    }

    @Override
    public final String getTitle() {
        // Returns the fixed ID special_effects, while getName returns the localized title.
        return ID;
    }

    @Override
    public final void onExpand() {

    }

    @Override
    public final void onCollapse() {

    }

    @Override
    public final void update() {

    }

    @Override
    public final void reset() {

    }

    public final SpecialFxPanel getSpecialFxPanel() {
        return panel;
    }

    @Override
    public final void showAt(Point point) {

    }

    @Override
    public final String getLabelKey() {
        return null;
    }

    /**
     * Shows a single widget in a 200 by 300 frame that exits the application when closed.
     */
    private static void showTestWindow() {
        DialogFrame frame = new DialogFrame("Test");
        frame.setSize(200, 300);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        SpecialFxWidget widget;
        frame.add(widget = new SpecialFxWidget());
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
