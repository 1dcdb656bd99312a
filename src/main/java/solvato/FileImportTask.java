/*
 * Background task that imports a directory into the archive as a tree of groups. A
 * MediaFileScanner first lists the media files, and its count sets the progress maximum.
 * addDirectory then walks the folders recursively, making one group per folder under the given
 * root and adding each accepted file as a track. It drops folders that end with no tracks.
 * Progress events are sent at most once per 100 ms, and the walk ends when the task is stopped or
 * when the scanned count has been processed.
 */
package solvato;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileImportTask extends StoppableWorker {
    private FileArchivePanel context;
    private Playlist3 root;
    private File directory;
    /**
     * Set once processedCount reaches totalCount; after that, every level of the recursion breaks
     * at its next child.
     */
    private boolean cancelled;
    private Logger logger;
    private FileArchive database;
    private boolean includeSubfolders;
    private FileFilter fileFilter;
    private int processedCount;
    private int totalCount;
    /**
     * Time of the last state_update event; because it starts at 0, the first file always fires
     * one.
     */
    private long lastUpdate;
    private ArrayList files;

    public FileImportTask(FileArchivePanel panel, Playlist3 group, File directory, boolean includeSubfolders) {
        this.logger = Logger.getLogger(this.getClass().getName());
        this.processedCount = 0;
        this.context = panel;
        this.root = group;
        this.directory = directory;
        this.includeSubfolders = includeSubfolders;
        this.database = FileArchive.getInstance();
        new DirectoryFilter(this);
    }

    protected final Object doInBackground() {
        long startTime = System.currentTimeMillis();
        MediaFileScanner scanner = new MediaFileScanner(MainWindow2.getInstance(),
                this.directory,
                this.includeSubfolders,
                true);

        try {
            scanner.execute();
            // get() blocks this worker until the scan ends. If the scan is interrupted or fails,
            // files stays null and the task reports cancellation.
            scanner.get();
            this.files = scanner.files;
        } catch (InterruptedException e) {
            this.logger.log(Level.WARNING, "", e);
        } catch (ExecutionException e) {
            this.logger.log(Level.WARNING, "", e);
        }

        if (this.files == null) {
            return "Adding Files canceled";
        } else {
            this.totalCount = this.files != null ? this.files.size() : 0;
            this.firePropertyChange("progress_max", 0, this.totalCount);
            if (this.totalCount > 0) {
                // notRoot is false when the chosen directory is one of the filesystem roots, and
                // the filter is built with that flag.
                boolean notRoot = !Arrays.asList(File.listRoots()).contains(this.directory);
                AllSupportedFileFilter filter = new AllSupportedFileFilter(this.includeSubfolders, true, notRoot);
                this.addDirectory(this.root, this.directory, filter);
                this.logger.info(new StringBuilder("Adding ").append(-1).append(" files in ").append(System.currentTimeMillis() - startTime).append(" ms").toString());
            }

            return "Adding Files done.";
        }
    }

    /**
     * Reports the number of files the scan found; this is 0 until the scan has finished.
     */
    @Override
    public final int doWork() {
        return this.totalCount;
    }

    /**
     * Returns the number of tracks added under dir, subfolders included. Paths that are missing,
     * unreadable or not directories, and folders whose filtered listing is null or empty, add
     * nothing and create no group.
     */
    private int addDirectory(Playlist3 parent, File dir, FileFilter filter) {
        int count = 0;
        if (dir.isDirectory() && dir.canRead() && dir.exists()) {
            Playlist3 group;
            // A filesystem root has an empty name, so its absolute path becomes the group name
            // instead.
            if (dir.getName().length() > 0) {
                group = new Playlist3(dir.getName());
            } else {
                group = new Playlist3(dir.getAbsolutePath());
            }

            group.setDescription(dir.getAbsolutePath());
            group.setParent(parent);
            // Shortcuts are resolved before listing, so the group's description keeps the original
            // path while its children come from the target.
            File resolvedDir = FileUtils3.resolveShortcut(dir);
            File[] children = resolvedDir.listFiles(filter);
            if (children != null && children.length > 0) {
                // The sort order equals the parent's current child count, which places the new
                // group after its existing siblings.
                group.setSortOrder(parent.getChildCount());
                this.context.addGroupUnder(parent, group);
                int length = children.length;

                for (int index = 0; index < length; ++index) {
                    File child = children[index];
                    if (this.cancelled || this.isStopped()) {
                        break;
                    }

                    if (child.isDirectory()) {
                        count += this.addDirectory(group, child, filter);
                    } else {
                        long now = System.currentTimeMillis();
                        Track3 track;
                        if (now - this.lastUpdate > 100L) {
                            this.firePropertyChange("state_update", null, new FileUpdate(child, this.processedCount));
                            this.lastUpdate = now;
                        }

                        String extension;
                        // A file becomes a track only if its extension is not m3u, it yields a
                        // path, it is a regular file and the archive accepts it into the group.
                        // processedCount rises whether or not the file was added.
                        if (!(extension = FileUtils4.getExtension(child.getAbsolutePath()).toLowerCase()).toLowerCase().equals("m3u") && (track = new Track3(child)).getPath() != null && track.getFile().isFile() && this.database.addTrack(group, track)) {
                            ++count;
                        }

                        ++this.processedCount;
                        // For example, with 10 scanned files the tenth processed file sets
                        // cancelled, and the walk stops there even if more children remain.
                        if (this.totalCount > 0 && this.processedCount >= this.totalCount) {
                            this.cancelled = true;
                        }
                    }
                }

                // A group whose whole subtree added no tracks is removed from the archive again
                // after addGroupUnder added it.
                if (count <= 0) {
                    this.database.removeGroup(group);
                }

                return count;
            } else {
                return 0;
            }
        } else {
            return count;
        }
    }

    private void fireProgress(File file) {
        long now = System.currentTimeMillis();
        if (now - this.lastUpdate > 100L) {
            this.firePropertyChange("state_update", null, new FileUpdate(file, this.processedCount));
            this.lastUpdate = now;
        }

    }
}
