/*
 * Button handler: each click calls DemoFrame.loadData, which shows the busy overlay and starts a
 * ModelLoadWorker.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DebugAction implements ActionListener {

    private DemoFrame panel;

    DebugAction( final DemoFrame panel)
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        panel.loadData();
    }
}
