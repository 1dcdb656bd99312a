/*
 * Drives two decks and the mixer from a MIDI controller. The constructor sets tuning values,
 * builds the note strokes for the controller's buttons and starts two Swing timers that poll both
 * players and send values back out. Named action ids are bound to small MidiStrokeAction handlers,
 * each of which holds this controller and calls back into getDeck or the mixer panels. Jog wheel
 * input takes one of three paths: browsing on a six-tick counter, stepping once the summed
 * movement reaches scratchThreshold, or bending the pitch under a per-deck timer. getDeck keeps
 * the last deck it chose in currentDeck, so a later -1 reaches that deck.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.maudio.xponent.MidiPreferences_xponent;
import com.solvato.preferences.midi.MidiPreferences;

import javax.sound.midi.Receiver;
import javax.swing.ActionMap;
import javax.swing.SwingWorker;
import javax.swing.Timer;

/**
 * A deck control interface for MIDI controllers
 */
@SuppressWarnings("unchecked")
public final class MidiDeckController4 extends AbstractDeckController
{
  /** True while a jog wheel is held (the cue action then does nothing). */
  boolean jogHeld;

  // Tuning values and timers the constructor and the jog handlers use (declared from their use).
  int pitchStep;
  int initialValue;
  int centerValue;
  double pitchBendCents;
  /** Per deck: restarted with every pitch jog step; puts the pitch back once the jog rests. */
  private javax.swing.Timer[] pitchTimers;


  /** Summed jog movement since the last scratch step (see the jog handler). */
  int jogAccumulator;


    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    SkinnedButton2 playerOneFader;
    /**
     * Crossfader buttons read from the mixer panel's crossfader section in bindButtonListeners,
     * which adds a state listener to each.
     */
    SkinnedButton2 playerTwoFader;

   /*
    * The crossfader's player one and player two fader-start lights (note 11 of deck 1 and 2; the
    * controller's note11On and note11Off, see the constructor).
    */
   MidiStroke scratchOn;
   MidiStroke scratchTarget;

   /** Lights (or darkens) a fader-start light from its button's state. */
   final void applyScratch(MidiStroke light, boolean on) {
     sendButtonState(light, on);
   }
  /**
   * Note 22 on channel 0; the forward stroke below differs only in using note 21.
   */
  public static final MidiStroke jogBackwardStroke = new MidiStroke(0, MidiKeymap.STATUS_NOTE_ON, 22);
  
  public static final MidiStroke jogForwardStroke = new MidiStroke(0, MidiKeymap.STATUS_NOTE_ON, 21);
  
  private static MidiStroke pitchUpStroke;
  
  private static MidiStroke pitchDownStroke;
  
  private static MidiStroke pitchDownReleaseStroke;
  
  private static MidiStroke cueStroke;
  
  private static MidiStroke cueReleaseStroke;
  
  private static MidiStroke syncStroke;
  
  private static MidiStroke syncReleaseStroke;
  
  private static MidiStroke loopInStroke;
  
  private static MidiStroke loopInReleaseStroke;
  
  private static MidiStroke loopOutStroke;
  
  private static MidiStroke loopOutReleaseStroke;
  
  /**
   * A static final field with no initializer, so the static block below must assign it exactly
   * once.
   */
  public static final MidiStroke loopStroke;
  
  private static MidiStroke pitchResetStroke;
  
  static
  {
    // Each stroke is a control change on channel 0. Only pitchDownStroke uses 98 and loopStroke
    // uses 97; all the others share 99.
    pitchUpStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    loopStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 97);
    pitchDownStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 98);
    pitchDownReleaseStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    cueStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    cueReleaseStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    syncStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    syncReleaseStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    loopInStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    loopInReleaseStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    loopOutStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    loopOutReleaseStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
    pitchResetStroke = new MidiStroke(0, MidiKeymap.STATUS_CONTROL_CHANGE, 99);
  }
  
  private boolean jogTouched;
  
  private long lastJogTime;
  
  private boolean jogDirectionFlag;
  
  private SwingWorker pitchWorker, seekWorker;;
  
  private Timer scratchTimer;
  
  /**
   * Created and started in bindButtonListeners, at 100 ms for the slider poll and 500 ms for the
   * meter poll, and stopped in onInitialise.
   */
  private Timer sliderPollTimer, meterPollTimer;
  
  /**
   * The deck getDeck chose last. getDeck(-1) returns it, and falls back to player panel 1 while it
   * is still null.
   */
  private SoundPlayerPanel currentDeck;
  
  
  /**
   * Setup order matters: tuning values come first, then the cue timers, then the button strokes
   * and poll timers, then the button lights. The Receiver is handed to the superclass.
   */
  public MidiDeckController4(Receiver outboundReceiver, int deckNumber)
  {
    super(outboundReceiver);
    // onJogStep steps a deck each time its summed jog movement reaches this 50. centerValue holds
    // 64, the same midpoint the jog handlers test as a literal.
    scratchThreshold = 50;
    pitchStep = 5;
    initialValue = 1;
    centerValue = 64;
    pitchBendCents = 700.0;
    // initCueTimers has to run first, because the next line reuses its cueTimers array as
    // pitchTimers, so onJogPitchBend restarts those same per-deck timers.
    initCueTimers();
    pitchTimers = cueTimers;
    // Writes the shared preferences singleton, so the 0.65 scratch sensitivity holds for every
    // reader of it, not only for this controller.
    MidiPreferences.getInstance().setScratchSensitivityValue(0.65);        
    setTimersSuspended(true);
    // Strokes and poll timers are set up here, before the lights are refreshed on the next line.
    bindButtonListeners();
    refreshButtonLights();
  }
  
  /**
   * Assigns the on and off strokes for each button note, starts the two poll timers, calls the
   * superclass binding and hooks listeners onto the two crossfader buttons.
   */
  @Override
  protected final void bindButtonListeners()
  {
    // Note on (channel 0) and note off (channel 1) strokes of the controller's buttons
    super.note36On      = new MidiStroke(0, 144, 36);
    super.note36Off     = new MidiStroke(1, 144, 36);
    super.note35On      = new MidiStroke(0, 144, 35);
    super.note35Off     = new MidiStroke(1, 144, 35);
    super.note2On       = new MidiStroke(0, 144, 2);
    super.note2Off      = new MidiStroke(1, 144, 2);
    super.note20On      = new MidiStroke(0, 144, 20);
    super.note20Off     = new MidiStroke(1, 144, 20);
    super.note7On       = new MidiStroke(0, 144, 7);
    super.note7Off      = new MidiStroke(1, 144, 7);
    super.note11On      = new MidiStroke(0, 144, 11);
    super.note11Off     = new MidiStroke(1, 144, 11);
    // These alias the note 11 stroke objects just created; they must be set after them, or they
    // would hold the earlier values.
    scratchOn = note11On;
    scratchTarget = note11Off;
    super.note21On      = new MidiStroke(0, 144, 21);
    super.note21Off     = new MidiStroke(1, 144, 21);
    // note8OnAlt and note21OffAlt are separate objects with the same values as note8On and
    // note21Off.
    super.note8OnAlt    = new MidiStroke(0, 144, 8);
    super.note21OffAlt  = new MidiStroke(1, 144, 21);
    super.note23On      = new MidiStroke(0, 144, 23);
    super.note24On      = new MidiStroke(0, 144, 24);
    super.note25On      = new MidiStroke(0, 144, 25);
    super.note26On      = new MidiStroke(0, 144, 26);
    super.note27On      = new MidiStroke(0, 144, 27);
    super.note23Off     = new MidiStroke(1, 144, 23);
    super.note24Off     = new MidiStroke(1, 144, 24);
    super.note25Off     = new MidiStroke(1, 144, 25);
    super.note26Off     = new MidiStroke(1, 144, 26);
    super.note27Off     = new MidiStroke(1, 144, 27);
    super.note41On      = new MidiStroke(0, 144, 41);
    super.note43On      = new MidiStroke(0, 144, 43);
    super.note42On      = new MidiStroke(0, 144, 42);
    super.note41Off     = new MidiStroke(1, 144, 41);
    super.note43Off     = new MidiStroke(1, 144, 43);
    super.note42Off     = new MidiStroke(1, 144, 42);
    super.note10On      = new MidiStroke(0, 144, 10);
    super.note10Off     = new MidiStroke(1, 144, 10);
    super.note9On       = new MidiStroke(0, 144, 9);
    super.note9Off      = new MidiStroke(1, 144, 9);
    super.note8On       = new MidiStroke(0, 144, 8);
    super.note8Off      = new MidiStroke(1, 144, 8);
    super.note12On      = new MidiStroke(0, 144, 12);
    super.note12Off     = new MidiStroke(1, 144, 12);
    super.note13On      = new MidiStroke(0, 144, 13);
    super.note13Off     = new MidiStroke(1, 144, 13);
    super.note14On      = new MidiStroke(0, 144, 14);
    super.note14Off     = new MidiStroke(1, 144, 14);
    super.note18On      = new MidiStroke(0, 144, 18);
    super.note19On      = new MidiStroke(0, 144, 19);
    super.note18Off     = new MidiStroke(1, 144, 18);
    super.note19Off     = new MidiStroke(1, 144, 19);
    super.note17On      = new MidiStroke(0, 144, 17);
    super.note16On      = new MidiStroke(0, 144, 16);
    super.note17Off     = new MidiStroke(1, 144, 17);
    super.note16Off     = new MidiStroke(1, 144, 16);

    /*              Player 1 and player 2 polling             */
    final AbstractPlayer leftMeterBuffer = DualSoundPlayer.getInstance().getPlayer1().getPlayer();
		final AbstractPlayer rightMeterBuffer = DualSoundPlayer.getInstance().getPlayer2().getPlayer();
		// Each timer is created only when null, so a second call restarts the existing timer
		// instead of stacking a new listener.
		if (sliderPollTimer == null)
		{
			// Fires every 100 ms on the Swing event thread with both players, so
			// SliderPollListener reads their spectrum buffers there.
			sliderPollTimer = new Timer(100, new SliderPollListener(this, leftMeterBuffer, rightMeterBuffer));
    }
		sliderPollTimer.start();
		if (meterPollTimer == null)
		{
			// The 500 ms timer gets the same two players, through SliderMidiSender.
			meterPollTimer = new Timer(500, new SliderMidiSender(this, leftMeterBuffer, rightMeterBuffer));
		}
		meterPollTimer.start();
    
    refreshVinylState();        
    
    // Runs after every note field above is set, so the superclass binding sees these strokes.
    super.bindButtonListeners();
    
    // Each listener is added only when its note 11 stroke exists. Both strokes were assigned
    // above, so on this path both listeners are added.
    playerOneFader = MixerPanel2.getInstance().getCrossfaderSection().getPlayerOneFader();
    // Add listeners for controller button updates
    if(note11On != null)
    playerOneFader.addObservableButtonListener(new ControllerStateListener(this));
    playerTwoFader = MixerPanel2.getInstance().getCrossfaderSection().getPlayerTwoFader();
    if(note11Off != null)
    playerTwoFader.addObservableButtonListener(new StateListenerAdapter(this));
  }
  
  /**
   * Bind the cue pressed and cue released actions
   */
  @Override
  protected final void bindCueActions()
  {
    // Pressing cue and releasing cue are bound to two different handlers, each given this
    // controller.
    DeckCueAction midiAction = new DeckCueAction(this);
    registerAction(ActionIds.ACTION_SP_CUE_PRESSED, midiAction);
    DeckPlayAction2 pressReleaseAction = new DeckPlayAction2(this);
    registerAction(ActionIds.ACTION_SP_CUE_RELEASED, pressReleaseAction);
  }
  
  /** The deck for the player index; -1 the deck used last (see getDeck). */
  final SoundPlayerPanel currentDeckFor(int playerIndex)
  {
    // Goes through getDeck, so it also moves currentDeck to the deck returned.
    return getDeck(playerIndex);
  }

  /** Bind the playlist action (load the selected playlist file) */
  private void bindPlaylistAction()
  {
    bindLoadPlaylistAction();
  }

  /**
   * Bind the load selected playlist file action
   */
  private void bindLoadPlaylistAction()
  {
    RunPendingHandler runPending = new RunPendingHandler(this);
    // Put straight into actionMap under the playlist id, unlike the bindings that go through
    // registerAction.
    actionMap.put(ActionIds.ACTION_PL_LOAD_SELECTED_PLAYLIST_FILE, runPending);                                                                           
  }
  
  /**
   * Bind the talk over button
   */
  private void bindTalkoverAction()
  {
    // Talkover is bound only when actionMap has no parent map; otherwise the method returns before
    // creating the handler.
    if (actionMap.getParent() != null)
      return;
    DeckCheckboxHandler midiAction = new DeckCheckboxHandler(this);
    registerAction(ActionIds.ACTION_MIXER_MANUAL_TALKOVER, midiAction);
  }
  
  /**
   * Bind selecting the next row in the focused component
   */
  private void bindNextRowOneAction()
  {
    DeckCommandHandler midiStrokeAction = new DeckCommandHandler(this);
    registerAction(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, midiStrokeAction);
  }
  
  /**
   * Bind selecting the next row in the focused component
   */
  private void bindNextRowTwoAction()
  {
    // Uses the same id as bindNextRowOneAction but with CueJogAction. bindActions reaches this one
    // through bindBrowseAction.
    CueJogAction midiStrokeAction = new CueJogAction(this);
    registerAction(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT, midiStrokeAction);
  }
  
  /**
   * Bind the 1st player focus button
   */
  private void bindFocusPlayerOneAction()
  {
    DeckOneFocusAction midiAction = new DeckOneFocusAction(this);
    registerAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1, midiAction);
  }
  
  /**
   * Bind the 2nd player focus button
   */
  private void bindFocusPlayerTwoAction()
  {
    DeckTwoFocusAction midiAction = new DeckTwoFocusAction(this);
    registerAction(ActionIds.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2, midiAction);
  }
  
  /**
   * Binds every deck and mixer control in one pass. A few groups (eq kills, loop activate, pitch
   * bend up on and off) are registered inline here, with the same handler types as their private
   * bind methods.
   */
  @Override
  protected final void bindActions()
  {
    bindPlayAction(); 
    
    bindCueAction();
    
    // 3 band eq -- high, mid and low
    bindEqActions(); 
    
    bindEqPresetAction();
    bindEqResetAction();
    
    bindPitchResetAction();
    
    bindPitchFaderAction();
    
    // 3 effects -- flanger, cutoff, resonance
    bindFlangerAction();
    
    bindCutoffAction();
    bindResonanceAction();
    
    bindVolumeAction();
    bindBalanceAction();
    bindGainAction();
    
    // Eq kills
    DeckButtonToggleO highEqKillToggle = new DeckButtonToggleO(this);
    registerAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, highEqKillToggle);
    DeckButtonToggleP midEqKillToggle = new DeckButtonToggleP(this);
    registerAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, midEqKillToggle);
    DeckButtonToggleQ lowEqKillToggle = new DeckButtonToggleQ(this);
    registerAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, lowEqKillToggle);
    bindMuteAction();
    
    bindCrossfaderAction();
    
    bindRewindAction();
    
    bindFastForwardAction();
    
    bindSearchForwardAction();
    bindSearchBackwardAction();
    
    bindLoopStartAction();
    
    bindLoopOutAction();
    
    // Same binding as bindLoopActivateAction, written inline.
    DeckTriggerMidiHandler deckTriggerMidiHandler = new DeckTriggerMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE, deckTriggerMidiHandler);
    
    bindLoopClearAction();
    bindHotCueSetAction();
    bindHotCuePlayAction();
    bindHotCueDeleteAction();
    
    bindLightsOnAction();
    bindLightsOffAction();
    
    bindSampleTriggerAction();
    bindSampleStopAction();
    
    bindBrowseAction();
    
    bindDisplayAction();
    
    bindPlaylistAction();
    
    bindPitchRangeAction();
    bindKeyLockAction();
    bindTempoSyncAction();
    bindBeatSyncAction();
    bindTapTempoAction();
    bindPitchModeAction();
    
    bindResetAction();
    
    // Same two bindings as bindPitchBendUpOnAction and bindPitchBendUpOffAction.
    DeckStartMidiHandler deckStartMidiHandler = new DeckStartMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_BEND_UP_ON, deckStartMidiHandler);
    DeckStopMidiHandler deckStopMidiHandler = new DeckStopMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_BEND_UP_OFF, deckStopMidiHandler);
    bindPitchBendDownAction();
    
    bindSyncAction();
    bindSyncOffAction();
    
    bindLedUpdateAction();
    bindLeftLedAction();
    bindRightLedAction();
    
    // The show mixer and show file archive ids are mapped to the threshold stop and play handlers.
    registerAction(ActionIds.ACTION_GUI_SHOW_MIXER,              new StopOnThresholdHandler(this));
    registerAction(ActionIds.ACTION_GUI_SHOW_FILEARCHIVE,        new PlayOnThresholdHandler(this));
    
    registerAction(ActionIds.ACTION_SP_DIRECT_PLAY,               createDirectPlayAction());
    
    // bindMasterVolumeAction has an empty body, so this call binds nothing.
    bindMasterVolumeAction();
    bindHeadphoneAction();
    
  }
  
  /**
   * Bind the play button
   */   
  @Override
  protected final void bindPlayAction()
  {
    PlayButtonClickAction midiAction = new PlayButtonClickAction(this);
    registerAction(ActionIds.ACTION_SP_PLAY, midiAction);
  }
  
  /**
   * Bind the cue button
   */
  @Override
  protected final void bindCueAction()
  {
    CueButtonClickAction midiAction = new CueButtonClickAction(this);
    registerAction(ActionIds.ACTION_SP_CUE, midiAction);
  }
  
  /**
   * Bind the equalizer controls
   */
  @Override
  protected final void bindEqActions()
  {
    // The three eq handlers go straight into actionMap rather than through registerAction.
    LowEqAction lowEqCmdHandler = new LowEqAction(this);
    actionMap.put(ActionIds.ACTION_MIXER_EQ_LOW, lowEqCmdHandler);
    HighEqAction highEqCmdHandler = new HighEqAction(this);
    actionMap.put(ActionIds.ACTION_MIXER_EQ_HIGH, highEqCmdHandler);
    MidEqAction mipEqCmdHandler = new MidEqAction(this);
    actionMap.put(ActionIds.ACTION_MIXER_EQ_MID, mipEqCmdHandler);
  }
  
  
  /**
   * Bind the pitch fader action
   */
  @Override
  protected final void bindPitchFaderAction()
  {
    FaderAction midiAction = new FaderAction(this);
    registerAction(ActionIds.ACTION_SP_PITCH_FADER, midiAction);
  }
  
  /**
   * Bind the Flanger effect
   */
  @Override
  protected final void bindFlangerAction()
  {
    DeckButtonToggleV flangerToggle = new DeckButtonToggleV(this);
    registerAction(ActionIds.ACTION_MIXER_EFFECTS_FLANGER_ONOFF, flangerToggle);
  }
  
  /**
   * Bind the Cutoff effect
   */
  @Override
  protected final void bindCutoffAction()
  {
    DeckButtonToggleW cutoffToggle = new DeckButtonToggleW(this);
    registerAction(ActionIds.ACTION_MIXER_EFFECTS_CUTOFF_ONOFF, cutoffToggle);
  }
  
  /**
   * Bind the Resonance effect
   */
  @Override
  protected final void bindResonanceAction()
  {
    DeckButtonToggleX resonanceToggle = new DeckButtonToggleX(this);
    registerAction(ActionIds.ACTION_MIXER_EFFECTS_RESONANCE_ONOFF, resonanceToggle);
  }
  
   /**
    * Bind the volume fader
    */
  @Override
  protected final void bindVolumeAction()
  {
    // Also a direct actionMap put, like gain, search forward and search backward.
    DeckFaderMidiHandler deckFaderMidiHandler = new DeckFaderMidiHandler(this);
    actionMap.put(ActionIds.ACTION_MIXER_VOLUME, deckFaderMidiHandler);
  }
  
  /**
   * Bind the gain knob to control midi
   */
  @Override
  protected final void bindGainAction()
  {
    DeckKnobMidiHandler deckKnobMidiHandler = new DeckKnobMidiHandler(this);
    actionMap.put(ActionIds.ACTION_MIXER_GAIN, deckKnobMidiHandler);
  }
  
  
  /**
   * Bind the eq kill actions
   */
  protected void bindEqKillActions()
  {
    DeckButtonToggleO highEqKillToggle = new DeckButtonToggleO(this);
    registerAction(ActionIds.ACTION_MIXER_EQ_HIGH_KILL, highEqKillToggle);
    DeckButtonToggleP midEqKillToggle = new DeckButtonToggleP(this);
    registerAction(ActionIds.ACTION_MIXER_EQ_MID_KILL, midEqKillToggle);
    DeckButtonToggleQ lowEqKillToggle = new DeckButtonToggleQ(this);
    registerAction(ActionIds.ACTION_MIXER_EQ_LOW_KILL, lowEqKillToggle);
  }
  
  /**
   * Bind the mute button
   */
  @Override
  protected final void bindMuteAction()
  {
    DeckLatchStateHandler deckLatchStateHandler = new DeckLatchStateHandler(this);
    registerAction(ActionIds.ACTION_MIXER_MUTE, deckLatchStateHandler);
  }
   
  /**
   * Bind the search forward action
   */
  @Override
  protected final void bindSearchForwardAction()
  {
    DeckPlayMidiHandler deckPlayMidiHandler = new DeckPlayMidiHandler(this);
    actionMap.put(ActionIds.ACTION_SP_SEARCH_FORWARD, deckPlayMidiHandler);
  }
  
  /**
   * Retrieve SoundPlayerPanel for given deck number
   * @param deckNr deck number, -1 for the last used deck
   * @return SoundPlayerPanel for given deck number
   */
  @Override
  public final Deck getDeck(int deckNr)
  {
    // For example, getDeck(1) sets and returns panel 1, a following getDeck(-1) returns panel 1
    // again, and getDeck(2) or getDeck(0) switches both to panel 2.
    switch(deckNr)
    {
      case -1:
        // Only a -1 call made before any deck has been chosen fills in player panel 1.
        if(null == currentDeck)
          currentDeck = AppContext4.getInstance().getPlayerArea().getPlayerPanel1();
        break;
      case 1:
        currentDeck = AppContext4.getInstance().getPlayerArea().getPlayerPanel1();
        break;
      // Every number other than -1 and 1, including 0, selects player panel 2.
      default:
        currentDeck = AppContext4.getInstance().getPlayerArea().getPlayerPanel2();
        break;
    }
    // The panel is returned as a Deck through a cast, so it must be one at run time.
    return (Deck) currentDeck;
  }
  
  /**
   * Bind the search backward action
   */
  @Override
  protected final void bindSearchBackwardAction()
  {
    DeckCueMidiHandler deckCueMidiHandler = new DeckCueMidiHandler(this);
    actionMap.put(ActionIds.ACTION_SP_SEARCH_BACKWARD, deckCueMidiHandler);
  }                                               
  
  /**
   * Bind the loop in action
   */
  private void bindLoopInAction()
  {
    DeckButtonToggleL loopInToggle = new DeckButtonToggleL(this);
    registerAction(ActionIds.ACTION_SP_SET_LOOP_IN, loopInToggle);
  }

  /**
   * Bind the loop out action
   */
  @Override
  public final void bindLoopOutAction()
  {
    DeckButtonToggleM loopOutToggle = new DeckButtonToggleM(this);
    registerAction(ActionIds.ACTION_SP_SET_LOOP_OUT, loopOutToggle);
  }
  
  /**
   * Bind activate loop state
   */
  private void bindLoopActivateAction()
  {
    DeckTriggerMidiHandler deckTriggerMidiHandler = new DeckTriggerMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_SET_LOOP_ACTIVATE, deckTriggerMidiHandler);
  }
  
  /**
   * Bind the pitch bend up on action
   */
  private void bindPitchBendUpOnAction()
  {
    DeckStartMidiHandler deckStartMidiHandler = new DeckStartMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_BEND_UP_ON, deckStartMidiHandler);
  }
  
  /**
   * Bind the pitch bend up off action
   */
  private void bindPitchBendUpOffAction()
  {
    DeckStopMidiHandler deckStopMidiHandler = new DeckStopMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_BEND_UP_OFF, deckStopMidiHandler);
  }
  
  /**
   * Bind the value up switch
   */
  private void bindPitchValueUpAction()
  {
    DeckClearMidiHandler deckClearMidiHandler = new DeckClearMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_VALUE_UP_OFF, deckClearMidiHandler);
  }
  
  /**
   * Bind the value down switch
   */
  private void bindPitchValueDownAction()
  {
    DeckResetMidiHandler deckResetMidiHandler = new DeckResetMidiHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_VALUE_DOWN_OFF, deckResetMidiHandler);
  }
  
  /**
   * Bind the pitch bend down action
   */
  @Override
  protected final void bindPitchBendDownAction()
  {
    DeckPadHandler deckPadHandler = new DeckPadHandler(this);
    registerAction(ActionIds.ACTION_SP_PITCH_BEND_DOWN, deckPadHandler);
  }
  
  /**
   * Return the action map
   */
  @Override
  public final ActionMap getActionMap()
  {
    return actionMap;
  }
  
   /*
   * Handles incoming midi messages from the jogwheels;
   * every sixth tick in one direction browses the archive tree (deck 1) or the track table (deck 2)
   */
  @Override
  protected final void onJogWheel(int deckNr, int jogValue) 
  {
    // Values above 64 count as forward (jogState 1), and 64 and below count as backward (jogState
    // 2). A change of direction clears the tick counter first.
    if(jogValue > 64)
    {
      if(jogState == 2)
        jogTickCounter = 0;
      jogState = 1;
      
    }
    else
    {
      if(jogState == 1)
        jogTickCounter = 0;
      jogState = 2;
    }
    
    // The counter runs from 0 to 5: five ticks only count, and the sixth resets it and browses
    // once. After a direction change, browsing happens on the sixth tick in the new direction.
    if(jogTickCounter < 5)
    {
      ++jogTickCounter;
      return;
    }
    else
    {
      jogTickCounter = 0;
    }
    // Any deck number other than 1 or 2 still uses up the counted ticks but selects nothing.
    if (deckNr == 1)
    {
      FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
      if (jogState != 1)
      {
        tree.selectPreviousNode();
		} 
    else
      {
        tree.selectNextNode();
		  }
		} 
    else if (deckNr == 2)
    {
      TrackTable table = FileArchivePanel.getInstance().getTableModel();
		  if (jogState == 1)
			{
			  table.selectNextRow();
			} 
      else
      {
			  table.selectPreviousRow();
			}
    }
	}
  

  /**
   * Accumulates jogwheel movement and steps the deck forward or backward
   * once the scratch threshold is reached
   */
  @Override
  protected final void onJogStep(int jogWheelNumber, MidiStroke inboundMidiStroke)    
  {
    // Forward adds the value minus 64 and backward adds 64 minus the value. A value of exactly 64
    // adds nothing and counts as backward.
    int midiValue = inboundMidiStroke.getData2();
    int movement = 1;
    if (midiValue > 64)  // jogwheel is rotated forward
		{
			jogAccumulator += midiValue - 64;
		} 
    else    // jogwheel is rotated backwards
		{
			jogAccumulator += 64 - midiValue; 
      movement = 0;
    }
		// For example, five forward ticks of 74 add 10 each and reach 50 on the fifth, which
		// clears the sum and steps forward once. The sum is not cleared on a direction change, so
		// the tick that crosses the threshold decides the direction.
		if (jogAccumulator >= scratchThreshold)
		{
			jogAccumulator = 0;
			if (movement != 0)
      {
			getDeck(jogWheelNumber).getForwardStepper().step();
					} 
        else
        {
			getDeck(jogWheelNumber).getBackwardStepper().step();
					}
		}
	}
  
  /**
   * Bends the pitch of the given deck while its jogwheel is turned
   */
  @Override
  protected final synchronized void onJogPitchBend(int deckNumber, MidiStroke midiStroke)
	{
		int midiValue = midiStroke.getShortMessage().getData2();
		
		// Deck numbers start at 1, so deck 1 uses pitchTimers[0]; a number below 1 or beyond the
		// array throws.
		Timer jogTimer = pitchTimers[deckNumber-1];	
		if (jogTimer.isRunning())
		{
			// The timer is stopped here and started again after the new pitch is computed, so it
			// fires only once the jog has rested for a full interval.
			jogTimer.stop();
		} 
			
		SoundPlayerPanel playerPanel = getDeck(deckNumber);
		
		// The panel's pitch value is taken as an offset from 100.
		double newPitch = 100.0 + playerPanel.getPitchValue();
		
		if (midiValue >= 65)
		{
			// Upward steps scale 65..127 to 0..50 with integer division: 96 gives 50 * 31 / 62 =
			// 25, and 127 gives 50. jogOffset is added before the step.
			int stepSize = 50 * (midiValue - 65);
			stepSize = stepSize / 62;
			newPitch = newPitch + jogOffset;
			newPitch = newPitch + stepSize;
		} 
		else
		{
			// Downward steps scale 64..0 to 0..50: 32 gives 50 * 32 / 64 = 25, and 0 gives 50.
			int stepSize = 50 * (64 - midiValue);
			stepSize = stepSize / 64;
			newPitch = newPitch - jogOffset;
			newPitch = newPitch - stepSize;
		}	
		jogTimer.start();
    
    // When the preference forces pitch mode, the speed mode is ignored. Otherwise mode 1 changes
    // the speed and every other mode changes the pitch.
    if (!MidiPreferences_xponent.getInstance().isUseAlwaysPitchModeForJogwheels())
		{
			
      int speedMode = playerPanel.getSpeedModeControl().getMode();
			switch (speedMode)
			{
        case 1:                            
					playerPanel.getPlayer().setSpeed(newPitch);
					break;
				default: 
					playerPanel.getPlayer().setPitch(newPitch);
			}		
		} 
    else
		{
      playerPanel.getPlayer().setPitch(newPitch);
		}
	}
  
  @Override
  protected final void nudgeDeck(final int deckNr, final int jogWheelValue)
  {
    // Uses the same direction rule and six-tick counting as onJogWheel and shares jogState and
    // jogTickCounter with it, so ticks sent to either handler count toward the next move of both.
    if (jogWheelValue > 64) //forward
  {
      if (jogState == 2)
          jogTickCounter = 0;
      jogState = 1;
    }
    else
    {
      if (jogState == 1)
          jogTickCounter = 0;
      jogState = 2;
    }
    
    if(jogTickCounter < 5)
    {
      ++jogTickCounter;
      return;
    }
    else
    {
      jogTickCounter = 0;
    }
    
    // Forward moves the deck's navigator to the next entry, and backward moves it to the previous
    // one.
    if (jogState == 1)
    {
      getDeck(deckNr).getPlayerView().getNavigator().next();
    }
    else
    {
      getDeck(deckNr).getPlayerView().getNavigator().previous();
    }
  }
  
  
  @Override
  public final void onInitialise() {
    // The superclass initialisation runs first. Then both poll timers started in
    // bindButtonListeners are stopped before the reset strokes go out.
    super.onInitialise();
    // Both timers are created when the constructor calls bindButtonListeners, so they are not null
    // here.
    meterPollTimer.stop();
    sliderPollTimer.stop();
    onReset();
  }
  
  
  /**
   * LEDs on reset
   */
  @Override
  public final void onReset()
  {
    // Each call sends two new control change strokes on channel 3, controllers 20 and 21, both
    // with value 0.
    MidiStroke stroke1;
    stroke1 = new MidiStroke();
    stroke1.setMidiValues(3, MidiKeymap.STATUS_CONTROL_CHANGE, 20, 0);
    sendMidiStroke(stroke1);
    stroke1 = new MidiStroke();
    stroke1.setMidiValues(3, MidiKeymap.STATUS_CONTROL_CHANGE, 21, 0);
    sendMidiStroke(stroke1);
  }
  

    // No master volume handler for this device in any source (MasterVolumeAction drives the
    // sections' ranges): nothing to bind.
    private void bindMasterVolumeAction() {
    }

    /** The loop start is the loop in (bindLoopInAction). */
    protected final void bindLoopStartAction() {
        // bindActions calls this instead of binding the loop in handler itself.
        bindLoopInAction();
    }

    /** Browsing: the next row of the deck's player view (bindNextRowTwoAction). */
    protected final void bindBrowseAction() {
        // bindActions calls this, so the browse control gets CueJogAction.
        bindNextRowTwoAction();
    }
}
