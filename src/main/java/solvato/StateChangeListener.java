/*
 * On every state change of the observed button, sends the owner's deck2PlayStroke, lit only when
 * the new state equals STATE_ON and unlit for any other state; the button argument is not used.
 */
package solvato;

/** Mirrors the crossfader's right button to the deck 2 play LED (as StateChangeHandler does for deck 1). */
final class StateChangeListener implements ObservableButtonListener {
  private DenonSc2000Controller owner;

  StateChangeListener(DenonSc2000Controller owner) {
    this.owner = owner;
  }

  @Override
  public final void onStateChanged(ObservableButton inButton, ObservableButtonState inState) {
    owner.sendButtonState(owner.deck2PlayStroke, inState.equals(ObservableButtonState.STATE_ON));
  }
}
