/*
 * Keymap that binds the Launchpad's sixteen sample-player pads to the slot-on actions. Each
 * note-on stroke maps to one slot: notes 0 to 3, 16 to 19, 32 to 35 and 48 to 51 give slots 1 to
 * 16 in that order, four per row with rows 16 notes apart. buildMappings replaces the whole map,
 * and preferenceChange calls it again, so any preference change rebuilds the same bindings.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.util.HashMap;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public final class LaunchpadMapping extends MidiKeymap implements PreferenceChangeListener {
   public LaunchpadMapping(String umid) {
      super(umid);
   }

   @Override
   protected final void buildMappings() {
      // A fresh map, so a rebuild drops anything bound before instead of adding to it.
      this.mappings = new HashMap();
      // Only note-on strokes are bound here; no slot-off action is mapped by this keymap.
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 0), ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 1), ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 2), ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 3), ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON);
      // Example: note 16 is row 1, column 0 (16 = 1 * 16 + 0), which gives slot 4 * 1 + 0 + 1 = 5.
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 16), ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 17), ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 18), ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 19), ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 32), ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 33), ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 34), ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 35), ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 48), ActionIds.ACTION_SAMPLEPLAYER_SLOT13_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 49), ActionIds.ACTION_SAMPLEPLAYER_SLOT14_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 50), ActionIds.ACTION_SAMPLEPLAYER_SLOT15_ON);
      this.bind(new MidiStroke(0, 0, MidiKeymap.STATUS_NOTE_ON, 51), ActionIds.ACTION_SAMPLEPLAYER_SLOT16_ON);
   }

   @Override
   public final void preferenceChange(PreferenceChangeEvent pce) {
      this.buildMappings();
   }
}
