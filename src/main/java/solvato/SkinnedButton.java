package solvato;

import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * based on a gfx-button
 */
public abstract class SkinnedButton extends Button2 implements ObservableButton {

    private Logger logger;
    private Skin2 skinManager;
    private String skinVariant;
    private String skinName;
    private AbstractPlayer skinSource;

    private ObservableButtonState state = ObservableButtonState.STATE_OFF;
    private ArrayList listeners;

    /**
     * this() first does the shared setup; the player is assigned afterwards.
     */
    private SkinnedButton(AbstractPlayer player) {
	this();
	this.skinSource = player;
    }

    public void notifyObservableButtonListeners() {
	if (this.listeners == null)
	    return;
	for (ObservableButtonListener listener : (ArrayList<ObservableButtonListener>) this.listeners) {
	    listener.onStateChanged(this, getObservableButtonState());
	}
    }

    public void addObservableButtonListener(ObservableButtonListener listener) {
	if (this.listeners == null)
	    this.listeners = new ArrayList(2);
	this.listeners.add(listener);
    }

    public boolean removeObservableButtonListener(ObservableButtonListener listener) {
	if (this.listeners == null)
	    return true;
	return this.listeners.remove(listener);
    }

    private void setObservableState(ObservableButtonState state) {
	this.state = state;

	if (this.listeners == null)
	    return;
	for (ObservableButtonListener listener : (ArrayList<ObservableButtonListener>) this.listeners) {
	    listener.onStateChanged(this, state);
	}
    }

    public SkinnedButton() {
	// The logger is named after the runtime subclass.
	this.logger = Logger.getLogger(this.getClass().getName());
	this.skinManager = Skin2.getInstance();
	final PositionDragHandler drag = new PositionDragHandler(this);
	// One handler serves both press and motion events, so dragging can move the button.
	addMouseListener(drag);
	addMouseMotionListener(drag);
	// Make the button transparent
	setOpaque(false);
	setBorderPainted(false);
	setContentAreaFilled(false);
	setFocusPainted(false);
	setFocusable(false);
    }

    /**
     * Changes the buttons skin.
     * 
     * @param group
     *            the skin folder
     * @param skin
     *            the name of the skin we want to use
     */
    public void loadSkin(String group, String skin) {
	// The names are stored before the guard, so a later updateUI retries with them.
	this.skinName = group;
	this.skinVariant = skin;

	ImageButtonUI ui = new ImageButtonUI();
	// Guard
	if (this.skinManager == null) {
	    logger.warning("No skin loaded!");
	    return;
	}
	try {
	    Element element = this.skinManager.getElementById(group, skin);
	    // An id that is not in the skin hides the button. A later successful load makes it visible
	    // again.
	    if (element == null) {
		this.setVisible(false);
		return;
	    }

	    this.setVisible(true);
	    Element imagesNode = element.getChild("images");
	    // from this element, determine the images to find
	    String source = imagesNode.getAttributeValue("src");
	    FileUtils4.getExtension(source);
	    // load default image
	    URL url = this.skinManager.buildSkinResourceUrl(source);
	    ui.setNonpressedUrl(url);
	    // load the image shown when the button is on
	    url = this.skinManager.buildSkinResourceUrl(imagesNode.getAttributeValue("on"));
	    ui.setPressedUrl(url);
	    // check if an optional selected state is defined, take it if so or
	    // take default image
	    source = imagesNode.getAttributeValue("selected");
	    // Optional states are set only when their attribute exists. Otherwise the UI falls back to
	    // its own default image.
	    if (source != null) {
		url = this.skinManager.buildSkinResourceUrl(source);
		ui.setSelectedUrl(url);
	    }
	    // check if an optional disabled selected state is defined, take it if so or
	    // take default image
	    source = imagesNode.getAttributeValue("disabled_selected");
	    if (source != null) {
		url = this.skinManager.buildSkinResourceUrl(source);
		ui.setDisabledSelectedUrl(url);
	    }
	    // check if an optional rollover defined, take it if so or take default
	    source = imagesNode.getAttributeValue("focus");
	    if (source != null) {
		url = this.skinManager.buildSkinResourceUrl(source);
		ui.setFocusUrl(url);
		// Rollover is switched on only when a focus image is defined.
		setRolloverEnabled(true);
	    }
	    setUI(ui);

	    Element settingsNode = element.getChild("settings");

	    String suffix;
	    if (this.skinSource != null) {
		suffix = String.valueOf(this.skinSource.getChannelId());
	    } else {
		suffix = "";
	    }
	    // Position attributes carry the player id as a suffix. With getChannelId 2 this reads "x2" and
	    // "y2"; without a player it reads "x" and "y".
	    String key = "x" + suffix;
	    // Only DataConversionException is caught. A non-integer value is logged and leaves the
	    // location unchanged, while the image UI set above stays installed.
	    int x = settingsNode.getAttribute(key).getIntValue();
	    key = "y" + suffix;
	    int y = settingsNode.getAttribute(key).getIntValue();
	    this.setLocation(x, y);
	} catch (DataConversionException e) {
	    logger.log(Level.WARNING, "Skin is corrupt! " + skinName + "-" + skinVariant + " -> ", e);
	}

    }

    public void updateUI() {
	// Skinning support
	// The names stored by the last loadSkin are passed; before any load there is nothing to reload.
	if (skinManager != null && this.skinName != null && this.skinVariant != null) {
	    loadSkin(this.skinName, this.skinVariant);
	}
    }

    public ObservableButtonState getObservableButtonState() {
	return this.state;
    }
}
