/*
 * Drives a two-deck MIDI console: it binds incoming controller strokes to action objects and
 * mirrors the player's state back onto the console's lights by sending strokes through
 * sendButtonState, sendDeckValue and sendModeStroke. The constructor fixes the order of setup: the
 * hotcue and mode strokes exist first, bindActions maps action ids to handlers, and
 * bindButtonListeners assigns the remaining strokes and the on-screen buttons they mirror and
 * starts a 100 ms refresh timer. Only then are the lights refreshed. Handlers reach back into the
 * controller through its package fields and static helpers, while playerStateChanged keeps the
 * hotcue lights in step with each track's cue points.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;
import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

public final class VestaxVci100Controller2 extends AbstractDeckController {

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke deck1Fader;
    /**
     * setJogState in mode 0 copies each of these buttons' isSelected onto the matching
     * deck1FunctionStroke pad light, so all eight must be assigned before it runs.
     */
    javax.swing.AbstractButton deck1FunctionButton1;
    javax.swing.AbstractButton deck1FunctionButton2;
    javax.swing.AbstractButton deck1FunctionButton3;
    javax.swing.AbstractButton deck1FunctionButton4;
    javax.swing.AbstractButton deck1FunctionButton5;
    javax.swing.AbstractButton deck1FunctionButton6;
    javax.swing.AbstractButton deck1FunctionButton7;
    javax.swing.AbstractButton deck1FunctionButton8;
    /**
     * This field, along with deck2Jog, deck1Pitch, deck2Pitch, deck1Fader and deck2Fader, is only
     * tested for null: each non-null one makes the light refresh send one deck stroke (pitch to
     * cue, jog to play, fader to load).
     */
    MidiStroke deck1Jog;
    /**
     * In mode 1 pad 5 shows this button's selection, and pads 6 to 8 can light only while it is
     * selected.
     */
    javax.swing.AbstractButton deck1LoopOutButton;
    MidiStroke deck1Pitch;
    /**
     * Mode 1 lights both pad 1 and pad 2 from this one button's selection.
     */
    javax.swing.AbstractButton deck1SyncButton;
    MidiStroke deck2Fader;
    javax.swing.AbstractButton deck2FunctionButton1;
    javax.swing.AbstractButton deck2FunctionButton2;
    javax.swing.AbstractButton deck2FunctionButton3;
    javax.swing.AbstractButton deck2FunctionButton4;
    javax.swing.AbstractButton deck2FunctionButton5;
    javax.swing.AbstractButton deck2FunctionButton6;
    javax.swing.AbstractButton deck2FunctionButton7;
    javax.swing.AbstractButton deck2FunctionButton8;
    MidiStroke deck2Jog;
    javax.swing.AbstractButton deck2LoopOutButton;
    MidiStroke deck2Pitch;
    javax.swing.AbstractButton deck2SyncButton;
    /**
     * Taken in the constructor from the crossfader section's settings map; ToggleStrokeListener
     * sends its selection to vinylCdStroke whenever it changes.
     */
    javax.swing.AbstractButton vinylModeCheckBox;

    // Fields the handlers and LED updates use (declared from their use; where no source assigns one it stays unset).
    MidiStroke vinylLedLeft;
    MidiStroke vinylLedRight;

   // Strokes and controls the handlers and LED updates use (declared from their use).
   MidiStroke scratchStroke1;
   /**
    * sendAllNotesOff switches scratchStroke1 and scratchStroke2 off together with the other
    * lights.
    */
   MidiStroke scratchStroke2;
  // Lights, controls and settings this controller assigns in its constructor and bind methods.
  MidiStroke deck1CueStroke;
  MidiStroke deck1LoadStroke;
  MidiStroke deck1PlayStroke;
  MidiStroke deck2CueStroke;
  MidiStroke deck2LoadStroke;
  MidiStroke deck2PlayStroke;
  /**
   * Lit or darkened from vinylModeCheckBox by ToggleStrokeListener.
   */
  MidiStroke vinylCdStroke;
  MidiStroke crossfaderStroke;
  /**
   * Eight pad lights per deck, notes 7 to 14 on code 2 for deck 1 and code 3 for deck 2;
   * setJogState decides what each one shows.
   */
  MidiStroke deck1FunctionStroke1;
  MidiStroke deck1FunctionStroke2;
  MidiStroke deck1FunctionStroke3;
  MidiStroke deck1FunctionStroke4;
  MidiStroke deck1FunctionStroke5;
  MidiStroke deck1FunctionStroke6;
  MidiStroke deck1FunctionStroke7;
  MidiStroke deck1FunctionStroke8;
  MidiStroke deck2FunctionStroke1;
  MidiStroke deck2FunctionStroke2;
  MidiStroke deck2FunctionStroke3;
  MidiStroke deck2FunctionStroke4;
  MidiStroke deck2FunctionStroke5;
  MidiStroke deck2FunctionStroke6;
  MidiStroke deck2FunctionStroke7;
  MidiStroke deck2FunctionStroke8;
  MidiStroke deck1KeyStroke;
  MidiStroke deck1SyncStroke;
  MidiStroke deck1TempoDownStroke;
  MidiStroke deck1TempoUpStroke;
  MidiStroke deck2KeyStroke;
  MidiStroke deck2SyncStroke;
  MidiStroke deck2TempoDownStroke;
  MidiStroke deck2TempoUpStroke;

  /**
   * Hotcue lights, four per deck, built in the constructor with the four-argument MidiStroke
   * (notes 27 to 30); updateHotcueLeds and setHotcueLed pick one by deck and cue index.
   */
  private MidiStroke deck1Hotcue1Stroke;

  /**
   * Once started, fires a FaderValueListener holding both decks' players every 100 ms.
   */
  private Timer refreshTimer;

  private MidiStroke deck1Hotcue2Stroke;

  private MidiStroke deck1Hotcue3Stroke;

  private MidiStroke deck1Hotcue4Stroke;

  private MidiStroke deck2Hotcue1Stroke;

  private MidiStroke deck2Hotcue2Stroke;

  private MidiStroke deck2Hotcue3Stroke;

  private MidiStroke deck2Hotcue4Stroke;

  /**
   * Mode lights: setJogState lights Mode0 when the deck's function mode is 0 and Mode1 when it is
   * 1, so at most one per deck is lit and any other mode leaves both dark.
   */
  private MidiStroke deck1Mode0Stroke;

  private MidiStroke deck2Mode0Stroke;

  private MidiStroke deck1Mode1Stroke;

  private MidiStroke deck2Mode1Stroke;

  /**
   * Starts false; isShifted reads it, and it is package-visible so other classes in the package
   * can set it.
   */
  boolean shifted = false;

  public VestaxVci100Controller2(Receiver midiReceiver, int midiChannel) {
    super(midiReceiver);

    this.deck1Hotcue1Stroke = new MidiStroke(1, 4, 144, 27);
    this.deck1Hotcue2Stroke = new MidiStroke(1, 4, 144, 28);
    this.deck1Hotcue3Stroke = new MidiStroke(1, 4, 144, 29);
    this.deck1Hotcue4Stroke = new MidiStroke(1, 4, 144, 30);
    this.deck2Hotcue1Stroke = new MidiStroke(2, 5, 144, 27);
    this.deck2Hotcue2Stroke = new MidiStroke(2, 5, 144, 28);
    this.deck2Hotcue3Stroke = new MidiStroke(2, 5, 144, 29);
    this.deck2Hotcue4Stroke = new MidiStroke(2, 5, 144, 30);
    this.deck1Mode0Stroke = new MidiStroke(1, 2, 144, 21);
    this.deck2Mode0Stroke = new MidiStroke(2, 3, 144, 21);
    this.deck1Mode1Stroke = new MidiStroke(1, 2, 144, 22);
    this.deck2Mode1Stroke = new MidiStroke(2, 3, 144, 22);
    sendAllNotesOff();

    setTimersSuspended(true);

    this.tempoBaseBpm = 1600.0;

    this.jogStepsPerEvent = 0;

    // bind perform methods to actions
    // that can be mapped in the preference settings
    bindActions();
    this.vinylModeCheckBox = MixerPanel2.getInstance().getCrossfaderSection().getSettingsMap().currentDimension();
    this.vinylModeCheckBox.addItemListener(new ToggleStrokeListener(this));

    // Four listeners go on the two decks' loop buttons, each handed this controller: the loop-beat
    // buttons get DeckOneButtonListener and ModeChangeListener, and the loop-out buttons get
    // ModeSwitchListener and ModeSwitchControl. setJogState reads the same buttons in mode 1.
    ObservableButton deck1ObservableButton = (DualSoundPlayer.getInstance().getPlayer1().getLoopBeatButton());
    deck1ObservableButton.addObservableButtonListener(new DeckOneButtonListener(this));

    ObservableButton tempoButton1 = (DualSoundPlayer.getInstance().getPlayer2().getLoopBeatButton());
    tempoButton1.addObservableButtonListener(new ModeChangeListener(this));

    LoopOutButton tempoButton2 = (DualSoundPlayer.getInstance().getPlayer1().getLoopOutButton());
    tempoButton2.addObservableButtonListener(new ModeSwitchListener(this));

    LoopOutButton tempoButton = (DualSoundPlayer.getInstance().getPlayer2().getLoopOutButton());
    tempoButton.addObservableButtonListener(new ModeSwitchControl(this));
    // finally bind listeners to buttons
    bindButtonListeners();

    // send the initialized values as soon as possible
    refreshButtonLights();
    refreshVinylState();
    // Each deck light below goes out only when its related control field is non-null; for example,
    // a set deck1Pitch sends deck 1's cue stroke. With all six unset, nothing is sent here.
    if (deck1Pitch != null) {
      sendMidiStroke(deck1CueStroke);
    }

    if (deck2Pitch != null) {
      sendMidiStroke(deck2CueStroke);
    }

    if (deck1Jog != null) {
      sendMidiStroke(deck1PlayStroke);
    }

    if (deck2Jog != null) {
      sendMidiStroke(deck2PlayStroke);
    }

    if (deck1Fader != null) {
      sendMidiStroke(deck1LoadStroke);
    }

    if (deck2Fader != null) {
      sendMidiStroke(deck2LoadStroke);
    }

    // Lights each deck's mode and pad strokes from its stored function mode; this reads the pad
    // buttons assigned by bindButtonListeners above.
    setJogState(1);
    setJogState(2);
  }
 /**
  * Repeats the constructor's closing refresh: the vinyl state, the six null-guarded deck lights,
  * then both decks' mode and pad lights.
  */
 private void readMidiMode() {
    refreshVinylState();
    if (this.deck1Pitch != null) {
      sendMidiStroke(deck1CueStroke);
    }

    if (deck2Pitch != null) {
      sendMidiStroke(deck2CueStroke);
    }

    if (deck1Jog != null) {
      sendMidiStroke(deck1PlayStroke);
    }

    if (deck2Jog != null) {
      sendMidiStroke(deck2PlayStroke);
    }

    if (deck1Fader != null) {
      sendMidiStroke(deck1LoadStroke);
    }

    if (deck2Fader != null) {
      sendMidiStroke(deck2LoadStroke);
    }

    setJogState(1);
    setJogState(2);
  }

  /**
   * Sends the same six null-guarded deck lights as readMidiMode, without the vinyl refresh or the
   * mode and pad lights.
   */
  private void sendLeds() {
    if (this.deck1Pitch != null) {
      this.sendMidiStroke(this.deck1CueStroke);
    }

    if (this.deck2Pitch != null) {
      this.sendMidiStroke(this.deck2CueStroke);
    }

    if (this.deck1Jog != null) {
      this.sendMidiStroke(this.deck1PlayStroke);
    }

    if (this.deck2Jog != null) {
      this.sendMidiStroke(this.deck2PlayStroke);
    }

    if (this.deck1Fader != null) {
      this.sendMidiStroke(this.deck1LoadStroke);
    }

    if (this.deck2Fader != null) {
      this.sendMidiStroke(this.deck2LoadStroke);
    }

  }
/**
 * Sets all four hotcue lights of one deck from the track. Index i is lit when getCuePoint(i) is
 * above 0, so a cue at 0 or a negative value such as the -1 stored by clearHotcue shows dark. A
 * null track leaves the lights as they are, and a deck other than 1 or 2 sends nothing.
 */
private void updateHotcueLeds(int deck, Track3 track) {
    if (track == null) {
      return;
    }

    for (int index = 0; index < 4; index++) {
      boolean hasCue = track.getCuePoint(index) > 0L;
      switch (index) {
        case 0:
          if (deck == 1) {
            sendButtonState(deck1Hotcue1Stroke, hasCue);
          } else if (deck == 2) {
            sendButtonState(deck2Hotcue1Stroke, hasCue);
          }
          break;
        case 1:
          if (deck == 1) {
            sendButtonState(deck1Hotcue2Stroke, hasCue);
          } else if (deck == 2) {
            sendButtonState(deck2Hotcue2Stroke, hasCue);
          }
          break;
        case 2:
          if (deck == 1) {
            sendButtonState(deck1Hotcue3Stroke, hasCue);
          } else if (deck == 2) {
            sendButtonState(deck2Hotcue3Stroke, hasCue);
          }
          break;
        case 3:
          if (deck == 1) {
            sendButtonState(deck1Hotcue4Stroke, hasCue);
          } else if (deck == 2) {
            sendButtonState(deck2Hotcue4Stroke, hasCue);
          }
          break;
      }
    }

  }private void setHotcueLed(int hotcueIndex, int deck, boolean lit) {
    // Sets one hotcue light directly rather than from a track: the index 0 to 3 picks the stroke
    // and the deck picks the side, while any other index or deck sends nothing.
    switch(hotcueIndex) {
      case 0:
        if (deck == 1) {
          this.sendButtonState(this.deck1Hotcue1Stroke, lit);
        } else if (deck == 2) {
          this.sendButtonState(this.deck2Hotcue1Stroke, lit);
        }
        break;
      case 1:
        if (deck == 1) {
          this.sendButtonState(this.deck1Hotcue2Stroke, lit);
        } else if (deck == 2) {
          this.sendButtonState(this.deck2Hotcue2Stroke, lit);
        }
        break;
      case 2:
        if (deck == 1) {
          this.sendButtonState(this.deck1Hotcue3Stroke, lit);
        } else if (deck == 2) {
          this.sendButtonState(this.deck2Hotcue3Stroke, lit);
        }
        break;
      case 3:
        if (deck == 1) {
          this.sendButtonState(this.deck1Hotcue4Stroke, lit);
        } else if (deck == 2) {
          this.sendButtonState(this.deck2Hotcue4Stroke, lit);
        }
        break;
    }

  }

  /**
   * Refreshes one deck's two mode lights and eight pad lights from that deck's stored function
   * mode. Mode 0 mirrors the sampler slot buttons, mode 1 shows sync and loop state, and any other
   * mode darkens all eight pads. The mode is read once for the mode lights and again for the
   * switch.
   */
  final void setJogState(int deck) {
    int buttons_color = MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck);
    if (deck == 1) {
      this.sendButtonState(this.deck1Mode0Stroke, buttons_color == 0);
      this.sendButtonState(this.deck1Mode1Stroke, buttons_color == 1);
    } else if (deck == 2) {
      this.sendButtonState(this.deck2Mode0Stroke, buttons_color == 0);
      this.sendButtonState(this.deck2Mode1Stroke, buttons_color == 1);
    }

    switch (MidiPreferences_VestaxConsole.getInstance().getFunctionButtonMode(deck)) {
      case 0:
        if (deck == 1) {
          this.sendButtonState(this.deck1FunctionStroke1, this.deck1FunctionButton1.isSelected());
          this.sendButtonState(this.deck1FunctionStroke2, this.deck1FunctionButton2.isSelected());
          this.sendButtonState(this.deck1FunctionStroke3, this.deck1FunctionButton3.isSelected());
          this.sendButtonState(this.deck1FunctionStroke4, this.deck1FunctionButton4.isSelected());
          this.sendButtonState(this.deck1FunctionStroke5, this.deck1FunctionButton5.isSelected());
          this.sendButtonState(this.deck1FunctionStroke6, this.deck1FunctionButton6.isSelected());
          this.sendButtonState(this.deck1FunctionStroke7, this.deck1FunctionButton7.isSelected());
          this.sendButtonState(this.deck1FunctionStroke8, this.deck1FunctionButton8.isSelected());
        } else if (deck == 2) {
          this.sendButtonState(this.deck2FunctionStroke1, this.deck2FunctionButton1.isSelected());
          this.sendButtonState(this.deck2FunctionStroke2, this.deck2FunctionButton2.isSelected());
          this.sendButtonState(this.deck2FunctionStroke3, this.deck2FunctionButton3.isSelected());
          this.sendButtonState(this.deck2FunctionStroke4, this.deck2FunctionButton4.isSelected());
          this.sendButtonState(this.deck2FunctionStroke5, this.deck2FunctionButton5.isSelected());
          this.sendButtonState(this.deck2FunctionStroke6, this.deck2FunctionButton6.isSelected());
          this.sendButtonState(this.deck2FunctionStroke7, this.deck2FunctionButton7.isSelected());
          this.sendButtonState(this.deck2FunctionStroke8, this.deck2FunctionButton8.isSelected());
        }
        break;
      case 1:
        // In mode 1 pads 1 and 2 both show sync, pads 3 and 4 stay dark, pad 5 shows loop-out, and
        // pads 6 to 8 show loop ranges 1, 2 and 4. Example: with loop range 2 and loop-out
        // selected, pad 7 is the only one of 6 to 8 that lights; with loop-out off all three are
        // dark whatever the range.
        SoundPlayerPanel sp = DualSoundPlayer.getInstance().getPlayer(deck);
        if (deck == 1) {
          this.sendButtonState(this.deck1FunctionStroke1, this.deck1SyncButton.isSelected());
          this.sendButtonState(this.deck1FunctionStroke2, this.deck1SyncButton.isSelected());
          this.sendButtonState(this.deck1FunctionStroke3, false);
          this.sendButtonState(this.deck1FunctionStroke4, false);
          this.sendButtonState(this.deck1FunctionStroke5, this.deck1LoopOutButton.isSelected());
          this.sendButtonState(
              this.deck1FunctionStroke6,
              sp.getLoopBeatButton().getCurrentRange().equals(LoopRange.LOOP_RANGE_1)
                  && this.deck1LoopOutButton.isSelected());
          this.sendButtonState(
              this.deck1FunctionStroke7,
              sp.getLoopBeatButton().getCurrentRange().equals(LoopRange.LOOP_RANGE_2)
                  && this.deck1LoopOutButton.isSelected());
          this.sendButtonState(
              this.deck1FunctionStroke8,
              sp.getLoopBeatButton().getCurrentRange().equals(LoopRange.LOOP_RANGE_4)
                  && this.deck1LoopOutButton.isSelected());
        } else if (deck == 2) {
          this.sendButtonState(this.deck2FunctionStroke1, this.deck2SyncButton.isSelected());
          this.sendButtonState(this.deck2FunctionStroke2, this.deck2SyncButton.isSelected());
          this.sendButtonState(this.deck2FunctionStroke3, false);
          this.sendButtonState(this.deck2FunctionStroke4, false);
          this.sendButtonState(this.deck2FunctionStroke5, this.deck2LoopOutButton.isSelected());
          this.sendButtonState(
              this.deck2FunctionStroke6,
              sp.getLoopBeatButton().getCurrentRange().equals(LoopRange.LOOP_RANGE_1)
                  && this.deck2LoopOutButton.isSelected());
          this.sendButtonState(
              this.deck2FunctionStroke7,
              sp.getLoopBeatButton().getCurrentRange().equals(LoopRange.LOOP_RANGE_2)
                  && this.deck2LoopOutButton.isSelected());
          this.sendButtonState(
              this.deck2FunctionStroke8,
              sp.getLoopBeatButton().getCurrentRange().equals(LoopRange.LOOP_RANGE_4)
                  && this.deck2LoopOutButton.isSelected());
        }
        break;
      // A mode other than 0 or 1 clears all eight pads of the deck.
      default:
        if (deck == 1) {
          this.sendButtonState(this.deck1FunctionStroke1, false);
          this.sendButtonState(this.deck1FunctionStroke2, false);
          this.sendButtonState(this.deck1FunctionStroke3, false);
          this.sendButtonState(this.deck1FunctionStroke4, false);
          this.sendButtonState(this.deck1FunctionStroke5, false);
          this.sendButtonState(this.deck1FunctionStroke6, false);
          this.sendButtonState(this.deck1FunctionStroke7, false);
          this.sendButtonState(this.deck1FunctionStroke8, false);
        } else if (deck == 2) {
          this.sendButtonState(this.deck2FunctionStroke1, false);
          this.sendButtonState(this.deck2FunctionStroke2, false);
          this.sendButtonState(this.deck2FunctionStroke3, false);
          this.sendButtonState(this.deck2FunctionStroke4, false);
          this.sendButtonState(this.deck2FunctionStroke5, false);
          this.sendButtonState(this.deck2FunctionStroke6, false);
          this.sendButtonState(this.deck2FunctionStroke7, false);
          this.sendButtonState(this.deck2FunctionStroke8, false);
        }
    }

  }

  @Override
  protected final void bindActions() {
    super.bindActions();

    registerSamplePlayerActions();
    registerVinylCdAction();
    registerScrollPlaylistAction();
    registerLoadFileAction();
    registerScrollFaAction();
    registerScrollFaTreeAction();
    registerExpandTreeAction();
    registerLoadTrackAction();
    this.registerMasterVolumeAction();
    this.registerCuepointActions();
    this.registerShiftAction();
    this.registerFxButtonAction();
    this.registerKnobAction();
    this.registerAutoDjActions();
    this.registerSamplerModeActions();
  }

  @Override
  protected final void bindButtonListeners() {
    // buttons
    this.deck1SyncStroke = new MidiStroke(2, 144, 6);

    this.deck2SyncStroke = new MidiStroke(3, 144, 6);

    this.deck1CueStroke = new MidiStroke(12, 144, 1);

    this.deck1PlayStroke = new MidiStroke(2, 144, 3);
    this.deck1LoadStroke = new MidiStroke(12, 144, 2);
    this.deck2CueStroke = new MidiStroke(13, 144, 1);

    this.deck2PlayStroke = new MidiStroke(3, 144, 3);
    this.deck2LoadStroke = new MidiStroke(13, 144, 2);
    this.deck1TempoUpStroke = new MidiStroke(2, 144, 26);
    this.deck2TempoUpStroke = new MidiStroke(3, 144, 26);
    this.deck1TempoDownStroke = new MidiStroke(2, 144, 25);
    this.deck2TempoDownStroke = new MidiStroke(3, 144, 25);
    this.deck1KeyStroke = new MidiStroke(2, 144, 5);
    this.deck2KeyStroke = new MidiStroke(3, 144, 5);
    // function buttons
    this.deck1FunctionStroke1 = new MidiStroke(2, 144, 7);
    this.deck1FunctionStroke2 = new MidiStroke(2, 144, 8);
    this.deck1FunctionStroke3 = new MidiStroke(2, 144, 9);
    this.deck1FunctionStroke4 = new MidiStroke(2, 144, 10);
    this.deck1FunctionStroke5 = new MidiStroke(2, 144, 11);
    this.deck1FunctionStroke6 = new MidiStroke(2, 144, 12);
    this.deck1FunctionStroke7 = new MidiStroke(2, 144, 13);
    this.deck1FunctionStroke8 = new MidiStroke(2, 144, 14);
    this.deck2FunctionStroke1 = new MidiStroke(3, 144, 7);
    this.deck2FunctionStroke2 = new MidiStroke(3, 144, 8);
    this.deck2FunctionStroke3 = new MidiStroke(3, 144, 9);
    this.deck2FunctionStroke4 = new MidiStroke(3, 144, 10);
    this.deck2FunctionStroke5 = new MidiStroke(3, 144, 11);
    this.deck2FunctionStroke6 = new MidiStroke(3, 144, 12);
    this.deck2FunctionStroke7 = new MidiStroke(3, 144, 13);
    this.deck2FunctionStroke8 = new MidiStroke(3, 144, 14);

    // The crossfader and vinyl/CD lights share code 14 with the controllers that sendModeStroke
    // sets.
    this.crossfaderStroke = new MidiStroke(14, 144, 108);

    this.vinylCdStroke = new MidiStroke(14, 144, 107);

    // The function pads show the sampler's slots in sampler mode (deck 1: slots 1-8, deck 2: 9-16, as
    // registerSamplePlayerActions binds them) and the decks' sync and loop buttons in loop mode.
    SkinnedButton2[] slots = PanelRegistry.getInstance().samplerPanel.getSamplerPanel().getSlotButtons();
    deck1FunctionButton1 = slots[0]; deck1FunctionButton2 = slots[1]; deck1FunctionButton3 = slots[2]; deck1FunctionButton4 = slots[3];
    deck1FunctionButton5 = slots[4]; deck1FunctionButton6 = slots[5]; deck1FunctionButton7 = slots[6]; deck1FunctionButton8 = slots[7];
    deck2FunctionButton1 = slots[8]; deck2FunctionButton2 = slots[9]; deck2FunctionButton3 = slots[10]; deck2FunctionButton4 = slots[11];
    deck2FunctionButton5 = slots[12]; deck2FunctionButton6 = slots[13]; deck2FunctionButton7 = slots[14]; deck2FunctionButton8 = slots[15];
    // In loop mode setJogState reads these four buttons from the deck panels: sync for pads 1 and
    // 2, and loop-out for pads 5 to 8.
    deck1SyncButton = DualSoundPlayer.getInstance().getPlayer1().getBpmSyncButton();
    deck2SyncButton = DualSoundPlayer.getInstance().getPlayer2().getBpmSyncButton();
    deck1LoopOutButton = DualSoundPlayer.getInstance().getPlayer1().getLoopOutButton();
    deck2LoopOutButton = DualSoundPlayer.getInstance().getPlayer2().getLoopOutButton();

    AbstractPlayer deck1Player = DualSoundPlayer.getInstance().getPlayer1().getPlayer();
    AbstractPlayer deck2Player = DualSoundPlayer.getInstance().getPlayer2().getPlayer();
    // The timer is created only once, so calling this method again starts the existing timer
    // rather than adding a second FaderValueListener.
    if (refreshTimer == null) {
      refreshTimer = new Timer(100, new FaderValueListener(this, deck1Player, deck2Player));
    }
    refreshTimer.start();
    super.bindButtonListeners();
  }

  /**
   * Builds a fresh control-change stroke (status 176) with controller 17 and the given value. The
   * deck argument fills the first field, the place codes 2 and 3 hold in the deck strokes;
   * sendAllNotesOff resets both to 0 this way.
   */
  final void sendDeckValue(int deck, int variable) {
    MidiStroke varstroke = new MidiStroke();
    varstroke.setMidiValues(deck, 176, 17, variable);
    sendMidiStroke(varstroke);
  }

  /**
   * Sends a control change on code 14 with data2 as the value: controller 43 when isDeck is true
   * and 44 otherwise. sendAllNotesOff zeroes both.
   */
  void sendModeStroke(boolean isDeck, int data2) {
    MidiStroke modeStroke = new MidiStroke();
    modeStroke.setMidiValues(14, 176, isDeck ? 43 : 44, data2);
    this.sendMidiStroke(modeStroke);
  }

  @Override
  protected final void registerVinylCdAction() {
    registerAction(MidiActions.ACTION_SP_SWITCH_VINYL_CD_MODE, new VinylModeControl(this));
  }

  /**
   * In waitlist mode every deck index returns the same waitlist table; otherwise the table comes
   * from that deck's playlist view.
   */
  private static AbstractTrackTable getTrackForDeck(int deckIndex) {
    if (SystemPreferences.getInstance().isWaitlistMode()) {
      PanelRegistry registry = PanelRegistry.getInstance();
      return registry.waitlistPanel.getPlaylistPanel().getTable();
    } else {
      return DualSoundPlayer.getInstance().getPlayer(deckIndex).getPlaylistView().getTrackTable();
    }
  }

  private void registerLoadFileAction() {
    registerAction(ActionIds.ACTION_MIDI_LOAD_SELECTED_FILE_INTO_PLAYER, new CuePlayControl(this));
  }

  private void registerScrollPlaylistAction() {
    registerAction(ActionIds.ACTION_MIDI_SCROLL_PLAYLIST, new ScrollPlaylistAction(this));
  }


  /**
   * The file-archive load id goes to LoadSelectedTrackAction2, which forwards presses to the
   * handler bound to ACTION_SP_LOAD_SELECTED_FILE.
   */
  private void registerLoadTrackAction() {
    registerAction(ActionIds.ACTION_MIDI_LOAD_SELECTED_TRACK_FA, new LoadSelectedTrackAction2(this));
  }

  private void registerExpandTreeAction() {
    registerAction(ActionIds.ACTION_MIDI_EXPAND_OR_COLLAPSE_FA_TREE, new ExpandCollapseFaTreeAction(this));
  }

  private void registerScrollFaAction() {
    registerAction(ActionIds.ACTION_MIDI_SCROLL_FA, new ScrollFaAction(this));
  }

  private void registerScrollFaTreeAction() {
    registerAction(ActionIds.ACTION_MIDI_SCROLL_FA_TREE, new ScrollFaTreeAction(this));
  }

  /**
   * Stored straight into actionMap rather than through registerAction.
   */
  private void registerMasterVolumeAction() {
    MasterVolumeAction masterVolumeControl = new MasterVolumeAction(this);
    this.actionMap.put(MidiActions.ACTION_MIXER_MASTER_VOLUME, masterVolumeControl);
  }

  private boolean isShifted() {
    return this.shifted;
  }

  /**
   * Does nothing without a loaded track. Otherwise it seeks the player to -1 first, then stores -1
   * as the cue at the index, which updateHotcueLeds treats as unset because it lights only cues
   * above 0. Only a successful store posts event 11, which playerStateChanged answers by
   * refreshing that deck's hotcue lights.
   */
  private void clearHotcue(int deck, int index) {
    SoundPlayerPanel sp = this.getDeck(deck);
    Track track = sp.getTrack();
    if (track == null) {
      return;
    } else {
      sp.getPlayer().seek(-1L);
      boolean couldSet = FileArchive.getInstance().setCuePointAt(track, index, -1L);
      if (couldSet) {
        PlayerEvent event = new PlayerEvent(sp, 11, track);
        CommandBus.getInstance().notifyPlayerStateChanged(event);
      }

    }
  }

  /**
   * A stored cue above 0 means the hotcue is set: the deck jumps to it and, if the deck is not
   * already active, presses its play button with doClick(0), which has no press delay. A missing,
   * zero or negative cue instead stores a new one through setCue. Without a track or a cue map
   * nothing happens.
   */
  private void triggerHotcue(int deck, int hotcueIndex) {
    SoundPlayerPanel sp = this.getDeck(deck);
    Track track = sp.getTrack();
    if (track == null) {
      return;
    }

    HashMap cuepoints = FileArchive.getInstance().getCuePoints(track);
    if (cuepoints == null) {
      return;
    }

    // The int index is boxed to Integer for the lookup, so a hit needs Integer keys in the map.
    if (cuepoints.get(hotcueIndex) != null && (Long) cuepoints.get(hotcueIndex) > 0L) {
      sp.jumpToCue(hotcueIndex);
      if (!sp.isActive()) {
        sp.getPlayButton().doClick(0);
      }
    } else {
      this.getDeck(deck).setCue(hotcueIndex);
    }

  }

  /** For the hotcue and jog actions of the given controller: whether its shift key is held. */
  static boolean isShifted(VestaxVci100Controller2 controller) {
    return controller.isShifted();
  }

  /** For the hotcue actions of the given controller: clears one hotcue (see clearHotcue). */
  static void clearHotcue(VestaxVci100Controller2 controller, int deck, int index) {
    controller.clearHotcue(deck, index);
  }

  /** For the hotcue actions of the given controller: jumps to or sets one hotcue. */
  static void triggerHotcue(VestaxVci100Controller2 controller, int deck, int hotcueIndex) {
    controller.triggerHotcue(deck, hotcueIndex);
  }

  /** The top MIDI value of the pitch fader (PitchFaderControl scales it onto the slider). */
  int pitchFaderMax = 127;
  /** The vinyl/CD switch: at or above this value vinyl mode is on (VinylModeControl). */
  int vinylSwitchThreshold = 64;
  /** Button values at or above this count as a press (CuePlayControl). */
  int buttonPressThreshold = 64;

  /**
   * For the right jog (VestaxJogRightAction): the deck is counted from 0, so deck 1 is the
   * second deck and gets stroke code 3 (the left jog sends code 2).
   */
  static void sendDeckValueForward(VestaxVci100Controller2 controller, int deck, int variable) {
    controller.sendDeckValue(deck + 2, variable);
  }

  /** For the jog actions of the given controller: sends a deck value (see sendDeckValue). */
  static void sendDeckValue(VestaxVci100Controller2 controller, int deck, int variable) {
    controller.sendDeckValue(deck, variable);
  }
  /**
   * Binds six cuepoint ids, two more than the four hotcue lights per deck, each to its own action
   * object holding this controller, directly in actionMap.
   */
  protected void registerCuepointActions() {
    VestaxHotcue1Action cuePointAction1 = new VestaxHotcue1Action(this);

    VestaxHotcue2Action cuePointAction2 = new VestaxHotcue2Action(this);

    VestaxHotcue3Action cuePointAction3 = new VestaxHotcue3Action(this);

    VestaxHotcue4Action cuePointAction4 = new VestaxHotcue4Action(this);

    VestaxHotcue4AltAction cuePointAction5 = new VestaxHotcue4AltAction(this);

    VestaxHotcue4CopyAction cuePointAction6 = new VestaxHotcue4CopyAction(this);

    this.actionMap.put(ActionIds.ACTION_SP_CUEPOINT_1, cuePointAction1);
    this.actionMap.put(ActionIds.ACTION_SP_CUEPOINT_2, cuePointAction2);
    this.actionMap.put(ActionIds.ACTION_SP_CUEPOINT_3, cuePointAction3);
    this.actionMap.put(ActionIds.ACTION_SP_CUEPOINT_4, cuePointAction4);
    this.actionMap.put(ActionIds.ACTION_SP_CUEPOINT_5, cuePointAction5);
    this.actionMap.put(ActionIds.ACTION_SP_CUEPOINT_6, cuePointAction6);
  }

  @Override
  protected final void registerShiftAction() {
    registerAction(MidiActions.ACTION_SHIFT_ONOFF, new VestaxShiftButtonAction(this));
  }

  private void registerFxButtonAction() {
    registerAction(ActionIds.ACTION_MIXER_FX_BUTTON_1, new VestaxShiftButtonAltAction(this));
  }

  private void registerKnobAction() {
    registerAction(ActionIds.ACTION_KNOB, new KnobAction(this));
  }

  @Override
  protected final void registerRowChangeAction() {
    registerAction(MidiActions.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, new RowNavigationAction2(this));
  }

  private void registerAutoDjActions() {
    this.registerAction(ActionIds.ACTION_MIXER_AUTODJ_ON, new CheckIfUnselectedAction(this));
    this.registerAction(ActionIds.ACTION_MIXER_AUTODJ_OFF, new UncheckIfSelectedAction(this));
  }

  private void registerSamplerModeActions() {
    this.registerAction(ActionIds.ACTION_SET_MODE_SAMPLER, new SetFunctionModeZeroAction(this));
    this.registerAction(ActionIds.ACTION_SET_MODE_LOOP, new SetFunctionModeOneAction(this));
  }

  /**
   * Binds on and off ids for sixteen sampler slots, matching the sixteen slot buttons the pads
   * mirror (slots 1 to 8 on deck 1, 9 to 16 on deck 2). It also binds the sampler volume id, which
   * goes to PitchFaderControl.
   */
  @Override
  public final void registerSamplePlayerActions() {
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlot1OnAction(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT1_OFF, new SampleSlot1OffAction(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT2_ON, new SampleSlot2OnAction(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT2_OFF, new SampleSlot2OffAction(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT3_ON, new SampleSlot3OnAction(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT3_OFF, new Slot3FunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT4_ON, new Slot4OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT4_OFF, new Slot4OffFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT5_ON, new Slot5OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT5_OFF, new Slot5OffFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT6_ON, new Slot6OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT6_OFF, new Slot6OffFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT7_ON, new Slot7OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT7_OFF, new Slot7OffFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT8_ON, new Slot8OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT8_OFF, new Slot8OffFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT9_ON, new Slot9OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT9_OFF, new Slot9OffFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT10_ON, new Slot10OnFunctionButton(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT10_OFF, new SamplePlayerSlot10OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT11_ON, new SamplePlayerSlot11OnControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT11_OFF, new SamplePlayerSlot11OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT12_ON, new SamplePlayerSlot12OnControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT12_OFF, new SamplePlayerSlot12OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT13_ON, new SamplePlayerSlot13OnControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT13_OFF, new SamplePlayerSlot13OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT14_ON, new SamplePlayerSlot14OnControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT14_OFF, new SamplePlayerSlot14OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT15_ON, new SamplePlayerSlot15OnControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT15_OFF, new SamplePlayerSlot15OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT16_ON, new SamplePlayerSlot16OnControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_SLOT16_OFF, new SamplePlayerSlot16OffControl(this));
    this.registerAction(MidiActions.ACTION_SAMPLEPLAYER_VOLUME, new PitchFaderControl(this));
  }

  /**
   * Turns a value centred on 64 into a signed step by subtracting 64: 65 gives +1, 63 gives -1, 0
   * gives -64 and 127 gives +63. The branch for exactly 64 returns 0, the same result the
   * subtraction would give.
   */
  private static int getRelativeValue(MidiStroke stroke) {
    int data1 = 0;
    data1 = stroke.getData2();
    if (data1 != 64) {
      data1 = data1 - 64;
    } else {
      data1 = 0;
    }

    return data1;
  }

  @Override
  protected final void handleStroke(int deck, MidiStroke stroke) {
    int data1 = getRelativeValue(stroke);
    this.nudgeDeck(deck, data1);
  }

  @Override
  public final void playerStateChanged(PlayerEvent event) {
    SoundPlayerPanel player;
    if ((player = event.player) == null) {
      return;
    }

    int deckIndex = player.getIndex();
    switch (event.eventId) {
      case 11:
      case 0:
        this.updateHotcueLeds(deckIndex, event.track);
    }

  }

  @Override
  public final void sendAllNotesOff() {
    this.sendButtonState(this.deck1TempoUpStroke, false);
    this.sendButtonState(this.deck2TempoUpStroke, false);
    this.sendButtonState(this.deck1TempoDownStroke, false);
    this.sendButtonState(this.deck2TempoDownStroke, false);
    this.sendButtonState(this.scratchStroke1, false);
    this.sendButtonState(this.scratchStroke2, false);
    this.sendButtonState(this.deck1CueStroke, false);
    this.sendButtonState(this.deck2CueStroke, false);
    this.sendButtonState(this.deck1PlayStroke, false);
    this.sendButtonState(this.deck2PlayStroke, false);
    this.sendButtonState(this.deck1LoadStroke, false);
    this.sendButtonState(this.deck2LoadStroke, false);
    this.sendButtonState(this.deck1Hotcue1Stroke, false);
    this.sendButtonState(this.deck1Hotcue2Stroke, false);
    this.sendButtonState(this.deck1Hotcue3Stroke, false);
    this.sendButtonState(this.deck1Hotcue4Stroke, false);
    this.sendButtonState(this.deck2Hotcue1Stroke, false);
    this.sendButtonState(this.deck2Hotcue2Stroke, false);
    this.sendButtonState(this.deck2Hotcue3Stroke, false);
    this.sendButtonState(this.deck2Hotcue4Stroke, false);
    this.sendButtonState(this.deck1KeyStroke, false);
    this.sendButtonState(this.deck2KeyStroke, false);
    this.sendButtonState(this.deck1FunctionStroke1, false);
    this.sendButtonState(this.deck1FunctionStroke2, false);
    this.sendButtonState(this.deck1FunctionStroke3, false);
    this.sendButtonState(this.deck1FunctionStroke4, false);
    this.sendButtonState(this.deck1FunctionStroke5, false);
    this.sendButtonState(this.deck1FunctionStroke6, false);
    this.sendButtonState(this.deck1FunctionStroke7, false);
    this.sendButtonState(this.deck1FunctionStroke8, false);
    this.sendButtonState(this.deck2FunctionStroke1, false);
    this.sendButtonState(this.deck2FunctionStroke2, false);
    this.sendButtonState(this.deck2FunctionStroke3, false);
    this.sendButtonState(this.deck2FunctionStroke4, false);
    this.sendButtonState(this.deck2FunctionStroke5, false);
    this.sendButtonState(this.deck2FunctionStroke6, false);
    this.sendButtonState(this.deck2FunctionStroke7, false);
    this.sendButtonState(this.deck2FunctionStroke8, false);
    this.sendButtonState(this.deck1Mode0Stroke, false);
    this.sendButtonState(this.deck2Mode0Stroke, false);
    this.sendButtonState(this.deck1Mode1Stroke, false);
    this.sendButtonState(this.deck2Mode1Stroke, false);
    // Codes 2 and 3 are the deck values of the left and right jog, the same codes
    // sendDeckValueForward reaches with deck + 2.
    this.sendDeckValue(2, 0);
    this.sendDeckValue(3, 0);
    this.sendModeStroke(true, 0);
    this.sendModeStroke(false, 0);
  }

  /** The track table of the deck's playlist (see getTrackTableForDeck). */
  final AbstractTrackTable getTrackTable(int deck) {
    return getTrackTableForDeck(deck);
  }
}
