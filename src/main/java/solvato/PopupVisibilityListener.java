package solvato;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Recomputes item states just before each display, so they match the current tree selection.
 */
final class PopupVisibilityListener implements PopupMenuListener
{
    private FileArchiveTreePopupMenu owner;
	/**
     * Creates a new instance of <code>PopupVisibilityListener</code>.
     *
     * @param popupGroupTree the owning popup menu
     */
    PopupVisibilityListener(FileArchiveTreePopupMenu popupGroupTree)
    {
        this.owner = popupGroupTree;
    }

	public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
		/* update the availability/visibility of an item */
		owner.updateMenuState();
	}

	public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		/* nothing to do when the popup hides */
	}

	public final void popupMenuCanceled(PopupMenuEvent e)
	{
		/* nothing to do when the popup is canceled */
	}
}
