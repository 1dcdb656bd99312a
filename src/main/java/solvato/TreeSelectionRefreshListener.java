package solvato;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * A custom listener implementation that handles tree selection change events
 */
final
class TreeSelectionRefreshListener
implements TreeSelectionListener
{

    // Fields
    private FileArchivePanel2 owner;


    /**
     * Constructor, initializes the owner field of this object
     */
    TreeSelectionRefreshListener(FileArchivePanel2 owner)
    {
        this.owner = owner;
    }


    /**
     * Every selection change, including clearing the selection, updates the header text.
     */
    public final void valueChanged(TreeSelectionEvent e)
    {
    	owner.updateHeaderText();
    }

}
