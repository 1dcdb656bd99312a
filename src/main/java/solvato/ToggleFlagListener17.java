/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag17, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener17 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener17(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag17, state.equals(ObservableButtonState.STATE_ON));
    }
}
