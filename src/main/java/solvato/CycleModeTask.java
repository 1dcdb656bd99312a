package solvato;

/**
 * Advances the midi mode through its three states and selects the matching mapping mode.
 */
final class CycleModeTask implements Runnable {

    CycleModeTask(CycleModeAction cycleModeAction) {
    }

    @Override
    public final void run() {
        // Steps through 0, 1, 2 and wraps 2 back to 0. midiMode is static, so every controller
        // shares it.
        AbstractDeckController.midiMode = (AbstractDeckController.midiMode + 1) % 3;
        // Each case fetches the current mapping again and selects the mode that matches the new
        // value.
        switch (AbstractDeckController.midiMode) {
            case 0:
                MidiIO io = MidiManager.getInstance();
                MidiMapping mapping = io.getMapping();
                mapping.selectMode0();
                break;

            case 1:
                MidiIO io1 = MidiManager.getInstance();
                MidiMapping mapping1 = io1.getMapping();
                mapping1.selectMode1();
                break;

            case 2:
                MidiIO io2 = MidiManager.getInstance();
                MidiMapping mapping2 = io2.getMapping();
                mapping2.selectMode2();
                break;
        }
    }

    private CycleModeAction parent;
}
