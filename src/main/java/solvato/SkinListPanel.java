package solvato;

import javax.swing.JPanel;

/**
 * Holder of the skin chooser's list (with its loading overlay); transparent, so the dialog's
 * background shows.
 */
final class SkinListPanel extends JPanel {

    private final SkinChooserDialog dialog;

    SkinListPanel(SkinChooserDialog dialog) {
        this.dialog = dialog;
        setOpaque(false);
    }
}
