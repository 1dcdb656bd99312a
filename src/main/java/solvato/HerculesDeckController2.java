/*
 * Sets up DeckMidiController for a console whose button strokes carry 144 as the second MidiStroke
 * argument, where the base class uses 176. The constructor lets the base setup run first. It then
 * replaces the scratch and jog settings with preference values and constants, and binds again.
 * bindButtonListeners assigns this class's stroke fields, most in plain and alt pairs, then hands
 * over to the base version. The base version fetches the mixer sections and attaches a
 * DeckButtonListener to the crossfade button.
 */
package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.midi.hercules.mk1.MidiPreferences_HerculesConsole;

import javax.sound.midi.Receiver;

/**
 * The Implementation of the Receiver for the Hercules midi controller.
 */
public final class HerculesDeckController2 extends DeckMidiController {
	// Lights, controls and settings this controller assigns in its constructor and bind methods.
	MidiStroke altCueStroke;
	MidiStroke altLoadStroke;
	MidiStroke altPlayStroke;
	MidiStroke altSyncStroke;
	MidiStroke auxStrokeOne;
	MidiStroke auxStrokeTwo;
	MidiStroke browseAltStroke;
	MidiStroke browseStroke;
	MidiStroke cueStroke;
	MidiStroke hotCueOneAltStroke;
	MidiStroke hotCueOneStroke;
	/**
	 * Read once from the console preferences by the constructor.
	 */
	int jogPitchingOffset;
	MidiStroke jogTouchStroke;
	MidiStroke loadStroke;
	MidiStroke loopAltStroke;
	MidiStroke loopStroke;
	MidiStroke padEightStroke;
	MidiStroke padFiveStroke;
	MidiStroke padFourStroke;
	MidiStroke padOneStroke;
	MidiStroke padSevenStroke;
	MidiStroke padSixStroke;
	MidiStroke padThreeStroke;
	MidiStroke padTwoStroke;
	MidiStroke pitchDownAltStroke;
	MidiStroke pitchDownStroke;
	MidiStroke pitchUpAltStroke;
	MidiStroke pitchUpStroke;
	MidiStroke playStroke;
	MidiStroke spareStrokeAF;
	MidiStroke spareStrokeAG;
	MidiStroke spareStrokeAH;
	MidiStroke spareStrokeAI;
	MidiStroke spareStrokeAJ;
	MidiStroke spareStrokeAK;
	MidiStroke spareStrokeAL;
	MidiStroke spareStrokeAM;
	MidiStroke spareStrokeAj;
	MidiStroke spareStrokeAk;
	MidiStroke spareStrokeAl;
	MidiStroke spareStrokeAw;
	MidiStroke spareStrokeG;
	MidiStroke spareStrokeH;
	MidiStroke spareStrokeI;
	MidiStroke spareStrokeJ;
	MidiStroke spareStrokeK;
	MidiStroke spareStrokeL;
	MidiStroke spareStrokeM;
	MidiStroke spareStrokeN;
	MidiStroke spareStrokeO;
	MidiStroke spareStrokeP;
	MidiStroke syncStroke;
	/**
	 * Unlike the fields around them these are buttons, and this class only ever assigns null to
	 * them.
	 */
	ObservableButton vinylButtonOne;
	ObservableButton vinylButtonTwo;


	/**
	 * Constructor.
	 * 
	 * @param out The midi output port.
	 */
	public HerculesDeckController2(final Receiver out, int eqMode) {
		// The base constructor calls bindButtonListeners, which dispatches to the override below,
		// so the stroke fields are already set when super returns; the base also sets
		// useSmoothedScratch to true and midiCenterValue to 63.
		super(out, 1);
		scratchMaxSteps = MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingSpeedOffset();
		jogPitchingOffset = MidiPreferences_HerculesConsole.getInstance()
				.getJogwheelPitchingOffset();
		// Turns off the smoothed scratch that the base constructor switched on.
		this.useSmoothedScratch = false;
		jogDirectionScale = -1;
		tempoBaseBpm = 45D;
		setTimersSuspended(false);
		setTempoFactor(0.300000D);
		bindButtonListeners();

	}

	/**
	 * Map the buttons.
	 */
	@Override
	public final void bindButtonListeners() {
		// Third arguments follow a +20 pattern: 35 = 15 + 20 and 34 = 14 + 20, as do the pitch,
		// hot cue, aux and loop pairs below, such as 11 and 31; the pads use 1 to 4 and 21 to 24,
		// and browse, at 46 and 45, is the exception.
		syncStroke = new MidiStroke(0, 144, 15);
		loadStroke = new MidiStroke(0, 144, 35);
		playStroke = new MidiStroke(0, 144, 14);
		cueStroke = new MidiStroke(0, 144, 34);
		// The alt strokes for play, cue, sync and load, every spare stroke, jogTouchStroke and
		// both vinyl buttons are left null, so any reader of these fields must allow null.
		altPlayStroke = null;
		altCueStroke = null;
		altSyncStroke = null;
		altLoadStroke = null;
		pitchUpStroke = new MidiStroke(0, 144, 11);
		pitchUpAltStroke = new MidiStroke(0, 144, 31);
		pitchDownStroke = new MidiStroke(0, 144, 10);
		pitchDownAltStroke = new MidiStroke(0, 144, 30);
		spareStrokeG = null;
		spareStrokeH = null;
		spareStrokeI = null;
		spareStrokeJ = null;
		spareStrokeK = null;
		spareStrokeL = null;
		spareStrokeM = null;
		spareStrokeN = null;
		spareStrokeO = null;
		spareStrokeP = null;
		hotCueOneStroke = new MidiStroke(0, 144, 18);
		hotCueOneAltStroke = new MidiStroke(0, 144, 38);
		auxStrokeOne = new MidiStroke(0, 144, 19);
		auxStrokeTwo = new MidiStroke(0, 144, 39);
		jogTouchStroke = null;
		spareStrokeAj = null;
		spareStrokeAk = null;
		spareStrokeAl = null;
		loopStroke = new MidiStroke(0, 144, 16);
		loopAltStroke = new MidiStroke(0, 144, 36);
		vinylButtonOne = null;
		vinylButtonTwo = null;
		browseStroke = new MidiStroke(0, 144, 46);
		browseAltStroke = new MidiStroke(0, 144, 45);
		spareStrokeAw = null;
		padOneStroke = new MidiStroke(0, 144, 1);
		padTwoStroke = new MidiStroke(0, 144, 2);
		padThreeStroke = new MidiStroke(0, 144, 3);
		padFourStroke = new MidiStroke(0, 144, 4);
		padFiveStroke = new MidiStroke(0, 144, 21);
		padSixStroke = new MidiStroke(0, 144, 22);
		padSevenStroke = new MidiStroke(0, 144, 23);
		padEightStroke = new MidiStroke(0, 144, 24);
		spareStrokeAF = null;
		spareStrokeAG = null;
		spareStrokeAH = null;
		spareStrokeAI = null;
		spareStrokeAJ = null;
		spareStrokeAK = null;
		spareStrokeAL = null;
		spareStrokeAM = null;
		// The base version also creates its own aux, play, cue, sync and load strokes, with 176 as
		// second argument, in DeckMidiController's same-named fields, which are distinct from
		// these.
		super.bindButtonListeners();

	}

}
