package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener to enable effect button behaviour.
 */
final class EnableToggleListener implements ActionListener
{
	// the panel to which this button belongs
	private CompressorPanel panel;

	/**
	 * Default constructor.
	 *
	 * @param panel the panel containing the button
	 */
	EnableToggleListener(CompressorPanel panel) {

		// set the owning panel
		this.panel = panel;
	}

    /**
     * Push the current settings to the selected plugin.
     */
    @Override
    public final void actionPerformed (ActionEvent ae)
    {
        panel.enableToggle.isSelected();
        // Sends the current toggle state with every stored parameter. The argument 7 equals
        // bypassIndex, but pushSettings does not read it.
        panel.pushSettings(7);
    }
}
