/*
 * A 10-point label for the playlist summary's track count; updateUI runs from the JLabel
 * constructor and again on look-and-feel changes, so the smaller font is kept.
 */
package solvato;

import javax.swing.JLabel;
import javax.swing.UIManager;

final class CountLabel extends JLabel {
    private PlaylistSummaryPanel summary;
    
	CountLabel(PlaylistSummaryPanel summary, String text) {
        super(text);
    }
    
    @Override
    public final void updateUI() {
        super.updateUI();
        this.setFont(UIManager.getFont("Label.font").deriveFont(10.0f));
    }
}
