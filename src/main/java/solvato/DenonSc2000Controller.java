/*
 * Connects a two-deck MIDI controller to the player: bindActions and the map methods register
 * handler objects that call back into this controller, and the LED methods send strokes back to
 * the device. The constructor's order matters: bindActions, then bindButtonListeners (which builds
 * most LED strokes and the shifted-stroke map), then the LED refreshes and the seeding of
 * shiftStates, and only then the LED pushes that read them. Shift state lives in shiftStates,
 * written by ShiftHandler and read through setJogState. Cue LEDs come from a track's cue points
 * via sendLedState, reached from the constructor, playerStateChanged and updateSync_FileInfo3.
 * Every outgoing message ends in sendStroke, which briefly rewrites a stroke's data1 for unshifted
 * "off" messages.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.denon.sc2000.MidiPreferences_Denon_DNSC2000;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;

import javax.sound.midi.Receiver;

/**
 * MIDI controller for the Denon SC 2000.
 */
public final class DenonSc2000Controller extends AbstractDeckController {

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    javax.swing.AbstractButton syncToggle;
  // Lights, controls and settings this controller assigns in its constructor and bind methods.
  MidiStroke deck1CueButtonStroke;
  /**
   * These LED and button strokes start as null and are built in bindButtonListeners; until then
   * sendStroke drops any send that names one, so no message goes out for them.
   */
  MidiStroke deck1CueLedStroke;
  MidiStroke deck1CutoffLedStroke;
  MidiStroke deck1CutoffResetLedStroke;
  MidiStroke deck1EffectLedStroke;
  MidiStroke deck1FlangerLedStroke;
  MidiStroke deck1FlangerResetLedStroke;
  MidiStroke deck1KeyLockStroke;
  MidiStroke deck1MonitorButtonStroke;
  MidiStroke deck1Pad1Stroke;
  MidiStroke deck1Pad2Stroke;
  MidiStroke deck1Pad3Stroke;
  MidiStroke deck1Pad4Stroke;
  MidiStroke deck1PitchLockStroke;
  MidiStroke deck1PlayBlinkStroke;
  MidiStroke deck1PlayLedStroke;
  MidiStroke deck1ResonanceLedStroke;
  MidiStroke deck1ResonanceResetLedStroke;
  MidiStroke deck1SyncButtonStroke;
  MidiStroke deck1TapStroke;
  MidiStroke deck2CueButtonStroke;
  MidiStroke deck2CueLedStroke;
  MidiStroke deck2CutoffLedStroke;
  MidiStroke deck2CutoffResetLedStroke;
  MidiStroke deck2EffectLedStroke;
  MidiStroke deck2FlangerLedStroke;
  MidiStroke deck2FlangerResetLedStroke;
  MidiStroke deck2KeyLockStroke;
  MidiStroke deck2MonitorButtonStroke;
  MidiStroke deck2Pad1Stroke;
  MidiStroke deck2Pad2Stroke;
  MidiStroke deck2Pad3Stroke;
  MidiStroke deck2Pad4Stroke;
  MidiStroke deck2PitchLockStroke;
  MidiStroke deck2PlayBlinkStroke;
  MidiStroke deck2PlayLedStroke;
  MidiStroke deck2ResonanceLedStroke;
  MidiStroke deck2ResonanceResetLedStroke;
  MidiStroke deck2SyncButtonStroke;
  MidiStroke deck2TapStroke;

  
  /**
   * Shift button state per deck.
   */
  HashMap shiftStates = new HashMap(2);
  
  /**
   * Cue point LEDs.
   */
  private MidiStroke deck1Effect1Stroke = new MidiStroke(1, 0, 176, 74, 17);
  private MidiStroke deck1Effect2Stroke = new MidiStroke(1, 0, 176, 74, 19);
  private MidiStroke deck1Effect3Stroke = new MidiStroke(1, 0, 176, 74, 21);
  private MidiStroke deck1Effect4Stroke = new MidiStroke(1, 0, 176, 74, 23);
  
  /**
   * The deck 2 strokes repeat the deck 1 strokes with only the first two constructor arguments
   * changed (2, 1 instead of 1, 0). They are field initializers, so they exist before the
   * constructor body runs.
   */
  private MidiStroke deck2Effect1Stroke = new MidiStroke(2, 1, 176, 74, 17);
  private MidiStroke deck2Effect2Stroke = new MidiStroke(2, 1, 176, 74, 19);
  private MidiStroke deck2Effect3Stroke = new MidiStroke(2, 1, 176, 74, 21);
  private MidiStroke deck2Effect4Stroke = new MidiStroke(2, 1, 176, 74, 23);
  
  /**
   * Shifted siblings of the cue point LEDs.
   */
  private MidiStroke deck1Effect1ShiftStroke = new MidiStroke(1, 0, 176, 74, 18);
  /**
   * Each shifted sibling's last argument is one above that of its base stroke (17 to 18, 19 to 20
   * and so on); shiftedStrokeMap pairs them, and sendButtonState sends the sibling in place of an
   * "off" base stroke.
   */
  private MidiStroke deck1Effect2ShiftStroke = new MidiStroke(1, 0, 176, 74, 20);
  private MidiStroke deck1Effect3ShiftStroke = new MidiStroke(1, 0, 176, 74, 22);
  private MidiStroke deck1Effect4ShiftStroke = new MidiStroke(1, 0, 176, 74, 24);
  
  private MidiStroke deck2Effect1ShiftStroke = new MidiStroke(2, 1, 176, 74, 18);
  private MidiStroke deck2Effect2ShiftStroke = new MidiStroke(2, 1, 176, 74, 20);
  private MidiStroke deck2Effect3ShiftStroke = new MidiStroke(2, 1, 176, 74, 22);
  private MidiStroke deck2Effect4ShiftStroke = new MidiStroke(2, 1, 176, 74, 24);
  
  /**
   * Shifted siblings of the pad LEDs.
   */
  private MidiStroke deck1Cue1Stroke = new MidiStroke(1, 0, 176, 74, 26);
  /**
   * These are paired in shiftedStrokeMap with the pad strokes built in bindButtonListeners (25,
   * 27, 29, 32 with 26, 28, 31, 33), so an "off" pad LED goes out as one of these.
   */
  private MidiStroke deck1Cue2Stroke = new MidiStroke(1, 0, 176, 74, 28);
  private MidiStroke deck1Cue3Stroke = new MidiStroke(1, 0, 176, 74, 31);
  private MidiStroke deck1Cue4Stroke = new MidiStroke(1, 0, 176, 74, 33);
  
  private MidiStroke deck2Cue1Stroke = new MidiStroke(2, 1, 176, 74, 26);
  private MidiStroke deck2Cue2Stroke = new MidiStroke(2, 1, 176, 74, 28);
  private MidiStroke deck2Cue3Stroke = new MidiStroke(2, 1, 176, 74, 31);
  private MidiStroke deck2Cue4Stroke = new MidiStroke(2, 1, 176, 74, 33);
  
  /**
   * Shifted siblings for the sync, monitor and cue button strokes that bindButtonListeners
   * creates; they are only sent through shiftedStrokeMap.
   */
  private MidiStroke deck1SyncStroke = new MidiStroke(1, 0, 176, 74, 83);
  private MidiStroke deck2SyncStroke = new MidiStroke(2, 1, 176, 74, 83);
  
  private MidiStroke deck1MonitorStroke = new MidiStroke(1, 0, 176, 74, 62);
  private MidiStroke deck1CueStroke = new MidiStroke(1, 0, 176, 74, 42);
  
  private MidiStroke deck2MonitorStroke = new MidiStroke(2, 1, 176, 74, 62);
  private MidiStroke deck2CueStroke = new MidiStroke(2, 1, 176, 74, 42);
  
  /**
   * Maps strokes to their shifted siblings.
   */
  private HashMap shiftedStrokeMap = new HashMap();
  
  /**
   * Built in bindButtonListeners; deck1PlayStroke and deck2PlayStroke also gate whether the
   * crossfader button listeners get attached there.
   */
  MidiStroke deck1PlayStroke;
  MidiStroke deck2PlayStroke;
  MidiStroke deck1LoadStroke;
  MidiStroke deck2LoadStroke;
  /**
   * Assigned in bindButtonListeners: deck2PlayButton ends up holding the sync toggle, and
   * deck1PlayButton the crossfader section's right button.
   */
  ToggleControl deck2PlayButton;
  ObservableButton mixerSelector;
  ObservableButton deck1PlayButton;
  
  /**
   * Constructor. 
   */
  public DenonSc2000Controller(Receiver aMidiReceiver, final int aMidiControllerType) 
  {
    // The base controller keeps the receiver; sendStroke later sends through midiReceiver and
    // skips every send while it is null.
    super(aMidiReceiver);
    
    // MIDI controller LED on value.
    ledOnValue = 64;
    
    // Set before any binding so handlers created below see these values from their first message.
    tempoBaseBpm = 1200.0;
    
    useSmoothedScratch = false;
    
    // Stop timer threads.
    setTimersSuspended(true);
    
    // Bind MIDI/keystroke -> actions
    bindActions(); 
    
    // Ensure proper LED functionality for special buttons.
    bindButtonListeners();
    
    // Reset state of button LEDs.
    refreshButtonLights();
    
    // Seeds both decks as unshifted. setJogState unboxes the stored Boolean, so a deck with no
    // entry would throw NullPointerException; ShiftHandler overwrites the entry on each shift
    // press or release.
    shiftStates.put(1, false);
    shiftStates.put(2, false);
    
    // Update reset effect LEDs.
    updateResetLeds(1);   
    // Runs after bindButtonListeners because the effect LED strokes it sends are only built there.
    updateResetLeds(2);  
    
    // Update cue LEDs for the loaded tracks.
    sendLedState(1, DualSoundPlayer.getInstance().getPlayer(1).getTrack());
    // Lights the four cue LEDs of each deck from the track already loaded; a deck with no track
    // leaves its LEDs untouched because sendLedState returns on null.
    sendLedState(2, DualSoundPlayer.getInstance().getPlayer(2).getTrack());
    
    // Turn off the shifted LEDs.
    resetLeds();
    
    // PreferenceResetListener reruns updateResetLeds for both decks only when the changed key is
    // "use_reset_effects_function".
    MidiPreferences_Denon_DNSC2000.getInstance().addPreferencesChangeListener(new PreferenceResetListener(this));
  }
  
  /**
   * Binds controller actions to their handlers.
   */
  @Override
  protected final void bindActions()
  {
    // The base bindings come first, so the entries this method adds afterwards for the same
    // actions are the last ones made.
    super.bindActions();
    
    mapPitchFader();
    mapShift();
    
    // The four cue point keys use zero-based indices; CueHandler passes index 3 to releaseCue
    // (shift held) or, on a press at or above midiCenterValue, to jumpToCue. The same indices 0 to
    // 3 are what sendLedState reads back.
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_1, new PadSlot0Handler(this));
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_2, new PadSlot1Handler(this));
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_3, new PadSlot2Handler(this));
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_4, new CueHandler(this));
    
    // An empty method; the cue point keys are already bound just above.
    mapCueActions();
    
    bindAction(DeckControllerActions.ACTION_KNOB, new LoadSelectedFileHandler(this));
    bindAction(DeckControllerActions.ACTION_CHANGE_DECK, new DeckSyncHandler(this));
    
    mapGain();
    
    bindAction(MidiActions.ACTION_MIXER_VOLUME, new LongSliderNudgeHandler(this));
    
    // The same three bindings mapEqResets makes.
    bindAction(MidiActions.ACTION_MIXER_EQ_HIGH_RESET, new LoadTrackLaterHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_MID_RESET, new UnloadTrackLaterHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_LOW_RESET, new ClearTrackLaterHandler(this));
    // The effect reset handlers go straight into actionMap instead of through bindAction, matching
    // mapCutoffReset, mapFlangerReset and mapResonanceReset.
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_RESET, new ResetEffectCutoffHandler(this));
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_FLANGER_RESET, new ResetEffectFlangerHandler(this));
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_RESET, new ResetEffectResonanceHandler(this));    
  }
  
  /**
   * Setup handling for buttons that require LED lighting.
   */
  @Override
  protected final void bindButtonListeners()
  {
    // Set up the LED strokes.
    deck1PlayLedStroke = new MidiStroke(1, 0, 176, 74, 39);
    deck2PlayLedStroke = new MidiStroke(2, 1, 176, 74, 39);
    
    // The blink strokes differ from the play LED strokes only in their fourth argument (76 instead
    // of 74).
    deck1PlayBlinkStroke = new MidiStroke(1, 0, 176, 76, 39);
    deck2PlayBlinkStroke = new MidiStroke(2, 1, 176, 76, 39);

    deck1CueLedStroke = new MidiStroke(1, 0, 176, 74, 38);
    deck2CueLedStroke = new MidiStroke(2, 1, 176, 74, 38);
    
    deck1KeyLockStroke = new MidiStroke(1, 0, 176, 74, 9);
    deck2KeyLockStroke = new MidiStroke(2, 1, 176, 74, 9);
    
    deck1PitchLockStroke = new MidiStroke(1, 0, 176, 74, 8);
    deck2PitchLockStroke = new MidiStroke(2, 1, 176, 74, 8);
    
    deck1SyncButtonStroke = new MidiStroke(1, 0, 176, 74, 43);
    deck2SyncButtonStroke = new MidiStroke(2, 1, 176, 74, 43);
    
    deck1MonitorButtonStroke = new MidiStroke(1, 0, 176, 74, 36);
    deck1CueButtonStroke = new MidiStroke(1, 0, 176, 74, 64);
    
    deck2MonitorButtonStroke = new MidiStroke(2, 1, 176, 74, 36);
    deck2CueButtonStroke = new MidiStroke(2, 1, 176, 74, 64);
    
    deck1CutoffLedStroke = new MidiStroke(1, 0, 176, 74, 93);
    deck1CutoffResetLedStroke = new MidiStroke(1, 0, 176, 74, 97);
    
    deck1FlangerLedStroke = new MidiStroke(1, 0, 176, 74, 94);
    deck1FlangerResetLedStroke = new MidiStroke(1, 0, 176, 74, 98);
    
    deck1ResonanceLedStroke = new MidiStroke(1, 0, 176, 74, 95);
    deck1ResonanceResetLedStroke = new MidiStroke(1, 0, 176, 74, 99);
    
    deck1EffectLedStroke = new MidiStroke(1, 0, 176, 74, 92);
    
    deck1PlayStroke = new MidiStroke(1, 0, 176, 74, 96);
    
    deck2CutoffLedStroke = new MidiStroke(2, 1, 176, 74, 93);
    deck2CutoffResetLedStroke = new MidiStroke(2, 1, 176, 74, 97);
    
    deck2FlangerLedStroke = new MidiStroke(2, 1, 176, 74, 94);
    deck2FlangerResetLedStroke = new MidiStroke(2, 1, 176, 74, 98);
    
    deck2ResonanceLedStroke = new MidiStroke(2, 1, 176, 74, 95);
    deck2ResonanceResetLedStroke = new MidiStroke(2, 1, 176, 74, 99);
    
    deck2EffectLedStroke = new MidiStroke(2, 1, 176, 74, 92);
    
    deck2PlayStroke = new MidiStroke(2, 1, 176, 74, 96);
    
    // Pad strokes for both decks; their "off" states are sent as the cue strokes through
    // shiftedStrokeMap.
    deck1Pad1Stroke = new MidiStroke(1, 0, 176, 74, 25);
    deck1Pad2Stroke = new MidiStroke(1, 0, 176, 74, 27);
    deck1Pad3Stroke = new MidiStroke(1, 0, 176, 74, 29);
    deck1Pad4Stroke = new MidiStroke(1, 0, 176, 74, 32);
    
    deck2Pad1Stroke = new MidiStroke(2, 1, 176, 74, 25);
    deck2Pad2Stroke = new MidiStroke(2, 1, 176, 74, 27);
    deck2Pad3Stroke = new MidiStroke(2, 1, 176, 74, 29);
    deck2Pad4Stroke = new MidiStroke(2, 1, 176, 74, 32);
  
    deck1TapStroke = new MidiStroke(1, 0, 176, 74, 90);
    deck2TapStroke = new MidiStroke(2, 1, 176, 74, 90);
    
    deck1LoadStroke = new MidiStroke(1, 0, 176, 74, 91);
    deck2LoadStroke = new MidiStroke(2, 1, 176, 74, 91);
    
    // Map strokes to their sibling shifted versions.
    shiftedStrokeMap.put(deck1MonitorButtonStroke, deck1MonitorStroke);
    // Each base stroke is a key whose value is its shifted sibling. These puts must follow the
    // assignments above, or the field-built keys would still be null.
    shiftedStrokeMap.put(deck1CueButtonStroke, deck1CueStroke);
    shiftedStrokeMap.put(deck1SyncButtonStroke, deck1SyncStroke);
    
    // Effect strokes are keys too, so sendLedState's "off" for a missing cue point reaches the
    // device as the shifted stroke, not the base one.
    shiftedStrokeMap.put(deck1Effect1Stroke, deck1Effect1ShiftStroke);
    shiftedStrokeMap.put(deck1Effect2Stroke, deck1Effect2ShiftStroke);
    shiftedStrokeMap.put(deck1Effect3Stroke, deck1Effect3ShiftStroke);
    shiftedStrokeMap.put(deck1Effect4Stroke, deck1Effect4ShiftStroke);
    
    shiftedStrokeMap.put(deck1Pad1Stroke, deck1Cue1Stroke);
    shiftedStrokeMap.put(deck1Pad2Stroke, deck1Cue2Stroke);
    shiftedStrokeMap.put(deck1Pad3Stroke, deck1Cue3Stroke);
    shiftedStrokeMap.put(deck1Pad4Stroke, deck1Cue4Stroke);
    
    shiftedStrokeMap.put(deck2MonitorButtonStroke, deck2MonitorStroke);
    shiftedStrokeMap.put(deck2CueButtonStroke, deck2CueStroke);
    shiftedStrokeMap.put(deck2SyncButtonStroke, deck2SyncStroke);
    
    shiftedStrokeMap.put(deck2Effect1Stroke, deck2Effect1ShiftStroke);
    shiftedStrokeMap.put(deck2Effect2Stroke, deck2Effect2ShiftStroke);
    shiftedStrokeMap.put(deck2Effect3Stroke, deck2Effect3ShiftStroke);
    shiftedStrokeMap.put(deck2Effect4Stroke, deck2Effect4ShiftStroke);
    
    shiftedStrokeMap.put(deck2Pad1Stroke, deck2Cue1Stroke);
    shiftedStrokeMap.put(deck2Pad2Stroke, deck2Cue2Stroke);
    shiftedStrokeMap.put(deck2Pad3Stroke, deck2Cue3Stroke);
    shiftedStrokeMap.put(deck2Pad4Stroke, deck2Cue4Stroke);
    
    // deck1PlayStroke was assigned above, so this check passes and the left button gets a
    // StateChangeHandler.
    mixerSelector = MixerPanel2.getInstance().getCrossfaderSection().getLeftButton();
    if(deck1PlayStroke != null)
    {
      mixerSelector.addObservableButtonListener(new StateChangeHandler(this));
    }
    
    deck1PlayButton = MixerPanel2.getInstance().getCrossfaderSection().getRightButton();
    if(deck2PlayStroke != null)
    {
      deck1PlayButton.addObservableButtonListener(new StateChangeListener(this));
    }
    
    // The sync toggle gets its item listener without a null check, so the panel must already be
    // built when the controller is constructed.
    deck2PlayButton = MixerPanel2.getInstance().getCrossfaderSection()
      .getSyncSection().getSyncToggle();
    deck2PlayButton.addItemListener(new ToggleSyncListener(this));
    
    // Called last, after every stroke and the shifted map exist, so anything the base does with
    // them sees the final values.
    super.bindButtonListeners();
  }
  
  /**
   * Configure mute.
   */
  @Override
  protected final void mapMute()
  {
    // Mute is routed to the fourth toggle handler.
    bindAction(MidiActions.ACTION_MIXER_MUTE, new FourthToggleHandler(this));    
  }
    
  /**
   * Map "pitch fader" action.
   */
  @Override
  protected final void mapPitchFader()
  {
    // Called from bindActions right after the base bindings.
    bindAction(MidiActions.ACTION_SP_PITCH_FADER, new PadVelocityHandler(this));  
  }
  
  /**
   * Assigns cue point functions to their respective buttons.
   */
  private void mapCuePoints()
  {   
    // Makes the same four cue point bindings, with the same handler types, that bindActions puts
    // directly.
    final PadSlot0Handler padSlot0Handler = new PadSlot0Handler(this);
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_1, padSlot0Handler);
    final PadSlot1Handler padSlot1Handler = new PadSlot1Handler(this);
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_2, padSlot1Handler);
    final PadSlot2Handler padSlot2Handler = new PadSlot2Handler(this);
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_3, padSlot2Handler);
    final CueHandler cueHandler = new CueHandler(this);
    actionMap.put(DeckControllerActions.ACTION_SP_CUEPOINT_4, cueHandler);
  }
  
  /**
   * Returns whether shift is held on the given deck.
   */
  boolean setJogState(final int aDeck)
  {
    // Only reads the shift flag ShiftHandler stored for the deck; CueHandler and SearchHandler use
    // it to pick their shifted behaviour. Only decks 1 and 2 are seeded, so other numbers throw on
    // unboxing.
    return (Boolean) shiftStates.get(aDeck);
  }
  
  /**
   * Bind shift action to button.
   */
  @Override
  protected final void mapShift()
  {
    // ShiftHandler stores data2 >= midiCenterValue per deck, so values at or above the center
    // count as shift held and lower values as released.
    bindAction(DeckControllerActions.ACTION_SP_SHIFT, new ShiftHandler(this));
  }
 
  /**
   * Clears a cue point of the deck's track.
   */
  void releaseCue(final int aDeck, final int aCueState)
  { 
    // Clears a cue slot in two places: the player's cue marker and the archive's stored point,
    // both set to -1. Elsewhere only values above 0 count as set, so -1 reads as empty in
    // jumpToCue and sendLedState.
    final Deck player = getDeck(aDeck); 
    
    // Make sure a track is loaded first.
    Track playerTrack = player.getTrack();
    
    if (playerTrack == null)
    {
      return;
    }
    
    // The player's marker is reset even when the archive update below reports no change.
    player.getPlayer().setCueMarker(-1L);
    
    // Only a changed slot is broadcast; the event id 11 is the one playerStateChanged handles by
    // redrawing the deck's cue LEDs from the event's track.
    if( FileArchive.getInstance().updateCuePoint(
      playerTrack,
      aCueState,
      -1L
    ))
    {
      // Notify listeners if the cue point changed.
      PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(
        player,
        11,
        playerTrack
      ));
    }
  }
  
  /**
   * Jumps to cue point, or sets it if it doesn't exist yet.
   */
  void jumpToCue(final int aDeck, final int aCueState)
  {       
    // Jumps when the slot holds a point, else stores the current position there. Example: a map
    // with 5000 under index 3 makes a call with 3 jump; a missing, 0 or -1 value makes it store
    // instead. With no track or no cue map nothing happens.
    final CueDeck player = getDeck(aDeck);
    
    // Make sure a track is loaded first.
    Track playerTrack = player.getTrack();
    
    if(playerTrack == null) 
    {
      return;
    }
    
    // Get cue point map for current loaded track.
    HashMap cuePoints = FileArchive.getInstance().getCuePoints(playerTrack);
    
    if(cuePoints == null) 
    {
      return;
    }
    
    // Check if specified cue point exists, if so - jump to it.
    if(cuePoints.get(aCueState) != null && (Long) cuePoints.get(aCueState) > 0L)
    {
      // The null check comes first so the cast and unboxing never meet a missing entry.
      player.jumpToCuePoint(aCueState);
    }
    else
    {
      getDeck(aDeck).storeCuePoint(aCueState);
    }
  }
  
  /**
   * Initializes the "search forward" action binding.
   */
  @Override
  protected final void bindSearchForwardAction()
  {
    // SearchHandler turns vinyl mode off on a shifted press; unshifted, it starts the deck's
    // leftReleaseTimers entry on press and stops it on release while the deck is active and
    // playing, and otherwise does the same with rightPressTimers.
    bindAction(MidiActions.ACTION_SP_SEARCH_FORWARD, new SearchHandler(this));
  }
  
  /**
   * Initializes the "search backward" action binding.
   */
  @Override
  protected final void bindSearchBackwardAction()
  {
    // The search backward key goes to the start/stop handler, not to a search handler.
    bindAction(MidiActions.ACTION_SP_SEARCH_BACKWARD, new PlayerStartStopHandler(this));
  }
  
  /**
   * Map "jogwheel" action.
   */
  @Override
  protected final void mapJogwheel()
  {
    // The jogwheel goes to DeckCueHandler, which reads scale and the stamps below.
    bindAction(MidiActions.ACTION_SP_JOGWHEEL, new DeckCueHandler(this));    
  }
  
  /**
   * Gets offset value from MIDI controller.
   * 
   * @return Offset value.
   */
  /** Times (ms) of the latest and of the previous jog message (DeckCueHandler). */
  long scratchStamp;
  /**
   * scratchStamp is refreshed by every call to scale.
   */
  long lastScratchStamp;
  /** Per deck (index deck - 1): time (ms) of the deck's last nudge by the jog wheel. */
  private final long[] nudgeStamps = new long[4];
  /** A deck counts as nudging this many ms after its last nudge. */
  private static final long NUDGE_HOLD_TIME = 200L;

  /** The signed jog value of a message (see getKnobOffset); stamps the message's time. */
  int scale(final MidiStroke aMidiStroke)
  {
    // Stamped before the offset is computed, so the stamp marks when the message was read, not
    // when its value was used.
    scratchStamp = System.currentTimeMillis();
    return getKnobOffset(aMidiStroke);
  }

  /** The jog wheel turned on a playing deck: bends its pitch. */
  void playDeck(final int aDeck, final int aValue)
  {
    // Forwards to bendDeck unchanged, so the signed jog offset from scale becomes the bend amount.
    bendDeck(aDeck, aValue);
  }

  @Override
  protected final void nudgeDeck(final int aDeck, final int aValue)
  {
    // Masking with 3 keeps the index in 0 to 3 for any deck number: deck 1 maps to 0, deck 2 to 1,
    // deck 5 wraps to 0, and deck 0 gives -1 & 3 = 3.
    nudgeStamps[(aDeck - 1) & 3] = System.currentTimeMillis();
    super.nudgeDeck(aDeck, aValue);
  }

  /** Whether the jog wheel nudged the deck within the last NUDGE_HOLD_TIME ms. */
  boolean isNudging(final int aDeck)
  {
    // True for 200 ms after the last nudge. The array starts at 0, so a deck never nudged compares
    // the full current time against the hold time and reports false.
    return System.currentTimeMillis() - nudgeStamps[(aDeck - 1) & 3] < NUDGE_HOLD_TIME;
  }

  /** A press with the file tree focused: opens or closes the selected group. */
  void loadSelectedFile()
  {
    // Does not load a file; it only expands or collapses the tree node.
    expandOrCollapseTree();
  }

  /** The sync key: the deck's cue LEDs from the cue points of its track. */
  void updateSync_FileInfo3(final int aDeck, final Track aTrack)
  {
    // Redraws only the cue LEDs; a null track leaves them as they are.
    sendLedState(aDeck, aTrack);
  }

  /**
   * Turns a jog value centered on 64 into a signed step. Example: 66 gives 2, 60 gives -4, 64
   * gives 0; with 7-bit MIDI data the result spans -64 to 63.
   */
  static int getKnobOffset(final MidiStroke aMidiStroke)
  {
    int value = aMidiStroke.getData2();
    
    if(value == 64) 
    {
      return 0; 
    }
    else 
    {
      return value - 64;
    }
  }
  
  /**
   * Configure previous library control.
   */
  @Override
  protected final void mapFocusPrevious()
  {
      // Focus previous and focus next go to two click-or-focus handlers.
      bindAction(MidiActions.ACTION_FOCUS_PREVIOUS, new ClickOrFocusHandler(this));    
  }
  
  /**
   * Configure next library control.
   */
  @Override
  protected final void mapFocusNext()
  {
    bindAction(MidiActions.ACTION_FOCUS_NEXT, new ClickOrFocusAltHandler(this));
  }
  
  /**
   * Maps MidiActions.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT.
   */
  @Override
  protected final void mapRowChange()
  {
    // Row changes in the focused list or tree go to the row navigation handler.
    bindAction(MidiActions.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new RowSelectNavigationHandler(this));
  }
  
  /**
   * Binds the knob action.
   */
  private void mapKnob()
  {  
    // Same binding bindActions makes for the knob.
    bindAction(DeckControllerActions.ACTION_KNOB, new LoadSelectedFileHandler(this));    
  }
    
  /**
   * Binds the change deck action.
   */
  private void mapChangeDeck()
  {
    // Same binding bindActions makes for the change deck key.
    bindAction(DeckControllerActions.ACTION_CHANGE_DECK, new DeckSyncHandler(this));
  }
  
  /**
   * Binds the cutoff effect action.
   */
  @Override
  protected final void mapEffectsCutoff()
  {
    // The three effect knobs go straight into actionMap, each with its own level step handler.
    final LevelStepOneHandler levelStepOneHandler = new LevelStepOneHandler(this);
        
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_CUTOFF, levelStepOneHandler);
  }
  
  /**
   * Binds the flanger effect action.
   */
  @Override
  protected final void mapEffectsFlanger()
  {
    final LevelStepTwoHandler levelStepTwoHandler = new LevelStepTwoHandler(this);
        
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_FLANGER, levelStepTwoHandler);
  }
  
  /**
   * Binds the resonance effect action.
   */
  @Override
  protected final void mapEffectsResonance()
  {
    final LevelStepThreeHandler levelStepThreeHandler = new LevelStepThreeHandler(this);
        
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_RESONANCE, levelStepThreeHandler);
  }
  
  /**
   * Reset cutoff filter.
   */
  private void mapCutoffReset()
  {
    // Same entry bindActions puts for the cutoff reset key.
    final ResetEffectCutoffHandler resetEffectCutoffHandler = new ResetEffectCutoffHandler(this);
    
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_CUTOFF_RESET, resetEffectCutoffHandler);
  }
  
  /**
   * Reset flanger filter.
   */
  private void mapFlangerReset()
  {
    final ResetEffectFlangerHandler resetEffectFlangerHandler = new ResetEffectFlangerHandler(this);
    
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_FLANGER_RESET, resetEffectFlangerHandler);
  }
  
  /**
   * Reset resonance filter.
   */
  private void mapResonanceReset()
  {
    final ResetEffectResonanceHandler resetEffectResonanceHandler = new ResetEffectResonanceHandler(this);
    
    actionMap.put(MidiActions.ACTION_MIXER_EFFECTS_RESONANCE_RESET, resetEffectResonanceHandler);
  }
  
  /**
   * Binds the EQ reset actions.
   */
  private void mapEqResets()
  {
    // Same three bindings bindActions makes for the EQ reset keys.
    bindAction(MidiActions.ACTION_MIXER_EQ_HIGH_RESET, new LoadTrackLaterHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_MID_RESET, new UnloadTrackLaterHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_LOW_RESET, new ClearTrackLaterHandler(this));
  }
  
  /**
   * Binds the EQ actions.
   */
  @Override
  protected final void mapEqBoost()
  {
    // The EQ knobs drive a stroke loader and two slider nudge handlers, not the EQ bands.
    bindAction(MidiActions.ACTION_MIXER_EQ_HIGH, new LoadStrokeLaterHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_MID, new FirstSliderNudgeHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_LOW, new SecondSliderNudgeHandler(this));
  }
  
  /**
   * Configure EQ kills.
   */
  @Override
  protected final void mapEqKills()
  {    
    // The three EQ kill keys go to the first three toggle handlers; mapMute uses the fourth.
    bindAction(MidiActions.ACTION_MIXER_EQ_HIGH_KILL, new FirstToggleHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_MID_KILL, new SecondToggleHandler(this));
    bindAction(MidiActions.ACTION_MIXER_EQ_LOW_KILL, new ThirdToggleHandler(this));
  }
  
  /**
   * Configure gain.
   */
  @Override
  protected final void mapGain()
  {
    // Also called from bindActions, after the cue point bindings.
    bindAction(MidiActions.ACTION_MIXER_GAIN, new ThirdSliderNudgeHandler(this));
  }
  
  /**
   * Configure volume.
   */
  private void mapVolume()
  {
    // Same binding bindActions makes for the volume.
    bindAction(MidiActions.ACTION_MIXER_VOLUME, new LongSliderNudgeHandler(this));
  }
  
  /**
   * Change LED status of "Reset Effect" buttons.
   * 
   * @see MidiPreferences_Denon_DNSC2000#isUseResetEffectsFunction
   */
  final void updateResetLeds(int aDeck)
  {  
    // The preference is read once per call. Each LED lights only while the preference is off and
    // its panel control is selected, so with the preference on all six LEDs of the deck go off. A
    // deck other than 1 or 2 sends nothing.
    boolean useResetEffectsFunction = MidiPreferences_Denon_DNSC2000.getInstance().isUseResetEffectsFunction();
    
    if(aDeck == 1)
    {
      this.sendButtonState(
        deck1CutoffLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckOneFilterSection().getCutoffButton().isSelected());
      
      this.sendButtonState(
        deck1FlangerLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckOneFilterSection().getFlangerToggle().isSelected());
      
      this.sendButtonState(
        deck1ResonanceLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance().
        getDeckOneFilterSection().getResonanceToggle().isSelected());
      
      this.sendButtonState(
        deck1CutoffResetLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckOneFilterSection().getCutoffButton().isSelected());
      
      this.sendButtonState(
        deck1FlangerResetLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckOneFilterSection().getFlangerToggle().isSelected());
      
      this.sendButtonState(
        deck1ResonanceResetLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckOneFilterSection().getResonanceButton().isSelected());
    }
    else if(aDeck == 2)
    {
      this.sendButtonState(
        deck2CutoffLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckTwoFilterSection().getCutoffButton().isSelected());
      
      this.sendButtonState(
        deck2FlangerLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckTwoFilterSection().getFlangerToggle().isSelected());
      
      this.sendButtonState(
        deck2ResonanceLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckTwoFilterSection().getResonanceToggle().isSelected());
      
      this.sendButtonState(
        deck2CutoffResetLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckTwoFilterSection().getCutoffButton().isSelected());
      
      this.sendButtonState(
        deck2FlangerResetLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckTwoFilterSection().getFlangerToggle().isSelected());
      
      this.sendButtonState(
        deck2ResonanceResetLedStroke,
        !useResetEffectsFunction && MixerPanel2.getInstance()
        .getDeckTwoFilterSection().getResonanceButton().isSelected());
    }
  }
  
  /**
   * Turns off the LEDs of the shifted strokes.
   */
  private void resetLeds()
  {    
    // Sends every shifted sibling as "off" with the no-button-up flag, so sendStroke sends it
    // without rewriting data1.
    Set mapSet = shiftedStrokeMap.entrySet();
    
    Iterator i = shiftedStrokeMap.keySet().iterator();
    
    // The order of sends follows HashMap iteration, which is not defined; each sibling goes out
    // once.
    while(i.hasNext())
    {
      MidiStroke nextStroke = (MidiStroke) i.next();
      
      sendStroke((MidiStroke)shiftedStrokeMap.get(nextStroke), false, true);
    }
  }
  
  /**
   * Updates the cue LEDs of a deck from the cue points of the given track.
   */
  private void sendLedState(final int aDeck, final Track3 aPlayerTrack)
  {    
    // A missing track leaves the LEDs as they are instead of turning them off.
    if(aPlayerTrack == null) return;
    
    for(int pointIndex = 0; pointIndex < 4; pointIndex++)
    {
      // A cue point counts as set only above 0, matching jumpToCue; 0 and the -1 written by
      // releaseCue both turn the LED off.
      boolean cueState = aPlayerTrack.getCuePoint(pointIndex) > 0L;
      
      // Index 0 to 3 picks the first to fourth effect stroke of the deck. Example: no point at
      // index 2 on deck 1 sends deck1Effect3Stroke as "off", which sendButtonState turns into
      // deck1Effect3ShiftStroke sent as is.
      switch(pointIndex)
      {
        case 0:
          if(aDeck == 1)
          {
            sendButtonState(deck1Effect1Stroke, cueState);
          }
          else if(aDeck == 2)
          {
            this.sendButtonState(deck2Effect1Stroke, cueState);
          }
          break;
        case 1:
          if(aDeck == 1)
          {
            this.sendButtonState(deck1Effect2Stroke, cueState);
          }
          else if(aDeck == 2)
          {
            this.sendButtonState(deck2Effect2Stroke, cueState);
          }
          break;
        case 2:
          if(aDeck == 1)
          {
            this.sendButtonState(deck1Effect3Stroke, cueState);
          }
          else if(aDeck == 2)
          {
            this.sendButtonState(deck2Effect3Stroke, cueState);
          }
          break;
        case 3:
          if(aDeck == 1)
          {
            this.sendButtonState(deck1Effect4Stroke, cueState);
          }
          else if(aDeck == 2)
          {
            this.sendButtonState(deck2Effect4Stroke, cueState);
          }
          break;
        default:
          break;
      }
    }
  }
  
  /**
   * Set an LED "on" or "off" based on a button ID.
   * 
   * This is an internal utility function.
   */
  private void setLedByIndex(final int aDeck, final int aState, final boolean aLedState)
  {    
    // The first argument picks the cue slot 0 to 3, and the second picks the deck, 1 or 2; any
    // other value sends nothing.
    switch(aDeck)
    {
      case 0:
        if(aState == 1)
        {
          sendButtonState(deck1Effect1Stroke, aLedState);
        }
        else if(aState == 2)
        {
          sendButtonState(deck2Effect1Stroke, aLedState);
        }
        break;
      case 1:
        if(aState == 1)
        {
          sendButtonState(deck1Effect2Stroke, aLedState);
        }
        else if(aState == 2)
        {
          sendButtonState(deck2Effect2Stroke, aLedState);
        }
        break;
      case 2:
        if(aState == 1)
        {
          sendButtonState(deck1Effect3Stroke, aLedState);
        }
        else if(aState == 2)
        {
          sendButtonState(deck2Effect3Stroke, aLedState);
        }
        break;
      case 3:
        if(aState == 1)
        {
          sendButtonState(deck1Effect4Stroke, aLedState);
        }
        else if(aState == 2)
        {
          sendButtonState(deck2Effect4Stroke, aLedState);
        }
        break;
      default:
        break;
    }
  }
  
  /**
   * Turns off all button LEDs.
   */
  @Override
  public final void sendAllNotesOff()
  {
    // Strokes cleared through sendButtonState go through the shifted map, while the ones cleared
    // through sendStroke with both flags false always get their own "off" message with data1
    // rewritten, even when they are map keys.
    sendButtonState(deck1PlayLedStroke, false);
    sendButtonState(deck2PlayLedStroke, false);
    
    sendButtonState(deck1PlayBlinkStroke, false);
    sendButtonState(deck2PlayBlinkStroke, false);
    
    sendButtonState(deck1CueLedStroke, false);
    sendButtonState(deck2CueLedStroke, false);
    
    sendButtonState(deck1KeyLockStroke, false);
    sendButtonState(deck2KeyLockStroke, false);
    
    sendButtonState(deck1PitchLockStroke, false);
    sendButtonState(deck2PitchLockStroke, false);
    
    this.sendStroke(deck1SyncButtonStroke, false, false);
    this.sendStroke(deck2SyncButtonStroke, false, false);
    
    this.sendStroke(deck1MonitorButtonStroke, false, false);
    
    this.sendStroke(deck1CueButtonStroke, false, false);
    
    this.sendStroke(deck2MonitorButtonStroke, false, false);
    this.sendStroke(deck2CueButtonStroke, false, false);
    
    sendButtonState(deck1CutoffLedStroke, false);
    sendButtonState(deck2CutoffLedStroke, false);
    
    sendButtonState(deck1FlangerLedStroke, false);
    sendButtonState(deck2FlangerLedStroke, false);
    
    sendButtonState(deck1ResonanceLedStroke, false);
    sendButtonState(deck2ResonanceLedStroke, false);
    
    sendButtonState(deck1CutoffResetLedStroke, false);
    sendButtonState(deck1FlangerResetLedStroke, false);
    sendButtonState(deck1ResonanceResetLedStroke, false);
   
    sendButtonState(deck2CutoffResetLedStroke, false);
    sendButtonState(deck2FlangerResetLedStroke, false);
    sendButtonState(deck2ResonanceResetLedStroke, false);
    
    this.sendStroke(deck1Pad1Stroke, false, false);
    this.sendStroke(deck1Pad2Stroke, false, false);
    this.sendStroke(deck1Pad3Stroke, false, false);
    this.sendStroke(deck1Pad4Stroke, false, false);
    
    this.sendStroke(deck2Pad1Stroke, false, false);
    this.sendStroke(deck2Pad2Stroke, false, false);
    this.sendStroke(deck2Pad3Stroke, false, false);
    this.sendStroke(deck2Pad4Stroke, false, false);
    
    this.sendStroke(deck1Effect1Stroke, false, false);
    this.sendStroke(deck1Effect2Stroke, false, false);
    this.sendStroke(deck1Effect3Stroke, false, false);
    this.sendStroke(deck1Effect4Stroke, false, false);
    
    this.sendStroke(deck2Effect1Stroke, false, false);
    this.sendStroke(deck2Effect2Stroke, false, false);
    this.sendStroke(deck2Effect3Stroke, false, false);
    this.sendStroke(deck2Effect4Stroke, false, false);
    
    this.sendButtonState(deck1TapStroke, false);
    this.sendButtonState(deck2TapStroke, false);
    
    this.sendButtonState(deck1LoadStroke, false);
    this.sendButtonState(deck2LoadStroke, false);
    
    this.sendButtonState(deck1PlayStroke, false);
    this.sendButtonState(deck2PlayStroke, false);
    
    this.sendButtonState(deck1EffectLedStroke, false);
    this.sendButtonState(deck2EffectLedStroke, false);
  }
  
  /**
   * Sends a button LED state; an "off" state of a mapped stroke goes to its shifted sibling.
   */
  @Override
  protected final void sendButtonState(MidiStroke aMidiStroke, boolean aPressed)
  {  
    // Three outcomes: a mapped stroke turned off sends its sibling unchanged; any stroke turned on
    // is sent as is; an unmapped stroke turned off is sent with data1 rewritten by sendStroke.
    // Example: deck1Pad1Stroke off sends deck1Cue1Stroke; deck1TapStroke off sends the tap stroke
    // with data1 75.
    if(shiftedStrokeMap.containsKey(aMidiStroke) && !aPressed)
    { 
      sendStroke((MidiStroke)shiftedStrokeMap.get(aMidiStroke), aPressed, true);  
    }
    else
    {
      sendStroke(aMidiStroke, aPressed, false);
    }
  }
  
  /**
   * Send a MIDI stroke to the controller.
   * 
   * An "off" stroke without the shifted flag is sent on note 81 or 75.
   */
  private void sendStroke(
    MidiStroke aMidiStroke,
    boolean aPressed,
    boolean aNoButtonUpStroke
  ){
    // Don't send any messages if driver hasn't been set up yet.    
    if(midiReceiver == null || MidiManager.closed || aMidiStroke == null)
    {
      // Returns quietly before any stroke is changed, so a null stroke field or a closed manager
      // never sends or mutates anything.
      return;
    }
    
    // The stroke objects are shared fields and are changed in place, so data1 is saved here and
    // put back below; otherwise the next send of the same stroke would carry the rewritten value.
    int originalValue = aMidiStroke.getData1();
    
    if(!aPressed && !aNoButtonUpStroke)
    {   
      // Only an unshifted "off" is rewritten: data1 80 becomes 81, any other value becomes 75.
      if(aMidiStroke.getData1() == 80)
      {
        aMidiStroke.setData1(81);
      }
      else
      {
        aMidiStroke.setData1(75);
      }
    }
    
    try
    { 
      midiReceiver.send(aMidiStroke.getShortMessage(), nextMessageTime());
    }
    catch(Exception e)
    {
      // A failed send is only logged at WARNING; the method goes on to restore data1 either way.
      logger.log(Level.WARNING, "", e);
    }
    
    aMidiStroke.setData1(originalValue);
  }
  
  /**
   * Listen for player changes and update LEDs accordingly.
   */
  @Override
  public final void playerStateChanged(PlayerEvent aEvent)
  {    
    // Events without a player are ignored, since the deck number comes from the player.
    CueDeck eventPlayer = aEvent.player;
    
    if(eventPlayer == null)
    {
      return;
    }
    
    int eventDeck = eventPlayer.getDeckNumber();
    
    switch(aEvent.eventId)
    {
      // Ids 0 and 11 both redraw the deck's cue LEDs from the event's track; 11 is what releaseCue
      // broadcasts, and a null track leaves the LEDs untouched. Other ids do nothing.
      case 0:
        // Refresh the cue LEDs for the deck.
        sendLedState(eventDeck, aEvent.track);
        break;
      case 11:
        // Turn LED on/off according to new cue state.
        sendLedState(eventDeck, aEvent.track);
        return;
      default:
        break;
    }
  }

  /** The four cue point keys are mapped in bindActions itself; this device has no other cue handler. */
  private void mapCueActions()
  {
  }
}
