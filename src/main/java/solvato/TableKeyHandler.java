/*
 * Key presses on TrackTable are ignored while a cell is being edited. Otherwise they are checked
 * in order against the queue, disk-delete and seek shortcuts, and anything unmatched is
 * redispatched to the main window. The constructor registers a TableSearchListener that keeps
 * searchActive current, so Backspace on macOS does not queue tracks while the user types a search.
 */
package solvato;

import com.jidesoft.swing.TableSearchable;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Handles delete and arrow key presses on the track table and forwards
 * all other keys to the main window.
 */
public final class TableKeyHandler extends KeyAdapter {

    private TrackTable table;
    private PlaylistTableModel2 selectionHelper;
    private final TableSearchable searchable;
    /**
     * Written by TableSearchListener; true between the search start and end events.
     */
    boolean searchActive = false;

    public TableKeyHandler(TrackTable table) {
        this.table = table;
        this.table.getModel();
        
        searchable = table.getTableSearchable();
        searchable.addSearchableListener(new TableSearchListener(this));
    }

    @Override
    public final void keyPressed(KeyEvent e) {

        // Returning early leaves Delete, Backspace and the arrow keys to the cell editor.
        if (table.isEditing()) {
            return;
        }

        // Consuming the event stops later listeners and the table's own bindings from also
        // handling the key.
        if((!e.isControlDown() && (e.getKeyCode() == KeyEvent.VK_DELETE 
                || (OperatingSystem.isMac() && e.getKeyCode() == KeyEvent.VK_BACK_SPACE && !searchActive)))) {
            table.queueSelected();
            e.consume();
            return;
        }

        // Ctrl+Delete reaches this check only because the previous condition requires Ctrl to be
        // up.
        if(e.isControlDown() && e.getKeyCode() == KeyEvent.VK_DELETE) {
            table.deleteFilesFromDisk();
            e.consume();
            return;
        }
        
        // skip forward
        if(e.getKeyCode() == KeyEvent.VK_RIGHT && NativeAudioPlayer.isFeatureEnabled(10)) {
            PreviewPlayer.getInstance().getProgressBar().moveBy(5);
            return;
        }
        
        // skip backward
        if(e.getKeyCode() == KeyEvent.VK_LEFT && NativeAudioPlayer.isFeatureEnabled(10)) {
            PreviewPlayer.getInstance().getProgressBar().moveBy(-5);
            return;
        }

        // Default action, forward the key to the main window
        MainWindow2.getInstance().getWindow().dispatchEvent(e);
    }
}
