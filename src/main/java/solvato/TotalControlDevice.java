package solvato;

import com.solvato.preferences.midi.MidiPreferences;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.Receiver;
import javax.sound.midi.SysexMessage;
import javax.swing.ActionMap;

/** Message handler class for the Numark TotalControl midi console.
*/
public class TotalControlDevice extends AbstractMidiReceiverBase
{
    private ConsoleMidiController consoleController;
 
    // ---------------------------------------------------------------------------------------------

    /** Builds a MIDI identity request sysex message (F0 7E 7F 06 01 F7).
    */
    private static SysexMessage createIdentityRequest() throws InvalidMidiDataException {
        byte[] data = { -16, 126, 127, 6, 1, -9 };
        SysexMessage message = new SysexMessage();
        message.setMessage( data, data.length );
        return message;
    }


    /** Create a TotalControlDevice instance.
    */
    public TotalControlDevice() {
        // Create a stroke map (only if necessary)
        if( MidiPreferences.getInstance().getMidiMapping().equals( TotalControlDevice.class.getName())) {
            // The stroke map is built only when the selected mapping names this class; otherwise
            // midiMap is not set here.
            midiMap = new TotalControlStrokeMap( "numark_total_control" );
        }
    }
    

    /** Returns the display name of the device.
        @return Kennzeichnung des Devices
    */
    @Override
    public final String getDisplayName() {
        return "Numark Total Control";
    }
    
    
    /** Returns the device type id.
        @return Kennzeichnung des Devices
    */
    @Override
    public final String getDeviceUmid() {
        return ("numark_total_control");
    }


    @Override
    public final ActionMap getActionMap() {
        // Built on first request and reused; the controller gets midiReceiver as it is at that
        // moment, and consoleController stays null until then, which close checks.
        if (actionMap == null) {
            consoleController = new ConsoleMidiController( midiReceiver, 1 );
            actionMap = consoleController.buildActionMap(); // Build a ActionMap from annotated midi event handler methods.
        }
        return actionMap;
    }
    
    private Receiver getReceiver() {
        return midiReceiver;
    }


    /**
     * Close TotalControl.
     */
    @Override
    public void close() {
        log.info( "Close TotalControl Receiver");
        // The controller is called before the receiver and device are closed, so it runs while
        // both are still open.
        if( consoleController != null ) {
            consoleController.readMidiMode();
        }

        if( midiReceiver != null ) {
            midiReceiver.close();
        }

        if( midiDevice != null ) {
            midiDevice.close();
        }
    }
}
