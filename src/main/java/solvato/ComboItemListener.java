/*
 * Marks its owning ConfigComboBox activated whenever an item event reports a selection;
 * deselection events are ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ComboItemListener implements ItemListener {

	private ConfigComboBox owner;
	
	ComboItemListener(ConfigComboBox owner){
		this.owner=owner;
	}
	
	@Override
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			owner.setActivated(true);
		}
		
	}

}
