/*
 * Wraps a MigLayout panel with a one-pixel grey top border; addItem turns any value into a label
 * through String.valueOf, so a null item shows as "null".
 */
package solvato;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * A bar with a line on top that shows items side by side; content is the component to add.
 */
public class BorderedPanel {

    public final JPanel content;

    public BorderedPanel() {
        content = new JPanel(new MigLayout("ins 4 8 4 8", "", ""));
        content.setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0, new Color(0xA7A7A7)));
    }

    /** Adds the item as a label after the ones already shown. */
    public void addItem(Object item) {
        content.add(new JLabel(String.valueOf(item)));
        // revalidate lays out a panel that is already on screen again, so the new label appears.
        content.revalidate();
    }
}
