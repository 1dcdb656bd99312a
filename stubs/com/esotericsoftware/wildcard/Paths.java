/*
 * Stand-in for com.esotericsoftware.wildcard, which no registry serves; used by ScanFilesWorker
 * and TagManager. The work is done by java.util.regex and a walk over the folder.
 */
package com.esotericsoftware.wildcard;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A set of files collected by pattern. regex(dir, patterns) adds every file below dir (in
 * sub-folders too) whose path relative to dir, with "/" between folders, matches one of the
 * regular expressions as a whole.
 */
public class Paths {

    private final Set<File> files = new LinkedHashSet<File>();

    public Paths() {
    }

    public Paths regex(String dir, String... patterns) {
        File root = new File(dir);
        if (!root.isDirectory() || patterns == null || patterns.length == 0) {
            return this;
        }
        List<Pattern> compiled = new ArrayList<Pattern>();
        for (String p : patterns) {
            compiled.add(Pattern.compile(p));
        }
        collect(root, "", compiled);
        return this;
    }

    private void collect(File folder, String prefix, List<Pattern> patterns) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) {
            String relative = prefix + child.getName();
            if (child.isDirectory()) {
                collect(child, relative + "/", patterns);
            } else {
                for (Pattern p : patterns) {
                    if (p.matcher(relative).matches()) {
                        files.add(child);
                        break;
                    }
                }
            }
        }
    }

    /** The files collected so far, in the order found. */
    public File[] getFiles() {
        return files.toArray(new File[0]);
    }

    /** Their paths. */
    public List<String> getPaths() {
        List<String> paths = new ArrayList<String>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        return paths;
    }

    public int count() {
        return files.size();
    }

    public boolean isEmpty() {
        return files.isEmpty();
    }

    @Override
    public String toString() {
        return getPaths().toString();
    }
}
