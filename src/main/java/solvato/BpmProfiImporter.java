/*
 * Imports a library of groups, playlists and play-history lists from text list files into the
 * program's file archive, as a Swing background worker. doInBackground resets the counters and
 * calls runImport. runImport finds the cue folder, then runs importGroups and, if that succeeds,
 * importPlaylists. Group files go through importGroupFile, and playlist files through
 * importPlaylistEntries and importTrackList; every track line passes through parseTrackLine and
 * importTrack. The counters, the library, baseFolder, cueFolder and importLimit are shared across
 * these steps, and progress and log lines reach listeners as property-change events.
 */
package solvato;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;
import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.PlayerNative;

import org.jdesktop.swingworker.SwingWorker;

/**
 * doInBackground always yields true, so the Boolean result reports completion rather than success;
 * the Object chunk type is what process unpacks.
 */
public final class BpmProfiImporter extends SwingWorker<Boolean, Object>
{
    /**
     * Matches a group header line such as "  [Rock.Classic] " and captures the text between the
     * brackets, here "Rock.Classic".
     */
    private static final Pattern GROUP_PATTERN = Pattern.compile("\\s*\\[(.+)\\]\\s*");
    /**
     * Matches any key starting with Track, in any case, and captures everything after the first
     * '='; for example "track12=C:\a.mp3|x|y" captures "C:\a.mp3|x|y".
     */
    private static final Pattern TRACK_PATTERN = Pattern.compile("(?i)\\s*Track[^=]*=(.*)");
    private static final Pattern PIPE_PATTERN = Pattern.compile("\\|");
    /**
     * Strips a trailing dot plus word characters: "Party.PLS" becomes "Party", while a name with
     * no such ending is left as it is.
     */
    private static final Pattern EXTENSION_PATTERN = Pattern.compile("(?i)\\.\\w+$");
    private Logger LOG = Logger.getLogger(getClass().getName());
    private File baseFolder;
    /**
     * Every list file is decoded with this one-byte charset, so each byte maps to exactly one
     * character.
     */
    private static final String CHARSET = "ISO-8859-1";
    private final static String KEY_NUM_GROUPS = "NumGroups";
    private final static String KEY_NUM_FILES = "NumFiles";
    private final static String KEY_GROUP = "Group";
    private final static String KEY_BPM_PLAYLIST = "BPMPL";
    /**
     * Parses day.month.year text for history snapshot names in importPlaylistEntries; parsing
     * stops after the year, so trailing text is ignored.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Stays null when runImport finds no cue directory; applyCueMarkers then does nothing and
     * reports success.
     */
    private File cueFolder;
    /**
     * Fetched in runImport only when the import is enabled; every group, track and snapshot write
     * goes through it.
     */
    private FileArchive library;
    private static int STATE_IDLE = 0;
    private static int STATE_RUNNING = 1;
    private static int STATE_DONE = 2;
    /**
     * Counts tracks accepted from group files. It drives the progress_value events and the limit
     * check in importGroupFile, and it persists across group files within one run.
     */
    private int importedCount = 0;
    /**
     * Counts history entries written by importTrackList; importPlaylistEntries stops early once it
     * reaches importLimit.
     */
    private int playedCount = 0;
    private int importedGroupCount = 0;
    private int groupCount = 0;
    /**
     * A value of zero or less means no limit; a positive value caps importedCount in group files
     * and playedCount in history lists.
     */
    private int importLimit = 0;
    private SystemPreferences preferences;
    /**
     * When false, importGroupFile builds its labels under a detached root and neither adds labels
     * nor imports tracks.
     */
    private boolean libraryEnabled = true;
    
    /**
     * Looks up the data directory through the registry. It uses the key named by LastApp, or a
     * fixed key when LastApp is empty. It takes DataPath first, else AppPath plus "DATA". It
     * returns the result only if it is an existing directory, otherwise null.
     */
    public static File findDataDirectory()
    {
        String bpmKey = null;
        
        // get last used BPM Studio installation (-2147483647 = HKEY_CURRENT_USER)
        String lastApp = PlayerNative.getReg(-2147483647, "Software\\ALCATech\\BPM",
                "LastApp");
        
        // A missing or empty LastApp value counts as absent, so the fixed key is used instead.
        if (lastApp != null && lastApp.length() > 0) {
            bpmKey = lastApp;
        }
        else {
            bpmKey = "Software\\ALCATech\\BPM Profi";
        }
        
        // get data directory
        String dataPath = PlayerNative.getReg(-2147483647, bpmKey
                + "\\General", "DataPath");
        
        // if registry entry does not exist, then go for default
        if (dataPath == null || dataPath.length() <= 0) {
            dataPath = PlayerNative.getReg(-2147483647, bpmKey
                    + "\\General", "AppPath");
            
            // If AppPath is absent too, dataPath stays null and the method falls through to return
            // null.
            if (dataPath != null) {
                // The separator is added only when missing, so both "C:\App" and "C:\App\" give
                // "C:\App\DATA".
                if (!dataPath.endsWith(File.separator)) {
                    dataPath += File.separator;
                }
                
                dataPath += "DATA";
            }
        }
        
        // return data directory
        if (dataPath != null && dataPath.length() > 0) {
            File dataDir = new File(dataPath);
            
            // A path that exists but is a plain file is rejected the same way as a missing one.
            if (dataDir.isDirectory()) {
                return dataDir;
            }
        }
        
        return null;
    }
    
    private boolean isEnabled()
    {
        return libraryEnabled;
    }
    
    private void setEnabled(boolean enabled)
    {
        libraryEnabled = enabled;
    }
    
    /**
     * A limit of zero or less imports everything; the preferences instance is kept so runImport
     * can switch settings off and restore them.
     */
    public BpmProfiImporter(int limit)
    {
        importLimit = limit;
        preferences = SystemPreferences.getInstance();
    }
    
    /**
     * Only counts tracks taken from group files; playlist and history imports do not change it.
     */
    public final int getImportedCount()
    {
        return importedCount;
    }
    
    private int getImportedGroupCount()
    {
        return importedGroupCount;
    }
    
    private int getGroupCount()
    {
        return groupCount;
    }
    
    public final void setBaseFolder(File baseFolder)
    {
        this.baseFolder = baseFolder;
    }
    
    /**
     * Builds a tree from GROUPS.GPS-style indentation, using the number of leading whitespace
     * characters as the depth. levels keeps the latest node seen at each depth. Depth-0 lines
     * attach to the root, and deeper lines attach to the node held at depth minus one.
     */
    @Deprecated
    private Playlist3 readGroupTree(File groupFile)
    {
        Playlist3 rootLabel = new Playlist3();
        
        Playlist3 levels = new Playlist3();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        
        try {
            String line;
            inputStreamReader = new InputStreamReader(new FileInputStream(groupFile), CHARSET);
            bufferedReader = new BufferedReader(inputStreamReader);
            Matcher matcher = null;
            Pattern pattern = null;
            
            while ((line = bufferedReader.readLine()) != null) {
                LOG.info("line = " + line);
                pattern = Pattern.compile("(\\s*)(.*)");
                matcher = pattern.matcher(line);
                
                if (matcher.matches()) {
                    String spaces = matcher.group(1);
                    int spaceCount = spaces.length();
                    Playlist3 x = new Playlist3();
                    x.setName(matcher.group(2));
                    
                    // A depth seen for the first time gets a slot here, so the set below has an
                    // entry to overwrite.
                    if (spaceCount >= levels.size() || levels.get(spaceCount) == null) {
                        levels.add(spaceCount, x);
                    }
                    
                    levels.set(spaceCount, x);
                    
                    if (spaceCount == 0) {
                        rootLabel.addChild(x);
                        LOG.info("Add " + x + " to root");
                    }
                    else {
                        Playlist3 parent = (Playlist3) levels.getChild((spaceCount - 1));
                        parent.addChild(x);
                        LOG.info("Add " + x + " to " + rootLabel.get((spaceCount - 1)));
                    }
                }
            }
        }
        catch (IOException e) {
            LOG.log(Level.WARNING, "", e);
        }
        finally {
            try {
                inputStreamReader.close();
                bufferedReader.close();
            }
            catch (IOException e) {
                LOG.log(Level.WARNING, "", e);
            }
        }
        
        return rootLabel;
    }
    
    /**
     * Counters are reset so each run reports fresh totals. Any Throwable from runImport is logged
     * and swallowed, so the worker always reaches done() and returns true, whatever runImport
     * reported.
     */
    @Override
    protected final Boolean doInBackground()
    {
        importedCount = 0;
        playedCount = 0;
        importedGroupCount = 0;
        
        try {
            runImport();
        }
        catch (Throwable t) {
            LOG.log(Level.WARNING, "", t);
        }
        
        return true;
    }
    
    /**
     * Inside the program the library's tree is read again, so the imported groups show (the
     * importer on its own has no main window).
     */
    @Override
    protected final void done()
    {
        // done() runs on the Swing event thread, so the tree refresh happens there and is skipped
        // when no main window exists.
        if (MainWindow2.instance != null) {
            FileArchivePanel.getInstance().refreshGroupTree();
        }
    }
    
    /**
     * Returns true only when both GROUPS.GPS and PLAYLIST.GPS load. The cue folder must be
     * resolved before importGroups, because importTrack calls applyCueMarkers, which reads it.
     */
    private boolean runImport()
    {
        boolean useFaCaching = preferences.isUseFACaching();
        boolean readFromCddb = preferences.isReadFromCDDB();
        // Both preferences stay off for the whole import; the saved values are written back in the
        // finally block, even if an import step throws.
        preferences.setUseFACaching(false);
        preferences.setReadFromCDDB(false);
        
        if (library == null && isEnabled()) {
            library = FileArchive.getInstance();
        }
        
        // Candidate cue folders are tried in order: the registry CuePath, then DataPath\CUES (both
        // only on Windows), then baseFolder\CUES, then baseFolder\..\..\CUES. The first existing
        // directory wins.
        if (cueFolder == null) {
            List<File> paths = new ArrayList<File>();
            
            // locate BPM CUES directory
            if (OperatingSystem.isWindows()) {
                // A registry read that fails, for example because the value is missing, only drops
                // that candidate.
                try {
                    paths.add(new File(Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER,
                            "Software\\ALCATech\\BPM Profi\\General", "CuePath")));
                }
                catch (Throwable t) {
                }
                
                try {
                    paths.add(new File(Advapi32Util.registryGetStringValue(WinReg.HKEY_CURRENT_USER,
                            "Software\\ALCATech\\BPM Profi\\General", "DataPath"), "CUES"));
                }
                catch (Throwable t) {
                }
            }
            
            paths.add(new File(baseFolder, "CUES"));
            paths.add(new File(baseFolder, ".." + File.separator + ".." + File.separator
                    + "CUES"));
            
            for (File path : paths) {
                if (path.isDirectory()) {
                    cueFolder = path;
                    break;
                }
            }
        }
        
        boolean success = false;
        try {
            success = importGroups();
            // Playlists are imported only after GROUPS.GPS has been read.
            if(success) {
              success = importPlaylists();
            }
        }
        finally {
            preferences.setUseFACaching(useFaCaching);
            preferences.setReadFromCDDB(readFromCddb);
            
            // Fired inside finally, so listeners learn the task ended even when an import step
            // throws.
            firePropertyChange("task_done", false, true);
        }
        
        return success;
    }
    
    /**
     * Import the groups tree listed in GROUPS.GPS and all its tracks.
     * 
     * @return true if the import was successful, false otherwise.
     */
    private boolean importGroups()
    {
        // GROUPS.GPS is read as a Properties file with keys NumGroups, NumFiles and Group1 to
        // GroupN, each GroupN naming a group file under baseFolder. It returns false only when the
        // file cannot be read.
        Properties groups = new Properties();
        
        try {
            groups.load(new FileInputStream(new File(baseFolder, "GROUPS.GPS")));
        }
        catch (IOException e) {
            firePropertyChange("task.logging", null, e.getLocalizedMessage());
            LOG.log(Level.WARNING, "", e);
            return false;
        }
        
        // A missing count falls back to Integer.MAX_VALUE and only affects the log and the
        // progress maximum. Text that is not a number throws NumberFormatException, which
        // doInBackground catches.
        int numberOfGroups = Integer.valueOf(groups.getProperty(KEY_NUM_GROUPS,
                Integer.MAX_VALUE + ""));
        LOG.info("numberOfGroups = " + numberOfGroups);
        int numberOfFiles = Integer.valueOf(groups.getProperty(KEY_NUM_FILES,
                Integer.MAX_VALUE + ""));
        LOG.info("numberOfFiles = " + numberOfFiles);
        
        // log title
        firePropertyChange("task.logging", null, "Nr of groups to import: " + numberOfGroups);
        firePropertyChange("task.logging", null, "Nr of files to import: " + numberOfFiles);
        
        // step 1: precalc progress max
        firePropertyChange("precalc_done", false, true);
        firePropertyChange("progress_max", 0, numberOfFiles);
        
        // step 2: parse groups and playlists
        String groupFilename = "";
        // Keys are read as Group1, Group2 and so on until the first missing or empty one. For
        // example, Group1=A.GRP, Group2=B.GRP and no Group3 gives two files, and a gap ends the
        // scan.
        int groupIndex = 1;
        
        while ((groupFilename = groups.getProperty(KEY_GROUP + groupIndex++)) != null
                && groupFilename.length() > 0) {
            LOG.info("> groupFilename = " + groupFilename);
            File groupFile = new File(baseFolder, groupFilename);
            
            // A listed file that does not exist is skipped silently, while the index still
            // advances.
            if (groupFile.exists()) {
                // groupIndex was post-incremented in the loop test, so minus one gives the index
                // of the current key.
                firePropertyChange("task.logging", null, "parseGroupFile " + (groupIndex - 1)
                        + "/" + numberOfGroups + ": " + groupFile.getName());
                importGroupFile(groupFile);
            }
        }
        
        // log title
        firePropertyChange("task.logging", null, "----------------------");
        firePropertyChange("task.logging", null, "Nr of files to import: " + numberOfFiles);
        firePropertyChange("task.logging", null, "Nr of files imported: " + importedCount);
        firePropertyChange("task.logging", null, "----------------------");
        
        return true;
    }
    
    /**
     * Import playlists and all their tracks.
     * 
     * @return true if the import was successful, false otherwise.
     */
    private boolean importPlaylists()
    {
        // PLAYLIST.GPS uses the same GroupN keys; each value is a playlist list file under
        // baseFolder.
        Properties groups = new Properties();
        
        // load list of playlist from PLAYLIST.GPS  
        try {
            groups.load(new FileInputStream(new File(baseFolder, "PLAYLIST.GPS")));
        }
        catch (IOException e) {
            LOG.log(Level.WARNING, "", e);
            return false;
        }
        
        // locate BPM subfolder
        Playlist3 root = library.findGroup(KEY_BPM_PLAYLIST);
        
        // The parent group with unique id BPMPL is created once, under the unsorted root, and
        // found again on later imports. Its name follows the preference language and falls back to
        // English for any language not in the map.
        if (root == null) {
            Map<String, String> localizedNames = new HashMap<String, String>();
            localizedNames.put("de", "Playlisten Archiv");
            localizedNames.put("en", "Playlist Archive");
            localizedNames.put("es", "Archivo de Playlist");
            localizedNames.put("fr", "Playliste Archive");
            localizedNames.put("nl", "Playlist Archief");
            localizedNames.put("se", "Spelliste Arkiv");
            String activeLocaleLanguage = preferences.getLocale().getLanguage();
            String bpmLabelName = localizedNames.get(activeLocaleLanguage);
            
            if (bpmLabelName == null) {
                bpmLabelName = localizedNames.get("en");
            }
            
            root = new Playlist3(library.getUnsortedRoot(), bpmLabelName);
            root.setUniqueId(KEY_BPM_PLAYLIST);
            library.saveGroup(library.getUnsortedRoot(), root);
        }
        
        // search for history playlist
        File history = null;
        // The first entry whose extension-stripped name matches one of these upper-case titles,
        // compared case-insensitively, is set aside as the history list. For example "Played
        // Songs.PLS" becomes "PLAYED SONGS". Any later match is imported as an ordinary playlist.
        String name;
        Set<String> historyKeys = new HashSet<String>();
        historyKeys.add("GESPIELTE LIEDER");
        historyKeys.add("PLAYED SONGS");
        historyKeys.add("PISTAS REPRODUCIDAS");
        historyKeys.add("CHANSONS JOUEES");
        historyKeys.add("GESPEELDE NUMMERS");
        historyKeys.add("SPELATE L\u00c5TAR");
        
        // get all playlists and sublabels 
        String baseFilename = "";
        int lineIndex = 1;
        
        while ((baseFilename = groups.getProperty(KEY_GROUP + lineIndex++)) != null
                && baseFilename.length() > 0) {
        	
        	// check track list file name 
            name = EXTENSION_PATTERN.matcher(baseFilename).replaceFirst("");
            
            if (history == null && historyKeys.contains(name.toUpperCase())) {
            	
            	// history name recognized
                history = new File(baseFolder, baseFilename);
            }
            else {
                // The key "BPMPL/" plus the name lets a repeated import reuse the existing group
                // instead of creating a duplicate.
                String key = root.getUniqueId().concat("/").concat(name);
                Playlist3 label = library.findGroup(key);
                // label = playlist
                if (label == null) {
                    label = new Playlist3(root, name);
                    label.setUniqueId(key);
                    library.saveGroup(root, label);
                }
                importPlaylistEntries(label, new File(baseFolder, baseFilename));
            }
        }
        
        // The history list is imported after all ordinary playlists, into the library's history
        // root.
        if (history != null) {
            importPlaylistEntries(library.getHistoryRoot(), history);
        }
        
        return true;
    }
    
    /**  
     * Import the playlists listed in the given file.
     * 
     * @param playlist
     *            the parent playlist.
     * @param groupFile
     *            the file listing the playlists to import.
     *            
     * @return true if the import was successful, false otherwise.
     */
    private boolean importPlaylistEntries(Playlist3 playlist, File groupFile)
    {
    	// check parameters
        if (playlist == null || groupFile == null || groupFile.isFile() == false) {
            return false;
        }
        
        try {
        	
        	// open file
            String line;
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(
                    groupFile), CHARSET);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            
            // read all lines 
            while ((line = bufferedReader.readLine()) != null) {
            	
            	// get name and list path  
                String name;
                String path;
                // Only the first '=' splits the line: "Set 1=LISTS\SET1.PLS" gives name "Set 1"
                // and path "LISTS\SET1.PLS", and any further '=' stays in the path.
                int pos = line.indexOf('=');
                
                if (pos >= 0) {
                    
                	name = line.substring(0, pos);
                    path = line.substring(pos + 1);
                    
                    // check playlist path
                    if (path != null && path.length() > 0) {
                    	
                    	// get unique key
                        String key = playlist.getUniqueId().concat("/").concat(name);
                        Playlist3 label;
                        
                        // check if it is played songs list
                        if (playlist.getUniqueId().equals(SystemGroup.PLAY_HISTORY.getGroupId())) {
                        	
                        	// skip snapshots that already exist
                            if (library.findGroup(key, false) != null) {
                                // A snapshot whose key already exists is skipped entirely, so
                                // repeating an import adds no duplicate history.
                                continue;
                            }
                            
                            long timestamp = System.currentTimeMillis();
                            
                            try {
                            	
                            	// skip leading non-digit characters
                                int p = 0;
                                // Leading non-digits are skipped so the date text starts at the
                                // first digit. If nothing parses, the current time stays as the
                                // timestamp.
                                while (p < name.length()
                                        && !Character.isDigit(name.codePointAt(p))) {
                                    p++;
                                }
                                
                                // parse date
                                Date date = DATE_FORMAT.parse(name.substring(p));
                                timestamp = date.getTime();
                            }
                            catch (ParseException e) {
                            }
                            
                            Timestamp ts = new Timestamp(timestamp);
                            label = new CueSnapshot(name, ts);
                            ((CueSnapshot) label).setUniqueId(key);
                            library.saveSnapshot((CueSnapshot) label);
                        }
                        else {
                        	
                        	// get group
                            label = library.findGroup(key);
                            if (label == null) {
                                label = new Playlist3(playlist, name);
                                label.setUniqueId(key);
                                library.saveGroup(playlist, label);
                            }
                        }
                        
                        // import tracks into group or history snapshot
                        importTrackList(label, new File(baseFolder, path));
                        
                        // stop importing if limit has been reached
                        if (importLimit > 0 && playedCount >= importLimit) {
                            return true;
                        }
                    }
                }
            }
            
            return true;
        }
        catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Import playlist tracks and all their metadata.
     * 
     * @param playlist
     *            the playlist to import.
     * @param groupFile
     *            the tracks list to import.
     * 
     * @return true if the import was successful, false otherwise.
     */
    private boolean importTrackList(Playlist3 playlist, File groupFile)
    {
    	// check parameters
        if (playlist == null || groupFile == null || groupFile.isFile() == false) {
            return false;
        }
        
        // log title
        firePropertyChange("task.logging", null, (playlist instanceof CueSnapshot ? "Import Played Songs "
                : "Import Playlist ")
                + playlist.getItemName());
        
        Timestamp timestamp = null;
        // A snapshot supplies its own time; when it has none, or for ordinary playlists, the
        // current time is used.
        if (playlist instanceof CueSnapshot) {
            timestamp = ((CueSnapshot) playlist).getDepth();
        }
        
        if (timestamp == null) {
            timestamp = new Timestamp(System.currentTimeMillis());
        }
        
        try {
        	
        	// open file
            String line;
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(
                    groupFile), CHARSET);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            
            // read all tracks
            while ((line = bufferedReader.readLine()) != null) {
            	
            	// get and import metadata  
                Track3 track;
                if ((track = parseTrackLine(PIPE_PATTERN.split(line))) != null) {
                    if (playlist instanceof CueSnapshot) {
                        // Reusing an existing track by path keeps one library record per file when
                        // it occurs in several history lists.
                        Track3 existing = library.findTrackByPath(track.getPath());
                        if (existing == null) {
                            existing = track;
                            library.saveTrack(existing);
                        }
                        
                        HistoryEntry entry = new HistoryEntry(existing);
                        (entry).timestamp = timestamp;
                        library.addHistoryEntry(playlist.getUniqueId(), entry);
                        playedCount++;
                        // The shared timestamp moves forward one second after each entry, so
                        // history entries carry increasing times in file order.
                        timestamp.setTime(timestamp.getTime() + 1000);
                    }
                    else {
                        importTrack(playlist, track);
                    }
                }
            }
            return true;
        }
        catch (IOException e) {
            LOG.log(Level.WARNING, "", e);
        }
        // Reached only after a read error has been logged.
        return false;
    }
    
    /**
     * Read the group tree from GROUPS.GPS.
     */
    @Deprecated
    private void previewGroupTree()
    {
        Playlist3 rootLabel = new Playlist3();
        
        Playlist3 levels = new Playlist3();
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        
        try {
            File groupFile = new File(baseFolder, "GROUPS.GPS");
            String line;
            inputStreamReader = new InputStreamReader(new FileInputStream(groupFile), CHARSET);
            bufferedReader = new BufferedReader(inputStreamReader);
            Matcher matcher = null;
            Pattern pattern = null;
            
            while ((line = bufferedReader.readLine()) != null) {
                LOG.info("line = " + line);
                pattern = Pattern.compile("(\\s*)(.*)");
                matcher = pattern.matcher(line);
                
                if (matcher.matches()) {
                    String spaces = matcher.group(1);
                    int spaceCount = spaces.length();
                    Playlist3 x = new Playlist3();
                    x.setName(matcher.group(2));
                    
                    if (spaceCount >= levels.size() || levels.get(spaceCount) == null) {
                        levels.add(spaceCount, x);
                    }
                    
                    levels.set(spaceCount, x);
                    
                    if (spaceCount == 0) {
                        rootLabel.addChild(x);
                        LOG.info("Add " + x + " to root");
                    }
                    else {
                        Playlist3 parent = (Playlist3) levels.getChild((spaceCount - 1));
                        parent.addChild(x);
                        LOG.info("Add " + x + " to " + rootLabel.get((spaceCount - 1)));
                    }
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                inputStreamReader.close();
                bufferedReader.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Parses one group file. Each "[path]" header starts a group; its parent is the latest earlier
     * group whose id is a prefix of the path. Track lines are added to the current group. When
     * every track in a group shares one parent folder, that folder becomes the group description,
     * if the description is empty, once the group ends.
     */
    private void importGroupFile(File groupFile)
    {
        Playlist3 rootLabel;     
        
        if(isEnabled()) {
            rootLabel = library.getUnsortedRoot();
        }
        else {
            rootLabel = new Playlist3("root");
        }
        
        // Folder tracking starts off, so tracks listed before the first header never set a
        // description.
        boolean hasFolderSet = false;
        File currentFolder = null;
        
        List<LabeledKey> groups = new ArrayList<LabeledKey>();
        LabeledKey rootKey = new LabeledKey();
        rootKey.setName(rootLabel.getItemName());
        rootKey.setUniqueId(rootLabel.getUniqueId());
        
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        
        try {
            String line;
            inputStreamReader = new InputStreamReader(new FileInputStream(groupFile), CHARSET);
            bufferedReader = new BufferedReader(inputStreamReader);
            Matcher matcher = null;
            Matcher matcher2 = null;
            
            LabeledKey currentGroup = rootKey;
            int groupIndex = 0;
            
            // The limit check uses importedCount, which is shared across all group files in the
            // run, so reaching the limit also stops later files after their first line.
            while ((line = bufferedReader.readLine()) != null
                    && (importLimit <= 0 || importedCount < importLimit)) {
                LOG.info("\nline = " + line);
                
                matcher = GROUP_PATTERN.matcher(line);
                
                if (matcher.matches()) {
                    // Closes off the previous group before the new header: for example, tracks
                    // D:\Music\Rock\a.mp3 and D:\Music\Rock\b.mp3 give the description
                    // "D:\Music\Rock".
                    if ((currentGroup.getDescription() == null || currentGroup.getDescription()
                            .length() <= 0) && hasFolderSet && currentFolder != null) {
                        currentGroup.setDescription(currentFolder.getPath());
                        library.updateLabel(currentGroup);
                    }
                    
                    hasFolderSet = true;
                    currentFolder = null;
                    
                    String groupCodePath = matcher.group(1).trim();
                    
                    // The first header has no earlier group to search, so it attaches to the root
                    // key with its full path as its name.
                    if (groupIndex > 0) {
                        currentGroup = findParentGroup(groupCodePath, groups);
                    }
                    
                    String labelName = groupCodePath;
                    if (currentGroup != null && groupIndex > 0) {
                        // The parent id and the following character are removed to give the label
                        // name: under parent "Rock", the path "Rock.Classic" becomes "Classic".
                        labelName = groupCodePath.replaceFirst(currentGroup.resetUniqueId() + ".",
                                "");
                    }
                    
                    // A header with no matching earlier group attaches to the root.
                    if (currentGroup == null) {
                        currentGroup = rootKey;
                    }
                    
                    LabeledKey x = new LabeledKey(labelName, groupCodePath);
                    groups.add(x);
                    groupIndex++;
                    
                    LOG.info("+++ Add " + x + "(" + x.getUniqueId() + ") to " + currentGroup + "("
                            + currentGroup.getUniqueId() + ")");
                    
                    groupCount++;
                    
                    // The group is counted as imported only when addLabel returns true.
                    if (isEnabled() && library.addLabel(currentGroup, x)) {
                        importedGroupCount++;
                    }
                    
                    // log title
                    firePropertyChange("task.logging", null, "Import Group " + x.getItemName());
                    
                    // Following track lines go into the group just declared.
                    currentGroup = x;
                    
                }
                else {
                    matcher2 = TRACK_PATTERN.matcher(line);
                    
                    if (matcher2.matches()) {
                        String fileLine = matcher2.group(1).trim();
                        
                        LOG.info("fileLine = " + fileLine);
                        
                        Track3 faf = parseTrackLine(fileLine.split("\\|"));
                        
                        if (faf == null) {
                            continue;
                        }
                        
                        LOG.info("add file " + (importedCount + 1) + " to group " + currentGroup
                                + " => faf = " + faf);
                        
                        // One track from a different folder clears the tracking, so that group
                        // gets no folder description.
                        if (hasFolderSet) {
                            File parent = faf.getFile().getParentFile();
                            if (currentFolder == null) {
                                currentFolder = parent;
                            }
                            else {
                                if (!currentFolder.equals(parent)) {
                                    hasFolderSet = false;
                                    currentFolder = null;
                                }
                            }
                        }
                        
                        // Only tracks that importTrack accepts are counted and reported as
                        // progress.
                        if (isEnabled() && importTrack(currentGroup, faf)) {
                            importedCount++;
                            firePropertyChange("progress_value", 0, importedCount);
                        }
                    }
                }
            }
            
            // The last group has no following header, so its description is settled here after the
            // loop.
            if ((currentGroup.getDescription() == null || currentGroup.getDescription().length() <= 0)
                    && hasFolderSet && currentFolder != null) {
                currentGroup.setDescription(currentFolder.getPath());
                library.updateLabel(currentGroup);
            }
        }
        catch (IOException e) {
            LOG.log(Level.WARNING, "", e);
        }
        finally {
            try {
                inputStreamReader.close();
                bufferedReader.close();
            }
            catch (IOException e) {
                LOG.log(Level.WARNING, "", e);
            }
        }
    }
    
    /**
     * Walks the list from newest to oldest so the most recently declared matching group wins. With
     * Rock and Rock.Classic declared, "Rock.Classic.Live" gets Rock.Classic.
     */
    private static LabeledKey findParentGroup(String groupCodePath, List<LabeledKey> groups)
    {
        for (int i = groups.size() - 1; i >= 0; i--) {
            LabeledKey group = groups.get(i);
            if (groupCodePath.startsWith(group.resetUniqueId())) {
                return group;
            }
        }
        
        return null;
    }
    
    /**
     * Expects chunks[0] to be an Integer flag and chunks[1] an Integer progress value; a zero flag
     * suppresses the event.
     */
    protected final void process(Object... chunks)
    {
        if (((Integer) chunks[0]) != 0) {
            firePropertyChange("progress_value", null, (Integer) chunks[1]);
        }
    }
    
    /**
     * Fields are 0-based after splitting on '|': 0 path, 2 artist, 3 title, 4 version, 5 album, 6
     * year, 7 comment, 8 genre, 10 replay gain, 11 length. Fields 1 and 9 are ignored.
     * Fewer than 9 fields gives null. A bad number in field 10 or 11 is logged and left unset, and
     * the track is still returned.
     */
    private Track3 parseTrackLine(String[] faTrackLine)
    {
        if (faTrackLine == null || faTrackLine.length < 9) {
            return null;
        }
        
        Track3 x = new Track3();
        
        String filePath = faTrackLine[0].trim();
        
        File file = new File(filePath);
        try {
            // The canonical path gives a file one library path even when lines spell it
            // differently, which findTrackByPath relies on; an IOException falls back to the
            // trimmed text.
            x.setPath(file.getCanonicalPath());
        }
        catch (IOException e) {
            x.setPath(filePath);
        }
        x.setArtist(faTrackLine[2].trim());
        x.setTitle(faTrackLine[3].trim());
        x.setVersion(faTrackLine[4].trim());
        x.setAlbum(faTrackLine[5].trim());
        x.setYear(faTrackLine[6].trim());
        x.setComment(faTrackLine[7].trim());
        x.setGenre(faTrackLine[8].trim());
        
        String temp;
        try {
            if (faTrackLine.length > 10) {
                temp = faTrackLine[10].trim();
                
                // A decimal comma is accepted: "-3,456" becomes -3.456 before it is passed to
                // ChunkHeader.roundDecimal with 2.
                Double replayGain = Double.valueOf(temp.replaceAll(",", "."));
                x.setReplayGain(ChunkHeader.roundDecimal(replayGain, 2));
            }
        }
        catch (NumberFormatException e) {
            LOG.log(Level.WARNING, "", e);
        }
        
        try {
            if (faTrackLine.length > 11) {
                temp = faTrackLine[11].trim();
                
                // The length needs plain digits; no comma conversion is done here.
                long millis = Long.valueOf(temp);
                x.setLength(millis);
            }
        }
        catch (NumberFormatException e) {
            LOG.log(Level.WARNING, "", e);
        }
        
        return x;
    }
    
    /**
     * A track already in the library is only linked to the group when it is not there yet. A new
     * track is added and then given cue markers; the markers are skipped when the add fails,
     * because && short-circuits.
     */
    private boolean importTrack(Playlist3 group, Track3 track)
    {
        boolean success;
        
        if (library.containsTrack(track, false)) {
            if (!library.isInGroup(track, group)) {
                success = library.getDatabase().addTrack(group, track.getKey());
            }
            else {
                success = true;
            }
        }
        else {
            success = library.getDatabase().addTrack(group, track) && applyCueMarkers(track);
        }
        
        return success;
    }
    
    /**
     * The cue file is the track's base name in upper case plus ".CUE", so "Song.mp3" looks for
     * SONG.CUE. It returns true when there is no cue folder or no such file, and false only on a
     * read error.
     */
    private boolean applyCueMarkers(Track3 track)
    {
        if (cueFolder != null) {
            String basename = EXTENSION_PATTERN.matcher(track.getFile().getName()).replaceFirst(
                    "").toUpperCase();
            
            File cueFile = new File(cueFolder, basename + ".CUE");
            
            if (cueFile.isFile()) {
                try {
                    RandomAccessFile in = new RandomAccessFile(cueFile, "r");
                    
                    long tempMarker;
                    int colorMarker;
                    // Records are read at offsets 20, 247872 and so on, so a file shorter than
                    // 247872 bytes yields one record.
                    for (int i = 20; i < in.length(); i += 247852) {
                        in.seek(i);
                        // sum of two little-endian 32-bit values, converted from bytes to milliseconds
                        tempMarker = (long) (in.readUnsignedByte() | in.readUnsignedByte() << 8
                                | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 24)
                                + (in.readUnsignedByte() | in.readUnsignedByte() << 8
                                | in.readUnsignedByte() << 16 | in.readUnsignedByte() << 24);
                        // For example, values 17640 and 0 add up to 17640, and 17640 / 176.4
                        // rounds to 100.
                        tempMarker = Math.round(tempMarker / 176.4);
                        
                        in.seek(i + 36);
                        colorMarker = in.readUnsignedByte();
                        
                        // Only records with a positive marker time are stored, each with the byte
                        // read 36 bytes into its record.
                        if (colorMarker >= 0 && tempMarker > 0) {
                            library.setCuePoint(track, colorMarker, tempMarker);
                        }
                    }
                    
                    in.close();
                }
                catch (IOException e) {
                    return false;
                }
            }
        }
        
        return true;
    }
}
