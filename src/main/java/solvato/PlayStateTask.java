/*
 * Runnable, queued by MidiPlayHandler with invokeLater, that gives focus to the file archive
 * panel's group tree through the FocusCyclePolicy singleton.
 */
package solvato;

final class PlayStateTask implements Runnable
{
    private MidiPlayHandler owner;
    
    PlayStateTask(MidiPlayHandler owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        FileArchivePanel archivePanel = FileArchivePanel.getInstance();
        FileArchiveTree archiveTree = archivePanel.getGroupTree();
        FocusCyclePolicy.getInstance().focusComponent(archiveTree);
     }
}
