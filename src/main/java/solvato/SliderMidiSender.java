/*
 * On each action event, polls two players and sends each one's scaled position as a MIDI control
 * change through the controller, but only when that value differs from the previous tick.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SliderMidiSender implements ActionListener {
    /**
     * Parent midi-controller
     */
    private MidiDeckController4 controller;
    /**
     * First data source
     */
    private AbstractPlayer firstSource;
    /**
     * Second data source
     */
    private AbstractPlayer secondSource;
    /**
     * Previous data
     */
    private int lastSentFirst;
    /**
     * Previous data
     */
    private int lastSentSecond;

    /**
     * @param controller Parent midi-controller
     */
    SliderMidiSender(MidiDeckController4 controller, AbstractPlayer src1, AbstractPlayer src2) {
        this.controller = controller;
        this.firstSource = src1;
        this.secondSource = src2;
        // -1 lies outside the clamped 0–127 range, so the first tick always sends both values.
        this.lastSentFirst = -1;
        this.lastSentSecond = -1;
    }

    /*
     * (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        float startTimePrc1 = firstSource.getPosition();
        float startTimePrc2 = secondSource.getPosition();
        long length1 = firstSource.getLength();
        long length2 = secondSource.getLength();

        // Position times 127, truncated toward zero: a position of 0.5 gives 63.5, which becomes
        // 63.
        int msSent1 = (int) (startTimePrc1 * 127.0f);
        int msSent2 = (int) (startTimePrc2 * 127.0f);

        // Integer division by the length, floored at 1 so that a zero length never divides by
        // zero: with length 1, 63 stays 63; with length 200, it becomes 0.
        msSent1 = (int) (msSent1 / Math.max(1, length1));
        msSent2 = (int) (msSent2 / Math.max(1, length2));

        // Clamps to 0–127, the range of a MIDI data byte.
        msSent1 = Math.min(127, Math.max(0, msSent1));
        msSent2 = Math.min(127, Math.max(0, msSent2));

        if (msSent1 != lastSentFirst) {
            MidiStroke stroke1 = new MidiStroke();
            // Index 20 carries the first player's value and 21 the second's, both with the same
            // first argument 3.
            int index = 20;
            stroke1.setMidiValues(3, MidiMapping.STATUS_CONTROL_CHANGE, index, msSent1);
            controller.sendMidiStroke(stroke1);
        }

        if (msSent2 != lastSentSecond) {
            MidiStroke stroke2 = new MidiStroke();
            int index = 21;
            stroke2.setMidiValues(3, MidiMapping.STATUS_CONTROL_CHANGE, index, msSent2);
            controller.sendMidiStroke(stroke2);
        }

        // Both last-sent values update on every tick, even when nothing was sent, so each
        // comparison is against the previous tick's result.
        lastSentFirst = msSent1;
        lastSentSecond = msSent2;
    }
}
