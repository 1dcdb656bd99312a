package solvato;

import com.solvato.midi.MidiStroke;

import java.util.logging.Logger;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.swing.ActionMap;

/**
 * Simple MidiLearn class. Notifies the host panel of received midi messages.
 */
public final class MidiLearnDevice extends AbstractMidiReceiver
{
    private boolean learning;

    private KeyMap mapping;

    /** Shared midi commands actionhandlers. */
    private ActionMap deckActionMap;

    private Logger logger;

    /** Host panel for gui feedback. */
    private MidiOptionsPanel host;
    private ExitHandler owner;


    /**
     * Gibt den Namen des Device Models an.
     *
     * @return Kennzeichnung des Devices.
     */
    @Override
    public final String getDisplayName() {
        return "Midi Learn";
    }



    /** Returns the UMID for this device. 
        @return Universelle Kennzeichnung fuer den Hersteller und seine Devices
    */
    @Override
    public final String getDeviceUmid() {
        return "um_midilearn";
    }



    private MidiLearnDevice( MidiOptionsPanel matchingPanel, ExitHandler parent ) {
        // The host panel is required: send calls it for every message.
        host  = matchingPanel;

        Logger.getLogger(getClass().getName());

        new KeyMap("universal");
    }

    /** A getter for a ActionMap.
        @return A ActionMap
     */
    @Override
    public final ActionMap getActionMap() {
        // Built on first request and kept in deckActionMap, separate from the inherited actionMap.
        if (deckActionMap == null) {
            deckActionMap = new DeckMidiController( null, 1 ).buildActionMap();  // Build a ActionMap from annotated midi event handler methods.
        }
        return deckActionMap;
    }



    /** Notify the host panel of received midi data.
        @param message A midi message
        @param timestamp The timestamp
    */
    @Override
    public final void send( MidiMessage message, long timestamp )
    {
        // Only ShortMessage input is accepted; a SysexMessage or MetaMessage is ignored.
        if (!(message instanceof ShortMessage)) {
            return;
        }
        ShortMessage smes = (ShortMessage) message;
        new MidiStroke( smes );

        // The host is only notified; no message data is passed on.
        host.onMidiMessage();
    }
    
    @Override
    public final void close() {}
}
