/*
 * Wraps one javax.sound.midi ShortMessage with a player ID, an optional MidiAction and a time
 * stamp, and builds a string ID from the message that serves as the stroke's identity. The
 * constructor or setter used decides how many fields go into the ID: channel and command, those
 * plus data1, or all four values, joined by "|". equals and hashCode use only that ID.
 * getMidiStrokeFromMidiStrokeDAO picks the constructor by which DAO data values are negative, so a
 * DAO with fewer fields yields a shorter ID that matches more strokes.
 */
package com.solvato.midi;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.ShortMessage;

import solvato.MidiAction;
import solvato.MidiStrokeDao;

/**
 * Klasse vergleichbar zu {@link MidiStrokeDao}; enthält eine {@link MidiAction}.
 */
public class MidiStroke
{
    /**
     * Stays null after the no-argument constructor until setMidiValues runs; until then the data
     * getters return -1 and toString returns its NULL text.
     */
    private ShortMessage shortMessage;
    /**
     * Built once by one of the create...ID methods; setData1 and setData2 change the message but
     * leave this ID as it was.
     */
    private String id;
    private transient Logger logger = Logger.getLogger(getClass().getName());

    /**
     * -1 means no player; the player ID is not part of the ID, so it does not affect equals.
     */
    private int playerID = -1;

    private MidiAction action = null;

    public MidiStroke()
    {
    }

    /**
     * data1 is masked to its low seven bits, so 200 becomes 72, while data2 is passed as given. If
     * setMessage rejects a value, the exception is only logged and the full ID is built from
     * whatever the new ShortMessage holds.
     */
    public void setMidiValues(int channel, int command, int data1, int data2)
    {
    	shortMessage = new ShortMessage();
        
        try {
        	shortMessage.setMessage(command, channel, data1&0x7f, data2);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		
		createFullID();
    }
    
    public MidiAction getAction()
    {
        return action;
    }

    public void setAction(MidiAction action)
    {
        this.action = action;
    }

    // transienter Timestamp des Events
    private transient long time;

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    /**
     * Takes the message as given and leaves data2 out of the ID, so strokes that differ only in
     * data2 are equal.
     */
    public MidiStroke(ShortMessage shortMessage)
    {
        this.shortMessage = shortMessage;
        createIDWithoutData2();
    }
    
    // ID basiert auf Channel, Command und Data1
    // Data2 wird auf Null gesetzt
    public MidiStroke(int playerID, int channel, int command, int data1)
    {
    	this.playerID = playerID;
    	shortMessage = new ShortMessage();
    	try {
    		// data2 is filled with 0 only to complete the message; the ID omits it, so channel 0,
    		// command 144 and data1 60 give "0|144|60".
    		shortMessage.setMessage(command, channel, data1&0x7f, 0);
    	} catch (InvalidMidiDataException e) {
    		logger.log(Level.WARNING, "", e);
    	}
    	createIDWithoutData2();
    }
    
    public MidiStroke(int channel, int command, int data1)
    {
    	// Delegates with player ID -1, the value for no player.
    	this(-1, channel, command, data1);
    }
    
    public int getPlayerID() {
    	return playerID;
    }
    
    public void setPlayerID(int playerID) {
    	this.playerID = playerID;
    }
    
    
    // data1 und data2 werden auf 0 gesetzt
    public MidiStroke(int channel, int command)
    {
    	
        shortMessage = new ShortMessage();
        
        try {
        	shortMessage.setMessage(command, channel, 0, 0);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		
		// The ID holds only channel and command, for example "0|176", and by equals it matches
		// every stroke with that channel and command.
		createChannelCommandID();
    }

    public static MidiStroke getMidiStrokeFromMidiStrokeDAO(MidiStrokeDao strokeDao)
    {
        if(strokeDao == null)
        {
            return null;
        }
        else
        {
        	MidiStroke stroke;
            
            // A negative data2 marks a DAO without data2, and a negative data1 as well marks one
            // with neither, which selects the two-field ID.
            if (strokeDao.getData2()<0) {
            	if (strokeDao.getData1()<0) {
            		stroke = new MidiStroke(strokeDao.getChannel(), strokeDao.getCommand());
            		stroke.setPlayerID(strokeDao.getPlayerID());
            	} else {
            		stroke = new MidiStroke(strokeDao.getPlayerID(), strokeDao.getChannel(), strokeDao.getCommand(), strokeDao.getData1());
            	}
            } else {
            	stroke = new MidiStroke(strokeDao.getPlayerID(), strokeDao.getChannel(), strokeDao.getCommand(), strokeDao.getData1(), strokeDao
                    .getData2());
            }
            
            // Runs after every branch because the two-argument constructor takes no player ID.
            stroke.setPlayerID(strokeDao.getPlayerID());
            
            stroke.setAction(strokeDao.getAction());
            return stroke;
        }
    }

    /**
     * Returns false and logs when setMessage rejects the value; data1 is not masked here.
     */
    public boolean setData1(int data1) {
    	boolean ret = false;
    	
    	try {
    		shortMessage.setMessage(shortMessage.getCommand(), shortMessage.getChannel(), data1, shortMessage.getData2());
    		ret = true;
    	} catch (InvalidMidiDataException e)
    	{
    		logger.log(Level.WARNING, "", e);
    	}
    	
    	return ret;
    }
    
    public boolean setData2(int data2) {
    	boolean ret = false;
    	
    	try {
    		shortMessage.setMessage(shortMessage.getCommand(), shortMessage.getChannel(), shortMessage.getData1(), data2);
    		ret = true;
    	} catch (InvalidMidiDataException e)
    	{
    		logger.log(Level.WARNING, "", e);
    	}
    	
    	return ret;
    }
    
    /**
     * Konstruktor mit PlayerID, Channel, Command, Data1 und Data2
     */
    public MidiStroke(int playerID, int channel, int command, int data1, int data2)
    {
    	this.playerID = playerID;
    	shortMessage = new ShortMessage();
        
    	try {
			shortMessage.setMessage(command, channel, data1, data2);
		} catch (InvalidMidiDataException e) {
			logger.log(Level.WARNING, "", e);
		}
		
        // Example: channel 0, command 144, data1 60 and data2 100 give "0|144|60|100".
        createFullID();
    }

    private void createFullID()
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append(shortMessage.getChannel());
    	sb.append("|");
    	sb.append(shortMessage.getCommand());
    	sb.append("|");
    	sb.append(shortMessage.getData1());
    	sb.append("|");
    	sb.append(shortMessage.getData2());
    	id = sb.toString();
    }
    
    private void createIDWithoutData2()
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append(shortMessage.getChannel());
    	sb.append("|");
    	sb.append(shortMessage.getCommand());
    	sb.append("|");
    	sb.append(shortMessage.getData1());
    	id = sb.toString();
    }
    
    private void createChannelCommandID()
    {
    	StringBuffer sb = new StringBuffer();
    	sb.append(shortMessage.getChannel());
    	sb.append("|");
    	sb.append(shortMessage.getCommand());
    	id = sb.toString();
    }
    
    /**
     * True when the other stroke's ID equals this one or begins with it followed by further
     * fields. A shorter ID therefore matches longer
     * ones: "0|144" equals "0|144|60|100", but not the reverse. Player ID and time play no part.
     */
    public boolean equals(Object object)
    {
        if (object instanceof MidiStroke)
        {
        	String otherID = ((MidiStroke)object).getID();
        	// The appended "|" keeps "0|14" from matching "0|144" while "0|144" still matches
        	// "0|144|60|100".
        	return (otherID.equals(id) || otherID.startsWith(id + "|"));
        }
        return false;
    }

    public String getID()
    {
        return id;
    }

    private static final String emptyString = "";

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        // Nullmessages
        if(shortMessage == null)
        {
            return "shortmessage NULL !!! ";
        }

        sb.append("Channel: " + shortMessage.getChannel());
        sb.append(" | ");
        sb.append("Command: " + shortMessage.getCommand());
        sb.append(" | ");
        sb.append("Data1: " + shortMessage.getData1());
        sb.append(" | ");
        sb.append("Data2: " + shortMessage.getData2());
        return sb.toString();
    }

    public int hashCode()
    {
        try
        {
            return getID().hashCode();
        }
        catch (NumberFormatException exc)
        {
            exc.printStackTrace();
            return super.hashCode();
        }
    }
    
    public ShortMessage getShortMessage()
    {
        return shortMessage;
    }

    public int getData2() {
    	int data2 = -1;
    	
    	if (shortMessage!=null) data2 = shortMessage.getData2();
    	
    	return data2;
    }

    public int getData1() {
    	int data1 = -1;
    	
    	if (shortMessage!=null) data1 = shortMessage.getData1();
    	
    	return data1;
    }
    
    public int getComand() {
    	int command = -1;
    	
    	if (shortMessage!=null) command = shortMessage.getCommand();
    	
    	return command;    	
    }
}
