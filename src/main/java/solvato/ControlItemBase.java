package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import com.solvato.preferences.SystemPreferences;

/**
 * Skinned button that registers itself as its own item listener and is passed to ComponentFactory
 * by name.
 */
public abstract class ControlItemBase extends SkinnedButton2 implements
		ItemListener {

	protected SoundPlayerPanel owner;

	/** The player the control acts on; null for the mixer's own controls. */
	protected AbstractPlayer player;

	/** The skin the control's look is read from. */
	protected Skin2 skin;

	/** The preferences the control's state is kept in. */
	protected SystemPreferences settings = SystemPreferences.getInstance();

	private ControlItemBase(SoundPlayerPanel owner,
			String name) {
		// owner is assigned only after delegation, so it is still null while the delegated
		// constructor runs.
		this(owner.getPlayer(), name, "");
		this.owner = owner;
	}

	private ControlItemBase(AbstractPlayer player,
			String name) {
		this(player, name, "");
	}

	public ControlItemBase(String name, String keySuffix) {

		// Without a player, the second argument is used unprefixed as the preference key.
		this.preferenceKey = keySuffix;

		addItemListener(this);

		ComponentFactory.getInstance()
				.findComponentByName(this, name);
	}

	public ControlItemBase(SoundPlayerPanel owner,
			String name, String keySuffix) {
		this(owner.getPlayer(), name, keySuffix);
		this.owner = owner;
	}

	public ControlItemBase(AbstractPlayer player,
			String name, String keySuffix) {

		super(player);
		// The key is "p", the player's getChannelId value, an underscore, then the suffix. For example,
		// id 1 and suffix loop give p1_loop.
		this.preferenceKey = new StringBuilder("p")
				.append(player.getChannelId()).append("_")
				.append(keySuffix).toString();

		this.player = player;

		addItemListener(this);

		ComponentFactory.getInstance().findComponentByName(this, name);
	}

	private ControlItemBase(SoundPlayerPanel owner) {
		super(owner.getPlayer());
		this.owner = owner;
	}

	protected ControlItemBase(AbstractPlayer player) {
		super(player);
	}

	/** The key the component registry keeps the control under: its resource key. */
	public String getRegistryKey() {
		return getResourceKey();
	}

	/** The key of the control's texts: by default its tool tip id. */
	public String getResourceKey() {
		return getToolTipId();
	}

	/** A key unique to the control: by default its preference key. */
	public String getToolTipId() {
		return this.preferenceKey;
	}

	/** Loads the control's look from the skin element at the path. */
	public final void setSkinPath(String path) {
		loadSkinElement(path);
	}

	/** Same as setSkinPath. */
	public final void skinItNew(String path) {
		loadSkinElement(path);
	}

	/** Sets the on, off or blinking state and tells the observers of the button. */
	public final void setButtonState(ObservableButtonState state) {
		setObservableButtonState(state);
	}

	/** The same for a ButtonState, the MIDI light listeners' name of the state. */
	public final void setButtonState(ButtonState state) {
		setButtonState(ObservableButtonState.valueOf(state.name()));
	}

	/** Same as setButtonState. */
	public final void setState(ObservableButtonState state) {
		setButtonState(state);
	}

	/** Presses the control as a click does (the controllers' buttons call this). */
	public final void press() {
		doClick();
	}

	/** Switches the control (a mute toggle) as a click does. */
	public final void toggleMute() {
		doClick();
	}

	public abstract void itemStateChanged(ItemEvent event);

	/** Loads the control's look from the skin element at the path (same as setSkinPath). */
	protected final void applySkin(String path) {
		loadSkinElement(path);
	}

	/** Loads the control's look from the skin element of the group and nickname. */
	protected final void applySkin(String group, String nickName) {
		loadSkin(group, nickName);
	}

	/** Same as {@link #applySkin(String)}. */
	protected final void loadSkinPath(String path) {
		loadSkinElement(path);
	}

	/** Same as {@link #applySkin(String, String)}. */
	protected final void setSkinElement(String group, String nickName) {
		loadSkin(group, nickName);
	}

	/** Registers the control with the component factory as an observable button under the key. */
	public void registerObserverButton(String resourceKey, String skinKey) {
		ComponentFactory.getInstance().registerObservableButton(this, resourceKey);
	}

	/**
	 * The layout constraints the deck's panels add the control with: none of its own (the skin
	 * places it), as the skinnable buttons' getComponentparams gives by default.
	 */
	public String getLayoutConstraints() {
		return "";
	}
}
