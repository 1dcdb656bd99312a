/*
 * Forwards any action event to the owner's onDeckPress for channel 1. It never calls
 * onDeckRelease, unlike StrokeRouter, which calls both.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstChannelButtonListener implements ActionListener {
    private Synq2000Controller owner;
    FirstChannelButtonListener(Synq2000Controller x) {
        this.owner = x;
    }
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.onDeckPress(1);
    }
}
