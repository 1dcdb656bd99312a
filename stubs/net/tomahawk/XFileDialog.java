/*
 * Stand-in for net.tomahawk (a native Windows file dialog), which no registry serves; used by
 * TomahawkFileChooser and ReplacementPair. The work is done by java.awt.FileDialog.
 */
package net.tomahawk;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** A file dialog for opening one or several files or saving one. */
public class XFileDialog {

    private static final Logger logger = Logger.getLogger(XFileDialog.class.getName());

    private final Frame owner;
    private String title;
    private String directory;
    private String fileName;
    private int mode;
    private final List<ExtensionListFilter> filters = new ArrayList<ExtensionListFilter>();
    private int selectedFilterIndex;

    /** Sets how much the dialog logs: 0 nothing beyond warnings, higher values more. */
    public static void setTraceLevel(int traceLevel) {
        logger.setLevel(traceLevel <= 0 ? Level.WARNING : traceLevel == 1 ? Level.INFO : Level.FINE);
    }

    public XFileDialog(Frame owner) {
        this.owner = owner;
        this.title = "";
    }

    public XFileDialog(String title) {
        this.owner = null;
        this.title = title;
    }

    public void initWithWindowTitle(String title) {
        this.title = title;
    }

    /** Sets the title. */
    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the folder the dialog starts in. */
    public void setDirectory(String directory) {
        this.directory = directory;
    }

    /** The folder of the last choice (or the start folder). */
    public String getDirectory() {
        return directory;
    }

    public void setFilename(String name) {
        this.fileName = name;
    }

    /** 0: open, 1: save. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Removes every filter. */
    public void resetFilters() {
        filters.clear();
        selectedFilterIndex = 0;
    }

    /** Adds filters; they are numbered from 1 in the order added. */
    public void addFilters(ExtensionListFilter[] more) {
        for (ExtensionListFilter f : more) {
            if (f != null) filters.add(f);
        }
    }

    /** The 1-based number of the filter that matches the chosen file, 0 when none does. */
    public int getSelectedFilterIndex() {
        return selectedFilterIndex;
    }

    /** Lets the user open one file; returns its name (in folder getDirectory()), or null when cancelled. */
    public String getFile() {
        File[] files = show(FileDialog.LOAD, false);
        return files == null ? null : files[0].getName();
    }

    /** Lets the user open several files; returns their names (in folder getDirectory()), or null. */
    public String[] getFiles() {
        File[] files = show(FileDialog.LOAD, true);
        if (files == null) return null;
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) names[i] = files[i].getName();
        return names;
    }

    /** Lets the user name a file to save; returns its name (in folder getDirectory()), or null. */
    public String getSaveFile() {
        File[] files = show(FileDialog.SAVE, false);
        return files == null ? null : files[0].getName();
    }

    private File[] show(int awtMode, boolean multiple) {
        FileDialog dialog = owner != null ? new FileDialog(owner, title, awtMode) : new FileDialog((Frame) null, title, awtMode);
        dialog.setMultipleMode(multiple && awtMode == FileDialog.LOAD);
        if (directory != null) dialog.setDirectory(directory);
        if (fileName != null) dialog.setFile(fileName);
        if (!filters.isEmpty()) {
            dialog.setFilenameFilter((dir, name) -> {
                if (new File(dir, name).isDirectory()) return true;
                for (ExtensionListFilter f : filters) {
                    if (f.accept(name)) return true;
                }
                return false;
            });
        }
        logger.fine("showing file dialog, mode " + mode);
        dialog.setVisible(true);
        File[] chosen = dialog.getFiles();
        dialog.dispose();
        if (chosen == null || chosen.length == 0) {
            return null;
        }
        directory = chosen[0].getParent();
        fileName = chosen[0].getName();
        selectedFilterIndex = 0;
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).accept(fileName)) {
                selectedFilterIndex = i + 1;
                break;
            }
        }
        return chosen;
    }
}
