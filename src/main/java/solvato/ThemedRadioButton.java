package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JRadioButton;
import javax.swing.UIManager;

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
        Graphics2D g2 = (Graphics2D) graphics;
        if (UIManager.getBoolean("um.antialiased")) {
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }
        super.paintComponent(g2);
    }
}
