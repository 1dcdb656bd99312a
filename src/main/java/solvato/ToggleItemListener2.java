/*
 * Passes each selection change of the expand toggle to FileArchivePanel's shared instance, with
 * the toggle's model and its new selected state.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleItemListener2 implements ItemListener {
    private ExpandToggleBase toggle;
    
    ToggleItemListener2(ExpandToggleBase toggle) {
        super();
        this.toggle = toggle;
    }
    
    @Override
    public final void itemStateChanged(ItemEvent ie) {
        FileArchivePanel.getInstance().setWidgetVisible(toggle.model, toggle.isSelected());
    }
}
