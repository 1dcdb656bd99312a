/*
 * Records a removed Playlist3 group in a public field so that other code can read it, and its
 * toString prints only the group.
 */
package solvato;

////////////////////////////////////////////////////////////////////////////////
public final class RemoveGroupAction implements MidiAction 
{
    /**
     * The group which was removed
     */
    public Playlist3 group;

    //--------------------------------------------------------------------------
    public RemoveGroupAction(Playlist3 group)
    {
        this.group = group;
    }

    //--------------------------------------------------------------------------
    public final String toString()
    {
        return "RemoveGroupAction: " + this.group;
    }
}
