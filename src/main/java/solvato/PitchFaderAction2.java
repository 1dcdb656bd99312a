/*
 * Combines a pitch fader message's two data bytes into one integer. It then queues a
 * PitchFaderUpdate2 carrying that value and the deck number, and the Swing event thread sets the
 * pitch from it.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PitchFaderAction2 extends MidiStrokeAction {

    final ReloopJockeyReceiver device;

    PitchFaderAction2(ReloopJockeyReceiver device)
    {
        super();
        this.device = device;
    }

    @Override
    public final void perform(MidiStroke stroke, int deckID)
    {
        int tmp;
        if(stroke.getData1() == 0)
        {
            // Integer division: only a second data byte of 127 yields 1, and 0 to 126 yield 0.
            tmp = stroke.getData2() / 127;
        }
        else
        {
            // Example: data1 64 and data2 0 give (8128 + 0 + 1) / 127 = 64.
            tmp = (stroke.getData1() * 127 + stroke.getData2() + 1) / 127;
        }
        SwingUtilities.invokeLater(new PitchFaderUpdate2(this, deckID, tmp));
    }
}
