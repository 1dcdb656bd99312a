/*
 * Holds one mapped stroke in .midimap form. The stroke constructor flattens a MidiStroke into
 * ints, and the getters let a loader rebuild the stroke from them. Player and data bytes default
 * to -1 and channel and command default to 0, so an instance filled from no stroke carries
 * wildcard data bytes.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.sound.midi.ShortMessage;

/**
 * A mapped MIDI stroke as it is saved in a .midimap file: player, channel, command, the two data
 * bytes and the action the stroke triggers. A negative data byte is a wildcard: the stroke matches
 * any value there (see MidiStroke.getMidiStrokeFromMidiStrokeDAO).
 */
public class MidiStrokeDao {

    private int playerID = -1;
    private int channel;
    private int command;
    private int data1 = -1;
    private int data2 = -1;
    private MidiAction action;

    /**
     * Instances built without a stroke keep the field defaults; setData1 is the only way to change
     * one afterwards.
     */
    public MidiStrokeDao() {
    }

    /**
     * Copies a mapped stroke. The data bytes the stroke's id leaves out (a stroke made without
     * data2, or without both data bytes) are saved as wildcards.
     */
    public MidiStrokeDao(MidiStroke stroke) {
        ShortMessage msg = stroke.getShortMessage();
        this.playerID = stroke.getPlayerID();
        this.action = stroke.getAction();
        // Without a short message only the player and action are copied, so channel and command
        // stay 0 and both data bytes stay wildcards.
        if (msg != null) {
            this.channel = msg.getChannel();
            this.command = msg.getCommand();
            // The id holds channel|command, then data1 and data2 when they take part in matching.
            int parts = stroke.getID() == null ? 4 : stroke.getID().split("\\|").length;
            this.data1 = parts >= 3 ? msg.getData1() : -1;
            this.data2 = parts >= 4 ? msg.getData2() : -1;
        }
    }

    public int getPlayerID() {
        return playerID;
    }

    public int getChannel() {
        return channel;
    }

    public int getCommand() {
        return command;
    }

    public int getData1() {
        return data1;
    }

    public void setData1(int data1) {
        this.data1 = data1;
    }

    public int getData2() {
        return data2;
    }

    public MidiAction getAction() {
        return action;
    }
}
