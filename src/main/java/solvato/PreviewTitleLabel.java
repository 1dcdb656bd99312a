/*
 * Label whose font is reset to 10 points each time updateUI runs, so a look-and-feel change keeps
 * the small size.
 */
package solvato;

import org.jdesktop.swingx.JXLabel;

final class PreviewTitleLabel extends JXLabel {

    private PreviewPlayer player;

    PreviewTitleLabel(PreviewPlayer player, String text) {
        super(text);
    }

    @Override
    public void updateUI() {
        super.updateUI();
        this.setFont(getFont().deriveFont(10.0f));
    }
}
