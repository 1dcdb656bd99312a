/*
 * Records that a new Playlist3 group was created, keeping the group in a public field.
 */
package solvato;

////////////////////////////////////////////////////////////////////////////////
public final class AddGroupAction implements MidiAction 
{
    /**
     * The new group
     */
    public Playlist3 group;

    //--------------------------------------------------------------------------
    public AddGroupAction(Playlist3 group)
    {
        this.group = group;
    }

    //--------------------------------------------------------------------------
    public final String toString()
    {
        // getParent is called each time this string is built, so it shows the group's parent at
        // print time rather than when the action was created.
        return "AddGroupAction: Parent-Group:" + this.group.getParent() + " - Group:" + this.group;
    }
    
}
