/*
 * On a press at or above the controller's on value, runs CycleModeTask on a new thread; releases
 * are ignored, so one button press advances the mode once.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class CycleModeAction extends MidiStrokeAction {

    CycleModeAction(AbstractDeckController parent) {
        this.mixer = parent;
    }

    @Override
    public final void perform(MidiStroke stroke, int channel) {
        if (stroke.getData2() >= mixer.ledOnValue) {
            Runnable r = new CycleModeTask(this);
            java.lang.Thread t = new java.lang.Thread(r);
            t.start();
        }
    }

    private AbstractDeckController mixer;
}
