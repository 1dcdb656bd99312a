/*
 * Thread that takes batches of folder events from its owner's watch service, decides whether a
 * batch touches media, and delays each group's sync with a one-shot Swing timer that
 * DelayedSyncListener answers by calling editGroupProperties. It reads the owner's ignoredNames,
 * filters, keyToGroup and pendingTimers.
 */
package solvato;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Timer;

import name.pachler.nio.file.WatchEvent;
import name.pachler.nio.file.WatchKey;

import org.apache.commons.io.FilenameUtils;

////////////////////////////////////////////////////////////////////////////////
/**
 * Watches for changes in the groups being watched.
 */
final class WatchThread extends Thread
{
    final FolderWatcher owner;
    //--------------------------------------------------------------------------
    WatchThread(FolderWatcher owner) 
    {
        super();
        this.owner = owner;
    }
    
    //--------------------------------------------------------------------------
    public final void run()
    {
        while(!this.owner.stopped) 
        {
            WatchKey key = null;
            try
            {
                // take blocks until a key has events; an interrupt is logged and the loop checks
                // stopped again.
                key = this.owner.watchService.take();
            }
            catch (InterruptedException ex)
            {
                this.owner.logger.log(Level.WARNING, "", ex);
                continue;
            }

            List events = key.pollEvents();
            // For example, a batch of song.mp3 then notes.txt still starts a sync, since song.mp3
            // is a media name.
            boolean changeDetected = true;
            
            // any media event in the batch triggers a sync
            for (WatchEvent event : (List<WatchEvent>) events)
            {
                // getBaseName drops directory and extension, so for example notes.txt is checked
                // as "notes"; an empty batch leaves changeDetected true.
                File file = new File(event.context().toString());
                if (this.owner.ignoredNames.contains(FilenameUtils.getBaseName(file.getAbsolutePath())))
                {
                    // Ignore changes to ignored names
                    changeDetected = false;
                }
                else if (!this.owner.directoryFilter.accept(file) && !this.owner.fileFilter.accept(file))
                {
                    // Don't react to non-media file changes
                    changeDetected = false;
                }
                else
                {
                    changeDetected = true;
                    break;
                }
            }
            
            // Resetting lets the key be queued again for later events, and it is done whatever
            // this batch decides.
            key.reset();

            if (changeDetected)
            {
                // Null when no group maps to this key, and the batch is then dropped.
                Playlist3 group = (Playlist3)this.owner.keyToGroup.get(key);
                if (group != null)
                {
                    Timer timer = (Timer) this.owner.pendingTimers.get(group.getUniqueId());
                    if (timer == null)
                    {
                        ActionListener listener = new DelayedSyncListener(this, group);
                        // Timer(3000) sets the initial delay, while setDelay(0) only changes the
                        // repeat delay, which has no effect with repeats off; restart uses the
                        // initial delay, so events at 0 s and 2 s give a single sync at 5 s.
                        timer = new Timer(3000, listener);
                        timer.setRepeats(false);
                        timer.setDelay(0);
                        this.owner.pendingTimers.put(group.getUniqueId(), timer);
                    }
                    // Restart the timer on every event
                    ((Timer) this.owner.pendingTimers.get(group.getUniqueId())).restart();
                }
            }
        }
    }
}
