/*
 * A value object for one MIDI short message in a learn map, stored as XML attributes, with -1
 * marking an unset field. matches compares a stored pattern with a received message, and toString
 * builds a compact text of the fields that are set.
 */
package com.solvato.midi.midi_learn.messages;

import javax.sound.midi.ShortMessage;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One MIDI message of a MIDI learn map: channel, command and the two data bytes, and the player it
 * belongs to. A value below zero is unset: the message then matches any value there, and it is
 * left out of the text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMessageObject
{
	@XmlAttribute(name = "channel")
	private int channel = -1;

	@XmlAttribute(name = "command")
	private int command = -1;

	@XmlAttribute(name = "data1")
	private int data1 = -1;

	@XmlAttribute(name = "data2")
	private int data2 = -1;

	@XmlAttribute(name = "player")
	private int playerID = -1;

	public MidiMessageObject()
	{
	}

	/**
	 * Takes channel, command and both data bytes of the message; a null message leaves them unset.
	 */
	public MidiMessageObject(ShortMessage m)
	{
		// From a ShortMessage all four fields come out set, since channel, command and the data
		// bytes are never negative there. A message with only one data byte reports data2 as 0.
		if (m != null)
		{
			setMessageData(m.getChannel(), m.getCommand(), m.getData1(), m.getData2());
		}
	}

	public void setMessageData(int channel, int command)
	{
		setMessageData(channel, command, -1, -1);
	}

	public void setMessageData(int channel, int command, int data1)
	{
		setMessageData(channel, command, data1, -1);
	}

	public void setMessageData(int channel, int command, int data1, int data2)
	{
		this.channel = channel;
		this.command = command;
		this.data1 = data1;
		this.data2 = data2;
	}

	public int getChannel()
	{
		return channel;
	}

	public int getCommand()
	{
		return command;
	}

	public int getData1()
	{
		return data1;
	}

	public int getData2()
	{
		return data2;
	}

	public int getPlayerID()
	{
		return playerID;
	}

	public void setPlayerID(int playerID)
	{
		this.playerID = playerID;
	}

	/**
	 * True when the other message is one this message stands for: same channel and command, and the
	 * same data bytes wherever this message has them set.
	 */
	public boolean matches(MidiMessageObject other)
	{
		if (other == null)
		{
			return false;
		}
		// Channel and command must be equal even when unset, so only the data bytes act as
		// wildcards: a pattern with data2 -1 matches any data2.
		return channel == other.channel && command == other.command
				&& (data1 < 0 || data1 == other.data1)
				&& (data2 < 0 || data2 == other.data2);
	}

	public String toString()
	{
		// Example: channel 0, command 176, data1 7, data2 unset and player 1 give "0|176|7| Player
		// 1   ".
		String s = "";
		if (channel >= 0)
		{
			s += String.valueOf(channel) + "|";
		}
		if (command >= 0)
		{
			s += String.valueOf(command) + "|";
		}
		if (data1 >= 0)
		{
			s += String.valueOf(data1) + "|";
		}
		if (data2 >= 0)
		{
			s += String.valueOf(data2) + "   ";
		}
		s += " Player " + String.valueOf(playerID) + "   ";
		return s;
	}
}
