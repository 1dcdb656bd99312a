/*
 * Collects six edit-action labels into a static map once, when the class is first initialized;
 * callers look them up by key.
 */
package solvato;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels of the text edit actions (undo, cut, copy, paste, delete, select all) by key, read from
 * the same "swingx" bundle as SwingxStrings.
 */
public final class Localization {

    /** Label by key ("undo", "cut", ...). */
    public static final Map<String, String> labels = new HashMap<String, String>();

    static {
        // The keys listed here are the only entries.
        for (String key : new String[] {"undo", "cut", "copy", "paste", "delete", "select_all"}) {
            labels.put(key, SwingxStrings.getString(key));
        }
    }

    private Localization() {
    }
}
