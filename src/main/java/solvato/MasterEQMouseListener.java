package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Keeps the master eq button selected while the right mouse button is held down.
 */
final class MasterEQMouseListener extends MouseAdapter 
{
    private MasterEQButton owner;
    
    MasterEQMouseListener(MasterEQButton owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void mouseReleased(MouseEvent e) 
    {
        // Only the right button is handled here; other buttons pass through untouched.
        if(SwingUtilities.isRightMouseButton(e)) 
            owner.setSelected(false);       
    }
    @Override
    public void mousePressed(MouseEvent e)
    {
       // Selecting on press and deselecting on release makes the right button act momentarily.
       if(SwingUtilities.isRightMouseButton(e)) 
           owner.setSelected(true);        
    }
}
