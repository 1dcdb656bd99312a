/*
 * Striped tree with JIDE quick search that follows the "gui.use_quick_search" preference. The
 * constructor installs a FindNextTreeSearchable, and initRenderers then removes it or replaces it
 * with a fresh one. initRenderers runs again on every change of that preference. The searchable
 * field is package-visible because FindNextTreeSearchable reads the search text from it.
 */
package solvato;

import com.jidesoft.swing.SearchableUtils;
import com.jidesoft.swing.TreeSearchable;
import com.solvato.preferences.SystemPreferences;

import java.util.Locale;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

public class TreeQuickSearch extends StripedTree implements PreferenceChangeListener
{

    TreeSearchable searchable;

    public TreeQuickSearch()
    {
        super();
        this.installSearchable();
        this.initRenderers();
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    private void installSearchable()
    {
        // Search is recursive, accepts wildcards, ignores case, runs with no delay and repeats.
        // The label is German only when the locale equals Locale.GERMAN exactly, so de_DE gets
        // "Search for:".
        searchable = new FindNextTreeSearchable(this, this);

        searchable.setRecursive(true);
        searchable.setWildcardEnabled(true);
        searchable.setCaseSensitive(false);
        Locale l = SystemPreferences.getInstance().getLocale();
        searchable.setSearchLabel(l.equals(Locale.GERMAN) ? "Suche nach:" : "Search for:");
        searchable.addSearchableListener(new SearchableEventListener());
        searchable.setSearchingDelay(0);
        searchable.setRepeats(true);
    }

    /**
     * With the preference off, the searchable is uninstalled and the field still refers to it.
     * With it on, the old one is uninstalled before a new one is installed, so repeated toggles
     * don't stack searchables.
     */
    private void initRenderers()
    {
        if (!SystemPreferences.getInstance().isUseLiveSearch())
        {
            this.setFocusable(true);
            if (searchable != null)
            {
                SearchableUtils.uninstallSearchable(searchable);
            }
        }
        else
        {
            if (searchable != null)
            {
                SearchableUtils.uninstallSearchable(searchable);
            }
            this.installSearchable();
            this.setFocusable(true);
        }
    }

    public void preferenceChange(PreferenceChangeEvent evt)
    {
        String key;
        if ((key = evt.getKey()).equals("gui.use_quick_search"))
        {
            this.initRenderers();
        }
    }
}
