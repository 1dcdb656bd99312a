/*
 * Lights the console's four effect range LEDs to match the range of the second player's loop beat
 * button, on which ConsoleDeckMapping registers it. On each state change it reads the current
 * range from the stored button and sends on or off states through the deck's sendButtonState.
 */
package solvato;

final class EffectRangeButtonListener implements ObservableButtonListener
{
  private ConsoleDeckMapping deck;
  /**
   * This is fixed at construction; ConsoleDeckMapping passes the same button it registers this
   * listener on.
   */
  private LoopBeatButton button;
  
  EffectRangeButtonListener(ConsoleDeckMapping deck, LoopBeatButton button)
  {
    this.deck = deck;
    this.button = button;
  }
  
  @Override
  public final void onStateChanged(ObservableButton source, ObservableButtonState state)
  {
    // The LED is chosen from the range of the button given at construction, not from the button
    // passed in.
    switch (button.getCurrentRange())
    {
    // Range 1 sends only its own LED, set from the button state; the 2, 4 and 8 LEDs keep their
    // state.
    case LOOP_RANGE_1: 
      deck.sendButtonState(this.deck.effectRange1Stroke, state.equals(ObservableButtonState.STATE_ON));
      break;
    // Ranges 2, 4 and 8 light their own LED only when the state equals STATE_ON and switch the
    // other three off. For example, range 4 with STATE_ON gives 4 on and 1, 2 and 8 off, while
    // STATE_OFF turns all four off.
    case LOOP_RANGE_2: 
      deck.sendButtonState(this.deck.effectRange2Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.effectRange1Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    case LOOP_RANGE_4: 
      deck.sendButtonState(this.deck.effectRange4Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.effectRange1Stroke, false);
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    case LOOP_RANGE_8: 
      deck.sendButtonState(this.deck.effectRange8Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.effectRange1Stroke, false);
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      break;
    // Ranges 16, 1/16, 1/8, 1/4 and 1/2 have no LED of their own; they switch off the 2, 4 and 8
    // LEDs and leave the 1 LED unchanged.
    case LOOP_RANGE_16: 
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    case LOOP_RANGE_1_16: 
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    case LOOP_RANGE_1_8: 
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    case LOOP_RANGE_1_4: 
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    case LOOP_RANGE_1_2: 
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
      break;
    // Any other range clears all four effect range LEDs.
    default: 
      deck.sendButtonState(this.deck.effectRange1Stroke, false);
      deck.sendButtonState(this.deck.effectRange2Stroke, false);
      deck.sendButtonState(this.deck.effectRange4Stroke, false);
      deck.sendButtonState(this.deck.effectRange8Stroke, false);
    }
  }
}
