/*
 * Timer action that ends an idle edit by committing it through stopCellEditing rather than
 * discarding it with cancelCellEditing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditorTimeoutListener implements ActionListener {

    private TimedCellEditor editor;
    
    EditorTimeoutListener(TimedCellEditor editor) {
        this.editor = editor;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        editor.stopCellEditing();
    }
}
