package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Deselects the play button of the left deck on the event dispatch thread.
 **/
final class DeckSelectListener implements ActionListener {

    final HerculesMidiController owner;

    /**
     * Constructor.
     **/
    DeckSelectListener(final HerculesMidiController o) {
        this.owner = o;
    }

    /**
     * Schedules the deselection of the left deck's play button.
     **/
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // Swing components are changed on the event dispatch thread, so the deselect is queued
        // there and runs after this method returns, not during it.
        SwingUtilities.invokeLater(new DeckSelectTask(this));
    }

}
