/*
 * Turns a browse control stroke into one of four playlist table actions for the addressed deck.
 * Each action is posted with invokeLater so the Swing table changes on the event thread.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class BrowseHandler extends MidiStrokeAction {
  private MidiDeckController controller;

  BrowseHandler(final MidiDeckController midiDeckController) {
    this.controller = midiDeckController;
  }

  public final void perform(final MidiStroke midiStroke, final int deckNumber) {
    final int value = midiStroke.getData2();
    final SoundPlayerPanel player = this.controller.getDeck(deckNumber);
    // With the back key held, a second data byte below the controller's center value moves the
    // selection down, and any other value moves it up. Without the back key, the same split
    // chooses BrowseOff or BrowseOn.
    if (this.controller.translator.isBackKeyPressed(deckNumber)) {
      if (value < this.controller.midiCenterValue) {
        SwingUtilities.invokeLater(new BrowseDownRunnable(this, player));
      } else {
        SwingUtilities.invokeLater(new BrowseUpRunnable(this, player));
      }
    } else if (value < this.controller.midiCenterValue) {
      SwingUtilities.invokeLater(new BrowseOffRunnable(this, player));
    } else {
      SwingUtilities.invokeLater(new BrowseOnRunnable(this, player));
    }
  }
}
