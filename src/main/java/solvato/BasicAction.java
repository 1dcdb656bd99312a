/*
 * A Swing action that carries a command string and an index, and only logs each event it receives.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

public class BasicAction extends AbstractAction
{
    
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private static int defaultIndex = -1;
    private static int defaultStep = 1;
    /**
     * Stays -1 when the no-argument constructor is used.
     */
    public int index = defaultIndex;

    public String command;
        
    public BasicAction() {
    }
    
    public BasicAction(String command, int index)
    {
        // Uses the command as the action's name.
        super(command);
        this.index = index;
        this.command = command;
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        logger.info(event.toString());
    }

}
