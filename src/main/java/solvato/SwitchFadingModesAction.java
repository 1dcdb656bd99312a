/*
 * Advances FadingModeController's mode by one, wrapping modulo 4, whenever the action fires; the
 * incoming MIDI value is not looked at.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.SimpleAction;

/**
 * Switches the crossfader to its next fading mode (of the four modes, after the last the first).
 */
final class SwitchFadingModesAction extends SimpleAction {

    private final ActionRegistry owner;

    SwitchFadingModesAction(ActionRegistry owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(int value) {
        FadingModeController fading = FadingModeController.getInstance();
        // Modes cycle 0, 1, 2, 3, 0; for example, mode 3 becomes (3 + 1) % 4 = 0.
        fading.setMode((fading.getMode() + 1) % 4);
    }
}
