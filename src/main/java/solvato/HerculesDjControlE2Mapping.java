/*
 * Gives DeckControllerReceiver an id and a display name, and builds the keymap as a
 * HerculesControlMapping from the umid, the mapping this controller shares with its family.
 */
package solvato;

/**
 * The MidiReceiver for the Hercules DJ Control MP3 e2; it speaks the MIDI of the DJ Control MP3 family.
 */
public class HerculesDjControlE2Mapping extends DeckControllerReceiver {

    public HerculesDjControlE2Mapping() {
        super("hercules_control_dj_e2", "Hercules DJ Control MP3 e2");
    }

    @Override
    final MidiKeymap createKeymap(String umid) {
        return new HerculesControlMapping(umid);
    }
}
