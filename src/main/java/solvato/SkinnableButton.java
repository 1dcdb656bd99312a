package solvato;

import java.awt.Color;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * based on a gfx-button
 */
public abstract class SkinnableButton extends Button2 implements ObservableButton2 {

	/**
	 * Tells whether the button (component) is in the off or on state depending
	 * from the button.isSelected
	 * 
	 * @see javax.swing.AbstractButton#isSelected()
	 * @see javax.swing.AbstractButton#setSelected(boolean)
	 */
	private static int NORMAL_STATE = 0;

	/**
	 * Tells whether the button (component) is in the off or on state depending
	 * from the button.isSelected
	 * 
	 * @see javax.swing.AbstractButton#isSelected()
	 * @see javax.swing.AbstractButton#setSelected(boolean)
	 */
	private static int SELECTED_STATE = 1;

	/**
	 * The logger is named after the concrete subclass, not after this class.
	 */
	protected Logger logger = Logger.getLogger(this.getClass().getName());

	protected Skin2 skinManager;

	protected String skinKey;

	private String skinName;

	protected AbstractPlayer skinSource;

	/** The same player as skinSource: the one the button acts on. */
	protected AbstractPlayer player;

	/**
	 * the button type read from the "type" attribute of the skin settings
	 */
	protected int skinType = 0;

	private boolean useDefaultUi;

	private ObservableButtonState state = ObservableButtonState.STATE_OFF;

	private ArrayList listeners;

	protected boolean newSkin = false;

	private String componentParams;

	/**
	 * creates a new skinnable button
	 */

	public SkinnableButton() {
		// The no-argument form never uses the Swing default look.
		this.componentParams = "";
		this.useDefaultUi = false;
		initButton();
	}

	/**
	 * @param text
	 *            the button text
	 */
	public SkinnableButton(final String text) {
		// This constructor skips initButton. skinManager stays null, so updateUI applies no skin
		// and no drag handler is installed.
		super(text);
		this.componentParams = "";
	}

	public SkinnableButton(AbstractPlayer skinSource) {
		this.componentParams = "";
		this.skinSource = skinSource;
		this.player = skinSource;
		initButton();
	}

	protected void initButton() {
		// All skin lookups below depend on this singleton. If it is null, skinning is skipped.
		this.skinManager = Skin2.getInstance();
		final PositionDragHandler drag = new PositionDragHandler(this);
		drag.install();
	}

	/**
	 * creates a new skinnable button
	 * 
	 * @param useDefaultUI
	 *            whether or not to use the swing default L&F
	 */
	public SkinnableButton(final boolean useDefaultUI) {
		this.componentParams = "";
		this.useDefaultUi = useDefaultUI;
		initButton();
	}

	/**
	 * creates a new skinnable button
	 * 
	 * @param text
	 *            the buttons text
	 * @param componentParams
	 *            the string describing the components usage within the specific
	 *            button panel
	 */
	public SkinnableButton(final String text, final String componentParams) {
		super(text, componentParams);
		this.componentParams = "";
		initButton();
	}

	/**
	 * skinSource is set after initButton, which does not read it.
	 */
	public SkinnableButton(AbstractPlayer skinSource, final String text, final String componentParams) {
		super(text, componentParams);
		this.componentParams = "";
		initButton();
		this.skinSource = skinSource;
		this.player = skinSource;
	}

	/**
	 * @return the string describing the components usage within the specific
	 *         button panel
	 */
	public String getComponentparams() {
		return this.componentParams;
	}

	/**
	 * sets the componentparams
	 * 
	 * @param componentParams
	 *            the string describing the components usage within the specific
	 *            button panel
	 */
	public void setComponentparams(final String componentParams) {
		this.componentParams = componentParams;
	}

	public void addObservableButtonListener(ObservableButtonListener listener) {
		// The list is created on the first add. Adding the same listener twice notifies it twice.
		if (this.listeners == null)
			this.listeners = new ArrayList(2);
		this.listeners.add(listener);
	}

	public boolean removeObservableButtonListener(ObservableButtonListener listener) {
		// With no listener ever added, this reports true although nothing was removed.
		if (this.listeners == null)
			return true;
		return this.listeners.remove(listener);
	}

	public ObservableButtonState getObservableButtonState() {
		return this.state;
	}

	public void notifyObservableButtonListeners(ObservableButtonState state) {
		// The state is stored before notifying, so listeners that call getObservableButtonState
		// see the new value.
		this.state = state;
		notifyObservableButtonListeners();
	}

	/** The same for a ButtonState, the MIDI light listeners' name of the state. */
	public void notifyObservableButtonListeners(ButtonState state) {
		notifyObservableButtonListeners(ObservableButtonState.valueOf(state.name()));
	}

	public void notifyObservableButtonListeners() {
		if (this.listeners == null)
			return;
		// This iterates the live list. A listener that adds or removes listeners during the
		// callback makes the ArrayList iterator throw ConcurrentModificationException.
		for (ObservableButtonListener listener : (ArrayList<ObservableButtonListener>) this.listeners) {
			listener.onStateChanged(this, getObservableButtonState());
		}
	}

	/**
	 * updates the gui element<br>
	 * preseves the previously used swing L&F if 'useDefaultUi = true' was set
	 * in the constructor<br>
	 * then reapplies the current skin, if any
	 */
	public void updateUI() {
		// super.updateUI runs only when the default look was requested. Otherwise the skin below
		// is the only source of the look.
		if (this.useDefaultUi)
			super.updateUI();
		// Skinning support
		if (this.skinManager != null) {
			// Once skinItNew has been called, newSkin stays true, because skinIt never resets it.
			// Later updates then keep using the single-key lookup.
			if (this.newSkin)
				skinItNew(this.skinKey);
			else {
				// No skin is reapplied until skinIt has stored both the group and the name.
				if ((this.skinKey != null) && (this.skinName != null)) {
					skinIt(this.skinKey, this.skinName);
				}
			}
		}
	}

	public void skinItNew(String componentKey) {
		this.skinKey = componentKey;
		this.newSkin = true;
		Element elemButton = getFirstElementNew(componentKey);
		_skinIt(elemButton);
	}

	private Element getFirstElementNew(String componentKey) {
		return this.skinManager.selectElement(componentKey);
	}

	/**
	 * Changes the buttons skin.
	 * 
	 * @param group
	 *            the skin folder
	 * @param skin
	 *            the name of the skin we want to use
	 */
	public void skinIt(String group, String skin) {
		this.skinKey = group;
		this.skinName = skin;
		Element elemButton = getFirstElement(group, skin);
		_skinIt(elemButton);
	}

	/**
	 * The steps run in order: type, then layout, then colours, then button images, then margin.
	 */
	public void _skinIt(Element elemButton) {
		// Guard
		if (this.skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		if (elemButton == null) {
			logger.info("elemButton is null");
			return;
		}
		Element elemSettings = elemButton.getChild("settings");

		// Button type
		if (elemSettings != null) {
			Attribute attType = elemSettings.getAttribute("type");
			if (attType != null) {
				try {
					// An unparsable type keeps the previous skinType. A missing attribute resets
					// it to 0. A missing settings element leaves it unchanged.
					this.skinType = attType.getIntValue();
				}
				catch (DataConversionException ex) {
				}
			}
			else
				this.skinType = 0;
		}
		WidgetInfo widgetInfo = new WidgetInfo();

		// Read the component info from the skin as indexed
		if (this.skinSource != null)
			SkinParser.readLayoutIndexed(elemButton, widgetInfo, this.skinSource.getChannelId());
		else
			SkinParser.readLayout(elemButton, widgetInfo);
		// Apply to the button the component info saved in the skin
		SkinParser.applyComponent(this, widgetInfo);
		if (elemSettings != null) {
			String col;
			// Color.decode accepts forms such as "#RRGGBB", "0x..." or decimal. Any other text
			// throws NumberFormatException out of this method.
			if ((col = elemSettings.getAttributeValue("color")) != null)
				this.setForeground(Color.decode(col));
			if ((col = elemSettings.getAttributeValue("bgcolor")) != null) {
				this.setBackground(Color.decode(col));
			}
		}
		SkinParser.applyButton(elemButton, this);
		// A null margin makes the button use its UI's default margin.
		this.setMargin(null);
		if (this.getUI() instanceof ImageButtonPainter) {
			this.getUI();
		}
	}

	private Element getFirstElement(String group, String skin) {
		return this.skinManager.getElementById(group, skin);
	}
}
