/*
 * Sets a deck's loop-in point and keeps the waveform overlay and bus listeners in step with it. A
 * click runs seekToLoopIn, which picks the next beat when snapping applies and otherwise the play
 * position. seekTo then moves loop in, shifts loop out to keep the loop length, updates the
 * overlay and posts a player event. A right press while selected jumps back to loop in.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;

public final class LoopInButton extends AbstractPlayerButton implements MouseListener {
  private BeatGridOverlay loopRegion;

  public LoopInButton(SoundPlayerPanel owner) {
    super(owner, "soundplayer,b_loop_in", "loopIn");
    skinItNew("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_in']");
    addMouseListener(this);
  }

  @Override
  public boolean toggle() {
    doClick(0);
    return true;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    seekToLoopIn();
  }

  /**
   * The overlay is looked up by player id on first use; a null result is not cached, so the lookup
   * is retried on later calls.
   */
  private BeatGridOverlay getLoopRegion() {
    if (loopRegion == null) {
      loopRegion = WaveformPanel.getInstance().getView().getOverlayManager().getOverlay(skinner.getId());
    }
    return loopRegion;
  }

  private boolean seekToLoopIn() {
    getLoopRegion();
    long[] nextBeatRange = null;
    // Snapping needs an overlay, a beat grid, a playing deck and the snap-loops preference;
    // otherwise, or when no range is found, the current position is used.
    if (loopRegion != null && skinner.hasBeatGrid() && !skinner.isStopped() && SystemPreferences.getInstance().sp_isSnapLoops()) {
      nextBeatRange = loopRegion.getNextBeatRange(0.0);
    }
    long loopPosition = nextBeatRange != null ? nextBeatRange[0] : skinner.getPosition();
    return seekTo(loopPosition);
  }

  public boolean seekTo(long loopPosition) {
    getLoopRegion();
    if (skinner.isStopped()) {
      owner.getPlayButton().trigger();
      owner.getPlayButton().trigger();
    }
    long oldLoopOut = skinner.getLoopOut();
    // An existing loop out inside the track moves by the same amount as loop in, so the length is
    // kept: a loop from 10000 to 14000 ms moved to 20000 gets out 24000. A negative loop in counts
    // as 0, and a result not after the new in point clears loop out to 0.
    if (oldLoopOut > 0 && oldLoopOut < skinner.getLength()) {
      long offset2 = loopPosition + oldLoopOut - Math.max(0, skinner.getLoopIn());
      skinner.setLoopOut(offset2 > loopPosition ? offset2 : 0);
    }
    skinner.setLoopIn(loopPosition);
    if (loopRegion != null) {
      loopRegion.setLoop(loopPosition, skinner.getLoopOut());
    }
    CommandBus.getInstance().post(new PlayerEvent(owner, 34, Integer.valueOf(-1), owner.getTrack()));
    return true;
  }

  private void updateTooltipTime() {
    long ms = skinner.getLoopIn();
    long mins = (ms / 1000) / 60;
    long secs = (ms / 1000) % 60;
    long little = (ms / 10) % 100;
    // Milliseconds become minutes, seconds and hundredths: 83450 ms gives 01:23:45.
    String s = String.format("%s %02d:%02d:%02d", "", mins, secs, little);
    setToolTipText("Loop-In: " + s);
  }

  private void updateTooltipText() {
    String t = ConfigLookup.getInstance().getString("soundplayer/b_loop_in/tt");
    setToolTipText(t);
  }

  @Override
  public void mouseClicked(MouseEvent e) {
  }

  @Override
  public void mousePressed(MouseEvent e) {
    // Only a right press on a selected button acts: playback seeks to loop in and the loaded cue
    // starts.
    if ((SwingUtilities.isRightMouseButton(e)) && (isSelected())) {
      skinner.seek(skinner.getLoopIn());
      owner.startLoadedCue();
    }
  }

  @Override
  public void mouseReleased(MouseEvent e) {
  }

  @Override
  public void mouseEntered(MouseEvent e) {
  }

  @Override
  public void mouseExited(MouseEvent e) {
  }

  public void deactivate() {
    if (isSelected()) {
      skinner.setLooping(false, false);
      setSelected(false);
    }
  }

  @Override
  public String getRegistryKey() {
    return "button.loop.in." + skinner.getId();
  }
}
