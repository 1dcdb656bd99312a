package solvato;

/**
 * Forwards whether the observed button is on to the deck 1 play stroke.
 */
final class StateChangeHandler implements ObservableButtonListener {
  private DenonSc2000Controller owner;

  StateChangeHandler(DenonSc2000Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void onStateChanged(ObservableButton inButton, ObservableButtonState inState) {
    // Any state other than STATE_ON switches the deck 1 play LED off.
    owner.sendButtonState(owner.deck1PlayStroke, inState.equals(ObservableButtonState.STATE_ON));
  }
}
