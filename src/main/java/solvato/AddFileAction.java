/*
 * Records that a Track3 was added to a Playlist3 group, and its toString names both the group and
 * the file.
 */
package solvato;

public final class AddFileAction implements MidiAction
{
    public Track3 file;
    public Playlist3 group;

    public AddFileAction(Track3 file, Playlist3 group)
    {
    	this.file  = file;
        this.group = group;
    }

    public final String toString()
    {
    	return "AddFileAction: Group:" + group + " - File:" + file;
    }
}
