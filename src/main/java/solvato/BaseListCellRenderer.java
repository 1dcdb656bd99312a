/*
 * Reuses the default renderer's colours, selection and focus handling, then puts in the icon.
 */
package solvato;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * List cell renderer that shows an Icon value as the icon, without text, and any other value as
 * text.
 */
public class BaseListCellRenderer extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus) {
        // An Icon value is handed on as null, which leaves the label empty; the icon is put in
        // below. Every other value keeps the default text handling.
        super.getListCellRendererComponent(list, value instanceof Icon ? null : value, index, isSelected,
                cellHasFocus);
        if (value instanceof Icon) {
            setIcon((Icon) value);
            setText("");
        }
        // Returns the one shared label, as Swing renderers do, so each call overwrites the state
        // left by the previous cell.
        return this;
    }
}
