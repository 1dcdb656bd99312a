/*
 * Stand-in for net.tomahawk (a native Windows file dialog), which no registry serves; used by
 * TomahawkFileChooser and ReplacementPair. The work is done by java.awt.FileDialog.
 */
package net.tomahawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A named list of file extensions ("mp3", "wav"); "*" stands for every file. */
public class ExtensionListFilter {

    private final String description;
    private final List<String> extensions = new ArrayList<String>();

    public ExtensionListFilter(String description, List extensions) {
        this.description = description;
        if (extensions != null) {
            for (Object e : extensions) {
                if (e != null) this.extensions.add(e.toString().toLowerCase(Locale.ROOT));
            }
        }
    }

    public String getDescription() {
        return description;
    }

    public List<String> getExtensions() {
        return new ArrayList<String>(extensions);
    }

    /** True when the name ends in one of the extensions, or the list holds "*". */
    public boolean accept(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals("*") || e.equals("*.*") || lower.endsWith("." + e)) {
                return true;
            }
        }
        return false;
    }

    public boolean accept(File file) {
        return accept(file.getName());
    }

    @Override
    public String toString() {
        return description + " " + extensions;
    }
}
