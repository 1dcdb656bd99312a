/*
 * MIDI stroke action that, on a value above the center value, flips the show-master-levels
 * preference and refreshes the matching LED. MeterLevelUpdater2 reads this preference to choose
 * between master levels and per-player levels.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

final class ShowMasterLevelsHandler extends MidiStrokeAction {

  private Synq2000Controller owner;

  ShowMasterLevelsHandler(Synq2000Controller midicontroller) {
    owner = midicontroller;
  }

  @Override
  public final void perform(MidiStroke midistroke, int i) {
    if (midistroke.getData2() > owner.midiCenterValue) {
      MidiPreferences_Synq_DMC2000.getInstance().setShowMasterLevels(!MidiPreferences_Synq_DMC2000.getInstance().isShowMasterLevels());
      owner.updateMasterLevelsLed();
    }
  }
}
