/*
 * JList subclass whose only change is to paint through AntialiasHints.apply; both constructors
 * pass straight to JList.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JList;
import javax.swing.ListModel;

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
        super.paintComponent(AntialiasHints.apply(g));
    }
}
