package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Special effects mode item listener.
 *
 */
final class FxModeListener2 implements ItemListener {

    /**
     * Layout panel parent component.
     *
     */
    private AbstractLayoutPanel owner;

    /**
     * Special effects mode item listener.
     *
     * @param layoutpanel parent component
     */
    FxModeListener2(AbstractLayoutPanel layoutpanel) {
        owner = layoutpanel;
    }

    /**
     * Turn on special effects mode on item state change.
     *
     * @param ie
     */
    @Override
    public final void itemStateChanged(ItemEvent ie) {
        // Acts only when FX becomes selected. The controller value 1 means FX, matching the
        // startup code in AbstractLayoutPanel.
        if (owner.fxButton.isSelected()) {
            AbstractDeckController.setEqMode(1);
            com.solvato.preferences.midi.MidiPreferences.getInstance().setEqMode(false);
        }
    }

}
