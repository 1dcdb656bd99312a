/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag13, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener13 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener13(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag13, state.equals(ObservableButtonState.STATE_ON));
    }
}
