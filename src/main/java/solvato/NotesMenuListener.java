/*
 * Opens the shared notes menu when the notes widget's menu button is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NotesMenuListener implements ActionListener
{
    /** parent menu button */
    private SkinnableButton menuButton;
    /** notes handler */
    private NotesWidget notesWidget;
    
    /**
     * Constructor
     * 
     * @param widget
     * @param button
     */
    NotesMenuListener (NotesWidget widget, SkinnableButton button)
    {
        this.notesWidget = widget;
        this.menuButton = button;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void actionPerformed (ActionEvent e)
    {
        // The y offset is minus the menu's preferred height, so the menu opens directly above the
        // button; a 120 pixel tall menu is shown at y = -120 relative to the button.
        NotesMenu.getInstance(this.notesWidget.noteEditor).show(menuButton, 0,
            - NotesMenu.getInstance(this.notesWidget.noteEditor).getPreferredSize().height );
    }
}
