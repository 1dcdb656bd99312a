/*
 * Gives the crossfader section's one panel the two names that its callers use for it.
 */
package solvato;

import javax.swing.JPanel;

/**
 * The crossfader section of the mixer as the remote control and the MIDI handlers name it; the
 * section itself is a {@link CrossfaderPanel} ({@link MixerWindow}).
 */
public abstract class CrossfaderSection extends JPanel {

    /** The mixer's fading panel, which holds the auto DJ's automix toggle and next button. */
    public abstract FadingPanel2 getAutoDjControls();

    /**
     * The panel that holds the manual talk-over toggle, as the controllers bound to
     * ACTION_MIXER_TALKOVER_MANUAL reach it (getVolumeCheckBox, getDisableCrossfaderBox,
     * getCheckBox, currentDimension).
     */
    public final FadingPanel2 getSettingsMap() {
        // Both names return the same panel, so a subclass supplies only getAutoDjControls, and
        // final keeps the two names from ever returning different panels.
        return getAutoDjControls();
    }
}
