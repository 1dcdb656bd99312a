/*
 * A Playlist3 subtype that adds only constructors; the public one takes just a name.
 */
package solvato;

public class TreeGroup extends Playlist3
{

    private TreeGroup(Playlist3 data2, String newGroupName)
    {
        super(data2, newGroupName);
    }

    public TreeGroup(String name)
    {
        super(name);
    }

}
