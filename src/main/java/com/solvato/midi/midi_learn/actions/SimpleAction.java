/*
 * Base MIDI-learn action that carries only a string id, stored by JAXB as the action_id attribute.
 * Both actionPerformed overloads only print a warning, so the real behaviour comes from subclasses
 * or from dispatchers such as ConditionalAction. toString asks MidiAction4 for the label, and
 * ConditionalAction joins these labels to build its own id.
 */
package com.solvato.midi.midi_learn.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import solvato.MidiAction4;
import solvato.SimpleActionAdapter;

@XmlRootElement(name = "simpleaction")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlJavaTypeAdapter(SimpleActionAdapter.class)
public class SimpleAction extends AbstractAction
{
	// ID of the simple action
	@XmlAttribute(name = "action_id", required = true)
	private String id;

	// Constructor for simple actions
	public SimpleAction(String id)
	{
		super();
		this.id = id;
	}

	// Empty constructor only for JAXB
	public SimpleAction()
	{

	}

	/*
	 * Getters and Setters
	 */
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void actionPerformed(int player)
	{
		System.out.println("do not use!!!");
	}

	public String toString()
	{
		return MidiAction4.getLabelForAction(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		System.out.println("do not use!!!");

	}
}
