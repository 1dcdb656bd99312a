/*
 * A mouse listener for an EditableList that starts editing on a left press over a row, then
 * re-delivers that same press to the deepest component inside the editor under the pointer. This
 * lets the editor react to the click that opened it. mousePressed fixes the order: filter the
 * event, map the point to a row, call editCellAt, then updateTarget followed by forwardEvent,
 * which share the target field.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class EditorMouseForwarder extends MouseAdapter {
            
        private Component target;
        private EditableList editor;
        
        EditorMouseForwarder(EditableList editor) {
            this.editor = editor;                        
        }
        
        private void updateTarget(MouseEvent e) {
            Component editorComponent = editor.getEditorComponent();
            Point p = e.getPoint();
            // The point is converted from list coordinates to the editor component's coordinates
            // so the deepest-component lookup searches the right area.
            Point p2 = SwingUtilities.convertPoint(editor, p,
                editorComponent);
            target = SwingUtilities.getDeepestComponentAt(
                editorComponent, p2.x, p2.y);
        }

        private boolean forwardEvent(MouseEvent e) {           
            // If no component was found, or editing has already ended, nothing is dispatched and
            // false is returned.
            if (target != null && editor.isEditing()) {
                MouseEvent e2 = SwingUtilities.convertMouseEvent(editor, e, target);
                target.dispatchEvent(e2);
                return true;
            }            
            return false;
        }        
        
        private boolean shouldIgnore(MouseEvent e) {
            if (e.isConsumed() || !SwingUtilities.isLeftMouseButton(e)
                || !editor.isEnabled()) {
                return true;
            }
            return false;
        }
        
        @Override
        public final void mousePressed(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }            
            Point p = e.getPoint();
            int row = editor.locationToIndex(p);
            
            // A result of -1 means no row could be mapped, for example in an empty list, so the
            // press is dropped.
            if (row == -1) {
                return;
            }
            
            if (editor.editCellAt(row, e)) {                                
                updateTarget(e);
                forwardEvent(e);                
            } else if (editor.isRequestFocusEnabled()) {
                editor.requestFocus();
            }
        }
        
    }
