package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * Deselects the play button of the right deck on the event dispatch thread.
 **/
final class DeckSelectListener3 implements ActionListener {
    
    final HerculesMixerController owner;
    
    /**
     * Constructor.
     **/
    DeckSelectListener3(final HerculesMixerController o) {
        owner = o;
    }
    
    /**
     * Schedules the deselection of the right deck's play button.
     **/
    @Override
    public final void actionPerformed(final ActionEvent e) {
        // The deselect is queued on the event dispatch thread and runs after this method returns.
        // It acts on the right deck.
        SwingUtilities.invokeLater(new DeckSelectTask3(this));
        return;
    }
    
}
