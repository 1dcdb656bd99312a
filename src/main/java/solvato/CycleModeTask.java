/*
 * Steps the static midi mode that the dispatching actions read, then switches the midi mapping
 * panel to match.
 */
package solvato;

/**
 * Advances the midi mode through its three states and selects the matching mapping mode.
 */
final class CycleModeTask implements Runnable {

    CycleModeTask(CycleModeAction cycleModeAction) {
    }

    @Override
    public final void run() {
        // Wraps modulo 3, so 0 becomes 1, 1 becomes 2 and 2 returns to 0; the mode is stored
        // before the switch, so each case handles the mode now in force.
        AbstractDeckController.midiMode = (AbstractDeckController.midiMode + 1) % 3;
        switch (AbstractDeckController.midiMode) {
            // Each case fetches the mapping panel from the shared MidiManager and selects player,
            // Fa or playlist mode for modes 0, 1 and 2.
            case 0:
                MidiManager io = MidiManager.getInstance();
                AbstractLayoutPanel mapping = io.getMapping();
                mapping.selectPlayerMode();
                break;

            case 1:
                MidiManager io1 = MidiManager.getInstance();
                AbstractLayoutPanel mapping1 = io1.getMapping();
                mapping1.selectFaMode();
                break;

            case 2:
                MidiManager io2 = MidiManager.getInstance();
                AbstractLayoutPanel mapping2 = io2.getMapping();
                mapping2.selectPlaylistMode();
                break;
        }
    }

    private CycleModeAction parent;
}
