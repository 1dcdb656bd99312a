/*
 * Cell editor that wraps a combo box or text field with a one-shot 15-second Swing timer.
 * shouldSelectCell notifies ActionRegistry3 and starts the timer. For text fields,
 * EditorKeyListener restarts the timer on each key release, and when it fires,
 * EditorTimeoutListener commits the edit. Stopping or cancelling stops the timer and reports the
 * end of editing.
 */
package solvato;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Stops cell editing when the user has not used the editor
 * for a certain amount of time.
 */
public final class TimedCellEditor extends DefaultCellEditor {

    /**
     * Package-private so EditorKeyListener can restart it.
     */
    Timer idleTimer;

    public TimedCellEditor(JComboBox editor) {
        super(editor);
        initTimer();
    }

    public TimedCellEditor(JTextField editor) {
        super(editor);
        initTimer();
        // Only this constructor adds the key listener, so a combo box edit times out 15 seconds
        // after it starts, whatever the user does.
        editor.addKeyListener(new EditorKeyListener(this));
    }

    private void initTimer() {
        this.idleTimer = new Timer(15 * 1000, new EditorTimeoutListener(this));
        // After firing once it stays stopped until restart is called again.
        this.idleTimer.setRepeats(false);
        this.idleTimer.setInitialDelay(15 * 1000);
    }

    @Override
    public final boolean shouldSelectCell(EventObject event) {
        boolean retval = super.shouldSelectCell(event);

        if (retval == true) {
            ActionRegistry3.getInstance().editingStarted();
            this.idleTimer.restart();
        }

        return retval;
    }

    @Override
    public final boolean stopCellEditing() {
        boolean retval = super.stopCellEditing();

        // A refused stop leaves both the edit and the timer running.
        if (retval == true) {
            if (idleTimer != null) {
                idleTimer.stop();
            }

            ActionRegistry3.getInstance().editingStopped();
        }

        return retval;
    }

    @Override
    public final void cancelCellEditing() {
        if (idleTimer != null) {
            idleTimer.stop();
        }

        ActionRegistry3.getInstance().editingStopped();

        super.cancelCellEditing();
    }

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);

        if(component instanceof JTextField) {
            ((JTextField)component).setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, ThemeManager.borderGoldColor));
        }
        return component;
    }
}
