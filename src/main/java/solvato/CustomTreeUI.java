package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTextFieldUI;

/**
 * Text field UI installed on the Mac in place of the look-and-feel default; it paints with the look-and-feel rendering hints when "um.antialiased" is set.
 */
public class CustomTreeUI extends BasicTextFieldUI {

    @Override
    protected void paintSafely(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        if (UIManager.getBoolean("um.antialiased")) {
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }
        super.paintSafely(g2);
    }
}
