/*
 * Seeks one player to one hot cue position when its button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HotCuePressListener implements ActionListener {
    private HotCuePanel panel;
    private int index;
    private int player;


    HotCuePressListener(HotCuePanel panel, int player, int index) {
        this.panel = panel;
        this.player = player;
        this.index = index;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void actionPerformed(ActionEvent ev) {
        long[] position = (long[]) panel.cueCache.get(player);

        // On the first press after a reset, the positions come from the player's beat grid and are
        // cached in the panel, so later presses reuse them; with no beat grid, nothing happens and
        // nothing is cached.
        if (position == null) {
            DualDeckPanel surface = WaveformPanel.getInstance().getView();
            BeatGridOverlay beat = surface.decks.getBeatGrid(player);
            if (beat == null) {
                return;
            }

            position = beat.getNextBeatGroup();
            panel.cueCache.put(player, position);
        }

        DualSoundPlayer playerEngine = DualSoundPlayer.getInstance();
        SoundPlayerPanel target = playerEngine.getPlayer(player);
        // Cue index 1 to 4 picks array element 0 to 3; for example, cue 3 seeks to position[2].
        target.seekTo(position[index - 1]);
    }
}
