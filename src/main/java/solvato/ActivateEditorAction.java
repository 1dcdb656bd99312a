/*
 * Handles an action fired by an EditableList. If the list lacks focus, it first tries to stop any
 * active edit and only then asks for focus. If the list already has focus, it starts editing the
 * row at the selection anchor and moves focus into that editor component.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.CellEditor;
import javax.swing.ListSelectionModel;

final class ActivateEditorAction extends AbstractAction {
            
            public final void actionPerformed(ActionEvent e) {
                EditableList editor = (EditableList) e.getSource();
                if (!editor.hasFocus()) {
                    CellEditor cellEditor = editor.getCellEditor();
                    // A refused stopCellEditing leaves the edit open and focus where it was.
                    if (cellEditor != null && !cellEditor.stopCellEditing()) {
                        return;
                    }
                    editor.requestFocus();
                    return;
                }
                ListSelectionModel sm = editor.getSelectionModel();
                int anchorRow = sm.getAnchorSelectionIndex();
                editor.editCellAt(anchorRow, null);
                Component editorComponent = editor.getEditorComponent();
                if (editorComponent != null) {
                    editorComponent.requestFocus();
                }
            }            
        }
