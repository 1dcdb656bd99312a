/*
 * Routes a stroke to the file archive. In tree mode it posts a sync-on or sync-off task for the
 * group tree. Otherwise it posts a task that unlocks either the plain or the alternate selection
 * lock of the track table. All work goes through invokeLater so the components change on the event
 * thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class FaderRouteHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  FaderRouteHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    if (this.controller.translator.isEnableFATreeMode()) {
      final FileArchiveTree tree = FileArchivePanel.getInstance()
          .getGroupTree();
      if (value >= this.controller.midiCenterValue) {
        SwingUtilities.invokeLater(new SetSyncOnRunnable(this, tree));
      } else {
        SwingUtilities.invokeLater(new SetSyncOffRunnable(this, tree));
      }
    } else {
      final TrackTable table = FileArchivePanel.getInstance().getTableModel();
      // Here a value below the center picks the plain lock, and the center value itself goes to
      // the alternate lock. This is the mirror of the >= test used in tree mode.
      if (value < this.controller.midiCenterValue) {
        SwingUtilities.invokeLater(new BrowserLoadRunnable(this, table));
      } else {
        SwingUtilities.invokeLater(new BrowserLoadAltRunnable(this, table));
      }
    }
  }
}
