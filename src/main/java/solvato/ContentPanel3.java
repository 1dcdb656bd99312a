package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.UIManager;

/**
 * List painted with the look-and-feel rendering hints when "um.antialiased" is set.
 */
public class ContentPanel3 extends JList {

    public ContentPanel3() {
        super();
    }

    public ContentPanel3(ListModel model) {
        super(model);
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
