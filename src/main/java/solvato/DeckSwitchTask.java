/*
 * Runnable, queued by MidiPlayToggleHandler with invokeLater, that gives keyboard focus to the
 * file archive panel's group tree through the FocusCyclePolicy singleton.
 */
package solvato;

final class DeckSwitchTask implements Runnable
{
    private MidiPlayToggleHandler owner;
    
    DeckSwitchTask(MidiPlayToggleHandler owner)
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
