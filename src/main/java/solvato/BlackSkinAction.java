/*
 * Button handler: each click calls DemoFrame.useBlackSkin, which passes true to the main table's
 * setBlackSkin.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlackSkinAction implements ActionListener {

    private DemoFrame panel;

    BlackSkinAction( final DemoFrame panel )
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        panel.useBlackSkin();
    }
}
