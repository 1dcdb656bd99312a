package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Adjusts the left turntable speed to the left pitch fader
 *
 */
final class LeftFaderListener implements ChangeListener {

    private TurntableWidget owner;

    /**
     * Constructor
     *
     * @param owner
     */
    LeftFaderListener(TurntableWidget owner) {
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    @Override
    public final void stateChanged(ChangeEvent event) {
        // Step is volumeScale * (50 + scaled value) / 100, truncated, plus 1. With volumeScale 10:
        // 0 gives 6, 8 gives 6, and -50 gives 1.
        int value = (int) (owner.volumeScale * (50.0 + owner.leftFader.getScaledValue()) / 100.0) + 1;
        owner.leftTurntable.setStep(value);
    }
}
