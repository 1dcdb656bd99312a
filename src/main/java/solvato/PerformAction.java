package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

    /**
     * The Class PerformAction.
     */
    final class PerformAction extends AbstractAction
    {
        
        /** The owner. */
        private DemoFrame owner;

        /**
         * Instantiates a new perform action.
         *
         * @param owner the owner
         */
        PerformAction(DemoFrame owner)
        {
            this.owner = owner;
        }

        public final void actionPerformed(ActionEvent e)
        {
            // The event itself is unused. The call goes to the table.
            owner.table.runAction();
        }
    }
