/*
 * Holds one controller's MIDI learn mapping as two lists and reads and writes it as XML through
 * JAXB. An incoming controller message is looked up in the output list, and each match comes back
 * as a copy carrying the received values and the mapped action. Outgoing light messages are found
 * in the input list by program message id and player. load and save log JAXB errors instead of
 * throwing them: load reports failure as null, save not at all.
 */
package com.solvato.midi.midi_learn;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.messages.MidiMessageObject;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_IN;
import com.solvato.midi.midi_learn.messages.MidiMessageObject_OUT;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import solvato.ConditionChangeOutputMessage;
import solvato.ConditionalOutputMessage;
import solvato.SimpleOutputMessage;

/**
 * A MIDI learn map of one controller, saved as XML. The output list holds the messages the
 * controller sends, each with the action it triggers; the input list holds the messages the
 * program sends to the controller (its lights), each tied to the program message that switches
 * it.
 */
@XmlRootElement(name = "midimap")
@XmlAccessorType(XmlAccessType.FIELD)
public class MidiMap
{
	private static final Logger logger = Logger.getLogger(MidiMap.class.getName());

	/**
	 * Entries keep insertion order, which is also the order in which the lookups return them.
	 */
	@XmlElement(name = "midioutput")
	private ArrayList<MidiMessageObject_OUT> midiOutputList = new ArrayList<MidiMessageObject_OUT>();

	@XmlElement(name = "midiinput")
	private ArrayList<MidiMessageObject_IN> midiInputList = new ArrayList<MidiMessageObject_IN>();

	public MidiMap()
	{
	}

	private static JAXBContext createContext() throws JAXBException
	{
		// Listing the action and message subclasses lets JAXB know the concrete types that can
		// appear under the base-typed fields when it reads and writes.
		return JAXBContext.newInstance(MidiMap.class, MidiMessageObject_IN.class, MidiMessageObject_OUT.class,
				SimpleAction.class, ConditionalAction.class, ConditionChangeAction.class, SimpleOutputMessage.class,
				ConditionalOutputMessage.class, ConditionChangeOutputMessage.class);
	}

	/**
	 * Reads a map file; null when it can't be read.
	 */
	public static MidiMap load(File file)
	{
		try
		{
			Object o = createContext().createUnmarshaller().unmarshal(file);
			// A file whose root element is not a map also gives null.
			if (o instanceof MidiMap)
			{
				MidiMap map = (MidiMap) o;
				// Replacing absent lists spares every other method a null check on them.
				if (map.midiOutputList == null)
				{
					map.midiOutputList = new ArrayList<MidiMessageObject_OUT>();
				}
				if (map.midiInputList == null)
				{
					map.midiInputList = new ArrayList<MidiMessageObject_IN>();
				}
				return map;
			}
		}
		catch (JAXBException e)
		{
			logger.log(Level.WARNING, "Failed reading midimap " + file, e);
		}
		return null;
	}

	/**
	 * Writes the map to the file.
	 */
	public void save(File file)
	{
		try
		{
			Marshaller marshaller = createContext().createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.marshal(this, file);
		}
		catch (JAXBException e)
		{
			logger.log(Level.WARNING, "Failed writing midimap " + file, e);
		}
	}

	/**
	 * Returns the live list, so a caller's changes change the map.
	 */
	public ArrayList<MidiMessageObject_OUT> getMidiOutputList()
	{
		return midiOutputList;
	}

	public ArrayList<MidiMessageObject_IN> getMidiInputList()
	{
		return midiInputList;
	}

	public void addMidiOutMessage(MidiMessageObject_OUT message)
	{
		midiOutputList.add(message);
	}

	public void removeMidiOutMessage(MidiMessageObject_OUT message)
	{
		midiOutputList.remove(message);
	}

	public void addMidiInMessage(MidiMessageObject_IN message)
	{
		midiInputList.add(message);
	}

	public void removeMidiInMessage(MidiMessageObject_IN message)
	{
		midiInputList.remove(message);
	}

	/**
	 * The entries of the output list the received message stands for, each carrying the data bytes
	 * received (see MidiMessageObject_OUT.withValuesOf), in list order.
	 */
	public ArrayList<MidiMessageObject_OUT> getMidiMessageObjectFromInputList(MidiMessageObject received)
	{
		ArrayList<MidiMessageObject_OUT> result = new ArrayList<MidiMessageObject_OUT>();
		if (received == null)
		{
			return result;
		}
		// It is the output list that is searched. An entry with channel 0, command 176, data1 7
		// and data2 unset matches a received 0/176/7/100 and comes back as a copy with data2 100.
		for (MidiMessageObject_OUT entry : midiOutputList)
		{
			if (entry.matches(received))
			{
				result.add(entry.withValuesOf(received));
			}
		}
		return result;
	}

	/**
	 * The entries of the input list tied to the program message id for the player. Entries made
	 * for no player in particular (player below 1) go to every player.
	 */
	public ArrayList<MidiMessageObject_IN> getMidiInMessageObjectByPlayerID(String messageId, int player)
	{
		ArrayList<MidiMessageObject_IN> result = new ArrayList<MidiMessageObject_IN>();
		if (messageId == null)
		{
			return result;
		}
		for (MidiMessageObject_IN entry : midiInputList)
		{
			SimpleOutputMessage out = entry.getOutmessage();
			// A player below 1 means any player. Asked for player 2, entries with player -1, 0 or
			// 2 are returned and entries with player 1 are not; entries without an out message are
			// skipped.
			if (out != null && messageId.equals(out.messageId) && (entry.getPlayerID() < 1 || entry.getPlayerID() == player))
			{
				result.add(entry);
			}
		}
		return result;
	}
}
