package solvato;

import java.awt.Color;
import java.awt.Dimension;

import org.jdesktop.swingx.JXButton;

final class PaintedButton extends JXButton {
    private LabelButtonUI owner;
    
	PaintedButton(LabelButtonUI ui) {
        this.owner = ui;
        updateUI();
    }
    
    @Override
	public final void updateUI() {
        // The button constructor calls this before owner is set; the UI follows once it is.
        if (owner == null) {
            return;
        }
        // Each look-and-feel update installs a new IconButtonUI that uses the owner's gray color.
        this.setUI(new IconButtonUI(true, new Dimension(10, 6), owner.grayColor, new Color(12303291), 0.3f));
    }
}
