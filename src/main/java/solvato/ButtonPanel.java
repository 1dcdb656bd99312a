package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * <em> ButtonPanel </em>class
 * @see javax.swing.JPanel
 */
public final class ButtonPanel extends JPanel {

    /**
     * Default Constructor
     */
    public ButtonPanel() {
        // The 7 pixel top inset leaves room for the two separator lines drawn at y 1 and 2.
        this.setBorder(BorderFactory.createEmptyBorder(7,0,5,0));
    }

    /**
     * Called to paint component graphics.
     * @param g the <code>Graphics</code> object to paint on
     */
    @Override
    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);

        g.setColor(UIManager.getColor("um.buttonpanel.separator"));
        // A themed line directly above a white one gives an etched look. Both lines run from x 5
        // to width - 10, so a 200 pixel panel draws from 5 to 190.
        g.drawLine(5,1,getWidth()-10,1);

        g.setColor(Color.white);
        g.drawLine(5,2,getWidth()-10,2);
    }
}
