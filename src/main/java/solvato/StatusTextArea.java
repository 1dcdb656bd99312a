/*
 * A JTextArea whose three constructors pass straight to the superclass. Only painting changes: the
 * Graphics is first handed to AntialiasHints.apply, and the object it returns is used for the
 * normal text area painting.
 */
package solvato;

import java.awt.Graphics;

import javax.swing.JTextArea;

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
        super.paintComponent(AntialiasHints.apply(g));
    }
}
