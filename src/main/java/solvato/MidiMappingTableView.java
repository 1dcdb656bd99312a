package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.swing.JTable;

/** Dynamically showing all actions and maps in a pimped, two-column'd panel.
 *
 *  This will allow displaying details visually.
 */
public final class MidiMappingTableView extends JTable
{
    /**
     * Renderer to use for String cells.
     * 
     * @see MidiValueCellRenderer
     */
    private MidiValueCellRenderer renderer;
    /** Get instance of logger for this class. */
    private Logger logger = Logger.getLogger(this.getClass().getName());

    /** Constructor. */
    private MidiMappingTableView(final ExitHandler exitHandler)
    {
        super();
        this.setModel(new MidiFunctionTableModel(new KeyMap("universal")));

        // Request a transmitter from the input port, if one is open
        MidiDevice midiDevice = exitHandler.getInPort();

        // Without an open input port, the transmitter request is skipped.
        if (midiDevice != null)
        {
            try
            {
                midiDevice.getTransmitter();
            }
            catch (MidiUnavailableException e)
            {
                // If no transmitter is available, this is only logged and construction continues.
                this.logger.log(Level.WARNING, "", e);
            }
        }
        this.renderer = new MidiValueCellRenderer();
        // Only columns whose class is String use this renderer. Other classes keep the JTable
        // defaults.
        this.setDefaultRenderer(String.class, this.renderer);
    }

    /** Returns the renderer used for String cells.
     * 
     * @return the cell renderer
     */
    private MidiValueCellRenderer getRenderer()
    {
        return this.renderer;
    }
}
