/*
 * Moves keyboard focus through the components tracked by FocusCyclePolicy: a value above
 * midiCenterValue steps forward, and any other value steps backward.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.Component;

final class FocusTransfer extends AbstractMidiReceiver {
    private Synq2000Controller owner;
    FocusTransfer(Synq2000Controller x) {
        this.owner = x;
    }
    @Override
    public final void perform(MidiStroke stroke, int channelId) {
        Component lastFocus = FocusCyclePolicy.getInstance().getLastFocused();
        int velocity = stroke.getData2();
        if(velocity > this.owner.midiCenterValue) {
            lastFocus.transferFocus();
            // After a forward step, the last-focused component is read again; if it is the
            // FileArchiveTree, focus is also requested on the archive panel's table model.
            if(FocusCyclePolicy.getInstance().getLastFocused() instanceof FileArchiveTree) {
                FileArchivePanel.getInstance().getTableModel().requestFocus();
            }
        } else {
            lastFocus.transferFocusBackward();
        }
        this.owner.getSelf();
    }
}
