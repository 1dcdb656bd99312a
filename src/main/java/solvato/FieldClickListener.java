/*
 * Mouse listener for one field and its check box: any click selects the box, and if the field
 * takes text it also requests focus so typing can start at once.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A click on a field of the track editor (disabled until its box is checked) checks the field's
 * box, which enables the field, and puts the focus into a text field or area.
 */
final class FieldClickListener extends MouseAdapter {

    private final FileRenamer owner;
    private final ThemedCheckBox box;
    private final JComponent field;

    FieldClickListener(FileRenamer owner, ThemedCheckBox box, JComponent field) {
        this.owner = owner;
        this.box = box;
        this.field = field;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // Selecting a box that is already selected leaves it as it is, so repeated clicks only
        // move the focus.
        box.setSelected(true);
        if (field instanceof JTextField || field instanceof JTextArea) {
            field.requestFocus();
        }
    }
}
