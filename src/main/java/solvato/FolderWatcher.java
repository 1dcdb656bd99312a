/*
 * Keeps one shared set of playlist groups whose folders are watched, gives each group with a
 * folder path a watch key, and saves the ids of those keyed groups to system preferences.
 * loadAutoSyncedGroups reads the stored ids, creates the watch service if it is missing and
 * registers the watches; startWatching then runs a WatchThread that reads keyToGroup,
 * ignoredNames, both filters and pendingTimers from this object. addGroup and removeGroup keep
 * groups, keyToGroup and groupToKey in step and save after each change. library must be set before
 * addGroup or loadAutoSyncedGroups is called, and the watch service must exist before
 * startWatching, otherwise no thread starts.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

import name.pachler.nio.file.FileSystems;
import name.pachler.nio.file.Path;
import name.pachler.nio.file.Paths;
import name.pachler.nio.file.StandardWatchEventKind;
import name.pachler.nio.file.WatchKey;
import name.pachler.nio.file.WatchService;

import org.apache.commons.collections.CollectionUtils;

public final class FolderWatcher 
{
    // package level access:
    WatchService watchService;
    Logger logger = Logger.getLogger(getClass().getName());
    private Thread watchThread;
    /**
     * Checked by WatchThread at the top of each loop pass; set only by stopWatching.
     */
    boolean stopped = false;
    /**
     * Reverse of groupToKey, so WatchThread can find the group that a returned watch key belongs
     * to.
     */
    HashMap keyToGroup = new HashMap();
    /**
     * Keyed by group unique id, not by group, and holds one reusable one-shot Swing timer per
     * group; WatchThread creates the timers when they are first needed.
     */
    HashMap pendingTimers = new HashMap();
    private static int delayMillis = 3*1000;
    private HashMap groupToKey = new HashMap();
    /**
     * WatchThread treats a changed name as media when either this filter or fileFilter accepts it.
     */
    MusicFileFilter directoryFilter = new MusicFileFilter(false, true);
    VideoFileFilter fileFilter = new VideoFileFilter(false, true);
    /**
     * Holds base names, meaning names without directory or extension, that WatchThread skips when
     * deciding whether a batch needs a sync.
     */
    ArrayList ignoredNames = new ArrayList();
    FileArchivePanel library;
    /**
     * Created eagerly, and because the constructor is private, getInstance is the only way to
     * reach it.
     */
    private static FolderWatcher instance = new FolderWatcher();
    /**
     * Groups chosen for auto-sync, including any that never got a watch key because they have no
     * description or their registration failed.
     */
    private ArrayList groups;

    //--------------------------------------------------------------------------
    private FileArchivePanel getLibrary()
    {
        return this.library;
    }

    //--------------------------------------------------------------------------
    public final void setLibrary(FileArchivePanel library)
    {
        this.library = library;
    }

    //--------------------------------------------------------------------------
    public static FolderWatcher getInstance()
    {
        return instance;
    }

    //--------------------------------------------------------------------------
    private FolderWatcher()
    {
        groups = new ArrayList(10);
    }

    //--------------------------------------------------------------------------
    private void addGroupToList(Playlist3 group)
    {
        // Null is ignored, but duplicates are not checked, so adding the same group twice gives
        // two list entries.
        if (group == null) 
        {
            return;
        }
        this.groups.add(group);
    }

    //--------------------------------------------------------------------------
    public final void addGroup(Playlist3 group)
    {
        // Order: list first, then watch, then an immediate sync through editGroupProperties, and
        // last the save, which writes only groups that now have a key.
        addGroupToList(group);
        registerWatch(group);
        if (group != null)
        {
            this.library.editGroupProperties(group);
        }
        saveAutoSyncedGroups();
    }

    //--------------------------------------------------------------------------
    private boolean removeFromList(Playlist3 group)
    {
        if (group == null) 
        {
            // A null group counts as removed, so callers get true.
            return true;
        }
        return this.groups.remove(group);
    }

    //--------------------------------------------------------------------------
    private void registerWatch(Playlist3 group)
    {
        if (group == null)
        {
            return;
        }
        // The description holds the folder path, and a group without one stays in the list but is
        // never watched.
        String path = group.getDescription();
        if (path == null)
        {
            return;
        }

        // Stops a second registration, for example when loadAutoSyncedGroups and addGroup both
        // reach the same group.
        if (this.groupToKey.containsKey(group))
        {
            // already registered
            return;
        }

        Path pathToWatch = Paths.get(path);
        try 
        {
            // Registers for create, delete and modify events in the folder.
            WatchKey key = pathToWatch.register(this.watchService, 
                    StandardWatchEventKind.ENTRY_CREATE,
                    StandardWatchEventKind.ENTRY_DELETE,
                    StandardWatchEventKind.ENTRY_MODIFY);
            // Both maps are filled together, so lookups work from the key or from the group.
            this.keyToGroup.put(key, group);
            this.groupToKey.put(group, key);
            // Expanded state follows watch state, and unregisterWatch sets it back to false.
            group.setExpanded(true);
        } 
        catch (IOException e) 
        {
            // On failure the group stays in the list with no key, so saveAutoSyncedGroups leaves
            // its id out.
            logger.log(Level.WARNING, "", e);
        }
    }

    //--------------------------------------------------------------------------
    /**
     * Changes to files whose base name has been added here do not trigger a 
     * group synchronisation.
     * @param name
     */
    public final void addIgnoredName(String name)
    {
        // For example, adding "cover" makes changes to cover.jpg or cover.png not start a sync on
        // their own.
        if (this.ignoredNames != null && name != null)
        {
            this.ignoredNames.add(name);
        }
    }

    //--------------------------------------------------------------------------
    public final void removeIgnoredName(String name)
    {
        if (this.ignoredNames != null && name != null)
        {
            // remove drops only the first match, so a name added twice needs two removals.
            if (this.ignoredNames.contains(name))
            {
                this.ignoredNames.remove(name);
            }
        }
    }

    //--------------------------------------------------------------------------
    private boolean unregisterWatch(Playlist3 group)
    {
        // Returns true for a null group, a missing path or a missing key, so a group that was
        // never watched counts as removed.
        if (group == null)
        {
            return true;
        }
        String path = group.getDescription();
        if (path == null)
        {
            return true;
        }

        WatchKey key = (WatchKey) this.groupToKey.get(group);
        if (key == null)
        {
            return true;
        }

        // The key is cancelled before the maps drop it, so the service stops delivering events for
        // a key that no longer maps to a group.
        key.cancel();
        this.keyToGroup.remove(key);
        this.groupToKey.remove(group);
        group.setExpanded(false);
        // Also takes the group out of the list, which removes a second copy when removeGroup has
        // already removed one.
        if (this.groups.contains(group))
        {
            this.groups.remove(group);
        }
        return true;
    }

    //--------------------------------------------------------------------------
    public final void startWatching()
    {
        // The watch service is only created in loadAutoSyncedGroups, so that call must come first
        // or this only logs a warning.
        if (this.watchService != null)
        {
            startThread();
        }
        else
        {
            logger.warning("No watcher!");
        }
    }

    //--------------------------------------------------------------------------
    private void startThread() 
    {
        this.watchThread = new WatchThread(this);
        this.watchThread.start();
    }

    //--------------------------------------------------------------------------
    private void stopWatching() 
    {
        // The flag is set before the service is closed, so WatchThread sees it on its next loop
        // check.
        this.stopped = true;
        try
        {
            this.watchService.close();
        }
        catch (IOException ex)
        {
            this.logger.log(Level.WARNING, "", ex);
        }
    }

    //--------------------------------------------------------------------------
    private static void showTestWindow() 
    {
        // Shows an empty frame that exits the program when closed, then starts watching on the
        // shared instance.
        JFrame frame = new JFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        
        instance.startWatching();
    }

    //--------------------------------------------------------------------------
    private Playlist3 findGroupByPath(String path)
    {
        GroupPathPredicate finder = new GroupPathPredicate(path);
        // CollectionUtils.find returns the first group whose description equals the path exactly,
        // or null.
        Object object = CollectionUtils.find(this.groups, finder);
        if (object != null && object instanceof Playlist3)
        {
            return (Playlist3) object;
        }
        return null;
    }

    //--------------------------------------------------------------------------
    public final void refreshAllGroups()
    {
        // Runs a sync for every listed group, including groups that have no watch key.
        for (Playlist3 g : (ArrayList<Playlist3>) this.groups)
        {
            this.library.editGroupProperties(g);
        }
    }

    //--------------------------------------------------------------------------
    /** Same as {@link #containsGroup(Playlist3)}. */
    public final boolean isWatched(Playlist3 g)
    {
        return containsGroup(g);
    }

    /** Same as {@link #addGroup(Playlist3)}. */
    public final void watch(Playlist3 g)
    {
        addGroup(g);
    }

    /** Same as {@link #removeGroup(Playlist3)}. */
    public final boolean unwatch(Playlist3 g)
    {
        return removeGroup(g);
    }

    //--------------------------------------------------------------------------
    public final boolean containsGroup(Playlist3 g)
    {
        return this.groups.contains(g);
    }
    
    //--------------------------------------------------------------------------
    public final boolean removeGroup(Playlist3 g)
    {
        // A null group or a group without a description is not touched and reports true.
        if (g != null && g.getDescription() != null)
        {
            // Uses & rather than &&, so unregisterWatch runs even when the group was not in the
            // list; because unregisterWatch always returns true, the result shows whether the list
            // held the group.
            boolean removed = removeFromList(g) & unregisterWatch(g);
            saveAutoSyncedGroups();
            return removed;
        }
        return true;
    }

    //--------------------------------------------------------------------------
    private void saveAutoSyncedGroups()
    {
        // Only keyed groups are written, in HashMap order; for example ids a1 and b2 give "a1,b2"
        // in either order.
        String groupIds = "";
        Iterator i = groupToKey.keySet().iterator();
        while (i.hasNext())
        {
            if (!groupIds.isEmpty())
            {
                groupIds = groupIds.concat(",");
            }
            groupIds = groupIds.concat(((Playlist3) i.next()).getUniqueId());
        }
        SystemPreferences.getInstance().fa_setAutoSyncedGroups(groupIds);
    }

    //--------------------------------------------------------------------------
    public final void loadAutoSyncedGroups()
    {
        String str = SystemPreferences.getInstance().fa_getAutoSyncedGroups();

        // Each id is looked up in the library's group manager, and ids with no matching group are
        // skipped.
        String split[] = str.split(",");
        for (String id : split)
        {
            Playlist3 group = this.library.getGroupManager().getGroupById(id);
            if (group != null)
            {
                addGroupToList(group);
            }
        }
        
        // The service is created only once, so later calls reuse it.
        if (this.watchService == null)
        {
            this.watchService = FileSystems.getDefault().newWatchService();
        }

        registerAllWatches();
    }

    //--------------------------------------------------------------------------
    private void registerAllWatches()
    {
        // for those groups in the list which have a folder associated, register a watch
        for (Playlist3 g : (ArrayList<Playlist3>) this.groups)
        {
            // registerWatch skips groups that are already keyed or have no description.
            registerWatch(g);
        }
    }
}
