/*
 * Toggle button that stops the deck's playback and switches itself on when it is pressed, either
 * as an action or as a selecting item event. turnOff switches it back. The on/off state lives in
 * cueState. Each real change is mirrored to the cue LED and the play button and is broadcast to
 * observable-button listeners. The first item event after construction is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

/**
 * Pauses a deck at its cue position.
 */
 public final class CueButton extends AbstractPlayerButton
{
  private boolean skipNextEvent ;

  private ObservableButtonState cueState ;

  private CueLedButton cueIndicator;

  private PlayButton cueControl;
  
  /**
   * Set true only once the superclass constructor has returned, because that constructor can call
   * updateUI before cueState exists.
   */
  private boolean initialized = false;

  /** Clicks in progress on the button; none is counted here, so turnOff always ends a rollover. */
  private int clickCount = 0;

  public CueButton(SoundPlayerPanel deck)
  {
    super(deck, "soundplayer,b_cue", "cue");
    initialized = true;
    cueState = ObservableButtonState.STATE_OFF ;
    // The first itemStateChanged after construction only clears this flag instead of pressing.
    skipNextEvent = true ;
    this.deck = deck ;
    skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id='cue']") ;
    if (deck != null)
    {
      cueIndicator = deck.getCueLed() ;
      cueControl = deck.getPlayButton();
    }

    // The selected state reuses the skinned pressed icon.
    setSelectedIcon(getPressedIcon()) ;
    setPressedIcon(getSelectedIcon()) ;

    setComponentPopupMenu(new CueLoopMenu(this.deck, 0));
  }

  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    if (skipNextEvent)
    {
      skipNextEvent = false ;
    }
    else
    {
      // Only a selection presses the button; a deselection item event is ignored.
      if (e.getStateChange() == ItemEvent.SELECTED)
        handlePress();
    }
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    handlePress();
  }

  private void handlePress()
  {
    // With no song loaded and the button already on, a press does nothing at all.
    if (skinner.getCurrentSong() == null && cueState.equals(ObservableButtonState.STATE_ON))
    {
      return;
    }
    // Only while playing does the press resume the player, stop the frame search and enable cue on
    // the deck, and it does so before switching on and stopping playback.
    if (skinner.isPlaying()) // if the song is playing, stop it
    {
      skinner.resume() ;
      skinner.stopFrameSearch();
      deck.setCueEnabled(true) ;
    }
    turnOn();
    deck.stopPlayback() ;
  }

  /**
   * Switches the button on and updates the linked controls.
   */
  private void turnOn()
  {
    // The guard means repeated calls notify listeners only once per change to the on state.
    if (cueState != ObservableButtonState.STATE_ON)
    {
      cueState = ObservableButtonState.STATE_ON ;
      cueControl.setOff() ;
      if (cueIndicator != null)
      {
        cueIndicator.setCueOn();
      }
      // Rollover stays disabled while the button is on; turnOff enables it again.
      setRolloverEnabled(false) ;
      setSelected(true);
      cueControl.setOff();
      notifyObservableButtonListeners(ObservableButtonState.STATE_ON);
    }
  }

  public final void turnOff()
  {
    if (cueState != ObservableButtonState.STATE_OFF)
    {
      cueState = ObservableButtonState.STATE_OFF ;
      if (cueIndicator != null)
      {
        cueIndicator.setEnabled(true);
        cueIndicator.setSelected(false);
      }
      setRolloverEnabled(true) ;
      setSelected(false);
      if (clickCount == 0)
      {
        // A synthetic MOUSE_EXITED clears any rollover highlight left over when rollover is
        // enabled again.
        processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(),
            0, 1, 1, 0, false));
      }
      
      notifyObservableButtonListeners(ObservableButtonState.STATE_OFF);
    }
  }

  @Override
  public final void updateUI()
  {
    super.updateUI();
    if (!initialized)
    {
      // not yet initialized while the superclass constructor runs
      return;
    }

    if (cueState.equals(ObservableButtonState.STATE_ON))
    {
      turnOn();
    }
    else if (cueState.equals(ObservableButtonState.STATE_OFF))
    {
      turnOff();
    }
  }

  @Override
  public final String getRegistryKey()
  {
    // The key combines a fixed prefix with the channel id, so channel 1 gives "button.cue.1".
    return "button.cue." + skinner.getChannelId() ;
  }
}
