/*
 * Swing listener that answers every action event by queueing a SyncToggleTask on the event
 * dispatch thread; the task reads vinylController through this invoker.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class ActionInvoker implements ActionListener
{
    final MixerController2 vinylController;
    
    ActionInvoker(MixerController2 controller)
    {
        this.vinylController = controller;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(new SyncToggleTask(this));
    }
}
