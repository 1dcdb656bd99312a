package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Toggles the vinyl mode when the value reaches the threshold and updates the
 * two related options.
 *
 */
final class VinylModeToggleAction extends MidiStrokeAction {

	private AbstractDeckController owner;

	VinylModeToggleAction(AbstractDeckController owner) {
        this.owner = owner;
	}

	/**
	 * Handles the performing of the current MIDI stroke.
	 *
	 * @param currentStroke MIDI stroke representing incoming MIDI data to handle.
	 * @param deck ordinal designator of a deck receiving MIDI data to handle.
	 */
    @Override
    public final void perform(MidiStroke currentStroke, int deck) {
    	if (currentStroke.getData2() >= owner.ledOnValue) {
	    	// The new mode is the inverse of the stored preference. It is stored only after any
	    	// active jogs are ended.
	    	boolean vinylMode = !SystemPreferences.getInstance().isVinylMode();

	    	if (!vinylMode) {
	    		// vinyl mode is turned off: end the jogs still active on both players
	    		DualSoundPlayer controller = DualSoundPlayer.getInstance();
	    		Deck deck1 = controller.getPlayer1();
	    		Deck deck2 = controller.getPlayer2();

	        	// A jog is ended before its pitch is reset, and only on players whose jog is still
	        	// active.
	        	if (deck1.isJogActive()) {
		    		owner.endVinylJog(deck1.getIndex());
		    		deck1.resetPitch();
		    	}

		    	if (deck2.isJogActive()) {
		    		owner.endVinylJog(deck2.getIndex());
		    		deck2.resetPitch();
		    	}
		    }

	    	SystemPreferences.getInstance().setVinylMode(vinylMode);
	    	// Both options follow the new mode: on when vinyl mode turns on, off when it turns
	    	// off.
	    	owner.setOption(owner.moveCrossfaders, vinylMode);
	    	owner.setOption(owner.asynchronousFading, vinylMode);
    	}
	}
}
