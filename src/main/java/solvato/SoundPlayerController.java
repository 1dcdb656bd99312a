/*
 * Drives a two-deck MIDI controller: it binds handlers for the jog wheel, pitch fader and slots,
 * and defines the note-on strokes for each deck's buttons. It also mirrors both players' levels
 * onto five LEDs per deck. A Swing timer, created during button binding, runs VuMeterUpdater every
 * 100 ms, which calls updateVuLeds. That method caches each LED's last value, so only changes are
 * sent as MIDI. onInitialise stops the timer again.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public final class SoundPlayerController extends AbstractDeckController
{
    /** Offset added to the scratch position. */
    double scratchOffset;
    /** Per deck: true while the deck's jog wheel is touched (the same map as deckFlags, see beginVinylJog). */
    final java.util.HashMap<Integer, Boolean> vinylEnabled = deckFlags;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke cueLeftStroke;
   MidiStroke cueRightStroke;
   MidiStroke eqLeftStroke;
   MidiStroke eqRightStroke;
   MidiStroke hotcueLeftStroke;
   MidiStroke hotcueRightStroke;
   MidiStroke keyLockLeftStroke;
   MidiStroke keyLockRightStroke;
   MidiStroke loadLeftStroke;
   MidiStroke loadRightStroke;
   MidiStroke nudgeStroke;
   MidiStroke playLeftStroke;
   MidiStroke playRightStroke;
   MidiStroke shiftStroke;
   MidiStroke syncLeftStroke;
   MidiStroke syncRightStroke;
  /**
   * Created once in bindButtonListeners and reused if binding runs again.
   */
  private Timer updateTimer;
  /**
   * Last value sent to each of a deck's five LEDs, either 0 or 127; the array size matches the
   * loop in updateVuLeds.
   */
  int leftSlotStates[];
  int rightSlotStates[];

  public SoundPlayerController(Receiver midiReceiver, int center)
  {
    super(midiReceiver);
    // The same centre value that getKnobOffset measures from.
    midiCenterValue = 64;
    tempoBaseBpm = 300.0;
    setTempoFactor(1.0);
    setTimersSuspended(true);
    scratchOffset = 0.0;
    useSmoothedScratch = false;
    leftSlotStates = new int[5];
    rightSlotStates = new int[5];

    for (int i = 0; i < 5; i++) {
      leftSlotStates[i] = 0;
      rightSlotStates[i] = 0;
    }

    // Actions are bound before listeners, and the listener step creates the timer that
    // onInitialise later stops.
    bindActions();
    bindButtonListeners();
    refreshButtonLights();
    refreshLeds();
  }

  @Override
  protected final void bindButtonListeners()
  {
    // Status 144 is MIDI note-on. The first argument is 0 or 1, matching the deckId that
    // updateVuLeds uses, and the shift and nudge strokes use 2.
    syncLeftStroke = new MidiStroke(0, 144, 50);
    syncRightStroke = new MidiStroke(1, 144, 50);

    cueLeftStroke = new MidiStroke(0, 144, 53);
    cueRightStroke = new MidiStroke(1, 144, 53);

    playLeftStroke = new MidiStroke(0, 144, 51);
    playRightStroke = new MidiStroke(1, 144, 51);

    keyLockLeftStroke = new MidiStroke(0, 144, 70);
    keyLockRightStroke = new MidiStroke(1, 144, 70);

    hotcueLeftStroke = new MidiStroke(0, 144, 36);
    hotcueRightStroke = new MidiStroke(1, 144, 36);

    loadLeftStroke = new MidiStroke(0, 144, 32);
    loadRightStroke = new MidiStroke(1, 144, 32);

    eqLeftStroke = new MidiStroke(0, 144, 37);
    eqRightStroke = new MidiStroke(1, 144, 37);

    shiftStroke = new MidiStroke(2, 144, 41);
    nudgeStroke = new MidiStroke(2, 144, 40);

    // By VuMeterUpdater's argument order, player 1 feeds the deck 0 meter and player 2 feeds the
    // deck 1 meter.
    final AbstractPlayer soundPlayer1 = DualSoundPlayer.getInstance().getPlayer1().getPlayer();
    final AbstractPlayer soundPlayer2 = DualSoundPlayer.getInstance().getPlayer2().getPlayer();

    if (updateTimer == null) {
      // The delay is 100 ms between polls of the two players' levels.
      updateTimer = new Timer(100, new VuMeterUpdater(this, soundPlayer1, soundPlayer2));
    }

    updateTimer.start();

    super.bindButtonListeners();
  }

  // lights the first newState of the five LEDs of a deck, sending only changed ones
  void updateVuLeds(int deckId, int newState)
  {
    MidiStroke ms = new MidiStroke();

    for (int i = 0; i < 5; i++) {
      int pos = i + 1;

      int state = 0;

      // With newState 3, LEDs 1 to 3 (notes 41 to 43) get 127 and LEDs 4 and 5 get 0. A newState
      // of 0 or below turns all five off.
      if (pos <= newState && newState > 0) {
        state = 127;
      }

      // Only deck ids 0 and 1 send anything. Each LED is sent only when its value differs from the
      // cache, and the cache is then updated.
      if (deckId == 0) {
        if (state != leftSlotStates[i]) {
          ms.setMidiValues(deckId, MidiKeymap.STATUS_NOTE_ON, 41 + i, state);
          sendMidiStroke(ms);
          leftSlotStates[i] = state;
        }
      }
      else if (deckId == 1) {
        if (state != rightSlotStates[i]) {
          ms.setMidiValues(deckId, MidiKeymap.STATUS_NOTE_ON, 41 + i, state);
          sendMidiStroke(ms);
          rightSlotStates[i] = state;
        }
      }

    }
  }

  private void refreshLeds()
  {
    refreshVinylState();
  }

  @Override
  protected final void bindActions()
  {
    super.bindActions();

    bindJogWheel();
    bindPitchFader();

    bindSlotActions();
  }

  /**
   * Reads data2 as a relative value centred on 64: data2 70 yields +6, 60 yields -4 and 64 yields
   * 0.
   */
  static int getKnobOffset(MidiStroke midiStroke)
  {
    int currentValue;

    int offset = 0;

    if ((currentValue = midiStroke.getData2()) != 64) {
      offset = currentValue - 64;
    }

    return offset;
  }

  @Override
  protected final void bindJogWheel()
  {
    // Jog strokes go through JogWheelHandler6, which uses this controller to look up decks and to
    // scratch or nudge them.
    bindAction(ActionIds.ACTION_SP_JOGWHEEL, new JogWheelHandler6(this));
  }

  @Override
  protected final void bindJogWheelScratching()
  {
    bindAction(ActionIds.ACTION_SP_JOGWHEEL_SCRATCHING, new MixerStrokeHandler(this));
  }

  @Override
  protected final void bindPitchFader()
  {
    bindAction(ActionIds.ACTION_SP_PITCH_FADER, new DeferredStrokeHandler2(this));
  }

  /**
   * Stops the meter timer after the base initialisation; it relies on the constructor having
   * created updateTimer.
   */
  @Override
  public final void onInitialise()
  {
    super.onInitialise();
    updateTimer.stop();
  }
}
