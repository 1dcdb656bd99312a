package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Equalizer mode item listener.
 *
 */
final class EqModeListener3 implements ItemListener {

    /**
     * Layout panel parent component.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Equalizer mode item listener.
     *
     * @param layoutpanel parent component
     */
    EqModeListener3(AbstractLayoutPanel layoutpanel) {
        owner = layoutpanel;
    }

    /**
     * Turn on EQ mode on item state change.
     *
     * @param ie
     */
    @Override
    public final void itemStateChanged(ItemEvent ie) {
        // Acts only when EQ becomes selected. The controller value 0 means EQ, matching the
        // startup code in AbstractLayoutPanel.
        if (owner.eqButton.isSelected()) {
            AbstractDeckController.setEqMode(0);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setEqMode(true);
        }
    }

}
