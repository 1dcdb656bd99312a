/*
 * Gives DeckControllerReceiver an id and a display name, and builds this controller's keymap as a
 * UserMidiKeymap from the umid.
 */
package solvato;

/**
 * The MidiReceiver for the Hercules DJ 4MX.
 */
public class Hercules4mxMapping extends DeckControllerReceiver {

    public Hercules4mxMapping() {
        super("hercules_4mx", "Hercules DJ 4MX");
    }

    @Override
    final MidiKeymap createKeymap(String umid) {
        return new UserMidiKeymap(umid);
    }
}
