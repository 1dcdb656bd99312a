/*
 * Keeps a whole java.util.prefs tree in one properties file. The root node loads the file into a
 * Properties object that every node created beneath it shares, and each node reads and writes that
 * object under its own path prefix. Every put and remove writes the whole file back at once, under
 * the lock of the shared Properties. Sync on the root reloads the file and flush on the root
 * rewrites it. Children exist only as key prefixes, so childrenNamesSpi finds only children that
 * hold keys.
 */
package com.solvato.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.AbstractPreferences;
import java.util.prefs.BackingStoreException;

/**
 * Preferences kept in one properties file (FilePreferencesFactory: data/settings.properties).
 * The root node's keys are stored as they are, a child node's keys under its path, such as
 * "gui/window/width" for key "width" of node /gui/window. Every change is written to the file at
 * once; sync reads the file again.
 */
class FilePreferences extends AbstractPreferences {

    private static final Logger logger = Logger.getLogger(FilePreferences.class.getName());

    /**
     * childSpi passes the file on to every child, but only a root reads it. A null file gives a
     * tree that lives in memory only, since load and save both return early.
     */
    private final File file;
    /** The file's entries; shared by all nodes of one tree, owned by the root. */
    private final Properties entries;

    /**
     * The parent's type picks the role. A FilePreferences parent makes this a child that borrows
     * its entries; any other parent, or none, makes this a root with a new store filled from the
     * file.
     */
    FilePreferences(AbstractPreferences parent, String name, File file) {
        super(parent, name);
        this.file = file;
        if (parent instanceof FilePreferences) {
            this.entries = ((FilePreferences) parent).entries;
        } else {
            this.entries = new Properties();
            load();
        }
    }

    /** The prefix of this node's keys in the file: "" for the root, else its path and "/". */
    private String prefix() {
        // Example: node /gui/window gives "gui/window/". The trailing slash keeps node /gui from
        // claiming keys of a sibling such as "guitar/x".
        String path = absolutePath();
        return path.equals("/") ? "" : path.substring(1) + "/";
    }

    private void load() {
        synchronized (entries) {
            // Clearing first makes a reload drop entries that are gone from the file. A missing
            // file leaves the tree empty, and a read error is logged, not thrown.
            entries.clear();
            if (file == null || !file.exists()) {
                return;
            }
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                entries.load(in);
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            } finally {
                close(in);
            }
        }
    }

    /**
     * Rewrites the whole file from all entries of the tree, whichever node changed. A write
     * failure becomes a BackingStoreException.
     */
    private void save() throws BackingStoreException {
        synchronized (entries) {
            if (file == null) {
                return;
            }
            OutputStream out = null;
            try {
                out = new FileOutputStream(file);
                entries.store(out, null);
            } catch (IOException e) {
                throw new BackingStoreException(e);
            } finally {
                close(out);
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }
    }

    /**
     * Used by putSpi and removeSpi, whose signatures allow no checked exception. A failed write is
     * only logged, and the change stays in memory until a later save succeeds.
     */
    private void saveLogged() {
        try {
            save();
        } catch (BackingStoreException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    @Override
    protected void putSpi(String key, String value) {
        // Holding the lock across both the change and the save keeps another thread from writing a
        // half-updated set. Java monitors are reentrant, so save taking the same lock again does
        // not block.
        synchronized (entries) {
            entries.setProperty(prefix() + key, value);
            saveLogged();
        }
    }

    @Override
    protected String getSpi(String key) {
        synchronized (entries) {
            return entries.getProperty(prefix() + key);
        }
    }

    @Override
    protected void removeSpi(String key) {
        synchronized (entries) {
            entries.remove(prefix() + key);
            saveLogged();
        }
    }

    @Override
    protected void removeNodeSpi() throws BackingStoreException {
        // Removes this node's keys and those of every descendant, since they all start with the
        // prefix, then writes the file. Unlike put, a failed write here reaches the caller.
        synchronized (entries) {
            String prefix = prefix();
            // Iterates over a copy because removing from the key set while iterating it would
            // throw ConcurrentModificationException.
            for (Object key : new ArrayList<Object>(entries.keySet())) {
                if (((String) key).startsWith(prefix)) {
                    entries.remove(key);
                }
            }
            save();
        }
    }

    @Override
    protected String[] keysSpi() {
        List<String> keys = new ArrayList<String>();
        synchronized (entries) {
            String prefix = prefix();
            for (Object k : entries.keySet()) {
                String key = (String) k;
                // Only keys with no further slash belong to this node itself. Under prefix "gui/",
                // "gui/title" yields "title", while "gui/window/width" is left to child window.
                if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0) {
                    keys.add(key.substring(prefix.length()));
                }
            }
        }
        return keys.toArray(new String[keys.size()]);
    }

    @Override
    protected String[] childrenNamesSpi() {
        Set<String> names = new LinkedHashSet<String>();
        synchronized (entries) {
            String prefix = prefix();
            for (Object k : entries.keySet()) {
                String key = (String) k;
                // The first slash after the prefix ends the child's name. "gui/window/width" and
                // "gui/window/height" both yield "window"; the set keeps it once, in first-seen
                // order.
                int slash = key.indexOf('/', prefix.length());
                if (key.startsWith(prefix) && slash >= 0) {
                    names.add(key.substring(prefix.length(), slash));
                }
            }
        }
        return names.toArray(new String[names.size()]);
    }

    @Override
    protected AbstractPreferences childSpi(String name) {
        return new FilePreferences(this, name, file);
    }

    @Override
    protected void syncSpi() {
        // A child shares the root's entries, so only the root reloads; sync called on a child node
        // leaves the entries as they are.
        if (parent() == null) {
            load();
        }
    }

    @Override
    protected void flushSpi() throws BackingStoreException {
        // Every change is already written on put and remove. A flush of the root rewrites the file
        // once more, and a flush on a child writes nothing.
        if (parent() == null) {
            save();
        }
    }
}
