/*
 * Forwards every action event to the static LookTestPanel.animate with the panel it was built
 * with; the event itself is not read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnimateAction implements ActionListener {

    private LookTestPanel target;

    AnimateAction(LookTestPanel target) {
        this.target = target;
    }

    public final void actionPerformed(final ActionEvent e) {
        LookTestPanel.animate(this.target);
    }
}
