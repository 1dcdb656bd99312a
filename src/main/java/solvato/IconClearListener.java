/*
 * Clears the import dialog's search field and gives it focus again when a mouse button is released
 * over the clear icon.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

final class IconClearListener implements MouseListener {
    private final int iconWidth;
    private final int iconHeight;
    private ImportDialog dialog;

    private IconClearListener(ImportDialog dialog) {
        super();
        this.dialog = dialog;
        // The icon size is read once, here. The hit box is that size measured from the component's
        // top-left corner.
        this.iconWidth = dialog.clearIcon.getIconWidth();
        this.iconHeight = dialog.clearIcon.getIconHeight();
    }

    public final void mouseClicked(MouseEvent event) {
    }

    public final void mouseEntered(MouseEvent event) {
    }

    public final void mouseExited(MouseEvent event) {
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
        if(event.getX() < this.iconWidth && event.getY() < this.iconHeight) {
            this.dialog.searchField.setText("");
            this.dialog.searchField.requestFocus();
        }
    }

    /**
     * Package-visible way into the private constructor; the byte argument is ignored.
     */
    IconClearListener(ImportDialog dialog, byte unused) {
        this(dialog);
    }
}
