/*
 * Implements the fade-out that stopSample hands to its own thread for slots set to fade on stop.
 * The task lowers the slot's volume one unit at a time over about 1.5 seconds. It then restores
 * the volume, stops the slot's end-checking Timer and the sample, and resets the sample position.
 * It shares the per-slot stopRequested flag with SamplerWidget.startSample, which sets the flag to
 * abort the fade and then joins this thread before replaying the slot.
 */
package solvato;

import java.util.logging.Level;

import javax.swing.Timer;

final class FadeOutTask implements Runnable {
    private SampleSlot slot;
    private SamplerWidget owner;

    FadeOutTask(SamplerWidget owner, SampleSlot slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void run() {

        // Clear the flag first: startSample sets it whenever the slot was last started and leaves
        // it set, so without this the fade would abort on its first step.
        owner.stopRequested[slot.getSlotNr()] = false;

        int initialVolume = slot.getVolume();
        int fadeOutTime = 1500; // milliseconds
        // Spreads the fade over about 1500 ms. For example, volume 100 gives 15 ms per step over
        // 101 steps (100 down to 0). Volume 0 gives no sleep and a single step.
        int sleepTime = initialVolume > 0 ? fadeOutTime / initialVolume : 0;
        if (sleepTime < 0) {
            sleepTime = 0;
        }

        for (int volume = initialVolume; volume >= 0; volume--) {
            // An abort from startSample leaves playback running: the position is reset and the
            // volume restored so that the replay starts at its normal level.
            if (owner.stopRequested[slot.getSlotNr()]) {
                // put volume back to normal before breaking..
                NativeAudioPlayer.resetSamplePosition(slot.getSlotNr(), 0);
                owner.applySampleVolume(slot, initialVolume);
                return;
            }

            owner.applySampleVolume(slot, volume);

            try {
                Thread.sleep(sleepTime);
            } catch (InterruptedException ie) {
                // An interrupt only shortens this one step; the fade carries on.
                owner.logger.log(Level.WARNING, "", ie);
            }
        }

        // put volume back to normal and then really stop it..
        owner.applySampleVolume(slot, initialVolume);

        // Stop the end checker before stopping the sample, so it does not fire for a slot this
        // task is ending itself.
        Timer slotTimer = owner.slotTimers[slot.getSlotNr()];
        if (slotTimer != null) {
            slotTimer.stop();
        }

        // The true flag is the same one stopSample passes when it stops a sample at once.
        NativeAudioPlayer.playSample(slot.getSlotNr(), true);

        // Reset the half noise buffer
        NativeAudioPlayer.resetSamplePosition(slot.getSlotNr(), 0);

        // A play-over slot had lowered the mixer faders, so report it finished to let the last one
        // fade them back up.
        if (slot.isPlayOver()) {
            owner.onSampleFinished(slot);
        }
    }
}
