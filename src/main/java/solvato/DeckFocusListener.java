/*
 * Mirrors the group tree's focus on two console LEDs: gaining focus lights the focus-gain LED and
 * darkens the focus-loss LED, losing it does the reverse, so exactly one of the two ends up lit.
 */
package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

final class DeckFocusListener implements FocusListener
{
  private ConsoleDeckMapping deck;
  
  DeckFocusListener(ConsoleDeckMapping deck)
  {
    this.deck = deck;
  }
  
  @Override
  public final void focusGained(FocusEvent event)
  {
    deck.sendButtonState(this.deck.focusGainStroke, true);
    deck.sendButtonState(this.deck.focusLossStroke, false);
  }
  
  @Override
  public final void focusLost(FocusEvent event)
  {
    deck.sendButtonState(this.deck.focusLossStroke, true);
    deck.sendButtonState(this.deck.focusGainStroke, false);
  }
}
