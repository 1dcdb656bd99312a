package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * Radio button of the settings panels, painted with the look-and-feel rendering hints when
 * "um.antialiased" is set.
 */
public class RadioButton extends JRadioButton {

    public RadioButton() {
        super();
    }

    public RadioButton(String text) {
        super(text);
    }

    public RadioButton(String text, boolean selected) {
        super(text, selected);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        if (UIManager.getBoolean("um.antialiased")) {
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }
        super.paintComponent(g2);
    }
}
