/*
 * Wraps several SimpleActions and, on each MIDI event, runs only the one chosen by a per-player
 * condition state kept in SystemPreferences under the ConditionChangeAction's id. The state is
 * read on every call, reset to 0 once it reaches the number of actions, and then used as an array
 * index. The chosen action is dispatched by its concrete type: mixer controls receive the MIDI
 * value, scratch and pitch-bend actions receive the previous event value, and any other action
 * runs through actionPerformed(player). JAXB serialises the fields, while the transient prefs is
 * fetched in both constructors.
 */
package com.solvato.midi.midi_learn.actions;

import com.solvato.midi.midi_learn.actions.slider_actions.PrefadeMixSliderAction;
import com.solvato.preferences.SystemPreferences;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import solvato.CenterPitchAction;
import solvato.ChannelGainController;
import solvato.ChannelVolumeController;
import solvato.DeckFaderAction2;
import solvato.MasterFaderAction;
import solvato.MasterFaderController;
import solvato.MasterLevelAction;
import solvato.MasterVolumeController;
import solvato.MixerBassAction;
import solvato.MixerChannelAction;
import solvato.MixerFilterAction;
import solvato.MixerMidAction;
import solvato.MixerPanAction;
import solvato.MixerSendAction;
import solvato.MixerTrebleAction;
import solvato.MixerTrimAction;
import solvato.MixerVolumeAction;
import solvato.PitchBendAction2;
import solvato.PrimarySliderAction;
import solvato.ScratchAction;
import solvato.SecondarySliderAction;

// A conditional action acts differently depending on a specific condition
@XmlRootElement(name = "conditionalaction")
@XmlAccessorType(XmlAccessType.FIELD)
public class ConditionalAction extends SimpleAction
{
    /**
     * The position in this array is the condition state that selects the action, so state 0 runs
     * actions[0], state 1 runs actions[1], and so on; reordering the array changes which action
     * each state triggers.
     */
    @XmlElement(name = "simpleaction", required = true)
    private SimpleAction[] actions;

    @XmlElement(name = "conditionchangeaction", required = true)
    private ConditionChangeAction conditionChangeAction;

    /**
     * This field is not serialised, so the no-argument constructor that JAXB calls must fetch it
     * too, or actionPerformed would fail on a null prefs.
     */
    private transient SystemPreferences prefs;

    // Constructor for JAXB
    public ConditionalAction()
    {
	super();
	prefs = SystemPreferences.getInstance();
    }
    
    public ConditionalAction(ConditionChangeAction conditionChangeAction, SimpleAction... actions)
    {
	super("variable");
	// The id joins each action's toString with no separator, so actions labelled A and B give "CA
	// (AB)". It replaces the "variable" id passed to super.
	String id = "CA (";
	
	for(SimpleAction a: actions)
	{
	    id += a.toString();
	}
	
	id += ")";	
	
	this.setId(id);

	this.conditionChangeAction = conditionChangeAction;
	// The varargs array is kept by reference, so a caller that passes an explicit array and later
	// changes it also changes what this action runs.
	this.actions = actions;

	prefs = SystemPreferences.getInstance();
    }

    public ConditionChangeAction getConditionChangeAction()
    {
	return conditionChangeAction;
    }

    public String toString()
    {
	return this.getId();
    }
    
    
    public void actionPerformed(int player, double currentValue, int previousMidiEventValue)
    {
	// Get current condition from preferences
	int conditionstate = prefs.getUserConditionState(conditionChangeAction.getId(),	player);

	// Reset the condition-state when it exceeds the number of actions
	if (conditionstate >= actions.length)
	{
	    // With three actions, a stored state of 3 becomes 0 here and is written back, using the
	    // state count taken from the ConditionChangeAction.
	    conditionstate = 0;
	    prefs.changeUserCondition(conditionChangeAction.getId(), player, 0, conditionChangeAction.getStateCount());
	}

	// Perform the corresponding simple action dependent on the current condition-state
	if (conditionstate <= actions.length)
	{
	    SimpleAction action = actions[conditionstate];

	    // A null slot is allowed and makes that condition state do nothing.
	    if (action != null)
	    {
		// The centre-pitch case is handled by a static call with the raw value, and the action
		// instance's own fields are not used.
		if(action instanceof CenterPitchAction)
		{
		    CenterPitchAction.applyCenterOffset(player, currentValue, true);
		}
		else if(action instanceof MixerChannelAction)
		{
		    // Within this branch the first matching type wins. Most setters receive the value cast
		    // to int, which truncates it (63.7 becomes 63), while gain, fader, slider, master and
		    // prefade setters receive the double unchanged.
		    if (action instanceof ChannelGainController)
			((ChannelGainController) action).setChannelGain(player, currentValue);
		    
		    else if (action instanceof ChannelVolumeController)
			((ChannelVolumeController) action).setChannelVolume(player, (int)currentValue);
		    
		    else if (action instanceof MixerTrimAction)
			((MixerTrimAction) action).setTrim(player, (int)currentValue);
		
		    else if (action instanceof MixerSendAction)
			((MixerSendAction) action).setSend(player, (int)currentValue);
		    
		    else if (action instanceof MixerFilterAction)
			((MixerFilterAction) action).setFilter(player, (int)currentValue);
		    
		    else if (action instanceof MixerPanAction)
			((MixerPanAction) action).setPan(player, (int)currentValue);
		    
		    else if (action instanceof MixerTrebleAction)
			((MixerTrebleAction) action).setTreble(player, (int)currentValue);
		    
		    else if (action instanceof MixerBassAction)
			((MixerBassAction) action).setBass(player, (int)currentValue);
		    
		    else if (action instanceof MixerMidAction)
			((MixerMidAction) action).setMid(player, (int)currentValue);
		    
		    else if (action instanceof MixerVolumeAction)
			((MixerVolumeAction) action).setVolume(player, (int)currentValue);

		    else if (action instanceof DeckFaderAction2)
			DeckFaderAction2.setFader(currentValue);

		    else if (action instanceof PrimarySliderAction)
			PrimarySliderAction.setPosition(currentValue);

		    else if (action instanceof SecondarySliderAction)
			SecondarySliderAction.setPosition(currentValue);

		    else if (action instanceof MasterLevelAction)
			MasterLevelAction.setLevel(currentValue);

		    else if (action instanceof MasterVolumeController)
			MasterVolumeController.setMasterVolume(currentValue);

		    else if (action instanceof MasterFaderAction)
			MasterFaderAction.setMaster(currentValue);

		    else if (action instanceof MasterFaderController)
			MasterFaderController.setMasterFader(currentValue);

		    else if (action instanceof PrefadeMixSliderAction)
			((PrefadeMixSliderAction)action).setValue(player, currentValue);
		}
		else if (action instanceof ScratchAction)
		{
		    ((ScratchAction)action).scratch(player, previousMidiEventValue, ((ScratchAction)action).reversed);
		}
		else if (action instanceof PitchBendAction2)
		{
		    ((PitchBendAction2)action).nudgePitch(player, previousMidiEventValue, ((PitchBendAction2)action).reversed);
		}
		else if(action instanceof SimpleAction)
		{
		    // This fallback is only reached outside the MixerChannelAction branch, so a
		    // MixerChannelAction that matches none of the listed types does nothing.
		    action.actionPerformed(player);
		}
	    }
	}
    }

    public SimpleAction[] getActions()
    {
	// Returns the internal array itself, so changes made by the caller affect dispatch.
	return actions;
    }
}
