/*
 * Mirrors an observable button's state to the deck1Note48Off LED: lit only when the new state
 * equals STATE_ON, off for any other state.
 */
package solvato;

final class DeckLoopStateListener implements ObservableButtonListener {

    private Radius1000Controller owner;

    DeckLoopStateListener(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        this.owner.sendButtonState(Radius1000Controller.deck1Note48Off, state.equals(ObservableButtonState.STATE_ON));
    }
}
