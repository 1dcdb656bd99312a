package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import model.PlayerNative;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The start behind its licence checks, the way StartupTimer goes on after them: audio engine,
 * skin, players and the main window with its two decks and mixer; then deck 1 plays a loaded
 * WAV file from its own play button, and the engine reports it playing. The default skin lays
 * the decks, waveform, mixer, playlists, library table and mini window out at sizes a user can
 * see and click.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class) // the start view first, then other views
class MainWindowTest {

    private static File home;

    @BeforeAll
    static void startMainWindow() throws Exception {
        home = BehindTheChecks.startMainWindow();
    }

    /**
     * The middle console's second widget slot, below the first, shows its clock in the start
     * view, before any other view has been chosen.
     */
    @Test
    @Order(1)
    void middleConsoleShowsSecondWidgetSlotAtStart() throws Exception {
        SwingUtilities.invokeAndWait(() -> { }); // the window's first layout and its follow-ups
        SwingUtilities.invokeAndWait(() -> {
            WidgetChooserPanel slot = MixerRegistry.getInstance().findSlot("wc_mc_2");
            assertClickable(slot);
            assertTrue(slot.getCurrentWidget() instanceof ClockPanel);
            assertClickable(slot.getCurrentWidget());
        });
    }

    @Test
    @Order(2)
    void startShowsMainWindowAtClickableSizesAndDeckPlaysFromItsButton() throws Exception {
        MainWindow2 window = MainWindow2.getInstance();
        assertTrue(window.isShowing());
        assertTrue(StartupTimer.isStarted());
        Deck deck1 = DualSoundPlayer.getInstance().getPlayer1();
        Deck deck2 = DualSoundPlayer.getInstance().getPlayer2();
        assertTrue(deck1.isShowing() && deck2.isShowing());
        assertTrue(MixerPanel2.getInstance().isShowing());
        // the default skin's layout: nothing the user works with is left at its image's 1x1
        for (Deck deck : new Deck[] {deck1, deck2}) {
            assertTrue(deck.getWidth() >= 300 && deck.getHeight() >= 150, deck.getSize().toString());
            for (Component c : new Component[] {deck.getPlayButton(), deck.getCueButton(),
                    deck.pitchControl, deck.loopIn, deck.trackForward, deck.getBarSearchSlider()}) {
                assertClickable(c);
            }
            assertClickable(deck.trackList);
        }
        assertTrue(window.getSolvaToPanel().getWaveformPanel().getHeight() >= 60);
        MixerPanel2 mixer = MixerPanel2.getInstance();
        assertClickable(mixer.leftSection.getEqPanel());
        assertClickable(mixer.leftSection.eqHighSlider);
        assertClickable(mixer.crossfaderSection.getCrossfaderSlider());

        // Deck 1: a generated WAV file goes in the way the library hands a track to a deck, then
        // its play button is pressed; the engine plays the deck's channel.
        File wav = BehindTheChecks.writeWav(new File(home, "tone.wav"), 3, BehindTheChecks::tone);
        Track track = new Track(wav.getPath());
        FileArchive.getInstance().registerTrack(track, true);
        assertTrue((Boolean) deck1.loadTrack(track).get(10, TimeUnit.SECONDS));
        assertSame(track, deck1.getTrack());
        int channel = deck1.getPlayer().getChannelId();
        assertFalse(PlayerNative.IsPlaying(channel));
        assertTrue(deck1.getPlayButton().isShowing());
        press(deck2.getPlayButton()); // an empty deck has nothing to play
        press(deck1.getPlayButton());
        long until = System.currentTimeMillis() + 5000;
        while (!PlayerNative.IsPlaying(channel) && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertTrue(PlayerNative.IsPlaying(channel));
        assertFalse(PlayerNative.IsPlaying(deck2.getPlayer().getChannelId()));

        // the tool bar's archive button shows the music library's table
        SwingUtilities.invokeAndWait(() -> {
            for (Component c : BrowserPanel.getInstance().getComponents()) {
                if ("toolswitchpanel/jbutton[@id='archive']".equals(c.getName())) {
                    assertClickable(c);
                    ((AbstractButton) c).doClick();
                }
            }
        });
        SwingUtilities.invokeAndWait(() -> assertTrue(
                FileArchivePanel.getInstance().table.table.getParent().getHeight() >= 100));
        assertClickable(FileArchivePanel.getInstance().table.table);

        // mini mode: the mini window at its skin's size with its controls
        SwingUtilities.invokeAndWait(() -> window.switchToMiniMode());
        MiniWindow mini = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof MiniWindow && w.isShowing()) {
                mini = (MiniWindow) w;
            }
        }
        assertNotNull(mini);
        assertTrue(mini.getWidth() >= 300 && mini.getHeight() >= 40, mini.getSize().toString());
        assertClickable(mini.getPlayButton());
        assertClickable(mini.getControlBar());
        // its cue button, pressed before the mini window shows a deck, switches the cue on
        final CueButton2 cue = mini.getControlBar();
        SwingUtilities.invokeAndWait(() -> cue.doClick());
        assertTrue(cue.isSelected());
    }

    /** A clock style chosen in the clock's settings and confirmed with OK is the clock's setting. */
    @Test
    @Order(3)
    void clockStyleChosenInTheClockSettingsIsKeptByOk() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClockPanel clock = (ClockPanel) MixerRegistry.getInstance().findSlot("wc_mc_2").getCurrentWidget();
            clock.showAt(new Point(100, 100));
        });
        ClockSettingsPanel settings = LibraryToolMenuTest.waitFor(() -> LibraryToolMenuTest.shown(ClockSettingsPanel.class));
        ClockStyle before = SystemPreferences.getInstance().getGeneralClocktype();
        ClockStyle other = ClockStyle.copyValues()[before == ClockStyle.copyValues()[0] ? 1 : 0];
        SwingUtilities.invokeAndWait(() -> {
            settings.styleComboBox.setSelectedItem(other);
            LocalServer.find(settings, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
        });
        assertEquals(other, SystemPreferences.getInstance().getGeneralClocktype());
    }

    /** Shown, and big enough for a mouse: 10 px or more each way. */
    private static void assertClickable(Component c) {
        assertTrue(c.isShowing(), c.toString());
        assertTrue(c.getWidth() >= 10 && c.getHeight() >= 10, c.getClass().getSimpleName() + " "
                + c.getSize());
    }

    /** A left mouse press on the button, as the user gives it. */
    private static void press(final PlayButton button) throws Exception {
        SwingUtilities.invokeAndWait(() -> button.dispatchEvent(new MouseEvent(button,
                MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                2, 2, 1, false, MouseEvent.BUTTON1)));
    }

    /** A look-and-feel update (a skin refresh) gives the clock panel its skin's panel painter. */
    @Test
    @Order(4)
    void clockPanelTakesItsSkinOnUpdateUi() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClockPanel clock = (ClockPanel) MixerRegistry.getInstance().findSlot("wc_mc_2").getCurrentWidget();
            clock.updateUI();
            assertTrue(clock.getUI() instanceof BackgroundPanelUI, String.valueOf(clock.getUI()));
        });
    }

    /** One right click (press, then release) on the video lock button switches the lock once. */
    @Test
    @Order(5)
    void rightClickOnLockButtonSwitchesItOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SkinnedButton2 lock = VideoMixWidget.getLockButton();
            boolean before = lock.isSelected();
            lock.dispatchEvent(new MouseEvent(lock, MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 2, 2, 1, false,
                    MouseEvent.BUTTON3));
            lock.dispatchEvent(new MouseEvent(lock, MouseEvent.MOUSE_RELEASED,
                    System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON3));
            assertNotEquals(before, lock.isSelected());
        });
    }
}
