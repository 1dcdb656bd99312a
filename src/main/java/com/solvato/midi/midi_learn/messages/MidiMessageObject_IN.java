/*
 * Incoming MIDI message record that adds one linked output message, which JAXB writes as whichever
 * of the three referenced element types matches its runtime class. toString builds a short label
 * from the output message id, the channel, command, data1 and data2 values that are non-negative,
 * and the player id.
 */
package com.solvato.midi.midi_learn.messages;

import javax.sound.midi.ShortMessage;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlRootElement;

import solvato.ConditionChangeOutputMessage;
import solvato.ConditionalOutputMessage;
import solvato.SimpleOutputMessage;

// IN message for later serialization with JAXB
@XmlRootElement(name = "midiinput")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMessageObject_IN extends MidiMessageObject
{
	/**
	 * The element references let JAXB read and write this field as any of the three listed message
	 * types instead of only the declared one.
	 */
	@XmlElementRefs(
	{	@XmlElementRef(type = ConditionChangeOutputMessage.class),
		@XmlElementRef(type = ConditionalOutputMessage.class),
		@XmlElementRef(type = SimpleOutputMessage.class) 
	})
	private SimpleOutputMessage outmessage;
	
	
	public MidiMessageObject_IN()
	{
		super();
	}

	public MidiMessageObject_IN(ShortMessage m)
	{
		super(m);
	}

	public String getSimpleMessage_id()
	{
		// Returns null when no outmessage is set.
		return outmessage == null ? null : outmessage.messageId;

	}


	
	
	public void setSimpleOutMessage(SimpleOutputMessage message)
	{
		this.outmessage = message;
	}
	
	public SimpleOutputMessage getOutmessage()
	{
		return outmessage;
	}

	public String toString()
	{
		String s = "";

		// Negative fields are left out of the label. Channel 1, command 144, data1 60, data2 127
		// and player 2 with no output message give "1|144|60|127    Player 2   ".
		if (getSimpleMessage_id() != null)
		{
			s += getSimpleMessage_id() + "   ";
		}

		if (getChannel() >= 0)
		{
			s += String.valueOf(getChannel()) + "|";
		}

		if (getCommand() >= 0)
		{
			s += String.valueOf(getCommand()) + "|";
		}

		if (getData1() >= 0)
		{
			s += String.valueOf(getData1()) + "|";
		}

		if (getData2() >= 0)
		{
			s += String.valueOf(getData2()) + "   ";
		}

		s += " Player " + String.valueOf(getPlayerID()) + "   ";
		return s;
	}
}
