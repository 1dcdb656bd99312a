package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Mirrors an item's checked state onto a group of components, including whether text fields and
 * areas are editable.
 */
final class ComponentEnableListener implements ItemListener
{
    private JComponent[] components;
    private FileRenamer owner;

    ComponentEnableListener(FileRenamer paramFileRenamer, JComponent[] paramArrayOfJComponent)
    {
        this.components = paramArrayOfJComponent;
    }

    public final void itemStateChanged(ItemEvent paramItemEvent)
    {
        // Value 1 is ItemEvent.SELECTED, so deselection or any other state change disables the
        // components.
        boolean bool = paramItemEvent.getStateChange() == 1;
        if (this.components != null)
        {
            JComponent[] arrayOfJComponent;
            int i = (arrayOfJComponent = this.components).length;
            for (int j = 0; j < i; j++)
            {
                JComponent localJComponent;
                // Null entries in the array are skipped instead of failing the whole update.
                if ((localJComponent = arrayOfJComponent[j]) != null)
                {
                    localJComponent.setEnabled(bool);
                    if ((localJComponent instanceof JTextField))
                    {
                        ((JTextField)localJComponent).setEditable(bool);
                    }
                    else if ((localJComponent instanceof JTextArea))
                    {
                        ((JTextArea)localJComponent).setEditable(bool);
                    }
                }
            }
        }
    }
}
