/*
 * Sends a pitch range stroke on deck2Note6On whenever the button changes, passing true only for
 * STATE_ON.
 */
package solvato;

final class ToggleListenerV implements ObservableButtonListener {

	ToggleListenerV(Radius1000Controller radius1k2) {
		super();
		this.parent = radius1k2;
	}
        
    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        parent.sendPitchRangeStroke(Radius1000Controller.deck2Note6On, 
        		state.equals(ObservableButtonState.STATE_ON));
    }

    private Radius1000Controller parent;
}
