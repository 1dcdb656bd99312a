/*
 * Each paint hands the Graphics to AntialiasHints.apply and paints the button with the object it
 * returns. Because the button is not opaque, its parent must paint the area behind it.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JRadioButton;

/**
 * Radio button styled like {@link ThemedCheckBox}: never takes keyboard focus, draws no
 * background of its own and paints with the application's rendering hints when um.antialiased
 * is set.
 */
public class ThemedRadioButton extends JRadioButton {

    public ThemedRadioButton(String text) {
        super(text);
        setFocusable(false);
        setIconTextGap(5);
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(AntialiasHints.apply(graphics));
    }
}
