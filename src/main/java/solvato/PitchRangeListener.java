/*
 * Preference listener that refreshes the pitch LEDs of deck 1 when audio.pitch_range.1 changes and
 * of deck 2 when audio.pitch_range.2 changes. Keys are compared exactly, and any other key is
 * ignored.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

final class PitchRangeListener implements PreferenceChangeListener {

  private Synq2000Controller owner;

  PitchRangeListener(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void preferenceChange(PreferenceChangeEvent preferencechangeevent) {
    if (preferencechangeevent.getKey().equals("audio.pitch_range.1")) {
      owner.updatePitchLeds(1);
    } else
    if (preferencechangeevent.getKey().equals("audio.pitch_range.2")) {
      owner.updatePitchLeds(2);
      return;
    }
  }
}
