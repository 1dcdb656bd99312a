/*
 * Drives decks and the file browser from a MIDI controller. bindActions registers one stroke
 * handler for each action id, each built around this object, and readMidiMode supplies the deck in
 * use. Jogwheel and scratch ticks share the counters jogState and jogStepCounter, so only a run of
 * ticks in one direction moves a browser or playlist selection. The pitch fader turns its value
 * into a tempo around the deck's pitch plus an offset read from preferences. Per-deck Swing timers
 * repeat frame searches while a search key is held, and a one-shot timer lets TouchReleaseListener
 * clear jogwheelTouched.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

public final class EksXp10Handler
    extends AbstractDeckController
    implements PreferenceChangeListener {
  // Lights, controls and settings this controller assigns in its constructor and bind methods.
  double jogwheelPitchOffset;

  private SwingWorker scratchWorker;
  private SwingWorker nudgeWorker;
  public boolean jogwheelTouched;
  private Timer touchReleaseTimer;

  Deck currentPlayer;
  private MidiPreferences_EKS_XP10 eksPreferences;

  /** Values at or above this press the load and loop keys (DeckLoadButtonHandler, DeferredLoopListener). */
  int activationThreshold = 64;
  /**
   * Per deck (index deck - 1), repeating while a search key is held: loopTimers and
   * scratchLoopTimers search forward (LoopTimerToggleHandler), beatTimers and scratchBeatTimers
   * backward (BeatTimerToggleHandler). The scratch timers serve a playing deck and take the
   * larger frame step, the others a paused deck and take the small one.
   */
  Timer[] loopTimers = createSearchTimers(true, false);
  Timer[] scratchLoopTimers = createSearchTimers(true, true);
  Timer[] beatTimers = createSearchTimers(false, false);
  Timer[] scratchBeatTimers = createSearchTimers(false, true);

  /**
   * Builds four timers, index deck - 1 for decks 1 to 4. The listener looks the deck up on every
   * tick and skips the tick when getDeck returns null. searchFrames gets true from the paused-deck
   * timers and false from the playing-deck ones.
   */
  private Timer[] createSearchTimers(final boolean forward, final boolean playing) {
    Timer[] timers = new Timer[4];
    for (int i = 0; i < timers.length; i++) {
      final int deck = i + 1;
      Timer timer = new Timer(100, new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(java.awt.event.ActionEvent e) {
          SoundPlayerPanel panel = getDeck(deck);
          if (panel == null) {
            return;
          }
          if (forward) {
            panel.getFrameSearchForward().searchFrames(!playing);
          }
          else {
            panel.getFrameSearchBackward().searchFrames(!playing);
          }
        }
      });
      // An initial delay of 0 makes the first search run as soon as a handler starts the timer; it
      // then repeats every 100 ms until stopped.
      timer.setInitialDelay(0);
      timers[i] = timer;
    }
    return timers;
  }
  private int holdCounter;

  public EksXp10Handler(Receiver receiver, int deck) {
    super(receiver);
    // These values override the inherited fields: setJogState fires one trigger for every 50
    // calls.
    midiCenterValue = 63;
    scratchThreshold = 50;
    eksPreferences = MidiPreferences_EKS_XP10.getInstance();
    // With repeats off, the initial delay of 150 ms rather than the delay of 0 decides when it
    // fires, which is once, 150 ms after start.
    touchReleaseTimer = new Timer(0, new TouchReleaseListener(this));
    touchReleaseTimer.setCoalesce(true);
    touchReleaseTimer.setInitialDelay(150);
    touchReleaseTimer.setRepeats(false);

    // Read once here; preferenceChange rereads it when its key changes.
    jogwheelPitchOffset = eksPreferences.getJogwheelPitchOffset();
  }

  @Override
  protected final void bindJogwheel() {
    ModeDispatchHandler handler = new ModeDispatchHandler(this);
    registerAction(ActionIds.ACTION_SP_JOGWHEEL, handler);
  }

  @Override
  protected final void bindPitchFader() {
    PitchFaderHandler handler = new PitchFaderHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_FADER, handler);
  }

  /**
   * Handlers are registered in the order of these calls. The focus-change, loop-activate and
   * break-and-spin-up handlers are created inline in this method.
   */
  @Override
  protected final void bindActions() {
    bindPlayAction();

    bindCueAction();

    bindDirectPlayAction();

    bindCuePointActions();

    bindJogwheel();

    DeckTrackSwapHandler swapHandler = new DeckTrackSwapHandler(this);

    registerAction(ActionIds.ACTION_GUI_CHANGE_PLAYER_FOCUS,
                              swapHandler);

    bindPitchTimeSwitch();

    bindPitchFader();

    bindMixerActions();

    bindEqualizerActions();

    bindGainActions();

    bindSearchForwardAction();

    bindSearchBackwardAction();

    bindSetLoopIn();

    bindLoopOutAction();

    DeckTouchHandler touchHandler = new DeckTouchHandler(this);

    registerAction(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE,
                              touchHandler);

    DeckPlayToggleHandler2 playToggleHandler = new DeckPlayToggleHandler2(this);

    registerAction(ActionIds.ACTION_SP_BREAK_AND_SPIN_UP,
                              playToggleHandler);

    bindLoopRangeActions();

    bindBrowserActions();
  }

  private void refreshJogwheelOffset() {
    jogwheelPitchOffset = eksPreferences.getJogwheelPitchOffset();
  }

  /**
   * Registers the talkover handler only while the action map has no parent; once a parent is set
   * it returns without binding.
   */
  private void bindTalkover() {
    if (actionMap.getParent() != null) {
      return;
    }

    SelectionStateHandler handler = new SelectionStateHandler(this);

    registerAction(ActionIds.ACTION_MIXER_TALKOVER_MANUAL,
                              handler);
  }

  /**
   * Jog wheel 1 steps the folder tree and jog wheel 2 the track table; any other number only
   * updates the counters. A change of direction zeroes jogStepCounter before the tick is counted.
   * So five forward ticks followed by one backward tick move nothing, and the sixth backward tick
   * in a row selects the previous row.
   */
  @Override
  protected final void handleJogwheel(int jogwheel, MidiStroke stroke) {
    int direction;

    // Values above 64 turn forward (1), the rest backward (2)
    if ((direction =
         stroke.

         getShortMessage().

         getData2()) > 64) {
      if (jogState == 2) {
        jogStepCounter = 0;
      }

      jogState = 1;
    }
    else {
      if (jogState == 1) {
        jogStepCounter = 0;
      }

      jogState = 2;
    }

    // Only every sixth tick in the same direction moves the selection
    if (jogStepCounter < 5) {
      jogStepCounter++;

      return;
    }

    jogStepCounter = 0;

    if (jogwheel == 1) {
      FileArchiveTree tree = FileArchivePanel.getInstance().

          getGroupTree();

      if (jogState != 1) {
        tree.selectPreviousRow();
      }
      else {
        tree.selectNextRow();
      }
    }
    else if (jogwheel == 2) {
      TrackTable table = FileArchivePanel.getInstance().

          getTableModel();

      if (jogState == 1) {
        table.selectNextRow();
      }
      else {
        table.selectPreviousRow();
      }
    }
  }

  /**
   * Counts calls in scratchAccumulator. Only on every scratchThreshold-th call (the 50th, with the
   * constructor's value) does it trigger the deck's forward control for a value above 64, or its
   * backward control otherwise, and then restart the count.
   */
  protected final void setJogState(int data2) {
    scratchAccumulator++;

    if (scratchAccumulator >= scratchThreshold) {
      scratchAccumulator = 0;

      if (data2 > 64) {
        readMidiMode().getForwardControl().trigger();
      }
      else {
        readMidiMode().getBackwardControl().trigger();
      }
    }
  }

  /**
   * Synchronized on this handler. The cue timer is chosen by the current deck's index, as
   * cueTimers[index - 1], not by the player argument.
   */
  @Override
  protected final synchronized void handlePitchFader(int player,
      MidiStroke stroke) {
    int playerId = readMidiMode().getIndex();

    Timer timer;
    if ((timer =
         cueTimers[playerId - 1]).

         isRunning()) {
      timer.stop();
    }

    int midiValue = stroke.getData2();

    double pitch = readMidiMode().getPitchValue() + 100.0D;

    double tempo;

    // Values 65 to 127 add 0 to 80 above pitch + 100 + offset: 127 gives 62*80/62 = 80, and 96
    // gives 31*80/62 = 40 after truncation. Values 63 down to 0 subtract 0 to 80 below pitch + 100
    // - offset: 0 gives 63*80/63 = 80.
    if (midiValue > 64) {
      int delta = (midiValue - 65) * 80 / 62;

      tempo = pitch + jogwheelPitchOffset + delta;
    }
    else {
      int delta = (63 - midiValue) * 80 / 63;

      tempo = pitch - jogwheelPitchOffset - delta;
    }

    // Started whether or not it was running before, so every fader move begins a fresh timer
    // cycle.
    timer.start();

    readMidiMode().getPlayer().setTempoPercent(
        tempo);
  }

  @Override
  protected final void bindPlayAction() {
    DeckCueButtonHandler handler = new DeckCueButtonHandler(this);
    registerAction(ActionIds.ACTION_SP_PLAY, handler);
  }

  @Override
  protected final void bindCueAction() {
    CueHandler handler = new CueHandler(this);
    registerAction(ActionIds.ACTION_SP_CUE, handler);
  }

  @Override
  protected final void bindPitchTimeSwitch() {
    registerAction(ActionIds.ACTION_SP_SWITCH_PITCH_TIME,
                              new DeckLoadButtonHandler(this));
  }

  @Override
  protected final void bindSetLoopIn() {
    registerAction(ActionIds.ACTION_SP_SET_LOOP_IN,
                              new DeferredLoopListener
                              (this));
  }

  @Override
  protected final void bindSetLoopOut(boolean unused) {
    registerAction(ActionIds.ACTION_SP_SET_LOOP_OUT,
                              new ThresholdStrokeHandler
                              (this));
  }

  @Override
  public final ActionMap getActionMap() {
    return actionMap;
  }

  /**
   * Uses the same direction counting as handleJogwheel and shares jogState and jogStepCounter with
   * it, so ticks from either wheel add to one count. It moves the track list of the deck numbered
   * scratchwheel.
   */
  @Override
  protected final void handleScratch(int scratchwheel, MidiStroke stroke) {
    int direction;

    if ((direction =
         stroke.

         getShortMessage().

         getData2()) > 64) {
      if (jogState == 2) {
        jogStepCounter = 0;
      }

      jogState = 1;
    }
    else {
      if (jogState == 1) {
        jogStepCounter = 0;
      }

      jogState = 2;
    }

    if (jogStepCounter < 5) {
      jogStepCounter++;

      return;
    }

    jogStepCounter = 0;

    if (jogState == 1) {
      getDeck(scratchwheel).

          getPlaylistView().getTrackList().

          selectNextRow();
    }
    else {
      getDeck(scratchwheel).

          getPlaylistView().getTrackList().

          selectPreviousRow();
    }
  }

  private void bindPlayerFocus() {
    DeckTrackSwapHandler handler = new DeckTrackSwapHandler(this);
    registerAction(ActionIds.ACTION_GUI_CHANGE_PLAYER_FOCUS,
                              handler);
  }

  /**
   * Asks the workspace for its current deck only while currentPlayer is null. After that it
   * returns the cached deck, even if the workspace's current deck changes.
   */
  public final Deck readMidiMode() {
    if (currentPlayer == null) {
      currentPlayer = MainWindow2.getWorkspace().
                       getDeckManager().
                       getCurrentDeck();
    }

    return currentPlayer;
  }

  @Override
  public final void preferenceChange(PreferenceChangeEvent evt) {
    // Only the jogwheel.pitchoffset key refreshes the offset, and it rereads the value from the
    // preferences object rather than from the event.
    if (evt.getKey().equals("jogwheel.pitchoffset")) {
      jogwheelPitchOffset = eksPreferences.getJogwheelPitchOffset();
    }
  }

  private void bindBreakAndSpinUp() {
    DeckPlayToggleHandler2 handler = new DeckPlayToggleHandler2(this);
    registerAction(ActionIds.ACTION_SP_BREAK_AND_SPIN_UP,
                              handler);
  }

  private void bindSetLoopActivate() {
    DeckTouchHandler handler = new DeckTouchHandler(this);
    registerAction(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE, handler);
  }

  /**
   * Puts the handler into actionMap directly rather than through registerAction;
   * bindSearchBackwardAction does the same.
   */
  @Override
  protected final void bindSearchForwardAction() {
    LoopTimerToggleHandler handler = new LoopTimerToggleHandler(this);
    actionMap.put(ActionIds.ACTION_SP_SEARCH_FORWARD, handler);
  }

  @Override
  protected final void bindSearchBackwardAction() {
    BeatTimerToggleHandler handler = new BeatTimerToggleHandler(this);

    actionMap.put(ActionIds.ACTION_SP_SEARCH_BACKWARD, handler);
  }

  /**
   * Returns null, so the null checks in TouchReleaseListener skip cancelling.
   */
  static SwingWorker getScratchWorker(EksXp10Handler handler) {
    return null;
  }

  static SwingWorker getNudgeWorker(EksXp10Handler handler) {
    return null;
  }

    // A binding group this controller calls whose body exists in no source: it binds nothing.
    private void bindCuePointActions() {
    }

  /** The cue button: a press (a value above 64) clicks the cue button of the deck in use. */
  static final class CueHandler extends MidiStrokeAction {
    private final EksXp10Handler deckPanel;

    CueHandler(EksXp10Handler deckPanel) {
      this.deckPanel = deckPanel;
    }

    @Override
    public final void perform(MidiStroke midiStroke, int deckNumber) {
      if (midiStroke.getData2() > 64) {
        // The deck comes from readMidiMode, not the deckNumber argument; doClick(0) presses and
        // releases with no hold time.
        this.deckPanel.readMidiMode().getCueButton().doClick(0);
      }
    }
  }
}
