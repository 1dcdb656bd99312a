/*
 * Plain loop toggle for one deck. Each state change switches the player's looping on or off to
 * match the new selection, then sets the on/off light.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.logging.Logger;

public final class LoopButton extends ControlItemBase {

    public LoopButton(SoundPlayerPanel soundPlayerPanel) {
        super(soundPlayerPanel, "soundplayer,b_loop", "loop");
        // Replaces the inherited logger with one named after this class.
        logger = Logger.getLogger(getClass().getName());
        loadSkinElement("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop']");
        setComponentPopupMenu(new CueLoopMenu(owner, 3));
        
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {

        if (owner.getLoopInButton().isVisible() || owner.getLoopOutButton().isVisible()) {
            long startPos = player.getStartPos();
            long endPos = player.getEndPos();
            long startTime = player.getPosition();
            boolean enabled = (e.getStateChange() == ItemEvent.SELECTED);
            if (enabled) {
                if (startTime < startPos || startTime >= endPos) {
                    player.setLooping(true, false);

                } else {
                    player.setLooping(true, false);
                }
            } else {
                player.setLooping(false, false);
            }
        } else {
            // With neither loop-in nor loop-out shown, looping simply follows the event's selected
            // state.
            player.setLooping((e.getStateChange() == ItemEvent.SELECTED), false);
        }
        // The light follows isSelected() rather than the event, so it matches the button after the
        // change.
        if (isSelected()) {
            setObservableButtonState(ObservableButtonState.STATE_ON);
        } else {
            setObservableButtonState(ObservableButtonState.STATE_OFF);
        }

    }

    private void resetLoop() {

        player.setLooping(false, false);
        setSelected(false);

    }

    @Override
    public final String getRegistryKey() {
        return "button.loop." + player.getChannelId();
    }
}
