/*
 * Listens on deck two's cut-off toggle and sets deck two's effect LED to match.
 */
package solvato;

/** Deck two's cut-off button: deck two's effect LED lights while it is on and deck two is in effect mode 1. */
final class ModeTwoActiveListener implements ObservableButtonListener {

    private final MixerControlMapping controller;

    ModeTwoActiveListener(final MixerControlMapping controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(final ObservableButton button, final ObservableButtonState state) {
        // The LED is lit only while the button is on and deck two's stored mode is 1. The cast
        // needs an Integer mode under key 2.
        this.controller.sendButtonState(this.controller.effectLedTwoStroke,
                state.equals(ObservableButtonState.STATE_ON)
                        && (int) this.controller.effectModes.get(2) == 1);
    }
}
