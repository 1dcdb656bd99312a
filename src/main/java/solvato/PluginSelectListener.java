package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener for select Plugin in the ComboBox behaviour.
 */
final class PluginSelectListener implements ItemListener
{
	// the panel to which this combobox belongs
	private CompressorPanel panel;

	/**
	 * Default constructor.
	 *
	 * @param panel the panel containing the combobox
	 */
	PluginSelectListener(CompressorPanel panel) {

		// set the owning panel
		this.panel = panel;
	}

    /**
     * Invoked when one of the control's item states is changed.
     */
    @Override
    public final void itemStateChanged(ItemEvent event) {
        AbstractPlayer p = (AbstractPlayer)event.getItem();
        // The combo fires DESELECTED for the old item and SELECTED for the new one, and only
        // SELECTED retargets. No settings are pushed at the switch.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            panel.plugin = p;
        }
    }
}
