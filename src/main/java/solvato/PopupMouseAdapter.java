/*
 * Gives the notes editor focus on any click. On a right mouse press it opens the shared notes menu
 * at the pointer position, relative to the scroll pane.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PopupMouseAdapter extends MouseAdapter
{
    /** where to show the popup */
    private AutoScrollPane menuInvoker;
    /** editor panel */
    private NotesPanel editor;
    
    /**
     * Constructor
     * 
     * @param panel handler
     * @param scrollPane 
     */
    PopupMouseAdapter (NotesPanel panel, AutoScrollPane scrollPane)
    {
        this.editor = panel;
        this.menuInvoker = scrollPane; 
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void mouseClicked(MouseEvent e)
    {
        // Focuses the panel's inner text component, so typing goes into the note after any click.
        this.editor.editor.requestFocus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void mousePressed(MouseEvent e)
    {
        // Checked on press using the right button, not the platform popup trigger.
        if (SwingUtilities.isRightMouseButton(e))
        {
            NotesMenu popup = NotesMenu.getInstance(editor);
            popup.show(menuInvoker, e.getX(), e.getY() );
        }
        return;
    }
}
