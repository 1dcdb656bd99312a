package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.tree.TreePath;

/**
 * An object for holding and maintaining the FileArchive label to be shown in the upper left part of the file archive panel
 */
final
class FileArchiveLabelHolder
{

    // Fields
    final FileArchivePanel2 owner;
    /**
     * Package-visible so the mouse listener can read path and owner directly.
     */
    JLabel 						label;
    int 						index;
    TreePath 					path;
    boolean 					active;


    // Konstruktoren
    /** The constructor FileArchivePanel2 calls (the byte is not used). */
    FileArchiveLabelHolder(FileArchivePanel2 owner, int index, byte unused)
    {
        this(owner, index);
    }

    /**
     * Konstruktor für Initialisierung des GUI
     */
    private FileArchiveLabelHolder(FileArchivePanel2 owner, int index)
    {
        this.owner = owner;
        //
        this.index = index;
        this.label = new JLabel();
        this.label.setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Mac gets a 10-point bold font, other systems get 11 points.
        if (OperatingSystem.isMac())
        {
            this.label.setFont(owner.getFont().deriveFont(Font.BOLD, 10));
        } else 
        {
            this.label.setFont(owner.getFont().deriveFont(Font.BOLD, 11));
        }

        this.label.setForeground(Color.white);
        this.label.setText(" FileArchive");
        // The listener reads path on each press, so presses before showLabel do nothing.
        this.label.addMouseListener(new FileArchiveLabelMouseListener(this, owner));
    }

    public final JLabel getLabel()
    {
        return label;
    }
    
    
    /**
     * @param path the path to jump to
     * @uml.property name="path"
     */
    private void setPath(TreePath path)
    {
        this.path = path;
    }

    /**
     * Getter of the property <tt>path</tt>
     * @return  Returns the path.
     * @uml.property  name="path"
     */
    private TreePath getPath()
    {
        return path;
    }
    
    /**
     * Shows the label with the given path and text
     * @param path
     * @param text
     * @param active
     */
    public final void showLabel(TreePath path, String text, boolean active)
    {
        // From now on a press on the label selects this path in the tree.
        this.path = path;
        this.active = true;
        this.label.setText(text);
    }

    public final int getIndex()
    {
        return index;
    }
    
    
    public final boolean isActive()
    {
        return this.active;
    }
    

    public final void setActive(boolean active)
    {
        this.active = active;
    }
 
}
