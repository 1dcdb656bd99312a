package solvato;

import java.awt.event.ItemEvent;

public final class CueStartButton extends ControlItemBase
{
  public CueStartButton(SoundPlayerPanel deck)
  {
    super(deck, "soundplayer,b_cue_start", "cue_start");
    skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='cue_start']") ;
    addMouseListener(new CueStartMouseAdapter(this));
  }

  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    setObservableButtonState(e.getStateChange() == ItemEvent.SELECTED ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
  }

  @Override
  public final void setSelected(boolean b)
  {
    super.setSelected(b) ;
    // The same call either updates the time labels or changes the owner's cue state, depending on
    // the owner and whether its player is paused.
    if (owner.isActive() && !deck.isPaused())
    {
      if (b)
      {
        long position= deck.getCurrentPosition() ;
        deck.updateTimeLabels(position) ;
      }
    }
    else
    {
      if (b)
      {
        owner.setCueActive(true) ;
      }
      else
      {
        owner.setCueMode(true) ;
      }
    }
  }

  @Override
  public final String getRegistryKey()
  {
    return "button.cuestart." + deck.getChannelId() ;
  }

  /**
   * The deck as this button reads it: whether its player holds (paused), where the player is,
   * the deck's time labels and its number.
   */
  private final DeckView deck = new DeckView();

  private final class DeckView
  {
    /** True while the deck's player is paused. */
    boolean isPaused()
    {
      return owner.getPlayer().isPaused();
    }

    long getCurrentPosition()
    {
      return owner.getPlayer().getPosition();
    }

    /** Shows the position on the deck's time labels. */
    void updateTimeLabels(long position)
    {
      if (owner instanceof Deck)
      {
        ((Deck) owner).updateTimeLabels(position);
      }
    }

    int getChannelId()
    {
      return owner.getIndex();
    }
  }
}
