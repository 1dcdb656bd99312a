package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;

final class ArrowButton extends JButton {

    private StyledComboBoxUI owner;

    ArrowButton(StyledComboBoxUI owner) {
        // The owner is needed by updateUI(), which the JButton constructor already calls: that
        // first call is skipped and the UI is set once the owner is known.
        super();
        this.owner = owner;
        updateUI();
    }

    @Override
    public void updateUI() {
        if (owner == null) {
            return;
        }
        // The arrow color is read each time the UI is replaced, so later changes to arrowColor
        // show only after the next updateUI.
        this.setUI(new IconButtonUI(true,
                new Dimension(12, 8),
                owner.arrowColor,
                new Color(0xBBBBBB),
                1.0f));
    }
}
