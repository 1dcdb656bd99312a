/*
 * Builds the table that turns Hercules DJ4Set MIDI strokes into named application actions,
 * registered on the device's preference store so it can rebuild itself. buildMappings replaces the
 * whole map each time, binding each deck-specific control twice, once with leading argument 1 and
 * once with 2, plus shared strokes without that argument. The touchable-jogwheel preference
 * decides how the jogwheel controllers are bound, and preferenceChange reruns buildMappings when
 * that key changes so the new jogwheel set takes effect.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class Dj4SetMidiMapping extends MidiMapping implements PreferenceChangeListener {
   public Dj4SetMidiMapping(String deviceUmid) {
      super(deviceUmid);
      // Registration happens on every construction, so each instance stays subscribed to the
      // preference store.
      MidiPreferences_Hercules_DJ4Set.getInstance().addPreferencesChangeListener(this);
   }

   @Override
   protected final void buildMappings() {
      // A fresh map is assigned before binding, so a rebuild drops the previous jogwheel bindings
      // instead of leaving stale entries alongside the new ones.
      this.mappings = new HashMap<>();
      // Strokes with leading argument 1 and 2 bound to the same action form pairs, for example
      // notes 14 and 46 for ACTION_SP_PLAY.
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 14), ActionNames.ACTION_SP_PLAY);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 46), ActionNames.ACTION_SP_PLAY);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 13), ActionNames.ACTION_SP_CUE);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 45), ActionNames.ACTION_SP_CUE);
      // Despite their names, these stroke variables are bound to volume, pitch fader and pitch
      // bend actions, not to a mute action.
      MidiStroke mute = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 3);
      MidiStroke mute2 = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 11);
      this.bind(mute, ActionNames.ACTION_MIXER_VOLUME);
      this.bind(mute2, ActionNames.ACTION_MIXER_VOLUME);
      MidiStroke mute3 = new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 5);
      MidiStroke mute4 = new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 13);
      this.bind(mute3, ActionNames.ACTION_SP_PITCH_FADER);
      this.bind(mute4, ActionNames.ACTION_SP_PITCH_FADER);
      // The five-argument form adds a last value, here 127 and 0; both values of note 30 go to
      // ACTION_SP_PITCH_BEND_UP, so the action receives the press and the release.
      MidiStroke mute5 = new MidiStroke(1, 0, STATUS_NOTE_ON, 30, 127);
      MidiStroke mute6 = new MidiStroke(1, 0, STATUS_NOTE_ON, 30, 0);
      MidiStroke mute7 = new MidiStroke(1, 0, STATUS_NOTE_ON, 29, 127);
      MidiStroke mute8 = new MidiStroke(1, 0, STATUS_NOTE_ON, 29, 0);
      this.bind(mute5, ActionNames.ACTION_SP_PITCH_BEND_UP);
      this.bind(mute6, ActionNames.ACTION_SP_PITCH_BEND_UP);
      this.bind(mute7, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
      this.bind(mute8, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
      MidiStroke mute9 = new MidiStroke(2, 0, STATUS_NOTE_ON, 68, 127);
      MidiStroke mute10 = new MidiStroke(2, 0, STATUS_NOTE_ON, 68, 0);
      MidiStroke mute11 = new MidiStroke(2, 0, STATUS_NOTE_ON, 67, 127);
      MidiStroke mute12 = new MidiStroke(2, 0, STATUS_NOTE_ON, 67, 0);
      this.bind(mute9, ActionNames.ACTION_SP_PITCH_BEND_UP);
      this.bind(mute10, ActionNames.ACTION_SP_PITCH_BEND_UP);
      this.bind(mute11, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
      this.bind(mute12, ActionNames.ACTION_SP_PITCH_BEND_DOWN);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 32), ActionNames.ACTION_SP_SEARCH_FORWARD);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 70), ActionNames.ACTION_SP_SEARCH_FORWARD);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 31), ActionNames.ACTION_SP_SEARCH_BACKWARD);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 69), ActionNames.ACTION_SP_SEARCH_BACKWARD);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 74), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 75), ActionNames.ACTION_SP_LOAD_SELECTED_FILE);
      this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 6), ActionNames.ACTION_MIXER_EQ_HIGH);
      this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 14), ActionNames.ACTION_MIXER_EQ_HIGH);
      this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 7), ActionNames.ACTION_MIXER_EQ_MID);
      this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 15), ActionNames.ACTION_MIXER_EQ_MID);
      this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 8), ActionNames.ACTION_MIXER_EQ_LOW);
      this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 16), ActionNames.ACTION_MIXER_EQ_LOW);
      // Strokes without the leading 1 or 2 serve both decks; crossfader, master volume and PFL mix
      // are shared controls.
      this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 34), ActionNames.ACTION_MIXER_CROSSFADER);
      this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 33), ActionNames.ACTION_MIXER_MASTER_VOLUME);
      this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 35), ActionNames.ACTION_MIXER_PFL_MIX);
      // Two controllers, 35 and 4, both drive ACTION_MIXER_PFL_MIX.
      this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 4), ActionNames.ACTION_MIXER_PFL_MIX);
      // With a touchable jogwheel, controllers 1 and 9 become pitch bend, and notes 26 and 58
      // report touch on at value 127 and touch off at value 0.
      if (MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel()) {
         this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 1), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
         this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 9), ActionNames.ACTION_SP_JOGWHEEL_PITCHBEND);
         this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 26, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
         this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 26, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
         this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 58, 127), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_ON);
         this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 58, 0), ActionNames.ACTION_SP_JOGWHEEL_TOUCH_OFF);
         this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 36), ActionNames.ACTION_SP_JOGWHEEL);
         // Controllers 36 and 37 map to ACTION_SP_JOGWHEEL in both branches; only 1, 9 and the
         // touch notes depend on the preference.
         this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 37), ActionNames.ACTION_SP_JOGWHEEL);
      } else {
         // Without touch support, controllers 1 and 9 also drive the plain jogwheel, and notes 26
         // and 58 are left unbound.
         this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 1), ActionNames.ACTION_SP_JOGWHEEL);
         this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 9), ActionNames.ACTION_SP_JOGWHEEL);
         this.bind(new MidiStroke(1, 0, STATUS_CONTROL_CHANGE, 36), ActionNames.ACTION_SP_JOGWHEEL);
         this.bind(new MidiStroke(2, 0, STATUS_CONTROL_CHANGE, 37), ActionNames.ACTION_SP_JOGWHEEL);
      }

      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 17), ActionNames.ACTION_SP_SYNC_BPM);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 49), ActionNames.ACTION_SP_SYNC_BPM);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 7), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 8), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 9), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 39), ActionNames.ACTION_SP_LOAD_CUEPOINT_1);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 40), ActionNames.ACTION_SP_LOAD_CUEPOINT_2);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 41), ActionNames.ACTION_SP_LOAD_CUEPOINT_3);
      // Loop in, out and activate are bound only for value 127, so a stroke carrying any other
      // last value finds no binding.
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 1, 127), ActionNames.ACTION_SP_SET_LOOP_IN);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 2, 127), ActionNames.ACTION_SP_SET_LOOP_OUT);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 3, 127), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 33, 127), ActionNames.ACTION_SP_SET_LOOP_IN);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 34, 127), ActionNames.ACTION_SP_SET_LOOP_OUT);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 35, 127), ActionNames.ACTION_SP_SET_LOOP_ACTIVATE);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 19), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 20), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 51), ActionNames.ACTION_SP_SET_LOOP_RANGE_INCREASE);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 52), ActionNames.ACTION_SP_SET_LOOP_RANGE_DECREASE);
      this.bind(new MidiStroke(1, 0, STATUS_NOTE_ON, 15), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
      this.bind(new MidiStroke(2, 0, STATUS_NOTE_ON, 47), ActionNames.ACTION_MIXER_MONITOR_ONOFF);
      // These shared notes cover vinyl/CD mode, list browsing, focus changes, auto DJ and talkover
      // for both decks.
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 61), ActionNames.ACTION_SP_SWITCH_VINYL_CD_MODE);
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 64), ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 65), ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT_MULTI_FIRE);
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 62), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATABLE);
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 63), ActionNames.ACTION_GUI_SET_FOCUS_TO_FATREE);
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 60), ActionNames.ACTION_MIXER_AUTODJ_AND_NEXT);
      this.bind(new MidiStroke(0, STATUS_CONTROL_CHANGE, 2), ActionNames.ACTION_CHANGE_FOCUS);
      this.bind(new MidiStroke(0, STATUS_NOTE_ON, 83), ActionNames.ACTION_MIXER_TALKOVER_MANUAL);
   }

   @Override
   public final void preferenceChange(PreferenceChangeEvent event) {
      if (event.getKey().equals("touchable_jogwheel")) {
         this.buildMappings();
      }

   }
}
