package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Multi-line text area for logs and messages, painted with the look-and-feel rendering hints
 * when "um.antialiased" is set.
 */
public class StatusTextArea extends JTextArea {

    public StatusTextArea() {
        super();
    }

    public StatusTextArea(String text) {
        super(text);
    }

    public StatusTextArea(int rows, int columns) {
        super(rows, columns);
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
