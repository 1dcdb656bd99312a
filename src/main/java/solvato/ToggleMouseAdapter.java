package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 *  Keeps the toggle button selected while the right mouse button is held down.
 */
final class ToggleMouseAdapter extends MouseAdapter {

//-------------------------------------------------------------------------------------------------
// Private data
//-------------------------------------------------------------------------------------------------
    private AgcToggleButton toggle;


//-------------------------------------------------------------------------------------------------
// Construction
//-------------------------------------------------------------------------------------------------
    /**
     *  Constructor.
     *
     * @param toggle The toggle button to listen to.
     */
    ToggleMouseAdapter(AgcToggleButton toggle) {
        // Acts on one toggle button only.
        this.toggle = toggle;
    }


//-------------------------------------------------------------------------------------------------
// MouseAdapter Overrides
//-------------------------------------------------------------------------------------------------
    /**
     *  Deselects the button when the right mouse button is released.
     *
     * @param event The MouseEvent to process.
     */
    @Override
    public final void mouseReleased(MouseEvent event){
        // Releasing always deselects, even if the button was on before the press, so a right click
        // leaves it deselected.
        if (SwingUtilities.isRightMouseButton(event)) {
            toggle.setSelected(false);
        }
    }

    /**
     *  Selects the button when the right mouse button is pressed.
     *
     * @param event The MouseEvent to process.
     */
    @Override
    public final void mousePressed(MouseEvent event) {
        // Left clicks are not handled here; only the right button selects while held.
        if (SwingUtilities.isRightMouseButton(event)) {
            toggle.setSelected(true);
        }
    }
}
