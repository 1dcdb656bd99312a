package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A small listener to react to mouseclicks on the file archive label for jumping to the corresponding group
 *
 */
final
class FileArchiveLabelMouseListener
implements MouseListener
{

    /**
     * Supplies both the target path and the panel whose tree is changed.
     */
    private FileArchiveLabelHolder labelHolder;
    private FileArchivePanel2 owner;

    //Constructors
    FileArchiveLabelMouseListener(FileArchiveLabelHolder labelHolder, FileArchivePanel2 owner)
    {
        this.labelHolder = labelHolder;
    }



    public final void mouseClicked(MouseEvent arg0)
    {
        
    }

    /**
     * Reacts on press rather than click, so a slight drag before release still jumps to the group;
     * a null path does nothing.
     */
    public final void mousePressed(MouseEvent arg0)
    {
        if( labelHolder.path != null)
        {
            // Change group views to the one of the filearchive
            labelHolder.owner.controller.getTree().selectPath( labelHolder.path);
        }
    }

    public final void mouseReleased(MouseEvent arg0)
    {
        
    }

    public final void mouseEntered(MouseEvent arg0)
    {
        
    }

    public final void mouseExited(MouseEvent arg0)
    {
        
    }

}
