/*
 * Popup menu for a widget chooser button. Each time it is about to show, it lists the panels
 * registered for the chooser's area and adds a check box for that area's header mode. Picking a
 * panel installs it in the owner button and closes the menu. Under the constructor's conditions,
 * it also informs the video renderer about the current widget as the popup's visibility changes.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

/**
 * A PopupMenu with extended settings panels
 *
 */
public final class WidgetPopupMenu extends JPopupMenu implements ActionListener, PropertyChangeListener {

    WidgetChooserPanel widgetLayout;
    WidgetChooserButton owner;

    public WidgetPopupMenu(WidgetChooserButton button) {
        super();
        owner = button;
        widgetLayout = owner.getOwner();
        /**
         * Listen for visibility changes of the lightweight popup
         */
        if (SystemPreferences.getInstance().isVE() && this.isLightWeightPopupEnabled() && !VideoMixRenderer.needsLightweightWorkaround()) {
            // Visibility changes are watched only when the VE preference is on, the popup is
            // lightweight and the renderer reports no need for its lightweight workaround.
            this.addPropertyChangeListener(this);
        }
    }

    /*
     * (Non-Javadoc)
     * 
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public final void actionPerformed(ActionEvent e) {
        // The event source must be an ExpandablePanel, or the cast throws ClassCastException.
        ExpandablePanel source = (ExpandablePanel) e.getSource();
        owner.setWidget(source);
        owner.setSelected(true);
        this.setVisible(false);
    }

    @Override
    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
        // A null result from the registry adds nothing, not even the separator or the check box.
        // Null entries in the list are skipped.
        Vector<ExpandablePanel> widgets = PanelRegistry.getInstance().getPanelsFor(widgetLayout.getAreaName());
        if (widgets != null) {
            for (final ExpandablePanel panel : widgets) {
                if (panel != null) {
                    SettingsMenuItemPanel item = new SettingsMenuItemPanel(owner, panel);
                    item.addActionListener(this);
                    this.add(item);
                }
            }
            this.addSeparator();
            JCheckBoxMenuItem box =
                    new JCheckBoxMenuItem(ComponentFactory.getInstance().getLocalizedText("widgetchooser/dialogs/message[@id='use_2_widgets']"));
            box.setFont(box.getFont().deriveFont(11f));
            // The initial state is set before the listener is attached, so it does not trigger a
            // header mode change.
            box.setSelected(SystemPreferences.getInstance().wc_getHeaderMode(
                    widgetLayout.getAreaName()).major == 1);
            box.addItemListener(new HeaderModeListener(this, box));
            this.add(box);
        }
    }

    public final void propertyChange(PropertyChangeEvent evt) {
        if (evt.getNewValue() instanceof Boolean && evt.getPropertyName().equals("visible")) {
            // When the popup becomes visible, false is passed for the current widget, and when it
            // hides, true is passed.
            boolean isVisible = (Boolean) evt.getNewValue();
            VideoMixRenderer.getInstance().setVisibilityForParent(!isVisible, widgetLayout.getCurrentWidget());
        }
    }
}
