/*
 * A toggle button that passes its selection to the owning deck's reverse setting on every item
 * state change. Its registry key carries the player number.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class ReverseButton extends ControlItemBase {

    private ReverseButton(SoundPlayerPanel panel) {
        super(panel, "soundplayer,b_rev", "rev");
        setSelected(false);
        applySkin("dualsoundplayer,soundplayer,togglebutton", "rev");
    }

    @Override
    public final String getRegistryKey() {
        return "button.reverse." + owner.getPlayerNumber();
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.setReverse(isSelected());
    }

    private void toggleSelected() {
        setSelected(!isSelected());
    }
}
