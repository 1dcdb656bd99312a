/*
 * Keeps the console's four loop range LEDs in line with the range of the first player's loop beat
 * button, on which ConsoleDeckMapping registers it. On each state change it reads that button's
 * current range and sends states through the deck's sendButtonState. Every branch sends all four
 * LEDs, so after any call at most the one LED matching the current range is lit.
 */
package solvato;

final class LoopRangeButtonListener implements ObservableButtonListener
{
  private ConsoleDeckMapping deck;
  /**
   * This is the same object the listener is registered on, and its range, not the event source,
   * picks the LED.
   */
  private LoopBeatButton button;
  
  LoopRangeButtonListener(ConsoleDeckMapping deck, LoopBeatButton button)
  {
    this.deck = deck;
    this.button = button;
  }
  
  @Override
  public final void onStateChanged(ObservableButton source, ObservableButtonState state)
  {
    // The LED is chosen from the range shown by the button given at construction, not from the
    // button passed in here.
    switch (button.getCurrentRange())
    {
    // Ranges 1, 2, 4 and 8 each own an LED, which takes the button state (on only when it equals
    // STATE_ON), and the other three are sent off. For example, range 2 with STATE_ON lights
    // loopRange2Stroke and darkens 1, 4 and 8, while range 2 with STATE_OFF leaves all four dark.
    case LOOP_RANGE_1: 
      deck.sendButtonState(this.deck.loopRange1Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_2: 
      deck.sendButtonState(this.deck.loopRange2Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_4: 
      deck.sendButtonState(this.deck.loopRange4Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_8: 
      deck.sendButtonState(this.deck.loopRange8Stroke, state.equals(ObservableButtonState.STATE_ON));
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      break;
    // Ranges 16, 1/16, 1/8, 1/4 and 1/2 have no LED, so every loop range LED is sent off whatever
    // the button state.
    case LOOP_RANGE_16: 
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_1_16: 
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_1_8: 
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_1_4: 
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    case LOOP_RANGE_1_2: 
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
      break;
    // Any other range also clears every loop range LED.
    default: 
      deck.sendButtonState(this.deck.loopRange1Stroke, false);
      deck.sendButtonState(this.deck.loopRange2Stroke, false);
      deck.sendButtonState(this.deck.loopRange4Stroke, false);
      deck.sendButtonState(this.deck.loopRange8Stroke, false);
    }
  }
}
