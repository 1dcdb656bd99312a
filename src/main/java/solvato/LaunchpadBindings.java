package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;
import javax.swing.Timer;

/**
 * Deck bindings for this device. It adds two tap timers, master volume, focus and enter actions,
 * and clears the LEDs of eight note strokes on start.
 */
public final class LaunchpadBindings extends AbstractDeckController {
   protected Timer[] tapTimers;
   long[] tapTimes;
   /** Per deck (index 1 and 2): the hold timer of a load pad, and whether the hold has acted. */
   java.util.Timer[] pressTimers = new java.util.Timer[2];
   boolean[] pressSuppressed = new boolean[2];
   /** What moved a deck last; a jog stroke sets UPDATE_SOURCE_STROKE. */
   static final int UPDATE_SOURCE_NONE = 0;
   static final int UPDATE_SOURCE_STROKE = 1;
   int lastUpdateSource = UPDATE_SOURCE_NONE;
   /** Jog wheel steps per position unit. */
   double jogSensitivity;
   /** The pad LEDs this controller lights (note-on, channel 0). */
   MidiStroke stroke59;
   MidiStroke stroke66;
   MidiStroke stroke51;
   MidiStroke stroke60;
   MidiStroke stroke64;
   MidiStroke stroke71;
   MidiStroke stroke101;
   MidiStroke stroke102;
   /**
    * The LEDs the pitch fader lights while it stands at its centre (DeferredStrokeTask): deck 1's
    * play LED (stroke59) and deck 2's cue LED (stroke60); this controller drives them for nothing
    * else.
    */
   MidiStroke playStroke;
   MidiStroke cueStroke;

   public LaunchpadBindings(Receiver receiver, int deviceId) {
      super(receiver);
      this.tapTimers = new Timer[2];
      this.tapTimes = new long[2];
      // 64 is the midpoint of the 0-127 MIDI data range.
      this.midiCenterValue = 64;
      this.tempoBaseBpm = 60.0D;
      this.setTempoFactor(1.0D);
      this.setTimersSuspended(false);
      this.jogSensitivity = 5.0D;
      this.useSmoothedScratch = false;
      // Actions are bound before the button listeners, which build the strokes and clear their
      // LEDs.
      this.bindActions();
      this.bindButtonListeners();
      this.refreshButtonLights();
      // Replaces the array allocated above. Until this call both timer slots are null.
      this.createTapTimers();
   }

   @Override
   protected final void bindActions() {
      super.bindActions();
      this.bindMasterVolume();
      this.bindFocusAction();
      this.bindEnter();
   }

   @Override
   protected final void bindButtonListeners() {
      // 144 is the MIDI note-on status byte. These strokes must exist before sendAllNotesOff below
      // uses them.
      this.stroke59 = new MidiStroke(0, 144, 59);
      this.stroke66 = new MidiStroke(0, 144, 66);
      this.stroke51 = new MidiStroke(0, 144, 51);
      this.stroke60 = new MidiStroke(0, 144, 60);
      this.stroke64 = new MidiStroke(0, 144, 64);
      this.stroke71 = new MidiStroke(0, 144, 71);
      this.stroke101 = new MidiStroke(0, 144, 101);
      this.stroke102 = new MidiStroke(0, 144, 102);
      this.playStroke = this.stroke59;
      this.cueStroke = this.stroke60;
      // Clears these LEDs before the parent adds its listeners.
      this.sendAllNotesOff();
      super.bindButtonListeners();
   }

   private void createTapTimers() {
      this.tapTimers = new Timer[2];
      // Each timer ticks every 200 ms starting at once. Timer 0 acts on fast-forward and timer 1
      // on rewind, each only after 250 ms without a tap.
      this.tapTimers[0] = new Timer(200, new FirstTapTimeoutListener(this));
      this.tapTimers[0].setInitialDelay(0);
      this.tapTimers[1] = new Timer(200, new SecondTapTimeoutListener(this));
      this.tapTimers[1].setInitialDelay(0);
   }

   private void bindMasterVolume() {
      MasterVolumeHandler3 volumeHandler = new MasterVolumeHandler3(this);
      // Put straight into the action map instead of going through bindAction.
      this.actionMap.put(ActionIds.ACTION_MIXER_MASTER_VOLUME, volumeHandler);
   }

   @Override
   protected final void bindPitchBendUp() {
      PitchBendUpHandler handler = new PitchBendUpHandler(this);
      this.bindAction(ActionIds.ACTION_SP_PITCH_BEND_UP, handler);
   }

   @Override
   protected final void bindPitchBendDown() {
      ChannelPlayStrokeHandler handler = new ChannelPlayStrokeHandler(this);
      this.bindAction(ActionIds.ACTION_SP_PITCH_BEND_DOWN, handler);
   }

   // Values below 64 count upwards, values from 64 on count downwards from zero.
   static int signedDataValue(MidiStroke stroke) {
      int dv = stroke.getData2();
      // For example, 5 gives 5, 127 gives -1 and 64 gives -64.
      return dv < 64 ? dv : -1 * (128 - dv);
   }

   @Override
   protected final void bindJogwheel() {
      DeckPositionStrokeHandler handler = new DeckPositionStrokeHandler(this);
      this.bindAction(ActionIds.ACTION_SP_JOGWHEEL, handler);
   }

   @Override
   protected final void bindPitchFader() {
      DeferredStrokeHandler handler = new DeferredStrokeHandler(this);
      this.bindAction(ActionIds.ACTION_SP_PITCH_FADER, handler);
   }

   @Override
   protected final void bindRowChange() {
      SeekStrokeHandler handler = new SeekStrokeHandler(this);
      this.bindAction(ActionIds.ACTION_PL_CHANGE_ROW_IN_FOCUSED_COMPONENT, handler);
   }

   @Override
   protected final void bindFocusAction() {
      FocusStrokeHandler handler = new FocusStrokeHandler(this);
      this.bindAction(ActionIds.ACTION_CHANGE_FOCUS, handler);
   }

   @Override
   protected final void bindLoadFileAction() {
      LaunchpadPadPressHandler handler = new LaunchpadPadPressHandler(this);
      this.bindAction(ActionIds.ACTION_SP_LOAD_SELECTED_FILE, handler);
   }

   private void bindEnter() {
      EnterKeyHandler handler = new EnterKeyHandler(this);
      this.bindAction(ShortcutAction2.ACTION_ENTER, handler);
   }

   /**
    * A load pad tapped or held while no track list has the focus: the deck (1 or 2) loads the
    * library's selected track.
    */
   final void scheduleDeckUpdate(int deck) {
      SoundPlayerPanel panel = getDeck(deck);
      if (panel != null) {
         panel.loadSelectedTrack();
      }
   }

   /**
    * Enter on the library tree expands or collapses its selected group.
    */
   final void toggleTreeSelection() {
      FileArchiveTree tree = FileArchivePanel.getInstance().getGroupTree();
      if (tree != null && tree.getSelectionPath() != null) {
         tree.toggleExpanded(tree.getSelectionPath());
      }
   }

   /**
    * The action map the mixer actions (ACTION_MIXER_*) are bound in: this controller's own map,
    * the one PitchBendUpHandler reads ACTION_MIXER_NEXT from.
    */
   final javax.swing.ActionMap getMixerActionMap() {
      return getActionMap();
   }

   /**
    * Player events are ignored by this controller.
    */
   @Override
   public final void playerStateChanged(PlayerEvent evt) {
   }

   @Override
   public final void sendAllNotesOff() {
      this.sendButtonState(this.stroke59, false);
      this.sendButtonState(this.stroke66, false);
      this.sendButtonState(this.stroke51, false);
      this.sendButtonState(this.stroke60, false);
      this.sendButtonState(this.stroke64, false);
      this.sendButtonState(this.stroke71, false);
      this.sendButtonState(this.stroke101, false);
      this.sendButtonState(this.stroke102, false);
   }
}
