package solvato;

import java.awt.Color;

import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Non-editable, word-wrapping text area for info text.
 */
public final class InfoTextArea extends JTextArea {
    /**
     * Default Constructor for a reusable TextArea to show info text
     *
     * @param s The String to display nicely formatted
     */
    public InfoTextArea(final String s) {
        setOpaque(false);
        // Takes the look-and-feel label font at 14 points; Label.font must be defined.
        setFont(UIManager.getFont("Label.font").deriveFont(14f));
        setWrapStyleWord(true);
        setLineWrap(true);

        setText(s);

        setForeground(new Color(15658734));
        setEditable(false);

        // Gives the area a preferred width, so that with line wrap long text grows in height
        // rather than width.
        setColumns(15);
    }
}
