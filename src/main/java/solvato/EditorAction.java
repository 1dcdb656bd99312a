/*
 * An action that cancels editing on the EditableList that fires it. It reports itself enabled only
 * while the list given at construction is editing.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EditorAction extends AbstractAction {
    
    private EditableList editor;
    
    EditorAction(EditableList editor) {
        this.editor = editor;
    }        
        
    public final void actionPerformed(ActionEvent e) {
        // The list that gets cancelled is taken from the event source, not from the stored field;
        // the enabled check uses the stored field.
        EditableList editor = (EditableList) e.getSource();
        editor.cancelEditing();
    }
    
    @Override
    public final boolean isEnabled() {
        return editor.isEditing();
    }
    
}
