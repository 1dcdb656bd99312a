package solvato;

import java.util.logging.Logger;

import javax.swing.ActionMap;

/** Universal mapped device.
 */
public final class UniversalDevice extends AbstractMidiReceiver
{
    private HerculesDjConsoleMapping universalHandler;
    
    /** Midi universal mapping. */
    private KeyMap mapping;
    

    /** Gibt den Namen des Device Models an.
        @return Kennzeichnung des Devices.
    */
    @Override
    public final String getDisplayName() {
        return "Universal";
    }



    /** Gibt den Geraetetyp zurueck.
        @return Kennzeichnung des Devices
    */
    @Override
    public final String getDeviceUmid() {
        return "um_universal";
    }
    


    /** Create an universal device. */
    public UniversalDevice() {
        // Replaces the inherited logger with the "um" logger, which every getLogger call with that
        // name shares.
        log = Logger.getLogger("um");
        // Each device gets its own universal key map.
        mapping = new KeyMap("universal");
    }



    /** A getter for a ActionMap.
        @return A ActionMap
     */
    @Override
    public final ActionMap getActionMap() {
        // Built on first request and reused; the controller is given no receiver (null).
        if (actionMap == null) {
            actionMap = new DeckMidiController( null, 1 ).buildActionMap();  // Build a ActionMap from annotated midi event handler methods.
        }
        return actionMap;
    }


    private KeyMap getMapping() {
        return mapping;
    }


    @Override
    public final void close() {}
}
