package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener6 implements ActionListener
{
    private ConfigDialogBase owner;

    CancelActionListener6( ConfigDialogBase owner )
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // Same effect as closing the window: the owner's cancel runs.
        owner.cancel();
    }
}
