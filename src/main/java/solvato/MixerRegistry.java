package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry of the widget chooser slots in the main window.
 */
public final class MixerRegistry {

    /**The singleton instance.*/
    private static MixerRegistry instance;

    /**The system preferences.*/
    private SystemPreferences preferences;

    /**The hash map for the registry.*/
    private HashMap entries;

    /**
     * Gets the singleton instance.
     * @return The singleton instance.
     */
    public static synchronized MixerRegistry getInstance() {
        if (instance == null) {
            // Created lazily under the class lock, so concurrent callers share one registry.
            instance = new MixerRegistry();
        }
        return instance;
    }

    /**
     * Constructor.
     */
    private MixerRegistry() {
        SystemPreferences.getInstance();

        // Area names must match those known to PanelRegistry.getPanelsFor; an unknown name gives
        // that slot a null panel list.
        register(new WidgetChooserPanel("wc_mc_1", 200));
        register(new WidgetChooserPanel("wc_mc_2", 201));
        register(new WidgetChooserPanel("wc_mc_3", 202));
        register(new WidgetChooserPanel("wc_fa_left_1", 1, 203));
        register(new WidgetChooserPanel("wc_fa_left_2", 1, 204));
        register(new WidgetChooserPanel("wc_fa_right_1", 1, 205));
        register(new WidgetChooserPanel("wc_fa_right_2", 1, 206));
    }

    /**
     * Registers the default slots.
     */
    private void registerDefaults() {
        register(new WidgetChooserPanel("wc_mc_1", 200));
        register(new WidgetChooserPanel("wc_mc_2", 201));
        register(new WidgetChooserPanel("wc_mc_3", 202));
        register(new WidgetChooserPanel("wc_fa_left_1", 1, 203));
        register(new WidgetChooserPanel("wc_fa_left_2", 1, 204));
        register(new WidgetChooserPanel("wc_fa_right_1", 1, 205));
        register(new WidgetChooserPanel("wc_fa_right_2", 1, 206));
    }

    /**
     * Adds a window combobox slot.
     * @param slot The widget holder panel.
     */
    private void register(final WidgetChooserPanel slot) {
        if (entries == null) {
            // Created on first registration; findSlot treats a missing map as no slots.
            entries = new HashMap<WidgetChooserPanel, Boolean>();
        }
        // Every slot starts visible. Keys are panel objects, so two slots with the same area name
        // are both kept.
        entries.put(slot, true);
    }

    /**
     * Get the widget holder panel for name, or null if none found.
     * @param name The area name of the slot.
     * @return The corresponding WidgetChooserPanel.
     */
    public WidgetChooserPanel findSlot(final String name) {
        if (entries == null) {
            return null;
        }
        // The first match in HashMap order wins; with duplicate area names the slot returned is
        // not fixed.
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            WidgetChooserPanel panel =
                (WidgetChooserPanel) entry.getKey();
            if (panel.getAreaName().equals(name)) {
                return panel;
            }
        }
        return null;
    }

    /**
     * Sets visibility for slot.
     * @param slot The slot to control.
     * @param visible True if the slot shall be visible.
     */
    private void setVisibility(
            final WidgetChooserPanel slot,
            final boolean visible) {
        // Assumes at least one slot was registered. Every entry with the slot's area name is
        // updated, not only the given object.
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            WidgetChooserPanel panel = (WidgetChooserPanel) entry.getKey();
            if (panel.getAreaName().equals(slot.getAreaName())) {
                entry.setValue(visible);
            }
        }
    }

    /**
     * Gets the visibility of a slot.
     * @param slot The slot to check.
     * @return True if the slot is visible.
     */
    private boolean isVisibleFor(final WidgetChooserPanel slot) {
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            WidgetChooserPanel panel = (WidgetChooserPanel) entry.getKey();
            if (panel.getAreaName().equals(slot.getAreaName())) {
                // An unknown slot reads as not visible.
                return (Boolean) entry.getValue();
            }
        }
        return false;
    }

    /**
     * Sets visibility on all components.
     */
    private void showAll() {
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.setValue(true);
        }
    }


    /**
     * Saves the selections of all visible slots.
     */
    public void refreshVisible() {

        if (entries == null) {
            return;
        }
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            WidgetChooserPanel chooser =
                                (WidgetChooserPanel) entry.getKey();
            // Checks the component's own visibility, not the visibility flag stored in the map.
            if (chooser.isVisible()) {
                chooser.saveSelections();
            }
        }
    }

    /**
     * Refreshes all slots.
     */
    public void applyAll() {

        if (entries == null) {
            return;
        }
        // Slots refresh in HashMap order, which is not the registration order.
        Iterator iterator = entries.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            WidgetChooserPanel chooser =
                                (WidgetChooserPanel) entry.getKey();
            chooser.refresh();
        }
    }

    /**
     * Gets the hash map.
     * @return The hash map.
     */
    private HashMap getEntries() {
        return entries;
    }

    /** Before a layout change: the visible slots save their selections (see refreshVisible). */
    public void beginUpdate() {
        refreshVisible();
    }

    /** After a layout change: all slots are refreshed (see applyAll). */
    public void endUpdate() {
        applyAll();
    }
}
