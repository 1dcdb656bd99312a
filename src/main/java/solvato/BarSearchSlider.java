package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JProgressBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The seek slider used to jump around in the song timeline.
 */
public final class BarSearchSlider extends AnimatedProgressBar
    implements ComponentListener, MouseListener, MouseMotionListener,
               MouseWheelListener, PreferenceChangeListener, PlayerStateListener
{
  /** Marker indexes managed by the slider state. */
  private static final int START_SLOT = 0;
  /**
   * Slot layout of markers: 0 start, 1 end, 2..7 stored loops, 8 active loop, 9..14 stored cues,
   * 15 play cursor. Higher slots paint over lower ones and win hit tests.
   */
  private static final int END_SLOT = 1;
  /**
   * Stored loop n (0..5) lives in slot 2 + n.
   */
  private static final int LOOP_BASE_SLOT = 2;
  private static final int LOOP_RANGE_SLOT = 8;
  /**
   * Stored cue n (0..5) lives in slot 9 + n.
   */
  private static final int CUE_BASE_SLOT = 9;
  /**
   * Last slot, so it is painted last and hit-tested first.
   */
  private static final int PLAY_CURSOR_SLOT = 15;

  private SoundPlayerPanel deck;

  private Logger logger;

  private int deckIndex;

  /** The deck's player, whose position the slider shows. */
  private AbstractPlayer player;

  /** Cached shortcut suffix for the default tooltip. */
  private String cachedShortcut = null;

  /** Key binding name for searching forward. */
  private String forwardKey;

  /** Key binding name for searching backward. */
  private String backwardKey;

  /**
   * Stays empty if the translated text can't be loaded.
   */
  private String toolTipBase = "";

  /** Marker objects rendered on top of the waveform or range indicator. */
  private SliderMarker[] markers = new SliderMarker[16];

  /** Whether dragging seeks; false after a press on a marker. */
  private boolean dragSeekEnabled = true;

  private TexturePaint hatchPaintLight;

  private TexturePaint hatchPaintDark;

  /** UI delegate drawing the waveform. */
  private WaveformProgressUI waveform;

  /** Skin instance; still null while the superclass constructor runs. */
  private Skin2 skin;

  /**
   * Creates the slider and subscribes it to global player events.
   *
   * @param deck target player
   */
  public BarSearchSlider(SoundPlayerPanel deck)
  {
    logger = Logger.getLogger(getClass().getName());
    skin = Skin2.getInstance();
    setOrientation(JProgressBar.HORIZONTAL);
    setMinimum(0);
    setMaximum(1000);
    setBorderPainted(false);
    try
    {
      // A failed registration is only logged; the slider is still built but gets no player events.
      PlayerStateBroadcaster.getInstance().addListener(this, 0);
    }
    catch (PrioException ignored)
    {
      logger.log(Level.WARNING, "", ignored);
    }
    this.deck = deck;
    this.player = deck.getPlayer();
    deckIndex = deck.getIndex();
    // Binding names are per deck, e.g. deck 1 gives "p1_searchForward" and "p1_searchBackward".
    forwardKey = "p" + deckIndex + "_searchForward";
    backwardKey = "p" + deckIndex + "_searchBackward";
    setName("soundplayer, b_search_fader");

    try
    {
      toolTipBase = I18nManager2.getInstance().getText("soundplayer/b_search_fader/tt");
    }
    catch (Exception ignored)
    {
      // leave the default
    }
    setToolTipText(defaultToolTip());
    setFocusable(false);
    addMouseWheelListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addComponentListener(this);
    setOpaque(true);

    // honour the BPM range set in the global preferences
    SystemPreferences prefs;
    (prefs = SystemPreferences.getInstance()).setBPMRange(prefs.getBPMRange());

    waveform = new WaveformProgressUI(deck.getPlayer());
    updateUI();

    // Registered last, so a preference change can't reach the slider before waveform exists.
    prefs.addPreferencesChangeListener(this);
  }

  private static void applyListening()
  {
  }

  private String defaultToolTip()
  {
    // Deck 1 advertises Ctrl, every other deck Shift.
    if (deckIndex == 1)
    {
      return toolTipBase + " (Ctrl+Left/Right)";
    }
    return toolTipBase + " (Shift+Left/Right)";
  }

  private SoundPlayerPanel getDeck()
  {
    return deck;
  }

  /**
   * Returns the slider value as a percentage, e.g. 250 of 1000 gives 25.0.
   */
  public final double getPercent()
  {
    return (double) (getValue() * 100) / getMaximum();
  }

  /**
   * Moves playback to one slider percentage.
   *
   * <p>The slider percentage is converted to an absolute position, clamped to
   * the loop end when looping, and then pushed both to the player and to the
   * waveform view.</p>
   *
   * @param percent
   *          position in percent of the track length
   */
  private void seekToPercent(double percent)
  {
    // With no file loaded the slider value does not move either.
    if (!player.hasFile())
    {
      return; // don't take any action if we don't have a file loaded
    }

    long len;
    // The cap applies only with a known length, looping on and a loop end set; len is assigned
    // even when the other tests fail.
    if ((len = player.getLength()) > 0 && player.isLooping() && player.getEndPos() > 0)
    {
      // Caps at the loop end, truncated to a slider step: end 90000 of 180000 with maximum 1000
      // gives step 500, i.e. 50.0 percent.
      percent = Math.min(percent, (int) (player.getEndPos() * getMaximum() / len) * 100.0 / getMaximum());
    }
    setPercent(percent);
    // Re-read after rounding, so player and waveform get the same quantised position as the
    // slider.
    percent = getPercent();
    player.setPosition((float) percent);
    // Percent to absolute position, rounded: 25.0 percent of 180000 gives (4500000 + 50) / 100 =
    // 45000.
    WaveformPanel.getInstance().getView().getPlayerViews().getSlot(deckIndex).seek(
            (long) (percent * len + 50) / 100);
    // Only runs when the player reports itself disabled after the seek.
    if (!player.isEnabled())
    {
      deck.updatePlayback(false);
      deck.setSeeking(false);
      deck.getPlayButton().startBlinking();
      deck.setFinishing(true);
    }
  }

  /**
   * Clears the slider to the beginning of the timeline.
   *
   * @param unused
   *          unused percentage argument
   */
  public final void resetPosition(double unused)
  {
    setPercent(0);
  }

  @Override
  public final void componentResized(ComponentEvent e)
  {
    if (deck != null)
    {
      refreshMarkers(null);
    }
  }

  @Override
  public final void componentMoved(ComponentEvent e)
  {
  }

  @Override
  public final void componentShown(ComponentEvent e)
  {
  }

  @Override
  public final void componentHidden(ComponentEvent e)
  {
  }

  @Override
  public final void mouseClicked(MouseEvent e)
  {
  }

  @Override
  public final void mousePressed(MouseEvent e)
  {
    // Right button is left to mouseReleased, which opens the context menu.
    if (!SwingUtilities.isRightMouseButton(e))
    {
      SliderMarker marker;
      if ((marker = markerAt(e.getPoint())) != null)
      {
        // Loop markers jump to their whole range, all others to their first position.
        if (marker.type == 3) // loop marker
        {
          deck.jumpToLoop(marker.positions);
        }
        else
        {
          deck.jumpToPosition(marker.positions[0]);
        }
      }
      else
      {
        // x = 150 on a 600 pixel slider seeks to 25 percent.
        seekToPercent(100.0 * e.getX() / getWidth());
      }
      // A press on a marker turns off drag seeking until the next press on empty space.
      dragSeekEnabled = marker == null;
    }
  }

  @Override
  public final void mouseReleased(MouseEvent e)
  {
    // The menu gets the marker under the pointer, or null on empty space.
    if (SwingUtilities.isRightMouseButton(e))
    {
      CueLoopMenu menu;
      (menu = new CueLoopMenu(deck, markerAt(e.getPoint()))).show(this, e.getX(), e.getY());
    }
  }

  @Override
  public final void mouseEntered(MouseEvent e)
  {
  }

  @Override
  public final void mouseExited(MouseEvent e)
  {
  }

  @Override
  public final void mouseDragged(MouseEvent e)
  {
    if (dragSeekEnabled && !SwingUtilities.isRightMouseButton(e))
    {
      seekToPercent(100.0 * e.getX() / getWidth());
    }
  }

  @Override
  public final void mouseMoved(MouseEvent e)
  {
    SliderMarker marker;
    if ((marker = markerAt(e.getPoint())) != null)
    {
      setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      // Loops show their range, other markers one time.
      setToolTipText((marker.type == 3 ? marker.getLabel() + ": " +
          CueLoopMenu.formatRange(marker.positions) :
          marker.getLabel() + ": " +
              CueLoopMenu.formatTime(marker.positions[0])));
      return;
    }
    setCursor(Cursor.getDefaultCursor());
    setToolTipText(defaultToolTip());
  }

  @Override
  public final void mouseWheelMoved(MouseWheelEvent e)
  {
    // One percent per wheel notch; the sign follows the rotation direction.
    seekToPercent(getPercent() + 1 * e.getWheelRotation());
  }

  @Override
  public final void playerStateChanged(PlayerEvent e)
  {
    // Events 0 and 14 for this deck return here; other ids for this deck still reach the track
    // check below.
    if (e.player == deck)
    {
      switch (e.eventId)
      {
        case 0:
          refreshMarkers(e.track);
          if (waveform != null)
          {
            waveform.refresh();
          }
          return;

        case 14:
          resetState();
          return;
      }
    }

    // only update the markers of the track loaded in this deck
    if (deck.isCurrentTrack(e.track))
    {
      switch (e.eventId)
      {
        case 11:
          refreshCueMarkers(e.track);
          break;

        case 34:
          refreshLoopMarkers(e.track);
          break;

        case 12:
          refreshSilenceMarkers(e.track);
          break;
      }
    }
  }

  @Override
  public final void preferenceChange(PreferenceChangeEvent e)
  {
    // Turning silence detection on or off rebuilds the start and end markers.
    if (e.getKey().equals("audio.sd.enabled"))
    {
      refreshSilenceMarkers(null);
    }
    else if (e.getKey().equals("soundplayer.wf.color." + deckIndex))
    {
      updateWaveformColor();
    }
  }

  /**
   * Paints the waveform background and any queued slider markers.
   *
   * @param g
   *          graphics context supplied by Swing
   */
  @Override
  protected final void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    // Nothing is drawn over the bar until the waveform delegate exists.
    if (waveform == null)
    {
      return;
    }
    SliderMarker m;
    Graphics2D g2d = (Graphics2D) g;
    // Ascending order, so higher slots paint over lower ones.
    for (int i = 0; i < markers.length; i++)
    {
      if ((m = markers[i]) != null && m.bounds != null)
      {
        switch (m.type)
        {
          case 3: // loop marker
            g2d.setColor(waveform.getPalette().positiveWithAlpha(32));
            g2d.fillRect(m.bounds.x, m.bounds.y, m.loopWidth, m.bounds.height);
            // Graphics2D ignores a null paint, so the active loop's start line keeps the
            // translucent colour set above.
            if (i == LOOP_RANGE_SLOT)
            {
              g2d.setPaint(null);
            }
            else
            {
              g2d.setColor(waveform.getPalette().positive);
            }
            break;

          case 0: // cue marker
            // A cue at position 0 is skipped, as is one at a negative position.
            if (m.positions[0] > 0) // don't draw a cue marker at 0.00
            {
              if (i == PLAY_CURSOR_SLOT)
              {
                g2d.setPaint(null);
              }
              else
              {
                g2d.setColor(waveform.getPalette().cursor);
              }
              break;
            }
            continue;

          // Start and end markers are not painted; they still answer hit tests in markerAt.
          default:
            continue;
        }
        // Two-pixel vertical line at the marker position.
        g2d.fillRect(m.bounds.x, m.bounds.y, m.bounds.width, m.bounds.height);
      }
    }
  }

  @Override
  public final void updateUI()
  {
    if (skin == null) // called by the superclass constructor before the fields are set
    {
      return;
    }
    // Colour goes onto the palette before the delegate is installed.
    updateWaveformColor();
    setUI(waveform);
    setBorder(null);
  }

  /**
   * Applies the deck-specific waveform background color.
   */
  private void updateWaveformColor()
  {
    Color c;
    // A null colour, or one equal to the current styled background, leaves the palette and
    // waveform untouched.
    if ((c = SystemPreferences.getInstance().sp_getWaveformColor(deckIndex)) != null && !c.equals(
            waveform.getPalette().getStyledBackground()))
    {
      waveform.getPalette().background = c;
      waveform.refresh();
    }
  }

  /**
   * Converts a percentage into the slider value scale.
   *
   * @param percent
   *          position to apply
   */
  public final void setPercent(double percent)
  {
    // Values outside 0..100 clamp to the slider ends.
    if (percent <= 0)
    {
      setValue(getMinimum());
    }
    else if (percent >= 100)
    {
      setValue(getMaximum());
    }
    else
    {
      // Rounds to the nearest step: 12.345 percent with maximum 1000 gives (12345 + 50) / 100 =
      // 123.
      setValue((int) (percent * getMaximum() + 50) / 100); //round
    }
  }

  public final void nudgePercent(float amount)
  {
    // Every nudge goes through seekToPercent, so the file check and loop-end cap apply.
    seekToPercent(getPercent() + amount);
  }

  /**
   * Moves by the given number of percent.
   *
   * @param delta
   *          percentage points to move
   */
  public final void nudgePercentSteps(int delta)
  {
    seekToPercent(getPercent() + delta);
  }

  public final void movePercent(double percent)
  {
    seekToPercent(getPercent() + percent);
  }

  /**
   * Moves the position by the given percent, as {@link #movePercent} (the MIDI jog workers:
   * +-0.2 per tenth jog step).
   */
  public final void setValue(double percent)
  {
    movePercent(percent);
  }

  /**
   * Seeks to the given percent of the track (0.0 is the start: ACTION_SP_BACK_TO_TOP).
   */
  public final void setVolume(double percent)
  {
    seekToPercent(percent);
  }

  /**
   * Returns the marker under the pointer hit box.
   *
   * @param p
   *          mouse position in component coordinates
   */
  private SliderMarker markerAt(Point p)
  {
    // loop from the highest index downwards so the play cursor is at the top
    for (int i = markers.length - 1; i >= 0; --i)
    {
      // Markers with a negative position or unknown track length have no hit area and are never
      // hit.
      if (markers[i] != null && markers[i].hitArea != null && markers[i].hitArea.contains(p))
      {
        return markers[i];
      }
    }
    return null;
  }

  /**
   * Builds a human-readable shortcut hint for the tooltip.
   */
  private String buildShortcutText()
  {
    // Once built, the text is reused; if neither binding is found the cache stays null and the
    // lookup runs again next time.
    if (cachedShortcut == null)
    {
      KeyStroke ks;
      if ((ks = ActionRegistry3.getInstance().findKeyStroke(forwardKey)) != null)
      {
        cachedShortcut = KeyEvent.getKeyModifiersText(ks.getModifiers()) + "+" +
                         KeyEvent.getKeyText(ks.getKeyCode());
      }
      if ((ks = ActionRegistry3.getInstance().findKeyStroke(backwardKey)) != null)
      {
        cachedShortcut = cachedShortcut + "/" + KeyEvent.getKeyModifiersText(ks.getModifiers()) +
                         "+" + KeyEvent.getKeyText(ks.getKeyCode());
      }
      // Also replaces the tooltip as a side effect.
      setToolTipText(toolTipBase + " (" + cachedShortcut + ")");
    }
    return cachedShortcut;
  }

  /**
   * Rebuilds the full marker set for the active track.
   *
   * <p>Used when a file is opened or when the slider is resized and the
   * marker geometry needs to be recalculated against the current component
   * bounds.</p>
   *
   * @param metaSong
   *          song whose markers should be drawn
   */
  private void refreshMarkers(Track3 metaSong)
  {
    // Silence markers go first because the cue pass reads the start slot to decide whether to show
    // the play cursor.
    refreshSilenceMarkers(metaSong);
    refreshLoopMarkers(metaSong);
    refreshCueMarkers(metaSong);
  }

  private void refreshSilenceMarkers(Track3 metaSong)
  {
    // A null song falls back to the deck's own song.
    if (metaSong == null)
    {
      metaSong = deck.getTrack();
    }
    long start = -1;
    long end = -1;
    long len = 0;
    // Start and end markers appear only with silence detection both enabled in preferences and
    // available natively; otherwise both slots are cleared.
    if (metaSong != null && SystemPreferences.getInstance().audio_isUseSilenceDetection() &&
        NativeAudioPlayer.isFeatureEnabled(20))
    {
      start = metaSong.getStartOffset();
      end = metaSong.getEndOffset();
      len = metaSong.getLength();
    }
    // marker types: 1 = start, 2 = end
    markers[START_SLOT] = (start < 0 ? null : new SliderMarker(this, start, player.getLength(), 1));
    markers[END_SLOT] = (end < 0 ? null : new SliderMarker(this, end, player.getLength(), 2));
    if (waveform != null)
    {
      if (len > 0)
      {
        // Highlight as fractions: start 5000 of 200000 gives 0.025.
        waveform.setHighlightRange((double) start / len,
                                   (double) end / len);
      }
      else
      {
        // -1, -1 clears the highlight.
        waveform.setHighlightRange(-1, -1);
      }
      waveform.refresh();
    }
  }

  /**
   * Rebuilds the cue point markers for the given song.
   *
   * @param metaSong
   *          song whose cue points should be loaded
   */
  private void refreshCueMarkers(Track3 metaSong)
  {
    if (metaSong == null)
    {
      metaSong = deck.getTrack();
    }
    HashMap<Integer, Long> cuePointMap = FileArchive.getInstance().
        getCuePointMap(metaSong);
    long len = player.getLength();
    // The play cursor marker needs a positive duration that lies after the start marker, if there
    // is one.
    if (player != null && player.getDurationMs() > 0 && (markers[START_SLOT] == null ||
        player.getDurationMs() > markers[START_SLOT].positions[0]))
    {
      markers[PLAY_CURSOR_SLOT] = new SliderMarker(this, player.getDurationMs(), len, 0, -1);
    }
    else
    {
      markers[PLAY_CURSOR_SLOT] = null;
    }
    // Six cue slots, keys 0..5; a missing map clears them all.
    for (int i = 0; i < 6; ++i)
    {
      markers[i + CUE_BASE_SLOT] = cuePointMap != null && cuePointMap.containsKey(i) ? new SliderMarker(this,
                                cuePointMap.get(i), len, 0, i)
                                : null;
      // suppress drawing cue points that are the same as the playpos marker
      if (markers[i + CUE_BASE_SLOT] != null && markers[PLAY_CURSOR_SLOT] != null &&
          markers[i + CUE_BASE_SLOT].positions[0] == markers[PLAY_CURSOR_SLOT].positions[0])
      {
        markers[i + CUE_BASE_SLOT] = null;
      }
    }
    repaint();
  }

  /**
   * Rebuilds the loop markers for the given song.
   *
   * @param metaSong
   *          song whose loop points should be loaded
   */
  private void refreshLoopMarkers(Track3 metaSong)
  {
    if (metaSong == null)
    {
      metaSong = deck.getTrack();
    }
    HashMap<Integer, long[]> loopRangeMap = FileArchive.getInstance().
        getLoopRangeMap(metaSong);
    long len = player.getLength();
    // draw the active loop only if its end lies after its start
    if (player != null && player.getStartPos() >= 0 &&
        (player.getStartPos() > 0 || player.getEndPos() > 0) &&
        player.getEndPos() > player.getStartPos())
    {
      markers[LOOP_RANGE_SLOT] = new SliderMarker(this, new long[]{player.getStartPos(),
                                                  player.getEndPos()}, len, 3, -1);
    }
    else
    {
      markers[LOOP_RANGE_SLOT] = null;
    }
    for (int i = 0; i < 6; ++i)
    {
      markers[i + LOOP_BASE_SLOT] = loopRangeMap != null && loopRangeMap.containsKey(i) ? new SliderMarker(this,
                                 loopRangeMap.get(i), len, 3, i) : null;
      // suppress drawing loop points that are the same as the active loop marker
      if (markers[i + LOOP_BASE_SLOT] != null && markers[LOOP_RANGE_SLOT] != null &&
          markers[i + LOOP_BASE_SLOT].positions[0] == markers[LOOP_RANGE_SLOT].positions[0])
      {
        markers[i + LOOP_BASE_SLOT] = null;
      }
    }
    repaint();
  }

  /**
   * Generates a two-row hatch paint.
   *
   * @param color
   *          color of the upper row
   */
  private TexturePaint createHatchPaint(Color color)
  {
    // 2x2 image, top row filled and bottom transparent, so the tile draws one-pixel horizontal
    // stripes.
    BufferedImage im = getGraphicsConfiguration().createCompatibleImage(2, 2, BufferedImage.BITMASK);
    Graphics2D g = im.createGraphics();
    g.setColor(color);
    g.fillRect(0, 0, im.getWidth(), im.getHeight() / 2);
    g.dispose();
    return new TexturePaint(im, new Rectangle(im.getWidth(), im.getHeight()));
  }

  /**
   * Restores the slider to its default empty state.
   */
  private void resetState()
  {
    // Clears value, every marker slot and the highlight.
    setValue(0);
    Arrays.fill(markers, null);
    if (waveform != null)
    {
      waveform.setHighlightRange(-1, -1);
      waveform.refresh();
    }
  }
}
