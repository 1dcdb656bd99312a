package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Deselects the invoking check box when the tool switch popup menu closes.
 */
final class PopupCloseListener implements PopupMenuListener
{
    private ToolSwitchPopupMenu menu;

    PopupCloseListener(final ToolSwitchPopupMenu menu)	{
        this.menu = menu;
    }

    /**
     * Nothing is needed here, because the invoker reset happens in popupMenuWillBecomeInvisible.
     */
    @Override
    public final void popupMenuCanceled(PopupMenuEvent e) {}

    @Override
    public final void popupMenuWillBecomeVisible(PopupMenuEvent e) {}

    /**
     * Resets the selection state of the invoker if it is a JCheckBox.
     *
     * @param e popup menu event
     */
    @Override
    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // Only a JCheckBox invoker is reset, so the toggle that opened the menu pops back out when
        // the menu closes. Other invokers are left untouched.
        if (menu.getInvoker() instanceof JCheckBox) {
            JCheckBox button = (JCheckBox) menu.getInvoker();
            button.setSelected(false);
        }
    }
}
