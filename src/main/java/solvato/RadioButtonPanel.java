/*
 * Header panel that lays out toolbar buttons in one gapless row. All buttons share a single button
 * group, so at most one is selected, and they are indexed by key for lookup.
 */
package solvato;

import java.util.HashMap;

import javax.swing.ButtonGroup;

import net.miginfocom.swing.MigLayout;

public final class RadioButtonPanel extends GradientHeader {
    
    private HashMap buttonsByName = new HashMap();
    private ButtonGroup group = new ButtonGroup();    

    /**
     * Returns the first button added. It throws if no button has been added yet.
     */
    public final NamedToolbarButton getFirstItem() {
        return (NamedToolbarButton)getComponent(0);
    }
    
    public RadioButtonPanel() {
	super();
	setLayout(new MigLayout("ins 0, gap 0", "", ""));
    }
   
    public final void addItem(NamedToolbarButton button) {
        add(button);
        group.add(button);
        // A later button with the same key replaces the earlier one in the lookup, but both stay
        // in the row and the group.
        buttonsByName.put(button.getKey(), button);
    }
    
    public final NamedToolbarButton getItem(String name) {
        return (NamedToolbarButton)buttonsByName.get(name);
    }
}
