/*
 * Stand-in for com.jniwrapper.win32.ui.dialogs (the native Windows open/save dialog), which no
 * registry serves; used by GifWriter and ExtOptionsFileDialog. The work is done by
 * java.awt.FileDialog.
 */
package com.jniwrapper.win32.ui.dialogs;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A dialog to open one or several files or to name a file to save, with filters given as one
 * string of description/pattern pairs ("Images|*.png;*.gif|All files|*.*").
 */
public class OpenSaveFileDialog {

    private Window owner;
    private String title = "";
    private String initialDir;
    private String fileName;
    private String filter;
    private char filterSeparator = '|';
    private int filterIndex;
    private List<File> files = new ArrayList<File>();
    private final Options options = new Options();
    private final OpenSaveFileDialogExtOptions extOptions = new OpenSaveFileDialogExtOptions();

    /** The choices of the dialog. */
    public static class Options {
        private boolean multiselectionAllowed;
        private boolean showOverwritePrompt;
        private boolean sizingEnabled = true;

        public boolean isMultiselectionAllowed() {
            return multiselectionAllowed;
        }

        public void setMultiselectionAllowed(boolean b) {
            multiselectionAllowed = b;
        }

        public boolean isShowOverwritePrompt() {
            return showOverwritePrompt;
        }

        public void setShowOverwritePrompt(boolean b) {
            showOverwritePrompt = b;
        }

        public boolean isSizingEnabled() {
            return sizingEnabled;
        }

        public void setSizingEnabled(boolean b) {
            sizingEnabled = b;
        }
    }

    /** Further choices of the native dialog; the program sets none of them. */
    public static class OpenSaveFileDialogExtOptions {
    }

    public Options getOptions() {
        return options;
    }

    protected OpenSaveFileDialogExtOptions getExtOptions() {
        return extOptions;
    }

    public void setOwner(Window owner) {
        this.owner = owner;
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setInitialDir(String dir) {
        this.initialDir = dir;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    /** The full path of the (first) chosen file, or the name set before showing. */
    public String getFileName() {
        return fileName;
    }

    public List<File> getFiles() {
        return new ArrayList<File>(files);
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilterSeparator(char c) {
        this.filterSeparator = c;
    }

    /** The 1-based number of the filter the chosen file matches, 0 when none. */
    public int getFilterIndex() {
        return filterIndex;
    }

    /** Shows the open dialog; false when the user cancels. */
    public boolean getOpenFileName() {
        return show(FileDialog.LOAD);
    }

    /** Shows the save dialog (the desktop's dialog asks before overwriting); false when cancelled. */
    public boolean getSaveFileName() {
        return show(FileDialog.SAVE);
    }

    /** The patterns of each filter: "*.png;*.gif" gives [png, gif]; "*.*" and "*" give [*]. */
    private List<List<String>> patterns() {
        List<List<String>> result = new ArrayList<List<String>>();
        if (filter == null || filter.length() == 0) return result;
        String[] parts = filter.split(java.util.regex.Pattern.quote(String.valueOf(filterSeparator)), -1);
        for (int i = 1; i < parts.length; i += 2) {
            List<String> exts = new ArrayList<String>();
            for (String p : parts[i].split(";")) {
                p = p.trim();
                if (p.length() == 0) continue;
                if (p.equals("*") || p.equals("*.*")) exts.add("*");
                else exts.add(p.replaceFirst("^\\*?\\.", "").toLowerCase(Locale.ROOT));
            }
            result.add(exts);
        }
        return result;
    }

    private static boolean matches(List<String> exts, String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String e : exts) {
            if (e.equals("*") || lower.endsWith("." + e)) return true;
        }
        return false;
    }

    private boolean show(int mode) {
        FileDialog d;
        if (owner instanceof Frame) d = new FileDialog((Frame) owner, title, mode);
        else if (owner instanceof Dialog) d = new FileDialog((Dialog) owner, title, mode);
        else d = new FileDialog((Frame) null, title, mode);
        d.setMultipleMode(mode == FileDialog.LOAD && options.isMultiselectionAllowed());
        d.setResizable(options.isSizingEnabled());
        if (initialDir != null) d.setDirectory(initialDir);
        if (fileName != null) d.setFile(new File(fileName).getName());
        final List<List<String>> pats = patterns();
        if (!pats.isEmpty()) {
            d.setFilenameFilter((dir, name) -> {
                if (new File(dir, name).isDirectory()) return true;
                for (List<String> p : pats) if (matches(p, name)) return true;
                return false;
            });
        }
        d.setVisible(true);
        File[] chosen = d.getFiles();
        d.dispose();
        if (chosen == null || chosen.length == 0) return false;
        files = new ArrayList<File>(Arrays.asList(chosen));
        fileName = chosen[0].getAbsolutePath();
        initialDir = chosen[0].getParent();
        filterIndex = 0;
        for (int i = 0; i < pats.size(); i++) {
            if (matches(pats.get(i), chosen[0].getName())) {
                filterIndex = i + 1;
                break;
            }
        }
        return true;
    }
}
