/*
 * A MIDI learn action that steps a named, per-player condition through a fixed number of states
 * stored in SystemPreferences. The condition's id doubles as its preference key and as its text.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.preferences.SystemPreferences;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user condition of MIDI learn: a named switch with a number of states, kept per player in the
 * preferences. Performing it moves the player's condition on to the next state (after the last
 * comes the first); a ConditionalAction runs the action that belongs to the current state.
 */
@XmlRootElement(name = "conditionchangeaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionChangeAction extends SimpleAction
{
    /**
     * Required in the XML. An object made by the empty constructor holds 0 until JAXB fills it.
     */
    @XmlAttribute(name = "states", required = true)
    private int stateCount;

    /** Empty constructor only for JAXB. */
    public ConditionChangeAction()
    {
	super();
    }

    /**
     * @param id the name of the condition, also the key of its state in the preferences
     * @param stateCount number of states the condition cycles through
     */
    public ConditionChangeAction(String id, int stateCount)
    {
	super(id);
	this.stateCount = stateCount;
    }

    public int getStateCount()
    {
	return stateCount;
    }

    /**
     * Moves the player's condition on to its next state.
     */
    @Override
    public void actionPerformed(int player)
    {
	SystemPreferences prefs = SystemPreferences.getInstance();
	// Reads the current state and passes it plus one, together with stateCount, so the value
	// handed on may equal stateCount: from state 2 of 3 it passes 3.
	int current = prefs.getUserConditionState(getId(), player);
	prefs.changeUserCondition(getId(), player, current + 1, stateCount);
    }

    @Override
    public String toString()
    {
	return getId();
    }
}
