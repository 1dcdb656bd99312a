package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Clears the playing state of the left deck's play button on the event
 * dispatch thread.
 **/
final class DeckSyncListener implements ActionListener {

    final HerculesMixerController owner;

    /**
     * Constructor.
     **/
    DeckSyncListener(final HerculesMixerController o) {
        owner = o;
    }

    /**
     * Schedules the update of the left deck's play button.
     **/
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The change is queued on the event dispatch thread and runs after this method returns. It
        // acts on the left deck only.
        SwingUtilities.invokeLater(new DeckSyncTask(this));
        return;
    }

}
