/*
 * Key listener that restarts the owning editor's idle timer on each key release, so typing
 * postpones the timeout that ends editing.
 */
package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EditorKeyListener extends  KeyAdapter {
    
    private TimedCellEditor editor;
    
    EditorKeyListener(TimedCellEditor editor) {
        this.editor = editor;
    }
    
    @Override
    public final void keyReleased(KeyEvent e) {
        editor.idleTimer.restart();
    }
}
