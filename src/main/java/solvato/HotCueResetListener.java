/*
 * Clears one player's cached cue positions, so that player's next hot cue press fetches a fresh
 * beat group; Integer.valueOf matches the boxed keys that the press listener stores.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HotCueResetListener implements ActionListener {
    private HotCuePanel panel;
    private int player;

    HotCueResetListener(HotCuePanel panel, int player) {
        this.panel = panel;
        this.player = player;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent ev) {
        panel.cueCache.remove(Integer.valueOf(player));
    }
}
