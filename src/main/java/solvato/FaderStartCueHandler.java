/*
 * Handles crossfader strokes for fader start, using the owner's scratchLatched map, keyed by 1 and
 * 2, which FaderStartTriggerHandler also writes. If a side is latched and the opposite fader-start
 * preference is on, the matching player starts. The handler then relatches from the new value and
 * moves the on-screen crossfader slider to data2.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;

final class FaderStartCueHandler extends MidiStrokeAction {

    private Synq2000Controller owner;

    FaderStartCueHandler(Synq2000Controller controller) {
        this.owner = controller;
    }

    @Override
    public final void perform(MidiStroke stroke, int i) {
        // Key 1 is checked first and the branches are exclusive, so one stroke starts at most one
        // player. The cast unboxes the stored Boolean.
        if (MidiPreferences_Synq_DMC2000.getInstance().isFaderstartRight() && (Boolean) this.owner.scratchLatched.get(1)) {
            SoundPlayerPanel playerPanel = DualSoundPlayer.getInstance().getPlayer(2);
            if (playerPanel == null) {
                return;
            }
            playerPanel.startPlayback(true);
        }
        else if (MidiPreferences_Synq_DMC2000.getInstance().isFaderstartLeft() && (Boolean) this.owner.scratchLatched.get(2)) {
            SoundPlayerPanel playerPanel = DualSoundPlayer.getInstance().getPlayer(1);
            if (playerPanel == null) {
                return;
            }
            playerPanel.startPlayback(true);
        }
        // Key 1 is true only after a 0 and key 2 only after a 127. For example, a stroke of 0 sets
        // key 1, and with fader start right on, the next stroke of any value starts player 2.
        this.owner.scratchLatched.put(1, stroke.getData2() == 0);
        this.owner.scratchLatched.put(2, stroke.getData2() == 127);
        MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderSlider().setValue(stroke.getData2());
    }
}
