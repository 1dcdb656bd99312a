/*
 * MIDI controller for the sampler pad grid. It binds each of sixteen sample slot action ids to a
 * handler that holds this controller. It wires every sampler panel button to a ButtonStateListener
 * with a grid-mapped index, and sends MIDI strokes through the receiver passed to the parent
 * class.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.Receiver;

public final class SamplePlayerController extends AbstractDeckController implements PlayerStateListener {

    /** The sample pads' press value: a stroke with it switches the sample on, any other off. */
    int sampleOnValue = ledOnValue;


	/**
	 * A control-change stroke goes out as soon as the controller is built, through readMidiMode.
	 */
	public SamplePlayerController(final Receiver receiver, final int deckIndex) {
		super(receiver);
		readMidiMode();
	}

	@Override
	protected final void bindActions() {
		bindSampleActions();
	}

	@Override
	public final void bindSampleActions() {
		// Every handler gets this controller so that it can compare an incoming stroke's second
		// data byte with ledOnValue.
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT1_ON, new SampleSlot1Handler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT2_ON, new SamplePlayerSlot2Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT3_ON, new SamplePlayerSlot3Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT4_ON, new SamplePlayerSlot4Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT5_ON, new SamplePlayerSlot5Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT6_ON, new SamplePlayerSlot6Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT7_ON, new SamplePlayerSlot7Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT8_ON, new SamplePlayerSlot8Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT9_ON, new SamplePlayerSlot9Listener2(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT10_ON, new SampleSlot10Handler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT11_ON, new SampleSlot11Handler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT12_ON, new SampleSlot12Handler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT13_ON, new SampleSlot13Handler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT14_ON, new SampleSlot14Handler(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT15_ON, new SamplePlayerSlot15Listener(this));
		bindAction(ActionIds.ACTION_SAMPLEPLAYER_SLOT16_ON, new SamplePlayerSlot16Listener(this));
	}

	@Override
	protected final void bindButtonListeners() {
		PanelRegistry registry = PanelRegistry.getInstance();
		SamplerWidget sourcePanel = registry.samplerPanel;
		SkinnedButton2[] buttons = sourcePanel.getSkinnedButtons().getButtonArray();
		for( int index = 0; index < buttons.length; index++ ) {
			// Buttons are laid out in rows of four, and each row starts 16 higher; for example,
			// index 5 maps to (1 << 4) + 1 = 17, and index 9 maps to 33.
			final int mappedIndex = ((index / 4) << 4) + (index % 4);
			buttons[index].addObservableButtonListener(new ButtonStateListener(SamplePlayerController.this, mappedIndex));
		}
	}

	private void bindSampleButtons() {
		PanelRegistry registry = PanelRegistry.getInstance();
		SamplerWidget sourcePanel = registry.samplerPanel;
		SkinnedButton2[] buttons = sourcePanel.getSkinnedButtons().getButtonArray();
		for( int index = 0; index < buttons.length; index++ ) {
			// Uses the same row mapping as bindButtonListeners: rows of four, each row starting at
			// a multiple of 16.
			final int mappedIndex = ((index / 4) << 4) + (index % 4);
			buttons[index].addObservableButtonListener(new ButtonStateListener(SamplePlayerController.this, mappedIndex));
		}
	}

	void sendNoteOn(final int index, final int note, final int velocity) {
		// The index becomes data1, and data2 packs the low two bits of note into bits 0 to 1 and
		// the low two bits of velocity into bits 4 to 5; for example, note 6 with velocity 2 gives
		// 2 | 32 = 34.
		sendMidiStroke(new MidiStroke(0, 0, MidiMessageType.NOTE_ON.status, index, (note & 3) | ((velocity & 3) << 4)));
	}

	public final void readMidiMode() {
		// A control-change stroke with both data bytes set to 0.
		sendMidiStroke(new MidiStroke(0, 0, MidiMessageType.CONTROL_CHANGE.status, 0, 0));
	}
}
