/*
 * Skinned button whose action moves the deck's loop beat range one step lower through
 * shiftRange(-1). That stops at index 0 and reapplies the loop.
 */
package solvato;

import java.awt.event.ActionEvent;

public final class LoopBeatLeftButton extends AbstractPlayerButton {

    public LoopBeatLeftButton(SoundPlayerPanel p) {
        super(p, null, "loopIn");
        skinItNew("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat_left']");
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        deck.getLoopBeatButton().shiftRange(-1);
    }

    @Override
    public final String getRegistryKey() {
        return "button.loop.beatleft." + skinner.getChannelId();
    }
}
