/*
 * Mouse listener on the column toggles that shows the popup again after a release with the right
 * button, Ctrl or Shift, so the menu stays up for more toggles.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PopupTrigger extends MouseAdapter
{
    private ColumnControlMenu popup;

    PopupTrigger(ColumnControlMenu popup)
    {
        super();
        this.popup = popup;
    }

    public final void mouseReleased(MouseEvent e)
    {
        // A plain left-click release without modifiers does nothing here.
        if (SwingUtilities.isRightMouseButton(e) || e.isControlDown() || e.isShiftDown())
        {
            popup.getPopupMenu().setVisible(true);
        }
    }
}
