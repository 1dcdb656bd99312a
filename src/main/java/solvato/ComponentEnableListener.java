/*
 * Item listener that enables a fixed set of components while its source is selected and disables
 * them otherwise; text fields and text areas are also made editable or read-only to match.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

final class ComponentEnableListener implements ItemListener
{
    private JComponent[] components;
    private FileRenamer owner;

    ComponentEnableListener(FileRenamer owner, JComponent[] components)
    {
        this.components = components;
    }

    public final void itemStateChanged(ItemEvent event)
    {
        // SELECTED (1) enables; any other state change disables.
        boolean enabled = event.getStateChange() == 1;
        // A null array makes the listener do nothing; null entries inside it are skipped.
        if (this.components != null)
        {
            JComponent[] targets;
            int i = (targets = this.components).length;
            for (int j = 0; j < i; j++)
            {
                JComponent component;
                if ((component = targets[j]) != null)
                {
                    component.setEnabled(enabled);
                    // Other component types only change their enabled state.
                    if ((component instanceof JTextField))
                    {
                        ((JTextField)component).setEditable(enabled);
                    }
                    else if ((component instanceof JTextArea))
                    {
                        ((JTextArea)component).setEditable(enabled);
                    }
                }
            }
        }
    }
}
