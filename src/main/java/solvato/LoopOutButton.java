/*
 * Sets, snaps and clears a deck's loop-out point and keeps the player, the loop-beat button, the
 * waveform overlay and bus listeners in step. Toggling runs itemStateChanged, which picks the out
 * point, then either fits the loop-beat size to the new loop or derives a loop in from it, starts
 * looping and posts a player event. applyLoopState and applyLoopPosition repeat that path for a
 * given flag or position. activateAt sets an out point with no snapping. A Ctrl+left press,
 * handled by LoopOutMouseAdapter, jumps back to loop in.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

public final class LoopOutButton extends ControlItemBase {
  private BeatGridOverlay loopRegion;

  public LoopOutButton(SoundPlayerPanel owner) {
    super(owner, "soundplayer,b_loop_out", "loopOut");
    applySkin("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_out']");
    addMouseListener(new LoopOutMouseAdapter(this, owner));
    setComponentPopupMenu(new CueLoopMenu(owner, 3));
  }

  /**
   * The overlay is looked up by player id on first use; a null result is not cached, so later
   * calls retry.
   */
  private BeatGridOverlay getLoopOverlay() {
    if (loopRegion == null) {
      loopRegion = WaveformPanel.getInstance().getView().getOverlayManager().getOverlay(this.player.getId());
    }
    return loopRegion;
  }

  @Override
  public void registerObserverButton(String labelText, String cmdText) {
    super.registerObserverButton(labelText, cmdText);
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    long loopOut = -1L;
    // ItemEvent.SELECTED is 1, so activate is true when the button was turned on.
    boolean activate = e.getStateChange() == 1;
    setObservableButtonState(e.getStateChange() == 1 ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
    LoopBeatButton hotloop = this.owner.getLoopBeatButton();
    // While the loop-beat button is selected, any press sets an out point and this button is
    // deselected; otherwise turning it on selects it.
    if (hotloop.isSelected()) {
      setSelectedState(false, false);
      setObservableButtonState(getObservableButtonState());
      activate = true;
    } else if ((activate) && (!isSelected())) {
      setSelectedState(true, true);
    }
    if (activate) {
      long[] snapData = null;
      if ((this.player.hasBeatGrid()) && (!this.player.isStopped())) {
        if (SystemPreferences.getInstance().sp_isSnapLoops() && (getLoopOverlay() != null)) {
          long loopIn;
          // With a loop in at or before the play position, the out point is the beat getNextBeat
          // returns for that loop in; otherwise it is the start of the next beat range.
          if (((loopIn = this.player.getLoopIn()) >= 0L) && (loopIn <= this.player.getPosition())) {
            long loopBeat = getLoopOverlay().getNextBeat(loopIn);
            snapData = new long[]{loopBeat};
          }
          else {
            snapData = getLoopOverlay().getNextBeatRange(0.0D);
          }
        }
      }
      // A null snapData means no grid, a stopped deck, snapping off, no overlay, or no range
      // found. The out point then falls back to the current position.
      loopOut = snapData != null ? snapData[0] : this.player.getPosition();
    }
    // A zero or negative out point, such as the -1 left by deactivation, ends looping on a playing
    // deck and clears the out point from the player and the overlay.
    if (loopOut <= 0L) {
      if (!this.player.isStopped()) {
        this.player.setLooping(false, false);
      }
      setLoopPosition(-1L);
    }
    else {
      // With a valid loop in before the out point, the loop-beat size is set from the loop length
      // in beats: 10000 to 12000 ms at 120 bpm gives 2000 × 120 / 60000 = 4 beats. A bpm of zero
      // or less skips this.
      if ((this.player.getLoopIn() >= 0L) && (this.player.getLoopIn() <= loopOut)) {
        double bpm = this.owner.getTimeModel().getBpm();
        if (bpm > 0.0D) {
          double beatsInLoop = (loopOut - this.player.getLoopIn()) * bpm / 60000L;
          this.owner.getLoopBeatButton().snapToRange(beatsInLoop);
        }
      }
      else {
        // Without a usable loop in, one is placed a loop-beat size before the out point, rounded
        // to the nearest ms: 4 beats at 120 bpm is 2000 ms, so out 30000 gives in 28000.
        double bpm = this.owner.getTimeModel().getBpm();
        if (bpm > 0.0D) {
          double loopSize = this.owner.getLoopBeatButton().getLoopSize();
          long loopInPosition = loopOut - (long) (loopSize * 60000L / bpm + 0.5D);
          this.player.setLoopIn(loopInPosition);
        }
      }
      if (this.player.isStopped()) {
        this.owner.getPlayButton().trigger();
        this.owner.getPlayButton().trigger();
      }
      setLoopPosition(loopOut);
      this.player.setLooping(true, false);
    }
    // The final state follows the out point, not the click, so an activation that yields no out
    // point shows off.
    setObservableButtonState(loopOut > 0L ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
    CommandBus.getInstance().post(new PlayerEvent(this.owner, 34, Integer.valueOf(-1), this.owner.getTrack()));
  }

  /**
   * Follows the same path as itemStateChanged, using the caller's activate flag in place of the
   * event, and returns true.
   */
  private boolean applyLoopState(boolean activate)
  {
    long loopOut = -1L;
    LoopBeatButton hotloop = this.owner.getLoopBeatButton();
    if (hotloop.isSelected()) {
      setSelectedState(false, false);
      setObservableButtonState(getObservableButtonState());
      activate = true;
    } else if ((activate) && (!isSelected())) {
      setSelectedState(true, true);
    }
    if (activate) {
      long[] snapData = null;
      if ((this.player.hasBeatGrid()) && (!this.player.isStopped())) {
        if (SystemPreferences.getInstance().sp_isSnapLoops()) {
          long loopIn;
          if (((loopIn = this.player.getLoopIn()) >= 0L) && (loopIn <= this.player.getPosition())) {
            long loopBeat = getLoopOverlay().getNextBeat(loopIn);
            snapData = new long[]{loopBeat};
          }
          else {
            snapData = getLoopOverlay().getNextBeatRange(0.0D);
          }
        }
      }
      loopOut = snapData != null ? snapData[0] : this.player.getPosition();
    }
    if (loopOut <= 0L) {
      if (!this.player.isStopped()) {
        this.player.setLooping(false, false);
      }
      setLoopPosition(-1L);
    }
    else {
      if ((this.player.getLoopIn() >= 0L) && (this.player.getLoopIn() <= loopOut)) {
        double bpm = this.owner.getTimeModel().getBpm();
        if (bpm > 0.0D) {
          double beatsInLoop = (loopOut - this.player.getLoopIn()) * bpm / 60000L;
          this.owner.getLoopBeatButton().snapToRange(beatsInLoop);
        }
      } else {
        double bpm = this.owner.getTimeModel().getBpm();
        if (bpm > 0.0D) {
          double loopSize = this.owner.getLoopBeatButton().getLoopSize();
          long loopInPosition = loopOut - (long) (loopSize * 60000L / bpm + 0.5D);
          this.player.setLoopIn(loopInPosition);
        }
      }
      if (this.player.isStopped()) {
        this.owner.getPlayButton().trigger();
        this.owner.getPlayButton().trigger();
      }
      setLoopPosition(loopOut);
      this.player.setLooping(true, false);
    }
    setObservableButtonState(loopOut > 0L ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
    CommandBus.getInstance().post(new PlayerEvent(this.owner, 34, Integer.valueOf(-1), this.owner.getTrack()));
    return true;
  }

  /**
   * Applies a given out point with no snapping or selection change: zero or less ends the loop,
   * and anything else fits or derives loop in as itemStateChanged does and starts looping.
   */
  private boolean applyLoopPosition(long loopOutInfo) {
    long loopOut = loopOutInfo;
    if (loopOut <= 0L) {
      if (!this.player.isStopped()) {
        this.player.setLooping(false, false);
      }
      setLoopPosition(-1L);
    }
    else {
      if ((this.player.getLoopIn() >= 0L) && (this.player.getLoopIn() <= loopOut)) {
        double bpm = this.owner.getTimeModel().getBpm();
        if (bpm > 0.0D) {
          double beatsInLoop = (loopOut - this.player.getLoopIn()) * bpm / 60000L;
          this.owner.getLoopBeatButton().snapToRange(beatsInLoop);
        }
      }
      else {
        double bpm = this.owner.getTimeModel().getBpm();
        if (bpm > 0.0D) {
          double loopSize = this.owner.getLoopBeatButton().getLoopSize();
          long loopInPosition = loopOut - (long) (loopSize * 60000L / bpm + 0.5D);
          this.player.setLoopIn(loopInPosition);
        }
      }
      if (this.player.isStopped()) {
        this.owner.getPlayButton().trigger();
        this.owner.getPlayButton().trigger();
      }
      setLoopPosition(loopOut);
      this.player.setLooping(true, false);
    }
    setObservableButtonState(loopOut > 0L ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
    CommandBus.getInstance().post(new PlayerEvent(this.owner, 34, Integer.valueOf(-1), this.owner.getTrack()));
    return true;
  }

  private void updateTooltipTime() {
    long ms = this.player.getLoopOut();
    // Milliseconds become minutes, seconds and hundredths: 83450 ms gives 01:23:45.
    long mins = (ms / 1000L) / 60L;
    long secs = (ms / 1000L) % 60L;
    long little = (ms / 10L) % 100L;
    String s = String.format("%s %02d:%02d:%02d", "", new Object[]{
      Long.valueOf(mins), 
      Long.valueOf(secs), 
      Long.valueOf(little) });
    setToolTipText("Loop-Out: " + s);
  }

  private void updateTooltipText() {
    String t = ConfigLookup.getInstance().getString("soundplayer/b_loop_out/tt");
    setToolTipText(t);
  }

  public void deactivate() {
    if (isSelected()) {
      this.player.setLooping(false, false);
      setSelected(false);
    }
  }

  /**
   * Turns the button on and uses the position as given, with no snapping, no loop-in adjustment
   * and no play trigger. A null argument throws on unboxing.
   */
  public void activateAt(Long loopOutPosition) {
    setSelectedState(true, false);
    setLoopPosition(loopOutPosition.longValue());
    this.player.setLooping(true, false);
    long loopOut = loopOutPosition.longValue();
    setObservableButtonState(loopOut > 0L ? ObservableButtonState.STATE_ON : ObservableButtonState.STATE_OFF);
    CommandBus.getInstance().post(new PlayerEvent(this.owner, 34, Integer.valueOf(-1), this.owner.getTrack()));
  }

  /**
   * While the deck is stopped, short-circuiting skips setLoopOut and only the overlay is updated;
   * while playing, the overlay is updated only when setLoopOut returns true. A negative out point
   * passes 0 to the player and -1 as the overlay's loop in.
   */
  private void setLoopPosition(long loopOut) {
    if ((this.player != null) && ((this.player.isStopped()) || 
      (this.player.setLoopOut(loopOut < 0L ? 0L : loopOut))) && 
      (getLoopOverlay() != null)) {
      getLoopOverlay().setLoop(loopOut < 0L ? -1L : this.player.getLoopIn(), loopOut);
    }
  }

  @Override
  public String getRegistryKey() {
    return "button.loop.out." + this.player.getId();
  }

  /** Ends the loop (same as {@link #deactivate()}). */
  public final void clearLoop() {
    deactivate();
  }
}
