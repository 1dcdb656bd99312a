/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag20, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener20 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener20(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag20, state.equals(ObservableButtonState.STATE_ON));
    }
}
