/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag14, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener14 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener14(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag14, state.equals(ObservableButtonState.STATE_ON));
    }
}
