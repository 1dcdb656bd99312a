/*
 * JRadioButton with the usual three constructors; its painting passes the Graphics through
 * AntialiasHints.apply and then lets Swing draw as normal.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JRadioButton;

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
        // Every paint goes through apply; Swing still draws the text and the icon itself.
        super.paintComponent(AntialiasHints.apply(g));
    }
}
