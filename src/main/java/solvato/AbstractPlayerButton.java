package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Abstract base class for all button related to a specific sound player (deck)
 * of the dualsoundplayer.
 * 
 * Item state changes are forwarded to the observable button listeners.
 */
public abstract class AbstractPlayerButton extends SkinnableButton implements ActionListener, ItemListener {

    /**
     * The player panel this button belongs to.
     */
    protected SoundPlayerPanel deck;

    /** The same deck as {@link #deck} (the buttons' own code names it owner). */
    protected SoundPlayerPanel owner;

    /**
     * The player of the deck.
     */
    protected AbstractPlayer skinner;

    /** The skin element path the button takes at its next updateUI (null: none). */
    protected String skinPath;

    /** The button follows skin changes through updateUI (set with skinPath). */
    protected boolean autoSkin;

    /** Holding the button repeats its action (with setEnableMultiFire). */
    protected boolean repeatOnHold;

    /**
     * The skin manager; null while the super constructor's updateUI runs, so subclasses test it
     * there.
     */
    protected Skin2 skin = Skin2.getInstance();
    
    /**
     * Creates a button independent of a specific deck. 
     * 
     * @param resourceKey the component factory key
     * @param skinKey the skin key 
     */
    public AbstractPlayerButton(String resourceKey, String skinKey) {
        // deck is still null here, so registerButton leaves skinKey without a deck prefix and
        // skinner null.
        super(resourceKey, skinKey);
        registerButton(resourceKey, skinKey, false);
        // This constructor and the observable deck constructor add the item listener; the other
        // deck constructors do not.
        addItemListener(this);
    }

    /**
     * Creates a button with an empty skin key. 
     * 
     * @param deck the deck
     * @param resourceKey the component factory key
     */
    private AbstractPlayerButton(SoundPlayerPanel deck, String resourceKey) {
        this(deck, resourceKey, "");
    }

    /**
     * Creates a button associated with the specified deck. 
     * 
     * @param deck the deck
     * @param resourceKey the component factory key
     * @param skinKey the skin key 
     */
    public AbstractPlayerButton(SoundPlayerPanel deck, String resourceKey, String skinKey) {
        super(deck.getPlayer());
        // deck must be set before registerButton, which reads it for the skin key prefix and for
        // skinner.
        this.deck = deck;
        this.owner = deck;
        registerButton(resourceKey, skinKey, false);
    }

    /**
     * Creates an observable button associated with the specified deck. 
     * 
     * @param deck the deck
     * @param resourceKey the component factory key
     * @param skinKey the skin key 
     * @param observer unused; the button is always registered as observable
     */
    public AbstractPlayerButton(SoundPlayerPanel deck, String resourceKey, String skinKey, boolean observer) {
        super(deck.getPlayer());
        this.deck = deck;
        this.owner = deck;
        registerButton(resourceKey, skinKey, true);
        addItemListener(this);
    }

    /**
     * Creates a button with generic click capability. 
     * 
     * @param deck the deck
     */
    private AbstractPlayerButton(SoundPlayerPanel deck) {
        // This constructor never calls registerButton, so skinKey, skinner and the action listener
        // stay unset.
        super(deck.getPlayer());
        this.deck = deck;
        this.owner = deck;
    }

    public abstract void actionPerformed(ActionEvent e);

    /**
     * Registers the button with the component factory. 
     * 
     * @param resourceKey the component factory key
     * @param skinKey the skin key
     */
    private void registerButton(String resourceKey, String skinKey, boolean isObservable) {
        if (deck != null) {
            // Prefixes the deck index, e.g. index 2 and skin key "pitch_up" give "p2_pitch_up".
            this.skinKey = "p" + deck.getIndex() + "_" + skinKey;
            skinner = deck.getPlayer();
        } else {
            this.skinKey = skinKey;
        }
        addActionListener(this);
        setBorderPainted(false);
        setFocusPainted(false);
        // The button never takes keyboard focus, so clicking it leaves focus on the current
        // component.
        setFocusable(false);
        if (isObservable) {
        	ComponentFactory.getInstance().registerObservableButton(this, resourceKey);
        } else {
        	ComponentFactory.getInstance().registerButton(this, resourceKey);
        }
    }

    /**
     * Registers an observable button with the component factory. 
     * 
     * @param resourceKey the component factory key
     * @param skinKey the skin key
     */
    private void registerObserverButton(String resourceKey, String skinKey) {
        // Does the same as registerButton with isObservable set to true.
        if (deck != null) {
            this.skinKey = "p" + deck.getIndex() + "_" + skinKey;
            skinner = deck.getPlayer();
        } else {
            this.skinKey = skinKey;
        }
        addActionListener(this);
        setBorderPainted(false);
        setFocusPainted(false);
        setFocusable(false);
    	ComponentFactory.getInstance().registerObservableButton(this, resourceKey);
    }

    public void itemStateChanged(ItemEvent e) {
    	// SELECTED maps to STATE_ON; any other state change maps to STATE_OFF.
    	if (e.getStateChange() == ItemEvent.SELECTED) {
    		this.notifyObservableButtonListeners(ObservableButtonState.STATE_ON);
    	} else {
    		this.notifyObservableButtonListeners(ObservableButtonState.STATE_OFF);
    	}
    }

    /** Applies skinPath the first time it is set; later updates reapply it (skinItNew). */
    @Override
    public void updateUI() {
        if (skinPath != null && skinManager != null && !skinPath.equals(skinKey)) {
            skinItNew(skinPath);
        }
        super.updateUI();
    }

    /** State hook: buttons that keep a state save it here. */
    public void saveState() {
    }

    /** State hook: buttons that keep a state read it here. */
    public void readState() {
    }
}
