package solvato;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;
import com.solvato.preferences.midi.MidiPreferences;
import com.solvato.widgets.master.mixrecording.MixRecordingPreferencesDialog;

import javax.sound.midi.ShortMessage;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The master section in the shown main window, behind the licence checks: the tool switch bar's
 * Master button slides it in above the bar, laid out by the default skin at a size a user sees
 * and clicks (master volume and gain knobs, mute, level meters, recorder and its record and
 * broadcast settings buttons), and its level meters follow what the decks play while it is shown.
 */
class MasterSectionTest {

    @BeforeAll
    static void start() throws Exception {
        BehindTheChecks.startMainWindow();
    }

    @Test
    void theMasterButtonShowsTheMasterSectionWithRunningMeters() throws Exception {
        Deck deck1 = BehindTheChecks.loadToneIntoDeck1("tone.wav", 20);
        MasterEffectsPanel master = MasterEffectsPanel.getInstance();
        assertFalse(master.isShowing());

        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getButtonE().doClick()); // Master
        assertTrue(master.isShowing());
        MasterVolumePanel volume = master.getVolumeGainPanel();
        MixRecordingPanel recorder = master.getRecordPanel();
        JComponent[] controls = {volume.getVolumeSlider(), volume.getGainSlider(),
                volume.getMuteButton(), volume.getLevelMeter(), recorder.getRecordButton(),
                recorder.configButton, recorder.levelsPanel};
        // the section slides in: wait until it is in full view
        for (long end = System.currentTimeMillis() + 3000; !master.getVisibleRect().equals(
                new Rectangle(master.getSize())) && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            for (JComponent c : controls) {
                assertReachable(c);
            }
        });
        // the knobs show where they stand: master volume full (needle to the lower right), gain
        // at its middle (needle up)
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(volume.getVolumeSlider().getMaximum(), volume.getVolumeSlider().getValue());
            assertTrue(needleAt(volume.getVolumeSlider(), 5, 5) && !needleAt(volume.getVolumeSlider(), -5, -5));
            assertTrue(needleAt(volume.getGainSlider(), 0, -6) && !needleAt(volume.getGainSlider(), 0, 6));
        });
        // the recorder's settings button opens the recording and broadcast settings above it; the
        // saved login of the first server in its list stays while it opens on another saved server
        SystemPreferences prefs = SystemPreferences.getInstance();
        prefs.master_setStreamingServerType(StreamServer.SERVER_ICECAST);
        prefs.master_setStreamingLogin("dj anna", StreamServer.SERVER_MIXLR);
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) hitAtCentre(recorder.configButton)).doClick());
        String title = I18nManager2.getInstance().getText(
                "master/mixrecording/preferences/jlabel[@id='header']/text");
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing()
                && w instanceof Frame && title.equals(((Frame) w).getTitle())), title);
        assertEquals("dj anna", prefs.master_getStreamingLogin(StreamServer.SERVER_MIXLR));
        SwingUtilities.invokeAndWait(() -> recorder.configButton.doClick());

        // deck 1 plays with its fader up: the master meter rises above silence (1000)
        LevelsSlider meter = (LevelsSlider) volume.getLevelMeter().getComponent(0);
        SwingUtilities.invokeAndWait(() -> MixerPanel2.getInstance().getLeftSection().getFader().reset());
        deck1.getPlayer().start();
        for (long end = System.currentTimeMillis() + 3000; meter.getValue() < 5000
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        assertTrue(meter.getValue() > 5000, "master meter at " + meter.getValue());
    }

    /**
     * A Hercules console's record press switches to the master effects view and records: the
     * master section slides in where the Master button shows it, its record button at a size a
     * user clicks; the mixer view slides it out and shows the mixer again.
     */
    @Test
    void theConsolesRecordPressShowsTheMasterSectionAndRecords() throws Exception {
        MidiPreferences.getInstance().setMidiMapping(HerculesDj4SetMapping.class);
        MidiManager.getInstance().start();
        MidiStrokeAction record = (MidiStrokeAction) MidiManager.getInstance().getMidiController()
                .getActionMap().get(ShortcutAction.ACTION_MASTER_START_STOP_RECORDING);
        MasterEffectsPanel master = MasterEffectsPanel.getInstance();
        MixRecordingPanel recorder = master.getRecordPanel();
        MidiStroke press = new MidiStroke(new ShortMessage(ShortMessage.NOTE_ON, 0, 0x20, 0));
        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getButtonE().setSelected(false));
        // not left in by the Master button
        DeckControlsTest.waitFor("master section out", 3000, () -> !master.isShowing());
        SwingUtilities.invokeAndWait(() -> record.perform(press, -1));
        DeckControlsTest.waitFor("master section in", 3000, () -> master.getVisibleRect().equals(new Rectangle(master.getSize())));
        SwingUtilities.invokeAndWait(() -> assertReachable(recorder.getRecordButton()));
        DeckControlsTest.waitFor("recording", 3000, recorder::isRecording);

        SwingUtilities.invokeAndWait(() -> BrowserPanel.getInstance().getButtonG().doClick()); // Mixer
        DeckControlsTest.waitFor("master section out", 3000, () -> !master.isShowing());
        SwingUtilities.invokeAndWait(() -> {
            assertFalse(master.isShowing());
            assertReachable(MixerPanel2.getInstance());
            recorder.getRecordButton().doClick(); // recording off again
        });
    }

    /**
     * The home edition's record toggle opens the recording settings; closed without recording,
     * the toggle's next click (off) leaves the recorder as it is.
     */
    @Test
    void theHomeRecordToggleOffWithoutARecording() throws Exception {
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            HomeRecordToggleButton toggle = new HomeRecordToggleButton("toolswitchpanel/togglebutton[@id='record']",
                    new RecordingLevelsPanel("toolswitchpanel/levels"));
            frame.add(toggle);
            frame.pack();
            frame.setVisible(true);
            toggle.doClick();
            MixRecordingPreferencesDialog.getInstance().showIt(false, null, false); // Cancel
            toggle.doClick();
            frame.dispose();
        });
        assertFalse(MasterEffectsPanel.getInstance().getRecordPanel().isRecording());
    }

    /**
     * Whole inside the window (no ancestor cuts it), 10 px or more each way, and on top: a click
     * at its centre reaches it or one of its parts.
     */
    private static void assertReachable(JComponent c) {
        String name = c.getClass().getSimpleName() + " " + c.getBounds();
        assertTrue(c.isShowing(), name);
        assertTrue(c.getWidth() >= 10 && c.getHeight() >= 10, name);
        assertEquals(new Rectangle(c.getSize()), c.getVisibleRect(), name);
        Component hit = hitAtCentre(c);
        assertTrue(hit == c || c.isAncestorOf(hit), name + " covered by " + hit);
    }

    /** Whether the knob paints its light needle at this offset from its centre. */
    private static boolean needleAt(JComponent knob, int dx, int dy) {
        BufferedImage image = new BufferedImage(knob.getWidth(), knob.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        knob.paint(g);
        g.dispose();
        return (image.getRGB(knob.getWidth() / 2 + dx, knob.getHeight() / 2 + dy) & 0xff) > 0xc0;
    }

    /** What the main window shows at the component's centre, as a mouse click there finds it. */
    private static Component hitAtCentre(JComponent c) {
        JLayeredPane pane = MainWindow2.getInstance().getLayeredPane();
        Point p = SwingUtilities.convertPoint(c, c.getWidth() / 2, c.getHeight() / 2, pane);
        return SwingUtilities.getDeepestComponentAt(pane, p.x, p.y);
    }
}
