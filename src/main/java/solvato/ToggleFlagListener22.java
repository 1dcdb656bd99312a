/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag22, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener22 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener22(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag22, state.equals(ObservableButtonState.STATE_ON));
    }
}
