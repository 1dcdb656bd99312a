/*
 * Rebuilds the MIDI map panel's four combo boxes when a target type is selected. The on and off
 * action combos get the actions for that target. The on and off player combos get the control
 * outputs for that target. For the user-defined target, both lists come from ActionRegistry2
 * instead.
 */
package solvato;

import com.solvato.midi.midi_learn.actions.ConditionChangeAction;
import com.solvato.midi.midi_learn.actions.ConditionalAction;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

final class TargetSelectionListener implements ItemListener {

	private MidiMapPanel owner;

	TargetSelectionListener(final MidiMapPanel owner) {

		this.owner = owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void itemStateChanged(final ItemEvent e) {
		// A selection change also sends a DESELECTED event for the old item; reacting only to
		// SELECTED keeps the models from being rebuilt twice.
		if( e.getStateChange() == ItemEvent.SELECTED ) {

			final TargetType targetItem = (TargetType) e.getItem();
			if( targetItem != null ) {
				ArrayList<?> actionList = ActionRegistry.getInstance().getActionsForTarget(targetItem);
				// For the user-defined target, the registry list is replaced by all conditional
				// actions followed by all condition-change actions, in that order.
				if( targetItem.equals(TargetType.TARGET_USERDEFINED) ) {
					final ActionRegistry2 registry = ActionRegistry2.getInstance();
					ArrayList<Object> turnedList = new ArrayList<Object>();
					for( ConditionalAction action : (ArrayList<ConditionalAction>) registry.conditionalActions ) {
						turnedList.add(action);
					}
					for( ConditionChangeAction action : (ArrayList<ConditionChangeAction>) registry.conditionChangeActions ) {
						turnedList.add(action);
					}
					actionList = turnedList;
				}
				// The on and off combos each get their own model, because a DefaultComboBoxModel
				// holds its own selection; one shared model would make both combos select the same
				// item.
				final DefaultComboBoxModel model = new DefaultComboBoxModel(actionList.toArray());
				owner.outOnAction.setModel(model);
				final DefaultComboBoxModel model2 = new DefaultComboBoxModel(actionList.toArray());
				owner.outOffAction.setModel(model2);
				// Players default to the control outputs for the target; for the user-defined
				// target, ActionRegistry2's mapping descriptions replace them.
				ArrayList<?> playerArray = ControlOutput.listForTarget(targetItem);
				if( targetItem.equals(TargetType.TARGET_USERDEFINED) ) {
					playerArray = ActionRegistry2.getInstance().describeMappings();
				}
				final DefaultComboBoxModel playerModel = new DefaultComboBoxModel(playerArray.toArray());
				owner.inOnPlayer.setModel(playerModel);
				// A second model is built here so that the off-player selection stays separate
				// from the on-player selection.
				final DefaultComboBoxModel playerModel2 = new DefaultComboBoxModel(playerArray.toArray());
				owner.inOffPlayer.setModel(playerModel2);
			}
		}
	}
}
