/*
 * On each action event, reports a non-looping slot to the sampler once its native playback
 * position reaches the slot's length.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

final class SlotEndChecker implements ActionListener {

    private SamplerWidget playerPanel;
    private SampleSlot     slot;
    private Timer timer;


    public SlotEndChecker(SamplerWidget playerPanel, SampleSlot slot, Timer t) {

        this.playerPanel = playerPanel;
        this.slot        = slot;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        float pos;

        if ((pos = NativeAudioPlayer.getSamplePosition(slot.getSlotNr())) >= slot.getLength()) {
                
            // Looping slots are never reported, even past their end.
            if (!slot.isLoop()) {

                playerPanel.slotFinished(slot);
            }
        }
    }

}
