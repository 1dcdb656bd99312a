/*
 * Drives a two-deck Hercules MIDI controller. The constructor reads jog-wheel preferences, builds
 * the MIDI strokes that address buttons and LEDs, starts a 100 ms meter timer and registers itself
 * for preference changes. The bind methods put handler objects into the inherited action map, and
 * those handlers call back here for cue, loop and LED work. LED output leaves through
 * sendButtonState and sendMidiStroke, driven by player events, preference changes and the meter
 * timer. functionStates holds each deck's function mode, which the sample-slot handlers read to
 * choose between sample slots and loop actions.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public final class MixerController2 extends HerculesMidiController {

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    SkinnedButton2 scratchButton;
    /** True when the jog wheel pitching uses the speed offset (preference "ujpso"). */
    boolean scratchEnabled;
    /** Lights the scratch LED with the scratch button's state while the button serves AutoDJ. */
    final ObservableButtonListener scratchButtonListener = new ObservableButtonListener() {
        // Any state other than STATE_ON sends the LED off. preferenceChange adds and removes this
        // listener when the AutoDJ preference changes.
        public void onStateChanged(ObservableButton button, ObservableButtonState state) {
            sendButtonState(scratchButtonStroke, state.equals(ObservableButtonState.STATE_ON));
        }
    };

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke channelOneLed;
    MidiStroke channelTwoLed;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke deckTwoTouchStroke;
   MidiStroke hotCueOneOffStroke;
   MidiStroke hotCueOneStroke;
   MidiStroke hotCueThreeOffStroke;
   MidiStroke hotCueThreeStroke;
   MidiStroke hotCueTwoOffStroke;
   MidiStroke hotCueTwoStroke;
   MidiStroke jogTouchStroke;
   MidiStroke ledLevelFourStroke;
   MidiStroke ledLevelOneStroke;
   MidiStroke ledLevelThreeStroke;
   MidiStroke ledLevelTwoStroke;
   MidiStroke leftCueStroke;
   MidiStroke leftEqStroke;
   MidiStroke leftFxStroke;
   MidiStroke leftLoopStroke;
   MidiStroke leftPitchStroke;
   MidiStroke leftPlayStroke;
   MidiStroke leftSampleStroke;
   MidiStroke leftSyncStroke;
   MidiStroke padFourLedStroke;
   MidiStroke padFourStroke;
   MidiStroke padOneLedStroke;
   MidiStroke padOneStroke;
   MidiStroke padThreeLedStroke;
   MidiStroke padThreeStroke;
   MidiStroke padTwoLedStroke;
   MidiStroke padTwoStroke;
   MidiStroke rightCueStroke;
   MidiStroke rightEqStroke;
   MidiStroke rightLoopStroke;
   MidiStroke rightPlayStroke;
   MidiStroke rightSampleStroke;
   MidiStroke rightSyncStroke;
   /**
    * Uses the same note, 71, as vinylModeStroke, so the scratch and vinyl states are sent to one
    * LED, and preferenceChange decides which state it shows.
    */
   MidiStroke scratchButtonStroke;
   MidiStroke slotFourStroke;
   MidiStroke slotOneStroke;
   MidiStroke slotThreeStroke;
   MidiStroke slotTwoStroke;
   MidiStroke vinylModeStroke;
   private int activeDeck;
   private PitchSwitchButton deckOneLeds;
   private PitchSwitchButton deckTwoLeds;
   private LoopButton deckOneButtonA;
   private LoopButton deckOneButtonB;
   private LoopButton deckTwoButtonA;
   private LoopButton deckTwoButtonB;
   private LoopButton deckOneTouch;
   private LoopButton deckTwoTouch;
   /**
    * Holds the two timers built by createPitchTimers; it is null until the constructor runs that
    * method.
    */
   private Timer[] pitchTimers = null;
   private Timer[] pitchBendTimers = null;
   /**
    * Sets the period in milliseconds for all four pitch and pitch-bend timers. It is read only
    * when they are created, so changing it later leaves existing timers unchanged.
    */
   private int timerDelay = 100;
   /**
    * Created once on the first bindButtonListeners call and reused by later calls.
    */
   private Timer meterTimer;


   /**
    * The order matters here. Preference values are read first, then bindButtonListeners assigns
    * the strokes and scratchButton. Only after that is this object added as a preference listener,
    * so preferenceChange never sees scratchButton unset.
    */
   public MixerController2(Receiver receiver, int deviceIndex) {
      super(receiver);
      this.scratchMaxSteps = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
      this.jogStepCounter = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
      this.scratchEnabled = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
      this.tempoBaseBpm = 256.0D;
      this.setTimersSuspended(true);
      this.setTempoFactor(1.0D);
      this.useSmoothedScratch = true;
      this.midiCenterValue = 64;
      this.jogDirectionScale = -1;
      // The stored offset read from preferences a few lines above is kept here as well; a later
      // "jpo" preference change updates it.
      this.jogStepCounter = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
      // Function mode starts off for decks 1 and 2, so the slot handlers begin with the loop
      // actions. Handlers unbox functionStates.get(deck), so the deck numbers passed to them must
      // be 1 or 2.
      this.functionStates.put(1, false);
      this.functionStates.put(2, false);
      this.bindButtonListeners();
      this.refreshButtonLights();
      this.createPitchTimers();
      this.createPitchBendTimers();
      MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);
   }

   @Override
   protected final void bindButtonListeners() {
      // 144 matches the MIDI note-on status and 176 the control-change status on the first
      // channel. The third value is the note or controller number of each control.
      this.leftPlayStroke = new MidiStroke(0, 144, 33);
      this.rightPlayStroke = new MidiStroke(0, 144, 50);
      this.leftCueStroke = new MidiStroke(0, 144, 34);
      this.rightCueStroke = new MidiStroke(0, 144, 51);
      this.leftSyncStroke = new MidiStroke(0, 144, 13);
      this.rightSyncStroke = new MidiStroke(0, 144, 37);
      this.jogTouchStroke = new MidiStroke(0, 144, 12);
      this.deckTwoTouchStroke = new MidiStroke(0, 144, 36);
      this.leftLoopStroke = new MidiStroke(0, 144, 35);
      this.rightLoopStroke = new MidiStroke(0, 144, 52);
      this.leftEqStroke = new MidiStroke(0, 144, 46);
      this.rightEqStroke = new MidiStroke(0, 144, 63);
      this.vinylModeStroke = new MidiStroke(0, 144, 71);
      this.scratchButtonStroke = new MidiStroke(0, 144, 71);
      this.leftFxStroke = new MidiStroke(0, 144, 8);
      this.leftPitchStroke = new MidiStroke(0, 144, 21);
      this.leftSampleStroke = new MidiStroke(0, 144, 19);
      this.rightSampleStroke = new MidiStroke(0, 144, 23);
      this.slotOneStroke = new MidiStroke(0, 144, 5);
      this.slotTwoStroke = new MidiStroke(0, 144, 6);
      this.slotThreeStroke = new MidiStroke(0, 144, 7);
      // Some numbers are shared: slotFourStroke and leftFxStroke both use 8, padOneStroke and
      // leftPitchStroke 21, and padThreeStroke and rightSampleStroke 23.
      this.slotFourStroke = new MidiStroke(0, 144, 8);
      this.ledLevelOneStroke = new MidiStroke(0, 176, 5);
      this.ledLevelTwoStroke = new MidiStroke(0, 176, 6);
      this.ledLevelThreeStroke = new MidiStroke(0, 176, 7);
      this.ledLevelFourStroke = new MidiStroke(0, 176, 8);
      this.padOneStroke = new MidiStroke(0, 144, 21);
      this.padTwoStroke = new MidiStroke(0, 144, 22);
      this.padThreeStroke = new MidiStroke(0, 144, 23);
      this.padFourStroke = new MidiStroke(0, 144, 24);
      this.padOneLedStroke = new MidiStroke(0, 176, 21);
      this.padTwoLedStroke = new MidiStroke(0, 176, 22);
      this.padThreeLedStroke = new MidiStroke(0, 176, 23);
      this.padFourLedStroke = new MidiStroke(0, 176, 24);
      this.hotCueOneStroke = new MidiStroke(0, 144, 40);
      this.hotCueOneOffStroke = new MidiStroke(0, 144, 57);
      this.hotCueTwoStroke = new MidiStroke(0, 144, 41);
      this.hotCueTwoOffStroke = new MidiStroke(0, 144, 58);
      this.hotCueThreeStroke = new MidiStroke(0, 144, 42);
      this.hotCueThreeOffStroke = new MidiStroke(0, 144, 59);
      // The AutoDJ button, whose state the scratch LED shows while the scratch button serves AutoDJ.
      this.scratchButton = FadingPanel2.getMixerInstance().getAutomixToggle();
      // These two players' AudioData are the spectrum sources that MeterLevelUpdater reads on each
      // tick.
      AudioData leftPlayer = AppRegistry.getInstance().getPlayer1().getPlayer();
      AudioData rightPlayer = AppRegistry.getInstance().getPlayer2().getPlayer();
      // The null check keeps a second call from creating a second updater timer.
      if(this.meterTimer == null) {
         this.meterTimer = new Timer(100, new MeterLevelUpdater(this, leftPlayer, rightPlayer));
      }

      // javax.swing.Timer delivers its ticks on the Swing event thread, so the meter updates and
      // their MIDI sends run there every 100 ms.
      this.meterTimer.start();
      this.refreshVinylState();
      // The inherited binding runs last, after every stroke field in this method has been
      // assigned.
      super.bindButtonListeners();
   }

   // six level LEDs per deck: notes 73-78 for deck 1, 79-84 for deck 2
   void setLedLevel(int deck, int level) {
      // One stroke is reset and sent six times. LED i gets 127 when the level exceeds i and 0
      // otherwise. Worked: level 3 on deck 2 lights notes 79 to 81 and clears 82 to 84. A level of
      // 0 or less clears all six, and 6 or more lights all six. Any deck other than 1 uses the
      // second deck's notes.
      MidiStroke stroke = new MidiStroke();

      for(int led = 0; led < 6; ++led) {
         if(deck == 1) {
            stroke.setMidiValues(0, 144, led + 73, level > led?127:0);
         } else {
            stroke.setMidiValues(0, 144, led + 79, level > led?127:0);
         }

         this.sendMidiStroke(stroke);
      }

   }

   // intentionally left empty
   void setMasterLedLevel(boolean left, int level) {
   }

   private static void doNothing() {
   }

   /**
    * Returns at once when the deck has no track, so nothing is sought or stored. Otherwise it
    * seeks the player and then asks the archive to add cue cueIndex.
    */
   void handleCueAction(int deckIndex, int cueIndex) {
      Deck deck = this.getDeck(deckIndex);
      Track track;
      if((track = deck.getTrack()) == null) {
         return;
      }

      deck.getPlayer().seek(-1L);
      // Event id 11 is the one playerStateChanged answers by refreshing the touch LED. It is only
      // sent when addCuePoint returns true.
      if(FileArchive.getInstance().addCuePoint(track, cueIndex, -1L)) {
         CommandBus.getInstance().notifyPlayerStateChanged(new PlayerStateEvent(deck, 11, track));
      }

   }

   /**
    * Both timers start with an initial delay of 0, so the first event fires as soon as a timer
    * starts and repeats every timerDelay (100 ms) after that. Which code starts them is outside
    * this method.
    */
   private void createPitchTimers() {
      this.pitchTimers = new Timer[2];
      this.pitchTimers[0] = new Timer(this.timerDelay, new DeckSelectListener(this));
      this.pitchTimers[0].setInitialDelay(0);
      this.pitchTimers[1] = new Timer(this.timerDelay, new ActionInvoker(this));
      this.pitchTimers[1].setInitialDelay(0);
   }

   /**
    * Built like the pitch timers: immediate first event, then one event every timerDelay, each
    * with its own reset listener.
    */
   private void createPitchBendTimers() {
      this.pitchBendTimers = new Timer[2];
      this.pitchBendTimers[0] = new Timer(this.timerDelay, new ResetSelectionListener(this));
      this.pitchBendTimers[0].setInitialDelay(0);
      this.pitchBendTimers[1] = new Timer(this.timerDelay, new SecondaryResetSelectionListener(this));
      this.pitchBendTimers[1].setInitialDelay(0);
   }

   @Override
   public final void playerStateChanged(PlayerEvent event) {
      SoundPlayerPanel deck;
      if((deck = event.player) == null) {
         return;
      }

      deck.getIndex();
      // Only event id 11 has an effect. Ids 0 to 3 and 14 return early, and every other id falls
      // into the empty default.
      switch(event.eventId) {
      case 0:
         return;
      case 1:
         return;
      case 2:
         return;
      case 3:
         return;
      case 11:
         // the touch LED shows whether a track with a duration is loaded
         if(event.player.getPlayer().getDurationMs() <= 0L) {
            // Index 1 selects the first deck's touch stroke; any other index selects
            // deckTwoTouchStroke. A duration of zero or less, as with no track loaded, sends the
            // LED off.
            if(event.player.getIndex() == 1) {
               this.sendButtonState(this.jogTouchStroke, false);
            } else {
               this.sendButtonState(this.deckTwoTouchStroke, false);
            }
         } else if(event.player.getIndex() == 1) {
            this.sendButtonState(this.jogTouchStroke, true);
         } else {
            this.sendButtonState(this.deckTwoTouchStroke, true);
         }
         break;
      case 14:
         return;
      default:
      }
   }

   @Override
   public final void preferenceChange(PreferenceChangeEvent event) {
      // Each recognised key reloads only its own value from the console preferences. Keys that no
      // branch matches are ignored.
      if(event.getKey().equals("jpo")) {
         this.jogStepCounter = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingOffset();
      } else if(event.getKey().equals("jpso")) {
         this.scratchMaxSteps = MidiPreferences_HerculesConsole.getInstance().getJogwheelPitchingSpeedOffset();
      } else if(event.getKey().equals("ujpso")) {
         this.scratchEnabled = MidiPreferences_HerculesConsole.getInstance().isUseJogwheelPitchingSpeedOffset();
      } else if(event.getKey().equals("sp.change_vinyl_mode")) {
         // While the scratch button serves AutoDJ, the shared note-71 LED is kept off for
         // vinyl-mode changes, so it keeps showing AutoDJ.
         if(MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
            this.sendButtonState(this.vinylModeStroke, false);
         } else {
            boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
            this.sendButtonState(this.vinylModeStroke, vinylMode);
         }
      } else if(event.getKey().equals("use_scratch_button_for_autodj")) {
         if(MidiPreferences_HerculesConsole.getInstance().isUseScratchButtonForAutoDJ()) {
            // After the listener is attached, the LED is set from the button's current selection
            // so it is right before the first state change arrives.
            this.scratchButton.addObservableButtonListener(this.scratchButtonListener);
            this.sendButtonState(this.scratchButtonStroke, this.scratchButton.isSelected());
         } else {
            this.scratchButton.removeObservableButtonListener(this.scratchButtonListener);
            // The LED is cleared and then set to the vinyl mode. Both strokes use note 71, so the
            // vinyl state is what remains lit.
            this.sendButtonState(this.scratchButtonStroke, false);
            boolean vinylMode = SystemPreferences.getInstance().isVinylMode();
            this.sendButtonState(this.vinylModeStroke, vinylMode);
         }
      }

   }

   @Override
   protected final void bindEqKillActions() {
      // The three kill actions are placed straight into actionMap rather than through
      // registerAction.
      ToggleSelectionHandler2 highKillHandler = new ToggleSelectionHandler2(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_EQ_HIGH_KILL ,highKillHandler);
      ToggleFirstSelectionAction midKillHandler = new ToggleFirstSelectionAction(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_EQ_MID_KILL ,midKillHandler);
      ToggleSecondSelectionAction lowKillHandler = new ToggleSecondSelectionAction(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_EQ_LOW_KILL ,lowKillHandler);
   }

   @Override
   protected final void bindActions() {
      // The inherited bindings run first, so the entries put here afterwards are the ones left
      // under any name both use.
      super.bindActions();
      PitchNudgeHandler volumeHandler = new PitchNudgeHandler(this);
      this.registerAction(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL ,volumeHandler);
      GainHandler masterVolumeHandler = new GainHandler(this);
      this.registerAction(ActionNames.ACTION_MIXER_MASTER_VOLUME ,masterVolumeHandler);
      // bindVolumeActions registers the same two action names again, with new handler instances.
      this.bindVolumeActions();
      this.bindGainAction();
      DeckModeHandler sourceHandler = new DeckModeHandler(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_SOURCE ,sourceHandler);
      this.bindPanAction();
      this.bindMixerActions();
      this.bindEncueAction();
      DeckButtonClickHandler pitchResetHandler = new DeckButtonClickHandler(this);
      this.actionMap.put(ActionNames.ACTION_SP_PITCH_RESET ,pitchResetHandler);
      PlayPauseHandler breakHandler = new PlayPauseHandler(this);
      this.actionMap.put(ActionNames.ACTION_SP_BREAK_AND_SPIN_UP ,breakHandler);
      MidiSeekForwardHandler focusPlayer1Handler = new MidiSeekForwardHandler(this);
      this.registerAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1 ,focusPlayer1Handler);
      MidiSeekBackwardHandler focusPlayer2Handler = new MidiSeekBackwardHandler(this);
      this.registerAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2 ,focusPlayer2Handler);
      MidiVolumeHandler2 talkoverHandler = new MidiVolumeHandler2(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL ,talkoverHandler);
      this.bindJogwheelAction();
      // Function keys 1 to 6 each get an on and an off handler. The slot handlers check
      // functionStates for the deck; with function mode off, keys 1 to 3 fall back to the loop-in,
      // loop-out and loop-activate actions.
      SamplePlayerSlot1Handler function1OnHandler = new SamplePlayerSlot1Handler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_1_ON ,function1OnHandler);
      SamplePlayerSlot1OffHandler2 function1OffHandler = new SamplePlayerSlot1OffHandler2(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_1_OFF ,function1OffHandler);
      SamplePlayerSlot2Handler function2OnHandler = new SamplePlayerSlot2Handler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_2_ON ,function2OnHandler);
      SamplePlayerSlot2OffHandler2 function2OffHandler = new SamplePlayerSlot2OffHandler2(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_2_OFF ,function2OffHandler);
      SamplePlayerSlot3Handler function3OnHandler = new SamplePlayerSlot3Handler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_3_ON ,function3OnHandler);
      SamplePadSlot3And9OffHandler function3OffHandler = new SamplePadSlot3And9OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_3_OFF ,function3OffHandler);
      SamplePadSlot4And10OnHandler function4OnHandler = new SamplePadSlot4And10OnHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_4_ON ,function4OnHandler);
      SamplePadSlot4And10OffHandler function4OffHandler = new SamplePadSlot4And10OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_4_OFF ,function4OffHandler);
      SamplePadSlot5And11OnHandler function5OnHandler = new SamplePadSlot5And11OnHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_5_ON ,function5OnHandler);
      SamplePadSlot5And11OffHandler function5OffHandler = new SamplePadSlot5And11OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_5_OFF ,function5OffHandler);
      SamplePadSlot6And12OnHandler function6OnHandler = new SamplePadSlot6And12OnHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_6_ON ,function6OnHandler);
      SamplePadSlot6And12OffHandler function6OffHandler = new SamplePadSlot6And12OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_6_OFF ,function6OffHandler);
      // This handler is registered for switching function mode, the state the slot handlers read
      // from functionStates.
      ToggleChannelMuteAction switchModeHandler = new ToggleChannelMuteAction(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_SWITCH_FUNCTION_MODE ,switchModeHandler);
      this.bindExtraActions();
      // Once binding ends, the sample and touch LEDs are sent off; playerStateChanged relights the
      // touch LEDs on event 11.
      this.sendButtonState(this.leftSampleStroke, false);
      this.sendButtonState(this.rightSampleStroke, false);
      this.sendButtonState(this.jogTouchStroke, false);
      this.sendButtonState(this.deckTwoTouchStroke, false);
   }

   /**
    * Registers the same function-mode switch that bindActions registers.
    */
   private void bindSwitchFunctionMode() {
      ToggleChannelMuteAction switchModeHandler = new ToggleChannelMuteAction(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_SWITCH_FUNCTION_MODE ,switchModeHandler);
   }

   /**
    * Registers the same twelve function on and off handlers that bindActions registers inline.
    */
   private void bindFunctionButtons() {
      SamplePlayerSlot1Handler function1OnHandler = new SamplePlayerSlot1Handler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_1_ON ,function1OnHandler);
      SamplePlayerSlot1OffHandler2 function1OffHandler = new SamplePlayerSlot1OffHandler2(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_1_OFF ,function1OffHandler);
      SamplePlayerSlot2Handler function2OnHandler = new SamplePlayerSlot2Handler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_2_ON ,function2OnHandler);
      SamplePlayerSlot2OffHandler2 function2OffHandler = new SamplePlayerSlot2OffHandler2(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_2_OFF ,function2OffHandler);
      SamplePlayerSlot3Handler function3OnHandler = new SamplePlayerSlot3Handler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_3_ON ,function3OnHandler);
      SamplePadSlot3And9OffHandler function3OffHandler = new SamplePadSlot3And9OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_3_OFF ,function3OffHandler);
      SamplePadSlot4And10OnHandler function4OnHandler = new SamplePadSlot4And10OnHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_4_ON ,function4OnHandler);
      SamplePadSlot4And10OffHandler function4OffHandler = new SamplePadSlot4And10OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_4_OFF ,function4OffHandler);
      SamplePadSlot5And11OnHandler function5OnHandler = new SamplePadSlot5And11OnHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_5_ON ,function5OnHandler);
      SamplePadSlot5And11OffHandler function5OffHandler = new SamplePadSlot5And11OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_5_OFF ,function5OffHandler);
      SamplePadSlot6And12OnHandler function6OnHandler = new SamplePadSlot6And12OnHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_6_ON ,function6OnHandler);
      SamplePadSlot6And12OffHandler function6OffHandler = new SamplePadSlot6And12OffHandler(this);
      this.registerAction(HerculesRmxMidiActions.ACTION_MIDI_FUNCTION_6_OFF ,function6OffHandler);
   }

   /**
    * Registers the incremental volume handler first and then the master volume handler.
    */
   private void bindVolumeActions() {
      bindVolumeIncremental();
      bindMasterVolume();
   }

   private void bindVolumeIncremental() {
      PitchNudgeHandler volumeHandler = new PitchNudgeHandler(this);
      this.registerAction(ActionNames.ACTION_MIXER_VOLUME_INCREMENTAL ,volumeHandler);
   }

   private void bindMasterVolume() {
      GainHandler masterVolumeHandler = new GainHandler(this);
      this.registerAction(ActionNames.ACTION_MIXER_MASTER_VOLUME ,masterVolumeHandler);
   }

   @Override
   protected final void bindGainAction() {
      // The gain action goes straight into actionMap, as the kill actions do.
      FaderHandler gainHandler = new FaderHandler(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_GAIN ,gainHandler);
   }

   private void bindSource() {
      DeckModeHandler sourceHandler = new DeckModeHandler(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_SOURCE ,sourceHandler);
   }

   @Override
   protected final void bindPanAction() {
      // Pan strokes are handled by CrossfaderHandler5.
      CrossfaderHandler5 panHandler = new CrossfaderHandler5(this);
      this.registerAction(ActionNames.ACTION_MIXER_PAN ,panHandler);
   }

   @Override
   protected final void bindEncueAction() {
      // Encue strokes are handled by DeckActivateHandler.
      this.registerAction(ActionNames.ACTION_SP_ENCUE ,new DeckActivateHandler(this));
   }

   protected void bindPitchReset() {
      DeckButtonClickHandler pitchResetHandler = new DeckButtonClickHandler(this);
      this.actionMap.put(ActionNames.ACTION_SP_PITCH_RESET ,pitchResetHandler);
   }

   private void bindBreakAndSpinUp() {
      PlayPauseHandler breakHandler = new PlayPauseHandler(this);
      this.actionMap.put(ActionNames.ACTION_SP_BREAK_AND_SPIN_UP ,breakHandler);
   }

   private void bindFocusPlayer1() {
      MidiSeekForwardHandler focusPlayer1Handler = new MidiSeekForwardHandler(this);
      this.registerAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER1 ,focusPlayer1Handler);
   }

   private void bindFocusPlayer2() {
      MidiSeekBackwardHandler focusPlayer2Handler = new MidiSeekBackwardHandler(this);
      this.registerAction(ActionNames.ACTION_GUI_SET_PLAYER_FOCUS_TO_PLAYER2 ,focusPlayer2Handler);
   }

   private void bindTalkoverManual() {
      MidiVolumeHandler2 talkoverHandler = new MidiVolumeHandler2(this);
      this.actionMap.put(ActionNames.ACTION_MIXER_TALKOVER_MANUAL ,talkoverHandler);
   }

   @Override
   protected final void bindFaTreeFocus() {
      // The file-archive tree focus action is handled by MidiPlayHandler.
      this.registerAction(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE ,new MidiPlayHandler(this));
   }

   @Override
   protected final void bindFaTableFocus() {
      // The file-archive table focus action is handled by MidiCueHandler.
      this.registerAction(ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE ,new MidiCueHandler(this));
   }

   /** Cue point key 1 (MidiPitchHandler): goes to the cue point, or sets it (see handleLoopAction); keys 2 to 4 use setMixerLevel. */
   void onPitchChange(int deckIndex, int cueIndex) {
      handleLoopAction(deckIndex, cueIndex);
   }

   /**
    * Each of the four cue keys has a delete entry. Key 1 uses MidiPitchHandler, which calls
    * onPitchChange; keys 2 to 4 and all deletes use the numbered mixer handlers.
    */
   protected void bindCuePoints() {
      MidiPitchHandler cue1Handler = new MidiPitchHandler(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_1 ,cue1Handler);
      MixerLevelHandler1 cue2Handler = new MixerLevelHandler1(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_2 ,cue2Handler);
      MixerLevelHandler2 cue3Handler = new MixerLevelHandler2(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_3 ,cue3Handler);
      MixerLevelHandler3 cue4Handler = new MixerLevelHandler3(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_4 ,cue4Handler);
      MixerPositionHandler0 cue1DeleteHandler = new MixerPositionHandler0(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_1_DELETE ,cue1DeleteHandler);
      MixerPositionHandler1 cue2DeleteHandler = new MixerPositionHandler1(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_2_DELETE ,cue2DeleteHandler);
      MixerPositionHandler2 cue3DeleteHandler = new MixerPositionHandler2(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_3_DELETE ,cue3DeleteHandler);
      MixerPositionHandler3 cue4DeleteHandler = new MixerPositionHandler3(this);
      this.actionMap.put(HerculesMidiActions.ACTION_SP_CUEPOINT_4_DELETE ,cue4DeleteHandler);
   }

   void handleLoopAction(int deckIndex, int cueIndex) {
      Deck deck = this.getDeck(deckIndex);
      Track track;
      if((track = deck.getTrack()) == null) {
         return;
      }

      // Returns when the deck has no track or the archive has no cue map for it, leaving the deck
      // unchanged.
      HashMap cueFlags;
      if((cueFlags = FileArchive.getInstance().getCuePoints(track)) == null) {
         return;
      }

      // an existing cue is jumped to, otherwise a new one is set
      if(cueFlags.get(cueIndex) != null && (Long)cueFlags.get(cueIndex) > 0L) {
         deck.selectCue(cueIndex);
         if(!deck.isActive()) {
            // Uses AbstractButton.doClick with a zero press time, so playback starts through the
            // play button's own listeners only when the deck is not already active.
            deck.getPlayButton().doClick(0);
         }
      } else {
         this.getDeck(deckIndex).setLoopIndex(cueIndex);
      }

   }

   // data values of 64 and above encode negative steps
   @Override
   protected final void bindJogwheelAction() {
      // All jog-wheel turn strokes go to DeckStrokeRouter, and midiCenterValue is set to 64 in the
      // constructor.
      this.registerAction(ActionNames.ACTION_SP_JOGWHEEL ,new DeckStrokeRouter(this));
   }

   @Override
   public final void bindJogTouchOnAction() {
      // Touch-on and touch-off get separate handlers, PrimaryLeftHandler and PrimaryRightHandler.
      this.registerAction(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON ,new PrimaryLeftHandler(this));
   }

   @Override
   public final void bindJogTouchOffAction() {
      this.registerAction(ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF ,new PrimaryRightHandler(this));
   }

   @Override
   protected final synchronized void bindPitchBendAction() {
      // The synchronized modifier only locks this controller while the pitch-bend handler is
      // registered.
      this.registerAction(ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND ,new DefaultStrokeHandler(this));
   }
}
