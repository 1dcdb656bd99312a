/*
 * On a stroke at or above the owner's ledMaxValue, latches side i in the shared scratchLatched
 * map. If the fader-start preference for the opposite side is on, it also triggers cue on the
 * player opposite player i.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

final class FaderStartTriggerHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    FaderStartTriggerHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        int value = stroke.getData2();
        if (value >= this.owner.ledMaxValue) {
            SoundPlayerPanel playerPanel2 = DualSoundPlayer.getInstance().getOppositePlayer(DualSoundPlayer.getInstance().getPlayer(i));
            // Without an opposite player the method returns before latching, so scratchLatched
            // stays unchanged.
            if (playerPanel2 == null) {
                return;
            }
            this.owner.scratchLatched.put(i, true);
            // Side 1 checks the right preference and side 2 the left, matching the opposite
            // player. Any other i latches but triggers nothing.
            if (i == 1 && MidiPreferences_Synq_DMC2000.getInstance().isFaderstartRight()) {
                playerPanel2.triggerCue(true);
                return;
            }
            if (i == 2 && MidiPreferences_Synq_DMC2000.getInstance().isFaderstartLeft()) {
                playerPanel2.triggerCue(true);
            }
        }
    }
}
