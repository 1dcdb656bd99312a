package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Adjusts the right turntable speed to the right pitch fader
 *
 */
final class RightFaderListener implements ChangeListener {

    private TurntableWidget owner;

    /**
     * Constructor
     *
     * @param owner
     */
    RightFaderListener(TurntableWidget owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    @Override
    public final void stateChanged(ChangeEvent arg0) {
        // Same step formula as the left fader. With volumeScale 10, 50 gives 11 and 0 gives 6.
        int value = (int) ((50.0 + owner.rightFader.getScaledValue()) * owner.volumeScale / 100.0) + 1;
        owner.rightTurntable.setStep(value);
    }
}
