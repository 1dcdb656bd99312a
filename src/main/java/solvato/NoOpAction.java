/*
 * Swing action whose actionPerformed does nothing, for places that need an action object.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class NoOpAction extends AbstractAction
{
    public NoOpAction()
    {
    }   

    @Override
    public void actionPerformed(ActionEvent e)
    {
    }

}
