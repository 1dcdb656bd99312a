/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag15, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener15 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener15(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag15, state.equals(ObservableButtonState.STATE_ON));
    }
}
