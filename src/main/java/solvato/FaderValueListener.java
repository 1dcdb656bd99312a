/*
 * On each action event, reads the first level of each player's spectrum buffer and the left and
 * right master levels. It scales each to the MIDI range 0..127 and sends it to the mixer: deck 2
 * and deck 3 for the players, mode strokes for the master sides. A level is sent only when it is
 * positive and differs from the value seen at the previous event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class FaderValueListener implements ActionListener {

    private VestaxVci100Controller2 mixer;
    /**
     * Starting at -1 means the first positive reading always differs from the stored value and is
     * sent.
     */
    private int lastFader2;
    private int lastFader3;
    private int lastMasterLeft;
    private int lastMasterRight;
    private AbstractPlayer firstBuffer;
    private AbstractPlayer secondBuffer;

    FaderValueListener(final VestaxVci100Controller2 mixer, final AbstractPlayer gst1, final AbstractPlayer gst2) {
        this.mixer = mixer;
        this.firstBuffer = gst1;
        this.secondBuffer = gst2;
        this.lastFader2 = -1;
        this.lastFader3 = -1;
        this.lastMasterLeft = -1;
        this.lastMasterRight = -1;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        final IntBuffer player1Buffer = this.firstBuffer.getSpectrumBuffer();
        final IntBuffer player2Buffer = this.secondBuffer.getSpectrumBuffer();
        final IntBuffer masterBuffer = NativeAudioPlayer.getMasterLevels();

        // Subtracting 1000 makes any reading of 1000 or less non-positive, and such readings are
        // never sent.
        final int left2 = player1Buffer.get(0) - 1000;
        final int right3 = player2Buffer.get(0) - 1000;
        final int volLeft = masterBuffer.get(0) - 1000;
        final int volRight = masterBuffer.get(1) - 1000;

        // scale each level to the MIDI range 0..127 and only send changed values
        if ((left2 > 0) && (left2 != this.lastFader2)) {
            // Example: left2 6562 gives 833374 / 13125 = 63 after integer division. Any level of
            // 13125 or more clamps to 127.
            final int dif = Math.min(127, Math.max(0, (left2 * 127) / 13125));
            this.mixer.sendDeckValue(2, dif);
        }

        if ((right3 > 0) && (right3 != this.lastFader3)) {
            final int dif = Math.min(127, Math.max(0, (right3 * 127) / 13125));
            this.mixer.sendDeckValue(3, dif);
        }

        if ((volLeft > 0) && (volLeft != this.lastMasterLeft)) {
            final int dif = Math.min(127, Math.max(0, (volLeft * 127) / 13125));
            this.mixer.sendModeStroke(true, dif);
        }

        if ((volRight > 0) && (volRight != this.lastMasterRight)) {
            final int dif = Math.min(127, Math.max(0, (volRight * 127) / 13125));
            this.mixer.sendModeStroke(false, dif);
        }

        // Readings are stored even when they were not sent. So a level that drops to zero and then
        // returns to its old value counts as changed and is sent again.
        this.lastFader2 = left2;
        this.lastFader3 = right3;
        this.lastMasterLeft = volLeft;
        this.lastMasterRight = volRight;
    }
}
