package solvato;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;

/**
 * Selects the whole text of a field each time it gains the focus.
 */
final class SelectAllFocusListener extends FocusAdapter {
    private JTextField field;

    SelectAllFocusListener(JTextField field) {
        this.field = field;
    }

    @Override
    public final void focusGained(FocusEvent e) {
        field.selectAll();
    }
}
