/*
 * Records that a Track3 was removed, and its toString finds the group through file.getParent()
 * when it is printed.
 */
package solvato;

public final class RemoveFileAction implements MidiAction
{
    public Track3 file;

    public RemoveFileAction(Track3 file)
    {
        this.file = file;
    }
    
    public final String toString()
    {
    	return "RemoveFileAction: Group:" + file.getParent() + " - File:" + file;
    }
}
