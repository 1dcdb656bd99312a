/*
 * On each observed button state change, calls the mixer's setFlagState for toggleFlag19, passing
 * true only when the state is STATE_ON.
 */
package solvato;

final class ToggleFlagListener19 implements ObservableButtonListener {
    private AbstractDeckController mixer;
    
    ToggleFlagListener19(AbstractDeckController mixer) {
        this.mixer = mixer;
    }
    
    @Override
    public final void onStateChanged(ObservableButton source, ObservableButtonState state) {
        mixer.setFlagState(mixer.toggleFlag19, state.equals(ObservableButtonState.STATE_ON));
    }
}
