/*
 * Reads the tempo value from the loop-beat button of the channel's deck, turns it into a small
 * number and sends it to the controller on that channel's tempo stroke.
 */
package solvato;

import java.math.BigInteger;

/**
 * Sends the deck's tempo as a midi value to the controller.
 */
final class TempoMessageTask implements Runnable {

    TempoMessageTask(DeckInvokeHandler handler, int channel) {
        this.holder = handler;
        this.channel = channel;
    }

    @Override
    public final void run() {
        SoundPlayerPanel deck = holder.owner.getDeck(channel);
        LoopBeatButton cue = deck.getLoopBeatButton();
        double tempo = cue.getTempoValue();
        // Tempos below 0.25 are skipped, since tempo times 4 would truncate to 0.
        if (tempo * 4.0 < 1.0) return;
        int value = (int) (tempo * 4.0);
        BigInteger bi = BigInteger.valueOf(value);
        // The sent number is 13 plus the bit length of tempo times 4: tempo 2.0 gives 8, which has
        // 4 bits, so 17, and tempo 0.5 gives 2, which has 2 bits, so 15.
        int i = 13 + bi.bitLength();
        // Channel 1 uses tempoStrokeOne and any other channel tempoStrokeTwo; each keeps its
        // message channel, command and data1, takes the new number as third argument, and is then
        // sent with state true.
        if (channel == 1) {
            holder.owner.tempoStrokeOne.setMidiValues(holder.owner.tempoStrokeOne.getShortMessage().getChannel(), holder.owner.tempoStrokeOne.getComand(), i, holder.owner.tempoStrokeOne.getData1());
            holder.owner.sendButtonState(holder.owner.tempoStrokeOne, true);
        } else {
            holder.owner.tempoStrokeTwo.setMidiValues(holder.owner.tempoStrokeTwo.getShortMessage().getChannel(), holder.owner.tempoStrokeTwo.getComand(), i, holder.owner.tempoStrokeTwo.getData1());
            holder.owner.sendButtonState(holder.owner.tempoStrokeTwo, true);
        }
    }

    private DeckInvokeHandler holder;
    private int channel;
}
