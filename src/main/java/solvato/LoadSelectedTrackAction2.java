/*
 * MIDI action that, on a press, focuses the file archive's track table and then forwards the
 * stroke to the controller's action bound to ACTION_SP_LOAD_SELECTED_FILE.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class LoadSelectedTrackAction2 extends MidiStrokeAction {
  private VestaxVci100Controller2 owner;

  LoadSelectedTrackAction2(VestaxVci100Controller2 owner) {
    this.owner = owner;
  }

  @Override
  public final void perform(MidiStroke midiStroke, int eventIndex) {
    // Values below the controller's centre value count as a release and do nothing; a missing or
    // hidden table also ends it without forwarding.
    if (midiStroke.getData2() >= this.owner.midiCenterValue) {
      TrackTable trackTable;
      if ((trackTable = FileArchivePanel.getInstance().getTableModel()) == null
          || !trackTable.isShowing()) {
        return;
      }

      if (!trackTable.hasFocus()) {
        trackTable.requestFocus();
      }
      ((MidiStrokeAction) this.owner.getActionBindings().get(MidiActions.ACTION_SP_LOAD_SELECTED_FILE))
          .perform(midiStroke, eventIndex);
    }
  }
}
