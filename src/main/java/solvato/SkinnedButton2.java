package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.KeyStroke;

import org.jdom.Element;

/**
 * A skinned check box button. Its layout comes from the shared skin, its selection is kept in the
 * user preferences under preferenceKey, and it reports state changes to ObservableButtonListeners.
 */
public abstract class SkinnedButton2 extends ColoredCheckBox implements ObservableButton2, Named, ValueComponent {
    private static int _lastId = 0;

    private static int _useUniqueIDs = 1;

    /**
     * Should we print the actions shortcuts?
     */
    public boolean showShortcut = true;

    /**
     * For editmode
     */
    private PositionDragHandler _elementPainter;

    /**
     * The player this button belongs to
     */
    protected AbstractPlayer skinButtonRef;

    /**
     * The skin currently in use (shared by all buttons)
     */
    protected Skin2 skinLoader;

    /**
     * The id of this button
     */
    protected String preferenceKey;

    /**
     * The cached shortcut text, e.g. Ctrl+A
     */
    private String _shortcutString;

    /**
     * The user preferences for this button
     */
    protected SystemPreferences preferences;

    /**
     * To log stuff to
     */
    protected Logger logger;

    /**
     * Current skin element in use ?
     */
    private String skinElement;

    /**
     * Group of the element
     */
    private String skinGroup;

    /**
     * Saves whether the skin has
     * ever been applied
     */
    protected boolean skinSet = false;

    /**
     * Unused.
     */
    protected int spare = 0;

    /**
     * My State in a human readable format.
     */
    private ObservableButtonState state = ObservableButtonState.STATE_OFF;

    /**
     * Listeners which are
     * notified when my state changes.
     */
    private ArrayList listeners;

    /**
     * The vanilla constructor
     */
    public SkinnedButton2() {
        // Every constructor ends in init.
        this.init();
    }

    /**
     * The labeled constructor
     *
     * @param label A label for.this
     */
    public SkinnedButton2(String label) {
        super(label);
        this.init();
    }

    /**
     * The player is kept so that the layout is read by the player's getChannelId index.
     */
    public SkinnedButton2(AbstractPlayer aTempoDetectPlayer) {
        this.skinButtonRef = aTempoDetectPlayer;
        this.init();
    }

    /**
     * Initialisation routines common to all constructors
     */
    private void init() {
        this.logger = Logger.getLogger(getClass().getName());
        // The skin and the preferences are shared instances, not owned by this button.
        this.skinLoader = Skin2.getInstance();
        this.preferences = SystemPreferences.getInstance();

        this.setOpaque(false);
        // The button takes no focus and paints no border, focus ring or content area, so only the
        // skin appearance shows.
        this.setFocusable(false);

        this.setBorderPainted(false);
        this.setFocusPainted(false);
        this.setContentAreaFilled(false);

        SkinParser.attachDragHandler(this);
    }

    @Override
    public String getShortcutString() {
        // The cached text is rebuilt when it is still null or when the preferences ask for
        // shortcuts to be refreshed.
        if ((this._shortcutString == null) || SystemPreferences.isRefreshShortcuts()) {
            // Retrieve shortcut directly from ActionRegistry3
            KeyStroke shortcut = ActionRegistry3.getInstance().findKeyStroke(this.preferenceKey);

            if (shortcut != null) {
                String shortCutKeyText = KeyEvent.getKeyText(shortcut.getKeyCode());
                String modifiers = (KeyEvent.getKeyModifiersText(shortcut.getModifiers()));
                // For a control modifier with key A, this gives "Ctrl+A".
                this._shortcutString = modifiers + "+" + shortCutKeyText;
                this.setToolTipText(super.getToolTipText());
            }
        }
        // This stays null when no shortcut is registered for preferenceKey and none was set.
        return this._shortcutString;
    }

    @Override
    public void setShortcutString(String shortcutString) {
        this._shortcutString = shortcutString;
    }

    @Override
    public String getToolTipText() {
        if (this.showShortcut) {
            if (this._shortcutString == null) {
                // This fills the cached shortcut text on first use.
                this.getShortcutString();
            }
            String tip = super.getToolTipText();
            if (this._shortcutString == null) {
                return tip;
            }
            return (tip == null ? "" : tip + " ") + "(" + this._shortcutString + ")"; // Add shortcut infos
        } else {
            return super.getToolTipText();
        }
    }


    private boolean getShowShortcut() {
        return this.showShortcut;
    }

    /**
     * Disables the shortcut display; the argument is ignored.
     */
    public final void disableShortcut(boolean flag) {
        // The flag argument is ignored. Only the public field can turn the display back on.
        this.showShortcut = false;
    }

    /** Selection changes of the config, toggle and dialog buttons; quiet: no listener is told. */
    public final void setConfigSelected(boolean selected, boolean quiet) {
        setSelectedQuietly(selected, quiet);
    }

    public final void setLockedSilently(boolean locked, boolean quiet) {
        setSelectedQuietly(locked, quiet);
    }

    public final void setToggled(boolean selected, boolean quiet) {
        setSelectedQuietly(selected, quiet);
    }

    public final void setDialogOpen(boolean open, boolean quiet) {
        setSelectedQuietly(open, quiet);
    }

    /** Same as {@link #setSelectedState(boolean, boolean)} (the sync button, set by SyncController). */
    public final void setSelectedWithFlag(boolean selected, boolean quiet) {
        setSelectedQuietly(selected, quiet);
    }

    public final void setSelectedState(boolean selected, boolean quiet) {
        setSelectedQuietly(selected, quiet);
    }

    /**
     * Retrieves the state previously saved from the preferences
     * and sync it with the GUI.
     */
    public void readState() {
        // The selection is read from the preferences under preferenceKey, the same key saveState
        // writes.
        this.setSelected(this.preferences.isButtonSelected(this.preferenceKey));
    }

    /**
     * Retrieves a preference object and store the GUI state
     */
    public void saveState() {
        this.preferences.setButtonSelected(this.preferenceKey, this.isSelected());
    }

    /**
     * Brings the drawn state in line with the selection and tells the listeners (such as a
     * controller's LED) again.
     */
    public void updateState() {
        if (isSelected()) {
            setObservableButtonState(ObservableButtonState.STATE_ON);
        } else {
            setObservableButtonState(ObservableButtonState.STATE_OFF);
        }
    }

    /*************************************************************************
     *
     * getObservableButtonState
     *
     */
    @Override
    public ObservableButtonState getObservableButtonState() {
        return state;
    }

    /*************************************************************************
     *
     * addObservableButtonListener
     *
     */
    @Override
    public void addObservableButtonListener(ObservableButtonListener parent) {
        if (listeners == null) {
            // The list is created on the first add, with room for two listeners.
            listeners = new ArrayList(2);
        }
        // Duplicates are allowed, and a listener added twice is notified twice.
        listeners.add(parent);
    }

    /*************************************************************************
     *
     * removeObservableButtonListener
     *
     */
    @Override
    public boolean removeObservableButtonListener(ObservableButtonListener bla) {
        if (listeners == null) {
            // This returns true when no listener was ever added.
            return true;
        }
        // Only the first matching entry is removed.
        return listeners.remove(bla);
    }

    /*************************************************************************
     *
     * notifyObservableButtonListeners
     *
     */
    @Override
    public void notifyObservableButtonListeners() {
        // Are there any listeners?
        if (listeners == null) {
            return;
        }

        // Yes, notify all listeners
        Iterator listenerIterator = listeners.iterator();
        // Listeners are called in the order they were added. Adding or removing one during
        // notification makes the ArrayList iterator throw ConcurrentModificationException.
        while (listenerIterator.hasNext()) {
            ObservableButtonListener listener = (ObservableButtonListener) listenerIterator.next();
            listener.onStateChanged(this, this.getObservableButtonState());
        }
    }

    /*************************************************************************
     *
     * setObservableButtonState
     *
     */
    public final void setObservableButtonState(ButtonState state) {
        setObservableButtonState(ObservableButtonState.valueOf(state.name()));
    }

    public final void setObservableButtonState(ObservableButtonState state) {
        // Listeners are notified on every call, even when the state does not change.
        this.state = state;

        // Notify listeners
        this.notifyObservableButtonListeners();
    }

    /**
     * Forwards mouse events to the superclass
     */
    @Override
    public void processMouseEvent(java.awt.event.MouseEvent e) {
        super.processMouseEvent(e);
    }

    /**
     * Reapplies the skin after the UI has been updated
     */
    @Override
    public void updateUI() {
        super.updateUI();
        // updateUI also runs from the superclass constructor before init, when skinLoader is still
        // null.
        if (this.skinLoader != null) {
            // Refresh button
            if (this.skinSet) {
                // Once loadSkinElement has been used, it takes priority over the group and
                // nickname pair.
                this.loadSkinElement(this.skinGroup);
            } else {
                if ((this.skinGroup != null) && (this.skinElement != null)) {
                    this.loadSkin(this.skinGroup, this.skinElement);
                }
            }
        }
    }

    /**
     * Loads this button with the skin element of the given name.
     */
    public final void loadSkinElement(String name) {
        // These are stored before the lookup, so updateUI can retry even if the element is missing
        // now.
        this.skinGroup = name; // Store for later calls to updateUI()
        this.skinSet = true; // Remember this status for current lifetime

        // Select element
        Element element = this.skinLoader.selectElement(name);
        this.applySkinElement(element);
    }

    /**
     * Finally loads this button with a skin element of an XML document
     */
    private void applySkinElement(Element element) {
        if (this.skinLoader != null) {
            if (element != null) {
                try {
                    // Editmode support
                    if (this._elementPainter != null) {
                        this._elementPainter = new PositionDragHandler(this);
                        this._elementPainter.install();
                    }

                    // Adjust button attributes
                    WidgetInfo widgetInfo = new WidgetInfo();
                    // With a player, the layout is read for that player's index, otherwise the
                    // plain layout is used.
                    if (this.skinButtonRef!=null) {
                        SkinParser.readLayoutIndexed(element, widgetInfo, this.skinButtonRef.getChannelId());                    
                    } else {
                        SkinParser.readLayout(element, widgetInfo);
                    }
                    SkinParser.applyComponent(this, widgetInfo);
                    // Skin toggle characteristics
                    SkinParser.applyToggleStyle(element, this);
                } catch (Exception e) {
                    // Any failure while applying is logged at INFO level, and the button keeps its
                    // previous appearance.
                    this.logger.log(Level.INFO, "Skin-Element not in skin " + this.skinGroup + "-" + this.skinElement + " -> ", e);
                }
            } else if (this.skinLoader != null) {
                // A missing element is only logged.
                this.logger.log(Level.INFO, "Skin-Element not in skin " + this.skinGroup + "-" + this.skinElement);
            }
        } else {
            this.logger.warning("No skin loaded!");
        }
    }

    /**
     * Returns the skin element of the given name.
     *
     * @param elementSnippet The name of the element
     */
    private Element findSkinElement(String elementSnippet) {
        return this.skinLoader.selectElement(elementSnippet);
    }

    /**
     * Loads this button with the skin element of the given group and nickname.
     *
     * @param group    the group of the element
     * @param nickName the nickname of the element
     */
    public void loadSkin(String group, String nickName) {
        // These are stored before the lookup, so a later updateUI can reapply them.
        this.skinGroup = group;
        this.skinElement = nickName;

        Element e = lookupSkinElement(group, nickName);
        applySkinElement(e);
    }

    /**
     * Looks up a skin element by group and nickname
     *
     * @param group      the group of the element
     * @param nickString the nickname of the element
     * @return The element
     */
    private Element lookupSkinElement(String group, String nickString) {
        return this.skinLoader.getElementById(group, nickString);
    }

    /**
     * Returns the tool tip text as the value string
     */
    public String getValueString() {
        // The value string includes any shortcut suffix that getToolTipText adds.
        return this.getToolTipText();
    }
}
