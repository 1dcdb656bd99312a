package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Double click on a skin of the skin chooser's list applies it.
 */
final class SkinListMouseListener extends MouseAdapter {

    private final SkinChooserDialog dialog;

    SkinListMouseListener(SkinChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2) {
            dialog.applySkin();
        }
    }
}
