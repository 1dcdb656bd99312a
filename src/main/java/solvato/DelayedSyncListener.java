package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A listener which will be called a set time after the last change.
 * Ensures that if several changes to the folder occur in quick succession only one sync occurs shortly after the last change occurs
 */
final class DelayedSyncListener implements ActionListener
{
    private Playlist3 group;
    private WatchThread watcher;
    //--------------------------------------------------------------------------
    DelayedSyncListener(WatchThread watcher, Playlist3 group)
    {
        this.watcher = watcher;
        this.group = group;
    }
    //--------------------------------------------------------------------------
    public final void actionPerformed(ActionEvent event)
    {
        // Runs on the Swing event thread. The library is read when the timer fires, so it must
        // still be set then.
        this.watcher.owner.library.editGroupProperties(this.group);
    }
}
