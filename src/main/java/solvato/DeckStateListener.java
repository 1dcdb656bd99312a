/*
 * Mirrors an observable button's state to the deck2Note42On LED: lit only when the new state
 * equals STATE_ON, off for any other state.
 */
package solvato;

final class DeckStateListener implements ObservableButtonListener {

    private Radius1000Controller owner;

    DeckStateListener(Radius1000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void onStateChanged(ObservableButton button, ObservableButtonState state) {
        this.owner.sendButtonState(Radius1000Controller.deck2Note42On, state.equals(ObservableButtonState.STATE_ON));
    }
}
