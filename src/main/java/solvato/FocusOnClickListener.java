/*
 * Mouse listener that, on a click, selects its control handle and then moves keyboard focus to the
 * paired text field or text area.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

final class FocusOnClickListener extends MouseAdapter
{
    private ControlHandle selector;
    private JComponent target;
    private FileRenamer owner;
    
    FocusOnClickListener(FileRenamer owner, ControlHandle selector, JComponent target)
    {
        this.selector = selector;
        this.target = target;
    }
    
    public final void mouseClicked(MouseEvent event)
    {
        // Selection happens first for any target; a target that is neither a text field nor a text
        // area gets no focus request.
        this.selector.setSelected(true);
        if (this.target instanceof JTextField)
        {
            ((JTextField)this.target).requestFocus();
            return;
        }
        if (this.target instanceof JTextArea)
        {
            ((JTextArea)this.target).requestFocus();
            return;
        }
    }
}
