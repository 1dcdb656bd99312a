/*
 * Sends a "next" stroke to one of two targets. While the preview player is showing, the stroke
 * drives its fast-forward button. Otherwise a press is rewritten and forwarded to the shared
 * change-focus action in the mixer's action map.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class FocusNextHandler
    extends MidiStrokeAction {
    private MidiDeckController2 mixer;

    FocusNextHandler(MidiDeckController2 mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void perform(MidiStroke epdms, int deck) {
        PreviewPlayer previewPlayer = PreviewPlayer.getInstance();

        if (previewPlayer != null && previewPlayer.isShowing()) {
            AutoHoldButton ffButton = previewPlayer.getFastForwardButton();
            // The button is held down while data2 is 64 or more, and released below that.
            ffButton.doClick(epdms.getData2() >= 64);
        } else if (epdms.getData2() >= this.mixer.ledOnValue) {
            // This handler forwards ledMaxValue as data2, while the previous-focus handler
            // forwards 0. The one change-focus action therefore gets a different value for each
            // direction.
            epdms.setMidiValues(epdms.getShortMessage().getChannel(), epdms.getComand(),
                                epdms.getData1(), this.mixer.ledMaxValue);

            MidiStrokeAction action = (MidiStrokeAction)this.mixer.getActionMap().get(ActionIds
                                                                                          .ACTION_CHANGE_FOCUS);

            if (action != null) {
                action.perform(epdms, deck);
            }
        }
    }
}
