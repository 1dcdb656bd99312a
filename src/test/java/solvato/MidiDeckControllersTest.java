package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.midi.MidiPreferences;

import javax.sound.midi.ShortMessage;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A deck controller's own handlers in the started program: the Behringer BCD2000 chosen from the
 * device list builds its BcdDeckController, whose pitch fader handler moves the pitch of the deck
 * the stroke is for over the pitch range, and leaves the other deck alone.
 */
class MidiDeckControllersTest {

    @Test
    void bcd2000PitchFaderMovesItsDecksPitch() throws Exception {
        BehindTheChecks.startMainWindow();
        MidiPreferences.getInstance().setMidiMapping(Bcd2000Receiver.class);
        MidiManager.getInstance().start4();
        AbstractMidiReceiver receiver = MidiManager.getInstance().getMidiController();
        assertTrue(receiver instanceof Bcd2000Receiver, "controller " + receiver);

        PitchSlider pitch1 = DualSoundPlayer.getInstance().getPlayer1().getPitchControl();
        PitchSlider pitch2 = DualSoundPlayer.getInstance().getPlayer2().getPitchControl();
        double deck2Before = pitch2.getPitch();
        // The left pitch fader (control change 11 on channel 1) at its end: the full range.
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x0b, 127), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(pitch1.getMaxPitch(), Math.abs(pitch1.getPitch()), 0.01);
        assertEquals(deck2Before, pitch2.getPitch(), 0.0);
        // At its centre: no pitch.
        receiver.send(new ShortMessage(ShortMessage.CONTROL_CHANGE, 0, 0x0b, 64), -1L);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0.0, pitch1.getPitch(), 0.01);
    }
}
