package solvato;

import java.awt.Component;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.Receiver;
import javax.sound.midi.ShortMessage;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/** A cell-renderer that writes the first data byte of received MIDI-messages
 *  into the last selected or focused cell of its table.
 */
public final class MidiValueCellRenderer extends DefaultTableCellRenderer implements Receiver
{
    /** Last value seen in communication. */
    private int lastValue;

    /**
     * Current column's position while rendering. Used to backtrace position in
     * table in real-time in {@link #send(MidiMessage, long)}.
     */
    private int column;
    /**
     * Current row's position while rendering. Used to backtrace position in
     * table in real-time in {@link #send(MidiMessage, long)}.
     */
    private int row;

    /** Reference to the containing table. */
    private JTable table = new JTable();

    /** Convenience constructor. */
    public MidiValueCellRenderer()
    {
        super();
    }

    /** Set MIDI-value for row and trigger table-change event.
     * 
     * @param message
     *            MIDI-message whose first data byte is displayed.
     * @param timeStamp
     *            Associated timestamp of moment <code>message</code> was received. Not used at the moment.
     */
    @Override
    public final void send(final MidiMessage message, final long timeStamp)
    {
        // Read the first data byte
        ShortMessage msg = (ShortMessage)message;

        // Data1 is the first data byte, 0 to 127. Any message other than a ShortMessage fails the
        // cast above.
        this.lastValue = msg.getData1();
        final int value = this.lastValue;

        // Trigger UI-update on the event dispatch thread, where the renderer sets row, column and table
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                table.getModel().setValueAt(String.valueOf(value), row, column);
                ((AbstractTableModel)table.getModel()).fireTableDataChanged();
            }
        });
    }

    /** Not implemented because we're not interested in any 'close' events. */
    @Override
    public final void close()
    {}

    /** Strap parent table reference to get it back later on. */
    @Override
    public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean selected,
                    final boolean focus, final int row, final int column)
    {
        // The table is captured on every render, so send writes into whichever table rendered this
        // renderer last.
        this.table = table;

        // Only selected or focused cells move the target, so incoming values land in the last such
        // cell painted. The row and column are indices as passed to the renderer.
        if (selected || focus)
        {
            this.column = column;
            this.row = row;
        }
        // Pass default call through
        return super.getTableCellRendererComponent(table, value, selected, focus, row, column);
    }
}
