/*
 * Keeps one shared registry of MIDI-learn actions in two lists. Conditional actions are appended
 * as given, and condition-change actions are kept unique by id. getAllActions returns a new list
 * with every conditional action first, then every condition-change action. describeMappings
 * flattens both lists into output messages: one per output of each conditional action's simple
 * actions, tagged with its condition-change id and a state number, then one per state of each
 * condition-change action.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;
import com.solvato.midi.midi_learn.actions.SimpleAction;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionRegistry2
{
	/**
	 * Built lazily by getInstance; the synchronized accessor stops two first calls from creating
	 * two instances.
	 */
	private static ActionRegistry2 instance;

	/**
	 * Public, so adding straight to these lists skips the id check done in
	 * addConditionChangeAction.
	 */
	public ArrayList conditionalActions = new ArrayList();
	public ArrayList conditionChangeActions = new ArrayList();

	public static synchronized ActionRegistry2 getInstance()
	{
		if (instance == null)
		{
			instance = new ActionRegistry2();
		}
		return instance;
	}

	public final void addConditionalAction(ConditionalAction action)
	{
		conditionalActions.add(action);
	}

	/**
	 * Linear scan: if an entry with an equal id already exists, the new action is dropped and the
	 * first one stays.
	 */
	public final void addConditionChangeAction(ConditionChangeAction cca)
	{
		boolean exists = false;
		for (Iterator it = conditionChangeActions.iterator(); it.hasNext();)
		{
			ConditionChangeAction c = (ConditionChangeAction) it.next();
			if (c.getId().equals(cca.getId()))
			{
				exists = true;
				break;
			}
		}
		
		if (!exists)
			conditionChangeActions.add(cca);
	}

	public final ArrayList getAllActions()
	{
		ArrayList al = new ArrayList();

		for (Iterator ij = conditionalActions.iterator(); ij.hasNext();)
		{
			ConditionalAction ca = (ConditionalAction) ij.next();
			al.add(ca);
		}
		for (Iterator ik = conditionChangeActions.iterator(); ik.hasNext();)
		{
			ConditionChangeAction cca = (ConditionChangeAction) ik.next();
			al.add(cca);
		}

		return al;
	}

	public final ArrayList describeMappings()
	{
		ArrayList al = new ArrayList();

		for (Iterator ij = conditionalActions.iterator(); ij.hasNext();)
		{
			ConditionalAction ca = (ConditionalAction) ij.next();
			SimpleAction[] actions = ca.getActions();
			String id = ca.getConditionChangeAction().getId();

			if (actions != null)
			{
				// Counts only simple actions that have outputs: for actions A, B, C where B has
				// none, A gets state 0 and C gets state 1.
				int ii = 0;
				for (int i = 0; i < actions.length; i++)
				{
					SimpleAction action = actions[i];
					ActionType ma = MidiAction4.findByAction(action);
					ArrayList out = ComboActionMessage.getOutputsFor(ma);
					if (out != null)
					{
						for (Iterator il = out.iterator(); il.hasNext();)
						{
							ControlOutput y = (ControlOutput) il.next();
							ConditionalOutputMessage com = new ConditionalOutputMessage(y
									.getOscName(), ca.toString() + " -> " + y.toString());
							com.conditionalSwitchActionID = id;
							com.conditionStateNumber = ii;
							al.add(com);
						}
						ii++;
					}
				}
			}
		}

		for (Iterator ik = conditionChangeActions.iterator(); ik.hasNext();)
		{
			ConditionChangeAction cca = (ConditionChangeAction) ik.next();
			// One entry per state from 0 to getStateCount() minus one; a count of zero adds
			// nothing.
			for (int i = 0; i < cca.getStateCount(); i++)
			{
				ConditionChangeOutputMessage ccom = new ConditionChangeOutputMessage(cca.getId(),
						cca.toString() + " " + i);
				ccom.conditionStateNumber = i;
				al.add(ccom);
			}
		}

		return al;
	}
}
