/*
 * Extends a stored MIDI message with the action it triggers, the action's id for display, and a
 * flag marking controllers that carry the value in data1. A factory turns received MIDI messages
 * into instances. withValuesOf joins a learned entry with the values of an actual message.
 */
package com.solvato.midi.midi_learn.messages;

import com.solvato.midi.midi_learn.actions.SimpleAction;

import javax.sound.midi.MidiMessage;
import javax.sound.midi.ShortMessage;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A message the controller sends (the controller's output), and in a MIDI learn map the action it
 * triggers. Some controllers send the value in data1 instead of data2; swapData1Data2 marks them.
 */
@XmlRootElement(name = "midioutput")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMessageObject_OUT extends MidiMessageObject
{
	@XmlElement(name = "simpleaction")
	private SimpleAction action;

	@XmlAttribute(name = "action_id")
	private String actionId;

	@XmlAttribute(name = "swap")
	private boolean swapData1Data2 = false;

	public MidiMessageObject_OUT()
	{
		super();
	}

	public MidiMessageObject_OUT(ShortMessage m)
	{
		super(m);
	}

	/**
	 * The message a controller sent; null for anything but a short message (system exclusive and
	 * meta messages carry no controls).
	 */
	public static MidiMessageObject_OUT createMidiMessageObject_OUT(MidiMessage message)
	{
		if (message instanceof ShortMessage)
		{
			return new MidiMessageObject_OUT((ShortMessage) message);
		}
		return null;
	}

	/**
	 * This mapping entry with the data bytes of the message the controller sent: the action, the
	 * player and the swap flag stay, the values are the ones received.
	 */
	public MidiMessageObject_OUT withValuesOf(MidiMessageObject received)
	{
		// received must not be null; MidiMap calls this only after matches, which is false for
		// null. The copy shares this entry's action object rather than copying it, and takes its
		// player from this entry, not from the received message.
		MidiMessageObject_OUT copy = new MidiMessageObject_OUT();
		copy.setMessageData(received.getChannel(), received.getCommand(), received.getData1(), received.getData2());
		copy.setPlayerID(getPlayerID());
		copy.action = action;
		copy.actionId = actionId;
		copy.swapData1Data2 = swapData1Data2;
		return copy;
	}

	public void setAction(SimpleAction action, String actionId)
	{
		this.action = action;
		this.actionId = actionId;
	}

	public SimpleAction getAction()
	{
		return action;
	}

	public boolean isSwapData1Data2()
	{
		return swapData1Data2;
	}

	public String toString()
	{
		String s = "";
		// Example: action id "play" puts "play   " before the message text.
		if (actionId != null)
		{
			s += actionId + "   ";
		}
		return s + super.toString();
	}
}
