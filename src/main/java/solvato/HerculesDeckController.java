/*
 * Maps a two-deck MIDI console onto the player. bindButtonListeners fills the MidiStroke fields
 * with the console's note numbers, the bind methods register one handler object per MIDI action,
 * and LED states go out through sendButtonState and sendMidiStroke. The handlers read and write
 * this controller's shared state (midiCenterValue, reverseJog, needsRefresh, lastCuePressTime and
 * the static midiMode and eqMode), so a held focus key changes how later jog turns are routed.
 * Preference and player-state events keep the EQ, vinyl, jog and sample LEDs in step with the GUI.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.sound.midi.Receiver;

public final class HerculesDeckController extends AbstractDeckController implements PreferenceChangeListener, PlayerStateListener {
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> cueHeld = deckFlags;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke eqStroke;
    static MidiStroke shiftAltStroke;
    static MidiStroke shiftStroke;
  // Lights, controls and settings this controller assigns in its constructor and bind methods.
  MidiStroke changeFocusStroke;
  MidiStroke changeFocusStrokeAlt;
  MidiStroke cuePointStrokeA;
  MidiStroke cuePointStrokeB;
  MidiStroke cuePointStrokeC;
  MidiStroke cuePointStrokeD;
  MidiStroke cueStrokeA;
  MidiStroke cueStrokeB;
  MidiStroke cueStrokeC;
  MidiStroke deckAButtonStroke1;
  MidiStroke deckAButtonStroke2;
  MidiStroke deckAButtonStroke3;
  MidiStroke deckAButtonStroke4;
  MidiStroke deckAButtonStroke5;
  MidiStroke deckAButtonStroke6;
  MidiStroke deckAButtonStroke7;
  MidiStroke deckAButtonStroke8;
  MidiStroke deckBButtonStroke1;
  MidiStroke deckBButtonStroke2;
  MidiStroke deckBButtonStroke3;
  MidiStroke deckBButtonStroke4;
  MidiStroke deckBButtonStroke5;
  MidiStroke deckBButtonStroke6;
  MidiStroke deckBButtonStroke7;
  MidiStroke deckBButtonStroke8;
  /**
   * The six mixer EQ buttons looked up in bindButtonListeners. Number 1 is the low band, 2 the
   * high band and 3 the mid band, each with a left and a right instance.
   */
  EqKillButton eqButtonLeft1;
  EqKillButton eqButtonLeft2;
  EqKillButton eqButtonLeft3;
  EqKillButton eqButtonRight1;
  EqKillButton eqButtonRight2;
  EqKillButton eqButtonRight3;
  MidiStroke eqHighShiftStroke;
  MidiStroke eqHighStroke;
  MidiStroke eqLowShiftStroke;
  MidiStroke eqLowStroke;
  MidiStroke eqMidShiftStroke;
  MidiStroke eqMidStroke;
  /**
   * LED strokes for the EQ kill buttons, paired left and right: A/B high, C/D mid, E/F low. Each
   * right note is its left note plus 0x20, e.g. A is 0x17 and B is 0x37.
   */
  MidiStroke eqToggleStrokeA;
  MidiStroke eqToggleStrokeB;
  MidiStroke eqToggleStrokeC;
  MidiStroke eqToggleStrokeD;
  MidiStroke eqToggleStrokeE;
  MidiStroke eqToggleStrokeF;
  MidiStroke extraStrokeA;
  MidiStroke extraStrokeB;
  MidiStroke fatableFocusStroke;
  MidiStroke fatreeFocusStroke;
  /**
   * LED strokes driven by DeckFocusListener2 from the fat tree's focus: A is lit while the tree
   * has focus, B after it loses focus.
   */
  MidiStroke focusStrokeA;
  MidiStroke focusStrokeB;
  double jogSensitivity;
  MidiStroke jogTouchStroke;
  MidiStroke jogTouchStrokeAlt;
  MidiStroke mixerStrokeA;
  MidiStroke mixerStrokeB;
  MidiStroke mixerStrokeC;
  MidiStroke mixerStrokeD;
  MidiStroke navigationStrokeA;
  MidiStroke navigationStrokeB;
  MidiStroke pitchFaderStrokeA;
  MidiStroke pitchFaderStrokeB;
  MidiStroke pitchStrokeA;
  MidiStroke pitchStrokeB;
  MidiStroke playStrokeA;
  MidiStroke playStrokeB;
  MidiStroke vinylModeStrokeA;
  MidiStroke vinylModeStrokeB;


  /**
   * Time in milliseconds of the latest sample-slot press. CuePointLoadHandler compares a release
   * against it and clears the slot when more than 500 ms have passed. One field serves both decks,
   * so a press on one deck resets the clock for the other.
   */
  long lastCuePressTime;
  /**
   * Deck B's note, 53 (0x35), is deck A's 21 (0x15) plus 0x20, the same offset most per-deck
   * strokes below use.
   */
  public static final MidiStroke DECK_A_STROKE = new MidiStroke(0, MidiStatus.STROKE_STATUS, 21);
  public static final MidiStroke DECK_B_STROKE = new MidiStroke(0, MidiStatus.STROKE_STATUS, 53);
  /**
   * True while the fat tree or fat table focus key reads at or above ledOnValue.
   * JogPitchBendHandler then replaces the stroke's deck with -1 before routing the turn.
   */
  boolean reverseJog = false;
  /**
   * Starts true, so the first release of the fat tree key resends the focus and vinyl LEDs even if
   * no press was seen. refreshBindings clears it and a fat tree press sets it again.
   */
  boolean needsRefresh = true;

  public HerculesDeckController(Receiver inReceiver, int inDeck) {
    super(inReceiver);

    // preferenceChange refreshes the vinyl and EQ LEDs when the matching console preference keys
    // change.
    MidiPreferences_HerculesConsole.getInstance().addPreferencesChangeListener(this);

    tempoBaseBpm = 256.0;

    // Timers start suspended. JogPitchBendHandler lifts the suspension only around each pitchDeck
    // or bendDeck call and suspends them again afterwards.
    setTimersSuspended(true);
    setTempoFactor(1.0);

    useSmoothedScratch = true;

    // Dividing line for the stroke's second data byte. The kill and sample-slot handlers count
    // values above 64 as a press, and ChangeFocusHandler moves focus forward below 64 and backward
    // at 64 or above.
    midiCenterValue = 64;

    jogDirectionScale = -1;
    jogSensitivity = 0.0;

    /* bind button listeners */
    bindButtonListeners();

    /* initialize state */
    sendButtonState(fatreeFocusStroke, getLeftDeck().getCueStartButton().isSelected());
    // These initial sends must follow bindButtonListeners, because the focus stroke fields are
    // null until it runs. The fat tree LED mirrors the left deck's cue-start button and the fat
    // table LED the right deck's.
    sendButtonState(fatableFocusStroke, getRightDeck().getCueStartButton().isSelected());
    refreshVinylState();

  } /* HerculesDeckController */

  /**
   * Repeats the constructor's initial LED sync; refreshBindings calls it after the fat tree key is
   * released.
   */
  private void syncFocusButtons() {
    sendButtonState(fatreeFocusStroke, getLeftDeck().getCueStartButton().isSelected());
    sendButtonState(fatableFocusStroke, getRightDeck().getCueStartButton().isSelected());
    refreshVinylState();
  }

  private void syncButtonStates() {
    sendButtonState(fatreeFocusStroke, getLeftDeck().getCueStartButton().isSelected());
    sendButtonState(fatableFocusStroke, getRightDeck().getCueStartButton().isSelected());
  }

  /*
   * overrides AbstractDeckController
   * Bind all listeners.
   *
   */
  @Override
  protected final void bindButtonListeners() {

    // Status 144 (0x90) is the MIDI note-on status. For most controls the deck B note is the deck
    // A note plus 0x20, e.g. cue 0x0E and 0x2E, or play 0x10 and 0x30. The pitch pair uses 0x1E
    // and 0x44, and the pitch fader pair 0x1D and 0x43.
    cueStrokeA = new MidiStroke(0, 144, 0x0E);
    cueStrokeB = new MidiStroke(0, 144, 0x2E);
    playStrokeA = new MidiStroke(0, 144, 0x10);
    playStrokeB = new MidiStroke(0, 144, 0x30);
    jogTouchStroke =
        new MidiStroke(1, 0, 144, 0x0D);
    // playerStateChanged uses jogTouchStroke as the LED for deck 1 and jogTouchStrokeAlt for any
    // other deck.
    jogTouchStrokeAlt =
        new MidiStroke(2, 0, 144, 0x2D);
    extraStrokeA = null;
    extraStrokeB = null;
    pitchStrokeA = new MidiStroke(0, 144, 0x1E);
    pitchStrokeB = new MidiStroke(0, 144, 0x44);
    pitchFaderStrokeA = new MidiStroke(0, 144, 0x1D);
    pitchFaderStrokeB = new MidiStroke(0, 144, 0x43);
    mixerStrokeA = null;
    mixerStrokeB = null;
    eqMidStroke = null;
    eqMidShiftStroke = null;
    eqLowStroke = null;
    eqLowShiftStroke = null;
    eqHighStroke = null;
    eqHighShiftStroke = null;
    mixerStrokeC = null;
    mixerStrokeD = null;
    cuePointStrokeA = new MidiStroke(0, 144, 0x11);
    cuePointStrokeB = new MidiStroke(0, 144, 0x31);
    fatreeFocusStroke = new MidiStroke(0, 144, 0x16);
    fatableFocusStroke = new MidiStroke(0, 144, 0x36);
    navigationStrokeA = null;
    navigationStrokeB = null;
    changeFocusStroke = new MidiStroke(0, 144, 0x0F);
    changeFocusStrokeAlt = new MidiStroke(0, 144, 0x2F);
    vinylModeStrokeA = new MidiStroke(0, 144, 0x3D);
    vinylModeStrokeB = null;
    cueStrokeC = new MidiStroke(0, 144, 0x3C);
    cuePointStrokeC = new MidiStroke(0, 144, 0x2D);
    cuePointStrokeD = null;
    deckAButtonStroke1 = new MidiStroke(0, 144, 0x01);
    deckAButtonStroke2 = new MidiStroke(0, 144, 0x02);
    deckAButtonStroke3 = new MidiStroke(0, 144, 0x03);
    deckAButtonStroke4 = new MidiStroke(0, 144, 0x04);
    deckAButtonStroke5 = new MidiStroke(0, 144, 0x05);
    deckAButtonStroke6 = new MidiStroke(0, 144, 0x06);
    deckBButtonStroke1 = new MidiStroke(0, 144, 0x21);
    deckBButtonStroke2 = new MidiStroke(0, 144, 0x22);
    deckBButtonStroke3 = new MidiStroke(0, 144, 0x23);
    deckBButtonStroke4 = new MidiStroke(0, 144, 0x24);
    deckBButtonStroke5 = new MidiStroke(0, 144, 0x25);
    deckBButtonStroke6 = new MidiStroke(0, 144, 0x26);
    deckAButtonStroke7 = null;
    deckAButtonStroke8 = null;
    deckBButtonStroke7 = null;
    deckBButtonStroke8 = null;
    eqToggleStrokeA = new MidiStroke(0, 144, 0x17);
    eqToggleStrokeB = new MidiStroke(0, 144, 0x37);
    eqToggleStrokeC = new MidiStroke(0, 144, 0x18);
    eqToggleStrokeD = new MidiStroke(0, 144, 0x38);
    eqToggleStrokeE = new MidiStroke(0, 144, 0x19);
    eqToggleStrokeF = new MidiStroke(0, 144, 0x39);
    // The lights the FX button listeners send (paired as in preferenceChange: A/B high, C/D mid,
    // E/F low, left/right).
    eqStroke = eqToggleStrokeE;
    // Like eqStroke above, these aliases must come after eqToggleStrokeA to F are built; placed
    // earlier they would copy still-null fields.
    eqA = eqToggleStrokeF;
    eqB = eqToggleStrokeA;
    eqC = eqToggleStrokeB;
    firstEqBand = eqToggleStrokeC;
    secondEqBand = eqToggleStrokeD;
    // These replace the nulls assigned earlier in this method, so the EQ band strokes end up set.
    // Each shift note is its base note plus 0x20, e.g. low is 0x07 and 0x27.
    eqLowStroke = new MidiStroke(0, 144, 0x07);
    eqHighStroke = new MidiStroke(0, 144, 0x08);
    eqMidStroke = new MidiStroke(0, 144, 0x09);
    eqLowShiftStroke = new MidiStroke(0, 144, 0x27);
    eqHighShiftStroke = new MidiStroke(0, 144, 0x28);
    eqMidShiftStroke = new MidiStroke(0, 144, 0x29);

    focusStrokeA = new MidiStroke(0, 144, 0x3F);
    focusStrokeB = new MidiStroke(0, 144, 0x3E);

    // DeckFocusListener2 reads focusStrokeA and focusStrokeB when focus events arrive, so from
    // here on these LEDs follow the fat tree's focus. Each call to this method adds a new
    // listener.
    FileArchivePanel.getInstance().getGroupTree().addFocusListener(new DeckFocusListener2(this));

    // Each mixer EQ button gets a listener holding this controller. The null check on the matching
    // LED stroke passes for all six, because eqToggleStrokeA to F were assigned above; a null
    // stroke would leave that button without a listener.
    eqButtonLeft1 = MixerPanel2.getInstance().getLeftSection().getEqLowButton();
    if (eqToggleStrokeE != null)
      eqButtonLeft1.addObservableButtonListener(new EqButtonListener(this));

    eqButtonRight1 = MixerPanel2.getInstance().getRightSection().getEqLowButton();
    if (eqToggleStrokeF != null)
      eqButtonRight1.addObservableButtonListener(new EqStateToggleA(this));

    eqButtonLeft2 = MixerPanel2.getInstance().getLeftSection().getEqHighButton();
    if (eqToggleStrokeA != null)
      eqButtonLeft2.addObservableButtonListener(new EqStateToggleB(this));

    eqButtonRight2 = MixerPanel2.getInstance().getRightSection().getEqHighButton();
    if (eqToggleStrokeB != null)
      eqButtonRight2.addObservableButtonListener(new EqStateToggleC(this));

    eqButtonLeft3 = MixerPanel2.getInstance().getLeftSection().getEqMidButton();
    if (eqToggleStrokeC != null)
      eqButtonLeft3.addObservableButtonListener(new FirstEqToggleListener(this));

    eqButtonRight3 = MixerPanel2.getInstance().getRightSection().getEqMidButton();
    if (eqToggleStrokeD != null)
      eqButtonRight3.addObservableButtonListener(new SecondEqToggleListener(this));

    // The superclass binding runs last, after every stroke field of this class is set.
    super.bindButtonListeners();

  } /* bindButtonListeners */



  /*
   * Decodes a relative MIDI value: values below 64 are positive,
   * the others count down from 128.
   *
   */
  static int decodeRelativeValue(MidiStroke inStroke) {
    // Example: 0x01 gives 1 and 0x3F gives 63, while 0x7F (127) gives -1 and 0x40 (64) gives -64.
    // One byte therefore encodes steps from -64 to 63.
    int value = inStroke.getData2();
    if (value < 0x40)
      return value;
    else
      return -1 * (128 - value);
  }



  /*
   * Pitch bend/sync/scratch wheel
   *
   */
  @Override
  protected final void bindJogWheel() {

    registerAction(MidiActions.ACTION_SP_JOGWHEEL, new VinylAwareStrokeHandler(this));

  } /* bindJogWheel */



  /*
   * Pitch bend/sync/scratch wheel
   *
   */
  @Override
  public final void bindJogTouchOn() {

    registerAction(MidiActions.ACTION_SP_JOGWHEEL_TOUCH_ON, new DirectStrokeHandler(this));

  } /* bindJogTouchOn */



  /*
   * Pitch bend/sync/scratch wheel
   *
   */
  @Override
  public final void bindJogTouchOff() {

    // JogTouchOffHandler ends the vinyl jog only while midiMode is 0; in other modes a release
    // does nothing.
    registerAction(MidiActions.ACTION_SP_JOGWHEEL_TOUCH_OFF, new JogTouchOffHandler(this));

  } /* bindJogTouchOff */



  /*
   * Pitch bend/sync/scratch wheel
   *
   */
  @Override
  protected final synchronized void bindJogPitchBend() {

    registerAction(MidiActions.ACTION_SP_JOGWHEEL_PITCHBEND, new JogPitchBendHandler(this));

  } /* bindJogPitchBend */



  /*
   * EQ kill buttons
   *
   */
  @Override
  protected final void bindEqKillActions() {

    /* create handlers */
    EqHighKillHandler2 highCut = new EqHighKillHandler2(this);
    EqMidKillHandler midKill = new EqMidKillHandler(this);
    EqLowKillHandler lowKill = new EqLowKillHandler(this);

    /* link actions to handlers */
    actionMap.put(MidiActions.ACTION_MIXER_EQ_HIGH_KILL, highCut);
    actionMap.put(MidiActions.ACTION_MIXER_EQ_MID_KILL, midKill);
    actionMap.put(MidiActions.ACTION_MIXER_EQ_LOW_KILL, lowKill);

  } /* bindEqKillActions */



  /*
   * Set focus to fat tree.
   *
   */
  @Override
  protected final void bindFatreeFocus() {

    // While this key reads at or above ledOnValue, jog turns pitch deck -1 in midiMode 1. On
    // release, midiMode returns to the console preference.
    registerAction(MidiActions.ACTION_GUI_SET_FOCUS_TO_FATREE, new FatreeFocusHandler(this));

  } /* bindFatreeFocus */



  /*
   * Set focus to fat table.
   *
   */
  @Override
  protected final void bindFatableFocus() {

    registerAction(MidiActions.ACTION_GUI_SET_FOCUS_TO_FATABLE, new FatableFocusHandler(this));

  } /* bindFatableFocus */



  @Override
  protected final void bindChangeFocus() {

    // ChangeFocusHandler moves focus forward from the last focused component when data2 is below
    // midiCenterValue, and backward otherwise.
    registerAction(MidiActions.ACTION_CHANGE_FOCUS, new ChangeFocusHandler(this));

  } /* bindChangeFocus */



  @Override
  protected final void bindActions() {

    // The superclass bindings run first; sample slots, master volume and the pitch fader are
    // registered after them.
    super.bindActions();

    bindSamplePlayerSlots();

    registerAction(MidiActions.ACTION_MIXER_MASTER_VOLUME, new LevelStroke(this));

    bindPitchFader();

  } /* bindActions */



  /*
   * overrides AbstractDeckController
   * Handle preferences changes.
   *
   */
  @Override
  public final void preferenceChange(PreferenceChangeEvent evt) {

    // The key is read before the superclass handles the event. Only sp.change_vinyl_mode and
    // change_eq_fx_mode trigger LED updates here.
    String key = evt.getKey();

    super.preferenceChange(evt);

    /* refresh vinyl LEDs */
    if (key.equals("sp.change_vinyl_mode")) {
      sendButtonState(vinylModeStrokeA,
          SystemPreferences.getInstance().isVinylMode());
      sendButtonState(vinylModeStrokeB,
          SystemPreferences.getInstance().isVinylMode());
    }

    // Both branches send the same six states. After this key changes, every EQ LED shows its mixer
    // button's selection, whichever way isEqMode answers.
    if (key.equals("change_eq_fx_mode")) {
      if (MidiPreferences_HerculesConsole.getInstance().isEqMode()) {
        sendButtonState(eqToggleStrokeA,
            MixerPanel2.getInstance().getLeftSection().getEqHighButton().isSelected());
        sendButtonState(eqToggleStrokeC,
            MixerPanel2.getInstance().getLeftSection().getEqMidButton().isSelected());
        sendButtonState(eqToggleStrokeE,
            MixerPanel2.getInstance().getLeftSection().getEqLowButton().isSelected());
        sendButtonState(eqToggleStrokeB,
            MixerPanel2.getInstance().getRightSection().getEqHighButton().isSelected());
        sendButtonState(eqToggleStrokeD,
            MixerPanel2.getInstance().getRightSection().getEqMidButton().isSelected());
        sendButtonState(eqToggleStrokeF,
            MixerPanel2.getInstance().getRightSection().getEqLowButton().isSelected());
      } else {
        sendButtonState(eqToggleStrokeA,
            MixerPanel2.getInstance().getLeftSection().getEqHighButton().isSelected());
        sendButtonState(eqToggleStrokeC,
            MixerPanel2.getInstance().getLeftSection().getEqMidButton().isSelected());
        sendButtonState(eqToggleStrokeE,
            MixerPanel2.getInstance().getLeftSection().getEqLowButton().isSelected());
        sendButtonState(eqToggleStrokeB,
            MixerPanel2.getInstance().getRightSection().getEqHighButton().isSelected());
        sendButtonState(eqToggleStrokeD,
            MixerPanel2.getInstance().getRightSection().getEqMidButton().isSelected());
        sendButtonState(eqToggleStrokeF,
            MixerPanel2.getInstance().getRightSection().getEqLowButton().isSelected());
      }
    }

  } /* preferenceChange */



  @Override
  public final void playerStateChanged(PlayerEvent evt) {

    // Events without a player are dropped before the deck index is read.
    if (evt.player == null)
      return;
    int deck = evt.player.getIndex();
    // Events 0 and 14 only refresh the sample LEDs, and 11 also sets the deck's jog touch LED.
    // Events 1 to 3 and any unlisted id change nothing.
    switch (evt.eventId) {

      case 0:
        refreshSampleLeds(deck);
        break;
      case 1:
      case 2:
      case 3:
        break;
      case 11:
        // A track with a positive duration lights the jog touch LED, and zero or less darkens it.
        // clearSampleSlot raises this event, so clearing a slot refreshes these LEDs too.
        if (evt.player.getPlayer().getDuration() <= 0L) {
          if (evt.player.getIndex() == 1)
            sendButtonState(jogTouchStroke, false);
          else
            sendButtonState(jogTouchStrokeAlt, false);
        } else {
          if (evt.player.getIndex() == 1)
            sendButtonState(jogTouchStroke, true);
          else
            sendButtonState(jogTouchStrokeAlt, true);
        }
        refreshSampleLeds(deck);
        break;
      case 14:
        refreshSampleLeds(deck);
        break;

    } /* switch */

  } /* playerStateChanged */



  /**
   * Darkens sample LEDs 1 to 3 first, then lights LED slot+1 for every slot whose count is above
   * zero. Example: counts {0: 2, 2: 0} light LED 1 and leave LEDs 2 and 3 dark. With no track or
   * no counts, all three stay dark.
   */
  private void refreshSampleLeds(int deck) {

    sendSampleLed(deck, 1, false);
    sendSampleLed(deck, 2, false);
    sendSampleLed(deck, 3, false);
    SoundPlayerPanel player = getDeck(deck);
    Track track = player.getTrack();
    if (track == null)
      return;
    HashMap<Integer, Long> sampleCounts = FileArchive.getInstance().getSampleCounts(track);
    if (sampleCounts == null)
      return;
    for (Integer slot : sampleCounts.keySet()) {
      if (sampleCounts.get(slot) > 0)
        sendSampleLed(deck, slot + 1, true);
    }
  }



  final void sendSampleLed(int deck, int slot, boolean active) {

    MidiStroke ms = new MidiStroke();
    // Slots count from 1 here, so slot 1 gives note 0x0A. Deck 2 adds 0x20, so slot 3 there gives
    // 0x2C, and any deck other than 2 uses the deck 1 notes. Velocity 127 lights the LED and 0
    // darkens it.
    int note = 0x09 + slot;
    if (deck == 2)
      note += 0x20;
    int velocity = 0;
    if (active)
      velocity = 127;
    ms.setMidiValues(0, MidiMessageType.NOTE_ON.status, note, velocity);

    sendMidiStroke(ms);

  } /* sendSampleLed */



  @Override
  protected final void bindCuePoints() {

    CuePointLoadHandler load = new CuePointLoadHandler(this);

    // Cue point 1 goes to the sample-slot handler; cue points 2 and 3 go to the deck 1 and deck 2
    // jog touch handlers.
    actionMap.put(MidiActions.ACTION_SP_LOAD_CUEPOINT_1, load);
    JogTouchDeck1Handler tls1 = new JogTouchDeck1Handler(this);

    actionMap.put(MidiActions.ACTION_SP_LOAD_CUEPOINT_2, tls1);
    JogTouchDeck2Handler tls2 = new JogTouchDeck2Handler(this);

    actionMap.put(MidiActions.ACTION_SP_LOAD_CUEPOINT_3, tls2);

  } /* bindCuePoints */



  /*
   * Clears the sample slot on the specified deck.
   * Notifies the player listeners when the sample count changed.
   *
   */
  void clearSampleSlot(int deck, int slot) {

    SoundPlayerPanel player = getDeck(deck);
    Track track = player.getTrack();
    if (track == null)
      return;
    // The position is set to -1 whenever a track is loaded, before the count update. Only a
    // changed count broadcasts event 11, which playerStateChanged turns into a jog and sample LED
    // refresh.
    player.getPlayer().setPosition(-1L);
    if (FileArchive.getInstance().updateSampleCount(track, slot, -1L))
      PlayerStateBroadcaster.getInstance().notifyPlayerStateChanged(new PlayerEvent(player, 11, track));

  } /* clearSampleSlot */



  /*
   * Triggers the sample slot on the specified deck if it holds a sample,
   * otherwise clears the slot.
   * Sets LED.
   *
   */
  void toggleSampleSlot(int deck, int slot) {

    SoundPlayerPanel player = getDeck(deck);
    Track track = player.getTrack();
    if (track == null)
      return;
    HashMap<Integer, Long> sampleCounts = FileArchive.getInstance().getSampleCounts(track);
    if (sampleCounts == null)
      return;
    // A slot with a positive count loads its cue, and a missing or zero count clears it. Either
    // way LED slot+1 is lit afterwards, e.g. slot 0 on deck 1 lights LED 1 on note 0x0A.
    if (sampleCounts.get(slot) != null && sampleCounts.get(slot) > 0)
      player.loadCue(slot);
    else
      getDeck(deck).clearSlot(slot);
    sendSampleLed(deck, slot + 1, true);

  } /* toggleSampleSlot */



  @Override
  public final void bindSamplePlayerSlots() {

    // Slots 1 and 2 use on and off handler classes, slots 3 to 12 the secondary action classes;
    // each slot's on and off are separate actions.
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT1_ON, new SamplePlayerSlot1OnHandler(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SamplePlayerSlot1OffHandler(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2OnHandler(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SamplePlayerSlot2OffHandler(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT3_OFF, new SamplePlayerSlot3OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlot4OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT4_OFF, new SamplePlayerSlot4OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT5_ON, new SamplePlayerSlot5OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT5_OFF, new SamplePlayerSlot5OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplePlayerSlot6OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT6_OFF, new SamplePlayerSlot6OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplePlayerSlot7OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT7_OFF, new SamplePlayerSlot7OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplePlayerSlot8OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT8_OFF, new SamplePlayerSlot8OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplePlayerSlot9OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT9_OFF, new SamplePlayerSlot9OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT10_ON, new SamplePlayerSlot10OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SamplePlayerSlot10OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplePlayerSlot11OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplePlayerSlot11OffSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplePlayerSlot12OnSecondaryAction(this));
    registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplePlayerSlot12OffSecondaryAction(this));

    registerAction(MidiActions.ACTION_SAMPLEPLAYER_VOLUME, new JogScrollStroke(this));

  } /* bindSamplePlayerSlots */



  /*
   * Binds the master volume.
   *
   */
  private void bindMasterVolume() {

    registerAction(MidiActions.ACTION_MIXER_MASTER_VOLUME, new LevelStroke(this));

  } /* bindMasterVolume */



  /*
   * overrides AbstractDeckController
   * Bind the pitch slider.
   *
   */
  @Override
  protected final void bindPitchFader() {

    ChannelButtonStroke eps = new ChannelButtonStroke(this);
    registerAction(MidiActions.ACTION_SP_PITCH_FADER, eps);

  } /* bindPitchFader */

  /** The deck's jog wheel was touched (the touch sensor reports source 2): see beginVinylJog. */
  final void beginJogTouch(int deck, int source) {
    beginVinylJog(deck);
  }

  /** The deck's jog wheel was released: see endVinylJog. */
  final void endJogTouch(int deck, int source) {
    endVinylJog(deck);
  }

  /** FX button lights of the right low, left high, right high, left mid and right mid buttons. */
  MidiStroke eqA;
  MidiStroke eqB;
  MidiStroke eqC;
  MidiStroke firstEqBand;
  MidiStroke secondEqBand;

  /** Lights (or darkens) the LED of an EQ band's FX button. */
  final void setEqBandEnabled(MidiStroke stroke, boolean on) {
    sendButtonState(stroke, on);
  }

  /** The fat tree focus key let go: the focus and vinyl lights are sent again (see syncFocusButtons). */
  final void refreshBindings() {
    // The flag is cleared before the LEDs are resent. FatreeFocusHandler therefore skips this
    // refresh on later releases until a fat tree press sets needsRefresh again.
    needsRefresh = false;
    syncFocusButtons();
  }

  /** Lights (or darkens) the LED of the stroke, as the shift strokes report their state. */
  final void setState(MidiStroke stroke, boolean on) {
    sendButtonState(stroke, on);
  }
}
