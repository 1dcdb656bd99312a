/*
 * Button handler: each click calls DemoFrame.useCustomSkin, which sets a fixed group of colours on
 * the main table.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomSkinAction implements ActionListener {

    private DemoFrame panel;

    CustomSkinAction( final DemoFrame panel )
    {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        panel.useCustomSkin();
    }
}
