/*
 * Menu button of the notes widget, set apart from other menu buttons only by the registry key it
 * returns.
 */
package solvato;

final class NotesMenuButton extends MenuButtonBase
{
    /** owning widget */
    private NotesWidget notesWidget;
    
    /**
     * construct the menu button of the notes widget
     */
    NotesMenuButton (NotesWidget widget)
    {
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String getRegistryKey()
    {
        return "button.noteswidget.menu";
    }
}
