/*
 * Button handler: each click calls DemoFrame.useDefaultSkin, which passes false to the main
 * table's setBlackSkin.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DefaultSkinAction implements ActionListener {

    private DemoFrame panel;

    DefaultSkinAction( final DemoFrame panel )
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        panel.useDefaultSkin();
    }
}
