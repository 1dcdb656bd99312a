/*
 * A property listener that ends an active edit on an EditableList once the permanent focus owner,
 * as read from the given KeyboardFocusManager, is outside the list but still in the list's own
 * top-level window. It acts only when the client property terminateEditOnFocusLost is
 * Boolean.TRUE.
 */
package solvato;

import java.applet.Applet;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

final class FocusLostEditTerminator implements PropertyChangeListener {
        
        private KeyboardFocusManager focusManager;
        private EditableList editor;

        public FocusLostEditTerminator(EditableList editor, 
            KeyboardFocusManager focusManager) {
            this.editor = editor;
            this.focusManager = focusManager;            
        }

        public final void propertyChange(PropertyChangeEvent evt) {
            // The identity test matches only the Boolean.TRUE instance, not some other Boolean
            // holding true.
            if (editor.isEditing() 
                && editor.getClientProperty("terminateEditOnFocusLost") == Boolean.TRUE) {
                Component fo = focusManager.getPermanentFocusOwner();
                // Walks up the parents from the focus owner. Reaching the list means focus is
                // still inside it; reaching a window or a parentless applet ends the walk. A null
                // focus owner skips the loop and leaves editing untouched.
                while (fo != null) {
                    if (fo == editor) {
                        // focus remains inside the list
                        return;
                    } else if ((fo instanceof Window)
                        || (fo instanceof Applet && fo.getParent() == null)) {
                        // Only the list's own root triggers the stop; focus in another window
                        // leaves the edit running.
                        if (fo == SwingUtilities.getRoot(editor)) {
                            // If the editor refuses to stop, the edit is cancelled instead, so it
                            // is not left open after focus has moved away.
                            if (!editor.getCellEditor().
                                stopCellEditing()) {
                                editor.getCellEditor().
                                    cancelCellEditing();
                            }
                        }
                        break;
                    }
                    fo = fo.getParent();
                }
            }
        }
        
    }
