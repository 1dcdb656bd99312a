/*
 * Maps a seek encoder stroke to one of two actions, chosen by whether the preview player exists
 * and is showing. Without it, the stroke moves the selection in the focused component by one row;
 * with it, the stroke clicks fast-forward or rewind, and tapTimers and tapTimes hold index 0 for
 * below-centre strokes and 1 for the rest.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class SeekStrokeHandler extends AbstractMidiReceiver {
    private LaunchpadBindings bindings;

    SeekStrokeHandler(LaunchpadBindings comp) {
        super();
        this.bindings = comp;
    }

    @Override
    public final void perform(MidiStroke stroke, int deck) {
        PreviewPlayer previewPlayer;
        if ((previewPlayer =
             PreviewPlayer.getInstance()) == null || !previewPlayer.isShowing()) {
            if (stroke.getData2() < this.bindings.midiCenterValue) {
                // data2 is overwritten with ledMaxValue before delegating, so the row action sees
                // a full-value stroke instead of the encoder direction; the caller's stroke object
                // is changed too.
                stroke.setData2(this.bindings.ledMaxValue);
                AbstractMidiReceiver nextRowAction =
                    (AbstractMidiReceiver) this.bindings.actionMap.get(ActionIds.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT);
                nextRowAction.perform(stroke, deck);
                return;
            }
            stroke.setData2(this.bindings.ledMaxValue);
            AbstractMidiReceiver prevRowAction = (AbstractMidiReceiver) this.bindings.actionMap.get(ActionIds.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT);
            prevRowAction.perform(stroke, deck);
            return;
        }
        if (stroke.getData2() < this.bindings.midiCenterValue) {
            // A click happens only when this direction's timer is idle; restarting it first means
            // strokes arriving while it runs just refresh the tap time.
            if (!this.bindings.tapTimers[0].isRunning()) {
                this.bindings.tapTimers[0].restart();
                PreviewPlayer.getInstance().getFastForwardButton().doClick(true);
            }
            this.bindings.tapTimes[0] = System.currentTimeMillis();
        } else {
            if (!this.bindings.tapTimers[1].isRunning()) {
                this.bindings.tapTimers[1].restart();
                PreviewPlayer.getInstance().getRewindButton().doClick(true);
            }
            this.bindings.tapTimes[1] = System.currentTimeMillis();
        }
    }
}
