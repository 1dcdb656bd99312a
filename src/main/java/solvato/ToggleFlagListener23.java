/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag23, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener23 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener23(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag23, state.equals(ObservableButtonState.STATE_ON));
    }
}
