package solvato;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The master section in the shown main window, behind the licence checks: the tool switch bar's
 * Master button slides it in above the bar with its volume knob, level meters and recorder, and
 * its level meters follow what the decks play while it is shown.
 */
class MasterSectionTest {

    @Test
    void theMasterButtonShowsTheMasterSectionWithRunningMeters() throws Exception {
        BehindTheChecks.startMainWindow();
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("tone.wav", 20);
        MasterEffectsPanel master = MasterEffectsPanel.getInstance();
        assertFalse(master.isShowing());

        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getButtonE().doClick()); // Master
        assertTrue(master.isShowing());
        assertTrue(master.getVolumeGainPanel().getVolumeSlider().isShowing());
        assertTrue(master.getRecordPanel().getRecordButton().isShowing());

        // deck 1 plays with its fader up: the master meter rises above silence (1000)
        LevelsSlider meter = (LevelsSlider) master.getVolumeGainPanel().getLevelMeter().getComponent(0);
        SwingUtilities.invokeAndWait(() -> MixerPanel2.getInstance().getLeftSection().getFader().reset());
        deck1.getPlayer().start();
        for (long end = System.currentTimeMillis() + 3000; meter.getValue() < 5000
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(meter.getValue() > 5000, "master meter at " + meter.getValue());
    }
}
