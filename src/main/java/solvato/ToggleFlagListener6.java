/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag6, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener6 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener6(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag6, state.equals(ObservableButtonState.STATE_ON));
    }
}
