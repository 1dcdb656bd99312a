/*
 * Wraps the library's SourceListControlBar in public methods: callers add plus, minus or popup
 * buttons and attach the bar to a split pane, and once the panel is installed under its list,
 * initialize makes it visible and lays it out again. getPanel hands out the same component the
 * library built.
 */
package solvato;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JSplitPane;

import com.explodingpixels.macwidgets.SourceListControlBar;
import com.explodingpixels.widgets.PopupMenuCustomizer;

/**
 * Small button bar under a source list (user tree, cue list): plus, minus and menu buttons, and
 * a handle that drags the divider of the split pane it is attached to. Built on the mac widgets
 * SourceListControlBar.
 */
public final class ButtonBar extends SourceListControlBar {

    public ButtonBar() {
        super();
    }

    /**
     * Readies the bar once it is installed under its list. The library's bar builds its panel in
     * its constructor, so what is left is to show the panel and have it laid out in its new parent.
     */
    public final void initialize() {
        // The panel is built by the library's constructor, so this only shows it and asks its new
        // parent for a fresh layout.
        JComponent panel = getComponent();
        panel.setVisible(true);
        panel.revalidate();
    }

    public final void addButton(Icon icon, ActionListener listener) {
        createAndAddButton(icon, listener);
    }

    /** Adds a button that opens the popup menu the customizer fills. */
    public final void addPopupButton(Icon icon, PopupMenuCustomizer customizer) {
        createAndAddPopdownButton(icon, customizer);
    }

    /** Lets the bar's handle drag the divider of the split pane. */
    public final void attachTo(JSplitPane splitPane) {
        installDraggableWidgetOnSplitPane(splitPane);
    }

    /**
     * Same component as in initialize; callers put this into their layout.
     */
    public final JComponent getPanel() {
        return getComponent();
    }
}
