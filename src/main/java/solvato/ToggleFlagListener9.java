/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag9, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener9 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener9(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag9, state.equals(ObservableButtonState.STATE_ON));
    }
}
