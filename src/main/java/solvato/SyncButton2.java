/*
 * A per-deck sync button. actionPerformed calls syncBpm(false) on the deck, and SyncMouseListener
 * handles right presses. Its skin path includes the player number.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

/**
 * A click syncs BPM; a right press also clicks the play button first.
 */
public final class SyncButton2 extends AbstractPlayerButton {

    public SyncButton2(SoundPlayerPanel panel) {
        super(panel, "soundplayer/button[@id='sync']", "sync_bpm", true);
        addMouseListener(new SyncMouseListener(this));
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        deck.syncBpm(false);
    }

    /**
     * With no skin loaded it logs a warning and returns; an error while reading the skin is logged
     * and not rethrown, so updateUI still completes.
     */
    private void loadSkin() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        try {
            skinItNew("dualsoundplayer/soundplayer/syncpanel/button[@id='sync" + skinner.getPlayerNumber() + "']");
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Checking here keeps loadSkin's warning out of the log on every UI update made without a
        // skin.
        if (skin != null) {
            loadSkin();
        }
    }

    @Override
    public final String getRegistryKey() {
        return "button.syncplayer." + skinner.getPlayerNumber();
    }
}
