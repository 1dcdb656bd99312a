/*
 * Keeps the program's keyboard shortcuts. A mapping from action id to key stroke is turned into a
 * ComponentInputMap and installed on one component, whose action map wraps the registry's actions
 * so that a key stroke runs them for the current deck. setComponent must be called before anything
 * is installed; until then, input maps are built on a placeholder panel and rebuilt for the
 * component when installed. Loading a .ukm file replaces the mapping and records the file for
 * later saves. Five independent focus and editing flags decide, on every change, whether the real
 * input map or an empty one is installed.
 */
package solvato;

import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * The keyboard shortcuts of the action registry. The key mapping (action id to key stroke) is
 * kept as a KeyMappingDAO, saved to and read from .ukm files, and installed as the input map of
 * the main panel, whose action map runs the registry's actions (see createKeyActionMap). While the user types into a
 * text field, a table cell or the quick search, the shortcuts are switched off.
 * ActionRegistry is the one registry; the keyboard, menu and view code reach it through this
 * name.
 */
public abstract class ActionRegistry3 {

    /**
     * Used only to warn when a .ukm file holds no key mapping.
     */
    private static final Logger logger = Logger.getLogger(ActionRegistry3.class.getName());

    /** The key mapping in use. */
    public KeyMappingDAO keyMapping;
    /** The input map built from keyMapping; installed on the component while shortcuts are on. */
    public ComponentInputMap inputMap;
    /** The .ukm file the key mapping was last read from or saved to. */
    public File lastKeyMapping;
    /**
     * Read when the registry is constructed, which loads the preferences on first use.
     */
    public SystemPreferences preferences = SystemPreferences.getInstance();

    /** The component the shortcuts work in (the main panel). */
    private JComponent component;

    /**
     * The registry while its constructor runs. Building it builds the middle console panels,
     * whose buttons ask for their shortcut (SkinnedButton2.getShortcutString) through
     * getInstance; they get this one instead of starting a second registry, which would build the
     * panels again, endlessly.
     */
    private static ActionRegistry building;

    protected ActionRegistry3() {
        // This superclass constructor runs before any subclass constructor body, so panels built
        // there already see the registry; the cast allows only ActionRegistry as the subclass.
        building = (ActionRegistry) this;
    }

    public static ActionRegistry getInstance() {
        // The lock is reentrant, so a nested getInstance from panel code on the building thread
        // enters at once and gets building, while other threads wait until the build ends.
        synchronized (ActionRegistry.class) {
            // Only the thread building the registry holds the lock while instance is null.
            if (ActionRegistry.instance == null && building != null) {
                return building;
            }
            try {
                // Once the build has set ActionRegistry.instance, building is no longer returned
                // and the answer comes from ActionRegistry.getInstance.
                return ActionRegistry.getInstance();
            } finally {
                // Runs on return and on exception alike; if no instance came out, the half-built
                // registry is dropped.
                if (ActionRegistry.instance == null) {
                    building = null; // the build failed: the next call starts again
                }
            }
        }
    }

    /** The action map keyed by action id. */
    public abstract ActionMap getActionMap();

    /** The actions keyed by action id, as a map. */
    public abstract Map<Object, javax.swing.Action> getActions();

    /**
     * Makes the component the one the shortcuts work in: its action map becomes the registry's
     * action map, and the current input map is installed on it.
     */
    public final void init(JComponent component) {
        // Same as setComponent; it may be called again with a new component, which then gets its
        // own action map and input map.
        setComponent(component);
    }

    public final void setComponent(JComponent component) {
        this.component = component;
        if (component != null) {
            // Built from the actions registered at this moment; actions added later reach the keys
            // only after setComponent is called again.
            component.setActionMap(createKeyActionMap());
            // A map loaded before there was a component is kept; otherwise one is built now from
            // the mapping, bound to the component just stored.
            if (inputMap == null) {
                inputMap = createInputMap(getKeyMappingDAO());
            }
            // Goes through installInputMap so that any off flags already set are honoured.
            installInputMap(inputMap);
        }
    }

    /**
     * The action map the shortcuts fire through. The registry's actions are MIDI learn actions
     * (SimpleAction), which act through actionPerformed(player) and ignore an ActionEvent; a key
     * stroke runs them for the current deck (DualSoundPlayer.getCurrentDeck: the deck on air, the
     * first deck while neither plays). Other actions are taken as they are.
     */
    private ActionMap createKeyActionMap() {
        ActionMap keys = new ActionMap();
        // allKeys includes the keys of a parent map, and get resolves through it, so inherited
        // actions get shortcuts too.
        Object[] ids = getActionMap().allKeys();
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                Action action = getActionMap().get(ids[i]);
                // For example, an action registered under some id X becomes a KeyStrokeAction
                // named X, and pressing its key calls actionPerformed with the current deck's
                // player id.
                keys.put(ids[i], action instanceof SimpleAction ? new KeyStrokeAction((SimpleAction) action) : action);
            }
        }
        return keys;
    }

    /** Runs a MIDI learn action from a key stroke, for the current deck. */
    private static final class KeyStrokeAction extends AbstractAction {
        private final SimpleAction action;

        KeyStrokeAction(SimpleAction action) {
            // The id becomes the Swing action's name.
            super(action.getId());
            this.action = action;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The deck is resolved when the key is pressed, not when the map was built.
            action.actionPerformed(DualSoundPlayer.getInstance().getCurrentDeck().getPlayerID());
        }
    }

    /**
     * The key mapping in use; a default one (every registered action, no key stroke) when none
     * was loaded.
     */
    public final KeyMappingDAO getKeyMappingDAO() {
        if (keyMapping == null) {
            // Built once and kept, so later calls and saves all see the same object.
            keyMapping = createDefaultMapping();
        }
        return keyMapping;
    }

    /**
     * Every action of the action map, each without a key stroke.
     */
    private KeyMappingDAO createDefaultMapping() {
        KeyMappingDAO dao = new KeyMappingDAO();
        // Unlike allKeys above, keys() gives only this map's own keys, not a parent's; ids that
        // are not strings are skipped.
        Object[] keys = getActionMap().keys();
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] instanceof String) {
                    // A null value marks an action without a key stroke; createInputMap leaves
                    // such entries out.
                    dao.put(keys[i], null);
                }
            }
        }
        return dao;
    }

    /**
     * Builds an input map from a key mapping: each key stroke fires the action it is mapped to.
     * Actions without a key stroke are left out.
     */
    public final ComponentInputMap createInputMap(KeyMappingDAO mapping) {
        // ComponentInputMap needs a component, so before setComponent a throwaway panel stands in.
        // installInputMap then rebuilds the map for the real component, because Swing accepts a
        // WHEN_IN_FOCUSED_WINDOW map only if it belongs to that component.
        ComponentInputMap map = new ComponentInputMap(component != null ? component : new javax.swing.JPanel());
        if (mapping != null) {
            for (Iterator it = mapping.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                if (entry.getValue() instanceof KeyStroke) {
                    // Maps key stroke to action id, the reverse of the mapping; when two ids share
                    // one stroke, the later entry in iteration order wins.
                    map.put((KeyStroke) entry.getValue(), entry.getKey());
                }
            }
        }
        return map;
    }

    /**
     * Makes the input map the one in use, and installs it on the component unless shortcuts are
     * off.
     */
    public final void installInputMap(ComponentInputMap map) {
        inputMap = map;
        // Only a map bound to some other component needs copying; a map already bound to this
        // component is used as it is.
        if (component != null && map != null && map.getComponent() != component) {
            ComponentInputMap rebuilt = new ComponentInputMap(component);
            KeyStroke[] strokes = map.keys();
            if (strokes != null) {
                for (int i = 0; i < strokes.length; i++) {
                    // keys() gives only the map's own bindings, so a parent map's bindings are not
                    // carried over.
                    rebuilt.put(strokes[i], map.get(strokes[i]));
                }
            }
            inputMap = rebuilt;
        }
        // Applies the map now, unless a text or editing flag keeps shortcuts off; in that case it
        // waits in inputMap.
        refreshShortcuts();
    }

    /**
     * Reads the key mapping of a .ukm file and builds its input map; null when the file can't be
     * read.
     */
    public final ComponentInputMap buildInputMap(File file) {
        KeyMappingDAO dao = readMapping(file);
        if (dao == null) {
            return null;
        }
        // The mapping changes here, but the input map in use stays until the caller installs the
        // returned map.
        keyMapping = dao;
        return createInputMap(dao);
    }

    /**
     * Installs the input map; a null map resets the shortcuts to the default mapping.
     */
    public final void applyInputMap(ComponentInputMap map) {
        setInputMap(map);
    }

    public final void setInputMap(ComponentInputMap map) {
        // The default mapping has no key strokes, so the map built from it is empty and every
        // shortcut is removed.
        if (map == null) {
            keyMapping = createDefaultMapping();
            map = createInputMap(keyMapping);
        }
        installInputMap(map);
    }

    private static KeyMappingDAO readMapping(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        // Any other object read back, including null, is rejected with a warning.
        Object o = AgcSettingXmlStore.getInstance().loadFromFile(file);
        if (o instanceof KeyMappingDAO) {
            return (KeyMappingDAO) o;
        }
        logger.warning("no key mapping in " + file);
        return null;
    }

    /** Reads a .ukm file and makes its mapping the one in use. */
    public final void loadKeyMapping(File file) {
        ComponentInputMap map = buildInputMap(file);
        if (map != null) {
            // Recorded only after a successful read, so saveAll keeps writing to the last file
            // that loaded.
            lastKeyMapping = file;
            installInputMap(map);
        }
    }

    public final void loadKeymap(File file) {
        loadKeyMapping(file);
    }

    /** Saves the mapping in use to a .ukm file. */
    public final void saveKeyMapping(File file) {
        // With nothing loaded, this writes the default mapping: every action, with no key.
        writeKeymap(getKeyMappingDAO(), file);
    }

    /** Saves the mapping in use to the .ukm file it was last read from or saved to, if any. */
    public final void saveAll() {
        if (lastKeyMapping != null) {
            saveKeyMapping(lastKeyMapping);
        }
    }

    /** Saves a mapping to a .ukm file. */
    public final void writeKeymap(KeyMappingDAO mapping, File file) {
        // A null file or mapping writes nothing and reports nothing.
        if (file == null || mapping == null) {
            return;
        }
        AgcSettingXmlStore.getInstance().saveXmlFile(file, mapping);
    }

    /**
     * The key stroke of an action in the installed input map, or null. An input map without any
     * key (the default mapping, shortcuts off) has no key list for KeyMappingDAO to read.
     */
    public final KeyStroke getKeyStroke(String actionKey) {
        if (inputMap == null || inputMap.size() == 0) {
            return null;
        }
        return KeyMappingDAO.getKeyStroke(inputMap, actionKey);
    }

    /** The key stroke the mapping gives an action, or null. */
    public final KeyStroke findKeyStroke(String actionKey) {
        if (actionKey == null) {
            return null;
        }
        Object ks = getKeyMappingDAO().get(actionKey);
        // The mapping is asked first; the installed input map is searched only when the mapping
        // has no stroke for the id. inputMap keeps the real map while shortcuts are off, so the
        // text is still found then.
        return ks instanceof KeyStroke ? (KeyStroke) ks : getKeyStroke(actionKey);
    }

    /**
     * The shortcut of an action as menu text, such as "Ctrl+A"; "" when it has none.
     */
    public final String getShortcut(String actionKey) {
        KeyStroke ks = findKeyStroke(actionKey);
        if (ks == null) {
            return "";
        }
        // For example, Ctrl+Shift+A gives the modifiers "Ctrl+Shift" and the key "A", joined as
        // "Ctrl+Shift+A"; a bare F5 gives just "F5".
        String modifiers = KeyEvent.getKeyModifiersText(ks.getModifiers());
        String key = KeyEvent.getKeyText(ks.getKeyCode());
        return modifiers.length() > 0 ? modifiers + "+" + key : key;
    }

    /**
     * The shortcuts are off while any of these holds, so the keys typed reach the text instead
     * of firing actions.
     */
    private boolean textFieldFocused;
    private boolean notesEditing;
    private boolean cellEditing;
    private boolean inputFocused;
    private boolean quickSearching;

    private boolean isShortcutsOff() {
        // The flags are independent: ending one state turns shortcuts back on only if no other
        // state still holds.
        return textFieldFocused || notesEditing || cellEditing || inputFocused || quickSearching;
    }

    /** Installs the empty or the real input map, whichever the state asks for. */
    private void refreshShortcuts() {
        // Before setComponent nothing is installed; the flags are still kept and take effect when
        // the component arrives.
        if (component == null) {
            return;
        }
        if (isShortcutsOff()) {
            // A fresh empty map bound to the component; the real one stays in inputMap, ready to
            // be put back.
            component.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, new ComponentInputMap(component));
        } else if (inputMap != null) {
            component.setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);
        }
    }

    /** A search field got the focus: shortcuts off. */
    public final void disableShortcuts() {
        // Each of these setters must be paired with its counterpart; if the counterpart is never
        // called, shortcuts stay off.
        textFieldFocused = true;
        refreshShortcuts();
    }

    /** The search field lost the focus. */
    public final void enableShortcuts() {
        textFieldFocused = false;
        refreshShortcuts();
    }

    /** The notes editor has the focus or is being edited: shortcuts off. */
    public final void enableActions() {
        // enableActions sets the flag that switches shortcuts off; disableActions clears it.
        notesEditing = true;
        refreshShortcuts();
    }

    /** The notes editor lost the focus. */
    public final void disableActions() {
        notesEditing = false;
        refreshShortcuts();
    }

    /** A table cell editor started. */
    public final void editingStarted() {
        cellEditing = true;
        refreshShortcuts();
    }

    /** The table cell editor stopped. */
    public final void editingStopped() {
        cellEditing = false;
        refreshShortcuts();
    }

    /** A spinner field got the focus. */
    public final void inputFocusGained() {
        inputFocused = true;
        refreshShortcuts();
    }

    public final void inputFocusLost() {
        inputFocused = false;
        refreshShortcuts();
    }

    /** The quick search of a table or tree opened (SearchableEvent.SEARCHABLE_START). */
    public final void findNext() {
        quickSearching = true;
        refreshShortcuts();
    }

    /** The quick search closed (SearchableEvent.SEARCHABLE_END). */
    public final void findPrevious() {
        quickSearching = false;
        refreshShortcuts();
    }

    /** Installs the input map in use again, after the component's content was rebuilt. */
    public final void update() {
        // Puts back whichever map the flags call for, replacing any map other code set on the
        // component.
        refreshShortcuts();
    }
}
