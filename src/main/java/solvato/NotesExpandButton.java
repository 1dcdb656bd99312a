package solvato;

/**
 * Expand toggle of the notes widget; it hands the widget to the shared toggle base and supplies
 * its own registry key.
 */
final class NotesExpandButton extends ExpandToggleBase
{
    /** owning widget */
    private NotesWidget notesWidget;
    
    /**
     * construct a button to expand the notes widget
     */
    NotesExpandButton (NotesWidget widget)
    {
        super(widget);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final String getRegistryKey()
    {
        return "button.noteswidget.expand";
    }
}
