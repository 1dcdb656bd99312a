/*
 * Listens on deck one's resonance toggle and sets deck one's effect LED to match.
 */
package solvato;

/** Deck one's resonance button: deck one's effect LED lights while it is on and deck one is in effect mode 2. */
final class ModeOneAltActiveListener implements ObservableButtonListener {

    private final MixerControlMapping controller;

    ModeOneAltActiveListener(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(final ObservableButton button, final ObservableButtonState state) {
        // The LED is lit only while the button is on and the stored mode is 2. Turning the button
        // off always clears it.
        this.controller.sendButtonState(this.controller.effectLedOneStroke,
                state.equals(ObservableButtonState.STATE_ON)
                        && (int) this.controller.effectModes.get(1) == 2);
    }
}
