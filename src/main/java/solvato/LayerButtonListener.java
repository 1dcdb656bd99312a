/*
 * Keeps a LayerTestPanel but does nothing when its button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LayerButtonListener implements ActionListener
{    
    private LayerTestPanel owner;


    LayerButtonListener(LayerTestPanel panel)
    {
        owner = panel;
    }

        
    public final void actionPerformed(ActionEvent e)
    {
    }
}
