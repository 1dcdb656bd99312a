package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.swing.SwingUtilities;

/** 
 * Focuses the group tree; above the threshold it switches the talkover mode,
 * otherwise it restores the console mode from the preferences.
 */
final class ConsoleModeHandler3 extends MidiStrokeAction {

    /** The owner. */
    private HerculesMixerController owner;
	
    /**
     * Constructor.
     * 
     * @param o
     *            owner
     **/
    ConsoleModeHandler3(final HerculesMixerController o) {
        this.owner = o;
    }
	
    @Override
    public final void perform(final MidiStroke v, final int mc) {
		
        // The focus change is queued for every stroke, whatever its value, and it runs after this
        // method returns.
        SwingUtilities.invokeLater(new ConsoleModeTask(this));
		
        final int vi = v.getData2();
		
        // The threshold test includes the threshold value itself, unlike the strictly-above checks
        // against midiCenterValue. At or above it, both jogwheel flags are set and talkover mode 1
        // is chosen.
        if (vi >= owner.talkoverThreshold) {
            owner.jogwheelActive = true;
            owner.jogwheelHeld = true;
            HerculesMixerController.setTalkoverMode(1);
            return;
        }
		
        // Below the threshold, only the held flag is cleared. jogwheelActive stays set, and it
        // alone decides whether the LEDs are refreshed.
        owner.jogwheelHeld = false;
        HerculesMixerController.midiMode = MidiPreferences_HerculesConsole.getInstance()
            .getConsoleMidiMode();
        if (owner.jogwheelActive) {
            owner.updateLeds();
        }
		
    }
	
}
