/*
 * Shared base of the console's stroke handlers. It keeps the deck and mixer modes in static
 * fields, so every instance sees the same modes, and it holds the LED indexes, the sync flags and
 * the cuepoint press time for the handlers to read and set. The cue point and sync LED operations
 * are abstract and belong to the subclass. The jog helpers forward to the inherited bendDeck,
 * scratchDeck, seekDeck and pitchDeck, and the mixer helpers add a relative step to a fader, the
 * mid EQ band or the crossfader.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

import javax.sound.midi.Receiver;

/**
 * The Hercules DJ console's bindings as their stroke handlers know them (the handlers that
 * {@link HerculesConsoleBindings2} binds take it under this name): the deck and mixer modes, the
 * sync state, the cue point press time, and the helpers the handlers call.
 */
public abstract class SecondDeckMapping extends AbstractDeckController {

	/** Which effect toggle the FX buttons switch: 0 the first, 1 the second. */
	static int deckMode = 0;
	/** What the mixer knobs move: 0 the channel level, 1 the EQ, 2 the crossfader. */
	static int mixerMode = 0;

	/**
	 * LED indexes of the FX toggles of the left and right deck (first and second toggle) for
	 * sendLedState; the console's notes for them are nowhere in the sources, so none is set.
	 */
	Integer leftDeckIndex;
	Integer rightDeckIndex;
	Integer leftSecondIndex;
	Integer rightSecondIndex;

	/** Set while the sync button is held; pendingSync asks for the sync LEDs on release. */
	boolean syncActive;
	/**
	 * updateSyncLeds clears this flag right before it sends the LEDs.
	 */
	boolean pendingSync;

	/**
	 * Set on each cuepoint press and read on release to measure the hold time. The cuepoint 1 and
	 * 2 handlers of both decks share this one field.
	 */
	long lastCuepointPressTime;

	/**
	 * Turns a 7-bit data2 into a signed step: 0 to 63 stay as they are, and 64 to 127 become -64
	 * to -1. For example, 65 gives -63 and 127 gives -1.
	 */
	static int signedData2(MidiStroke source) {

		// Read absolute value
		int value = source.getData2();

		// Upper half maps to -64...-1, lower half stays positive
		if (value >= 64) {
			// The value is subtracted from 128 and then negated, which reads the 7-bit value as
			// two's complement: 64 gives -64 and 100 gives -28.
			value = 128 - value;
			value *= -1;
		}

		return value;
	}


	public SecondDeckMapping(Receiver receiver) {
		super(receiver);
	}

	/** Lights (or darkens) the LED of the note; an LED with no note bound is left alone. */
	void sendLedState(Integer note, boolean on) {
		if (note == null) {
			return;
		}
		// The note is wrapped in a note-on stroke, and sendButtonState sends it with the on or off
		// state; a null note returns earlier, so this line always has a note to use.
		sendButtonState(new MidiStroke(0, STATUS_NOTE_ON, note), on);
	}

	/** Clears the cue point of the deck (see HerculesConsoleBindings2). */
	abstract void clearCuepoint(int deck, int index);

	/** Goes to the cue point of the deck, or sets it when it is empty (see HerculesConsoleBindings2). */
	abstract void toggleCuepoint(int deck, int index);

	/** Sends the sync LEDs of both decks. */
	abstract void syncLeds();

	/** A cue point button held for more than 500 ms: clears the cue point. */
	void onHoldAction(int deck, int index) {
		clearCuepoint(deck, index);
	}

	/** A cue point button tapped: goes to or sets the cue point. */
	void onTapAction(int deck, int index) {
		toggleCuepoint(deck, index);
	}

	void updateSyncLeds() {
		// The flag is cleared before syncLeds runs, so if syncLeds sets it again, that new request
		// is kept.
		pendingSync = false;
		syncLeds();
	}

	/** Mode 0 jog turn on a playing deck: bends the pitch (see bendDeck). */
	void pitchBend(int deck, int value) {
		bendDeck(deck, value);
	}

	/** Mode 0 jog turn in vinyl mode: scratches (see scratchDeck). */
	void scratch(int deck, int value) {
		scratchDeck(deck, value);
	}

	/** Mode 0 jog turn on a stopped deck: searches (see seekDeck). */
	void seek(int deck, int value) {
		seekDeck(deck, value);
	}

	/** Jog mode 1: the pitch (see pitchDeck). */
	void handleJogMode1(int deck, int value) {
		pitchDeck(deck, value);
	}

	/** Jog mode 2: searches through the track (see seekDeck). */
	void handleJogMode2(int deck, int value) {
		seekDeck(deck, value);
	}

	/** Switches vinyl (scratch) mode on or off. */
	void toggleVinylMode(int deck) {
		SystemPreferences prefs = SystemPreferences.getInstance();
		// This flips one global preference, so both decks switch together, and the deck argument
		// is not read.
		prefs.setVinylMode(!prefs.isVinylMode());
	}

	/** Moves the channel's volume fader by a relative step. */
	void adjustLevel(int deck, int value) {
		VolumeFader fader = strip(deck).getVolumeFader();
		// The step is added to the current value: a fader at 50 given a step of -3 is set to 47.
		fader.setValue(fader.getValue() + value);
	}

	/** Moves the channel's mid EQ band by a relative step. */
	void adjustEq(int deck, int value) {
		EqBandSlider band = strip(deck).getEqMidSlider();
		// Only the mid band moves; the low and high sliders are not touched here.
		band.setValue(band.getValue() + value);
	}

	/** Moves the crossfader by a relative step. */
	void adjustCrossfade(int deck, int value) {
		// There is one crossfader, so deck is not read and both decks move the same slider.
		CrossfaderModel crossfader = MixerPanel2.getInstance().getCrossfaderSection().getCrossfaderSlider();
		crossfader.setValue(crossfader.getValue() + value);
	}

	private static MixerModel strip(int deck) {
		// Deck 1 is the left section; any other number, including 0, gives the right section.
		if (deck == 1) {
			return MixerPanel2.getInstance().getLeftSection();
		}
		return MixerPanel2.getInstance().getRightSection();
	}
}
