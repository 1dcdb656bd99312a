package solvato;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JButton;

final class ArrowButton extends JButton {

    private StyledComboBoxUI owner;

    ArrowButton(StyledComboBoxUI owner) {
        // The owner is needed by updateUI(), which the JButton constructor already calls.
        this.owner = owner;
        super();
    }

    @Override
    public void updateUI() {
        // The arrow color is read each time the UI is replaced, so later changes to arrowColor
        // show only after the next updateUI.
        this.setUI(new IconButtonUI(true,
                new Dimension(12, 8),
                owner.arrowColor,
                new Color(0xBBBBBB),
                1.0f));
    }
}
