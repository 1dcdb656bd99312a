package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Container;
import java.awt.Dimension;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdom.Element;

/**
 * Fading controls: the preset display, the mode buttons, the duration slider and the automix row,
 * plus the crossfader row for the widget or when extendedLayout is set. There are at most two
 * instances, mixer and widget, each built by its own factory. Their mode buttons share selection
 * through the static models in FadingModeButton.
 */
public class FadingPanel2 extends JXPanel {

    private static int modeOneId = 1;
    private static int modeTwoId = 2;
    public static FadingPanel2 mixerInstance;
    public static FadingPanel2 widgetInstance;
    protected FadingDurationSlider fadingSlider;
    protected FadingModeButton modeXButton;
    protected FadingModeButton modeTButton;
    protected FadingModeButton modeKButton;
    protected FadingModeButton modeCButton;
    protected FadingDisplay fadingDisplay;
    protected AutoMixButton automixToggle;
    protected TovButton tovManButton;
    protected NextButton resetButton;

    // Skin panel settings (position, size, visibility and background)
    private ComponentBounds defaultPanelSettings = new ComponentBounds("dualsoundplayer/middleconsole/panel2/cards/fadingpanel");
    protected ComponentBounds switchablePanelSettings = new ComponentBounds("mixer/switchable_panel/fadingpanel");
    // internal resources
    private ResourceManager skinManager;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    // A flag to determine if this instance is the "widget" instance
    private boolean isWidget;
    private CrossfaderSlider2 crossfader;
    private CrossfadeLeftButton cfLeftButton;
    private CrossfaderRightButton cfRightButton;
    private CrossfaderResetButton cfCenterButton;
    private SystemPreferences preferences = SystemPreferences.getInstance();
    private ControlState2 controller;
    private SyncButton crossfadeCurve;

    private MigLayout layout;
    private JXPanel automixPanel;
    private MigLayout automixLayout;
    private JXPanel cfButtonsPanel;
    private ButtonGroup modeGroup;
    /**
     * Field initializers run after the superclass constructor but before the constructor body, so
     * buildComponents already sees this value.
     */
    private boolean extendedLayout =
            NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

    /**
     * Factory method to return the "mixer" instance of this panel.
     *
     * @return The "mixer" instance of this control panel
     */
    public static synchronized FadingPanel2 getMixerInstance() {
        // Lazy creation under the class lock. The first call builds the instance with isWidget
        // false.
        if (mixerInstance == null) {
            mixerInstance = new FadingPanel2(false);
        }
        return mixerInstance;
    }

  
    /**
     * Factory method to return the "widget" instance of this panel.
     *
     * @return The "widget" instance of this control panel
     */
    public static synchronized FadingPanel2 getWidgetInstance() {
        if (widgetInstance == null) {
            widgetInstance = new FadingPanel2(true);
        }
        return widgetInstance;
    }

    /**
     * JPanel's constructor already calls updateUI before any field here is set. The body then
     * creates the controller and components and skins last.
     */
    protected FadingPanel2(boolean isWidget) {

        // Remember whether this instance is the "widget" instance
        this.isWidget = isWidget;

        // Obtain a reference to the skin manager
        skinManager = ResourceManager.getInstance();

        controller = new ControlState2(this);
        controller.updateStates(new ITunesImporter[]{new ITunesImporter(1, true)});

        buildComponents();
        // This is the second updateUI call. The first one, from the superclass constructor, ran
        // with skinManager null. Skinning therefore happens only here, once the layouts and
        // components exist.
        updateUI();
    }

    /**
     * Applies the default side of this mixer control panel.
     */
    private void applyPanelSettings() {

        ComponentBounds bounds = getPanelSettings();

        // An invisible panel returns before location, size and background are touched, so those
        // keep their previous values.
        setVisible(bounds.visibleInSkin);
        // never mind if panel is not visible
        if (!bounds.visibleInSkin) {
            return;
        }

        // apply our the positional settings
        if (bounds.location != null) {
            this.setLocation(bounds.location);
        }

        // apply our size settings
        if (bounds.size != null) {
            // Preferred, minimum and maximum size all equal the skin size, so a layout manager can
            // neither stretch nor shrink the panel.
            this.setSize(bounds.size);
            this.setPreferredSize(this.getSize());
            this.setMinimumSize(this.getSize());
            this.setMaximumSize(this.getSize());
        }
        // apply panel background
        if (bounds.name != null) {
            // The background comes from a fresh SkinnedPanelUI. A later updateUI call installs the
            // look-and-feel UI again through setUI.
            SkinnedPanelUI uiPanel = new SkinnedPanelUI();
            uiPanel.setBackgroundPath(skinManager.buildSkinResourceUrl(bounds.name));
            this.setUI(uiPanel);
        }
    }

    /**
     * Subclasses can return other bounds, such as switchablePanelSettings. This class uses the
     * middle-console defaults.
     */
    protected ComponentBounds getPanelSettings() {
        return defaultPanelSettings;
    }

    /**
     * builds the components for this compound panel
     */
    public void buildComponents() {
        setOpaque(false);

        // Display a "fading display" which acts as the visual indicator
        // for the currently configured fading mode
        if (isWidget) {
            fadingDisplay = FadingDisplay.getWidgetInstance();
        } else {
            fadingDisplay = FadingDisplay.getInstance();
        }

        // Makes the mode buttons mutually exclusive within this panel.
        modeGroup = new ButtonGroup();
        // Create our fading preset buttons
        modeXButton = new FadingModeButton(isWidget, 0, "mixer,b_fpx", "fpx", "fadingModeX");
        modeTButton = new FadingModeButton(isWidget, 1, "mixer,b_fpt", "fpt", "fadingModeT");
        modeKButton = new FadingModeButton(isWidget, 3, "mixer,b_fpk", "fpk", "fadingModeK");
        modeCButton = new FadingModeButton(isWidget, 2, "mixer,b_fpc", "fpc", "fadingModeC");

        layout = new MigLayout("insets 0 0 0 0,fill ,  hidemode 2, w 149! ",
                "4! [grow, pref!] 5! [ grow, pref!] 2!",
                "4![]4!");
        // the constraints are replaced by an empty layout; the skin supplies them
        layout = new MigLayout("", "", "");

        setLayout(layout);

        // Lay out the individual components using MiG layout manager
        add(fadingDisplay, "cell 0 0 , span 0 4 , center");
        add(modeXButton, "cell 1 0 , right  ");
        add(modeKButton, "cell 1 1 , right ");
        add(modeTButton, "cell 1 2 , right  ");
        // Mode C is always created but joins the group and the layout only under this feature
        // check. applySkin repeats the same check because MigLayout rejects constraints for a
        // component it does not manage.
        if (NativeAudioPlayer.isFeatureEnabled(10)) {
            modeGroup.add(modeCButton);
            add(modeCButton, "cell 1 3 , right  ");
        }
        modeGroup.add(modeXButton);
        modeGroup.add(modeTButton);
        modeGroup.add(modeKButton);



        fadingSlider = new FadingDurationSlider(isWidget);
        // The duration slider spans both columns below the mode buttons.
        add(fadingSlider, "cell 0 4 , span 2 0 , center , growx ");

        // Automix panel: automix toggle, sync, next/reset and TOV buttons
        automixPanel = new JXPanel();
        automixPanel.setOpaque(false);

        automixToggle = new AutoMixButton(isWidget);

        crossfadeCurve = new SyncButton(isWidget);

        resetButton = new NextButton(null, isWidget);

        tovManButton = new TovButton(isWidget);

        // The outer columns grow equally around a middle column kept at its own width, with 1px
        // gaps between them.
        automixLayout = new net.miginfocom.swing.MigLayout(
                "insets 0 0 0 0, hidemode 2, fill",
                "[grow 50]1![]1![grow 50]", "[grow]0![]");

        automixPanel.setLayout(automixLayout);
        // Automix panels
        automixPanel.add(automixToggle, "grow");
        automixPanel.add(crossfadeCurve, "grow");
        automixPanel.add(resetButton, "grow");
        // No constraints are set here. The tov_man skin node supplies them through automixLayout,
        // because this button lives in automixPanel and not in the outer layout.
        automixPanel.add(tovManButton, "");
        add(automixPanel, "cell 0 5 , span 2 0 , center , grow ");

        // The crossfader and its buttons exist only for the widget or with extendedLayout.
        // Otherwise these fields and their getters stay null, and applySkin skips them.
        if (isWidget || extendedLayout) {

            crossfader = new CrossfaderSlider2(true);
            // The zero minimum size set below lets the layout shrink the crossfader under its
            // preferred width.
            add(crossfader, " cell 0 7 , span  2 0 , center  ");

            //
            // Add our crossfader
            //
            crossfader.setMinimumSize(new Dimension(0, 0));

            //
            // Panel of crossfader system buttons
            //
            cfButtonsPanel = new JXPanel();
            // Three cells hold the left, center and right buttons, with 4px before the first
            // column and 3px after the last.
            cfButtonsPanel.setLayout(new net.miginfocom.swing.MigLayout(
                    "insets 0 0 0 0 , fill   ", "4![] [] []3!", " []"));
            cfButtonsPanel.setOpaque(false);
            //
            // Add our panel of crossfader system buttons
            //
            cfLeftButton = new CrossfadeLeftButton(true);
            cfButtonsPanel.add(cfLeftButton, "cell 0 0 , left");
            cfCenterButton = new CrossfaderResetButton(true);
            cfButtonsPanel.add(cfCenterButton, "cell 1 0 , center");
            cfRightButton = new CrossfaderRightButton(true);
            cfButtonsPanel.add(cfRightButton, "cell 2 0 , right");

            add(cfButtonsPanel, " cell 0 8 , span 2 0  , growx ");
        }
    }

    /**
     * Gets the fading mode X button
     *
     * @return The FadingModeButton
     */
    public final FadingModeButton getModeXButton() {
        return modeXButton;
    }

    /**
     * Gets the fading mode T button
     *
     * @return The FadingModeButton
     */
    public final FadingModeButton getModeTButton() {
        return modeTButton;
    }

    /**
     * Gets the fading mode K button
     *
     * @return The FadingModeButton
     */
    public final FadingModeButton getModeKButton() {
        return modeKButton;
    }

    private FadingModeButton getModeCButton() {
        return modeCButton;
    }

    /**
     * Gets the next button
     *
     * @return The NextButton
     */
    public final NextButton getResetButton() {
        return resetButton;
    }

    public final TovButton getTovManButton() {
        return tovManButton;
    }

    /** The talk-over button (same as {@link #getTovManButton()}). */
    public final TovButton getTovButton() {
        return tovManButton;
    }

    /** The talk-over button (same as {@link #getTovManButton()}). */
    public final TovButton getTalkoverButton() {
        return tovManButton;
    }

    /** The talk-over button (same as {@link #getTovManButton()}). */
    public final TovButton getTalkOverButton() {
        return tovManButton;
    }

    /** The talk-over button (same as {@link #getTovManButton()}). */
    public final TovButton getCueToggle() {
        return tovManButton;
    }

    /**
     * Gets the crossfader left button
     *
     * @return The CrossfadeLeftButton
     */
    public final CrossfadeLeftButton getCfLeftButton() {
        // Null unless the crossfader row was built.
        return cfLeftButton;
    }

    /**
     * Gets the crossfader reset button
     *
     * @return The CrossfaderResetButton
     */
    public final CrossfaderResetButton getCfCenterButton() {
        return cfCenterButton;
    }

    /**
     * Gets the crossfader right button
     *
     * @return The CrossfaderRightButton
     */
    public final CrossfaderRightButton getCfRightButton() {
        return cfRightButton;
    }

    /** The crossfader buttons under the names the MIDI light binders use. */
    public final CrossfadeLeftButton getLeftButton() {
        return cfLeftButton;
    }

    public final CrossfaderResetButton getCenterButton() {
        return cfCenterButton;
    }

    public final CrossfaderRightButton getRightButton() {
        return cfRightButton;
    }

    /**
     * Gets the fadingDisplay
     *
     * @return The FadingDisplay
     */
    private FadingDisplay getFadingDisplay() {
        return fadingDisplay;
    }

    /**
     * Gets the fadingSlider
     *
     * @return The FadingDurationSlider
     */
    private FadingDurationSlider getFadingSlider() {
        return fadingSlider;
    }

    /**
     * Gets the Controller for this panel instance
     *
     * @return The Controller for this panel instance
     */
    public final ControlState2 getController() {
        return controller;
    }

    /**
     * Toggles the automix state.
     */
    public final void toggleAutomix() {
        automixToggle.setSelected(!automixToggle.isSelected());
    }

    public final AutoMixButton getAutomixToggle() {
        return automixToggle;
    }

    /** Same as {@link #getAutomixToggle()}. */
    public final AutoMixButton getAutoMixButton() {
        return getAutomixToggle();
    }

    /** Same as {@link #getAutomixToggle()}: the button that switches the auto DJ on and off. */
    public final AutoMixButton getAutoDjButton() {
        return getAutomixToggle();
    }

    /** Same as {@link #getResetButton()}: the button that starts the next track. */
    public final NextButton getNextButton() {
        return getResetButton();
    }

    public final SyncButton getCrossfadeCurve() {
        return crossfadeCurve;
    }

    /** The sync toggle of the automix row (same as {@link #getCrossfadeCurve()}). */
    public final SyncButton getSyncToggle() {
        return crossfadeCurve;
    }

    /**
     * The talk-over toggle as the registry's ACTION_MIXER_TALK_OVER and _ON actions click it
     * (DeepButtonClickAction, DeepButtonOnAction; the _OFF one reaches it as getCueToggle()).
     */
    public final TovButton getDeepButton() {
        return tovManButton;
    }

    /*
     * The manual talk-over toggle under the names the controllers bound to
     * ACTION_MIXER_TALKOVER_MANUAL use (same as getTovManButton()).
     */
    public final TovButton getToggleButton() {
        return tovManButton;
    }

    public final TovButton getVolumeCheckBox() {
        return tovManButton;
    }

    public final TovButton getDisableCrossfaderBox() {
        return tovManButton;
    }

    public final TovButton getCheckBox() {
        return tovManButton;
    }

    public final TovButton currentDimension() {
        return tovManButton;
    }

    /*
     * The automix toggle under the names of the auto DJ actions (ACTION_MIXER_AUTODJ_ON/OFF,
     * ACTION_AUTODJ; same as getAutomixToggle()).
     */
    public final AutoMixButton getAutoFadeButton() {
        return automixToggle;
    }

    public final AutoMixButton getAutoCrossfadeCheckBox() {
        return automixToggle;
    }

    public final AutoMixButton getMasterButton() {
        return automixToggle;
    }

    /** The next button (ACTION_FADE_TO_NEXT; same as getNextButton()). */
    public final NextButton getHeadphoneButton() {
        return resetButton;
    }

    /**
     *Ngambil durasi Fading
     *
     * @return the fading duration in milliseconds
     */
    public final long getFadingDurationMs() {
        // Read from SystemPreferences, not from this instance's slider.
        return preferences.getFadingDurationAsMS();
    }

    public final void resetFadingDisplay() {
        fadingDisplay.reset();
    }

    /**
     * Returns the current autmix status.
     *
     * @return true if automixToggle is enabled, false if not
     */
    public final boolean isAutomixSelected() {
        return automixToggle.isSelected();
    }

    /**
     * Mengclik the next / reset button.<br/>
     *
     * @see NextButton#doClick
     */
    public final void clickReset() {
        // A zero press time fires the click at once, without holding the button visibly pressed.
        resetButton.doClick(0);
    }

    private void removeFromParent() {
        Container parent = this.getParent();
        // Does nothing when the panel is not attached.
        if (parent != null) {
            parent.remove(this);
        }
    }

    /**
     * Simulates a user clicking on one of the mode buttons.
     *
     * @param modeId
     */
    public final void selectMode(int modeId) {
        // Ids match the preset indices from buildComponents, and unknown ids fall back to X.
        // Selecting a shared model fires FadingModeButton.itemStateChanged, which redraws the
        // curves and stores the mode. Mode C goes through doClick, which also fires the button's
        // action listeners.
        switch (modeId) {
            case 0:
                modeXButton.setSelected(true);
                break;
            case 1:
                modeTButton.setSelected(true);
                break;
            case 2:
                modeCButton.doClick();
                break;
            case 3:
                modeKButton.setSelected(true);
                break;
            default:
                modeXButton.setSelected(true);
                break;
        }
    }

    /**
     * Gets the currently selected mode button for this panel instance.
     *
     * @return The currently selected mode button for this pane l instance
     */
    public final AbstractButton getSelectedModeButton() {
        // Checks K, C, then T. When none is selected, X is returned, so the result is never null.
        if (modeKButton.isSelected()) {
            return modeKButton;
        } else if (modeCButton.isSelected()) {
            return modeCButton;
        } else if (modeTButton.isSelected()) {
            return modeTButton;
        } else {
            return modeXButton;
        }
    }

    /**
     * Sets the automix state to the given value.
     *
     * @param enable enabled if set to true, disabled otherwise
     */
    public final void setAutomix(boolean enable) {
        automixToggle.setSelected(enable);
    }

    public final void setFadingDuration(double duration) {
        fadingSlider.setDuration(duration);
    }

    /**
     * Applies all skin settings for this control panel.
     */
    private void applySkin() {
        // Skinning needs the resource manager; without it the panel keeps its default constraints.
        if (skinManager == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Skinning FadingPanel...");
        try {
            // select the panel element for the currently selected skin
            final Element fadingPanelElement =
                    (isWidget) ? skinManager.selectElement("widgets/widget[@id='fading']/fadingpanel")
                    : skinManager.selectElement("mixer/switchable_panel/fadingpanel");
            // Applies the panel node chosen above, which is the widget path or the mixer path,
            // before the per-component constraints below.
            SkinParser.applyPanel(fadingPanelElement, this);

            // select and apply fading meter settings from XML
            Element fadingDisplaySettings =
                    ResourceManager.selectChildElement(fadingPanelElement, "fading_display");
            // Each child node is optional. A missing node, settings element or componentparams
            // attribute leaves that component's current constraints in place.
            if (fadingDisplaySettings != null) {
                // skin node settings
                Element settings = fadingDisplaySettings.getChild("settings");
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(fadingDisplay,
                            settings.getAttributeValue("componentparams"));
                }
            }
            // select and apply fading slider settings from XML
            Element fadingSliderSettings =
                    ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "slider[@id='fadingDuration']");
            if (fadingSliderSettings != null) {
                // skin node settings
                Element settings = fadingSliderSettings.getChild("settings");
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(fadingSlider, settings.getAttributeValue("componentparams"));
                }
            }
            // select and apply fading mode X settings from XML
            Element fadingModeXButtonSettings =
                    ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "togglebutton[@id='fadingModeX']");
            if (fadingModeXButtonSettings != null) {
                // skin node settings
                Element settings = fadingModeXButtonSettings.getChild("settings");
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(modeXButton,
                            settings.getAttributeValue("componentparams"));
                }
            }
            // select and apply fading mode T settings from XML
            Element fadingModeTButtonSettings =
                    ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "togglebutton[@id='fadingModeT']");
            if (fadingModeTButtonSettings != null) {
                // skin node settings
                Element settings = fadingModeTButtonSettings.getChild("settings");
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(modeTButton,
                            settings.getAttributeValue("componentparams"));
                }
            }
            // select and apply fading mode K settings from XML
            Element fadingModeKButtonSettings =
                    ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "togglebutton[@id='fadingModeK']");
            if (fadingModeKButtonSettings != null) {
                // skin node settings
                Element settings = fadingModeKButtonSettings.getChild("settings");
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(modeKButton, settings.getAttributeValue("componentparams"));
                }
            }
            // Must match the check in buildComponents. Otherwise MigLayout throws for the
            // unmanaged mode C button, and every node after this one goes unskinned.
            if (NativeAudioPlayer.isFeatureEnabled(10)) {
                // select and apply fading mode C settings from XML
                Element fadingModeCButtonSettings =
                        ResourceManager.selectChildElement(
                        fadingPanelElement,
                        "togglebutton[@id='fadingModeC']");
                if (fadingModeCButtonSettings != null) {
                    // skin node settings
                    Element settings = fadingModeCButtonSettings.getChild("settings");
                    if (settings != null && settings.getAttributeValue("componentparams") != null) {
                        // set component params
                        layout.setComponentConstraints(modeCButton, settings.getAttributeValue("componentparams"));
                    }
                }
            }

            // select and apply automix settings from XML
            Element automixPanelSettings =
                    ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "automixpanel");
            if (automixPanelSettings != null) {
                // skin node settings
                Element settings = automixPanelSettings.getChild("settings");
                // layoutparams replace the inner panel's own constraints, while componentparams
                // place the whole automix panel in the outer layout.
                if (settings != null && settings.getAttributeValue("layoutparams") != null) {
                    // set layout params
                    automixLayout.setLayoutConstraints(settings.getAttributeValue("layoutparams"));
                }
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(automixPanel, settings.getAttributeValue("componentparams"));
                }
            }

            // select and apply tov manual settings from XML
            Element tovManSettings = ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "togglebutton[@id='tov_man']");
            if (tovManSettings != null) {
                // skin node settings
                Element settings = tovManSettings.getChild("settings");
                // Applied to automixLayout because the button is a child of automixPanel.
                if (settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    automixLayout.setComponentConstraints(tovManButton, settings.getAttributeValue("componentparams"));
                }
            }

            // select and apply crossfader settings from XML
            Element crossfaderSettings = ResourceManager.selectChildElement(
                    fadingPanelElement,
                    "slider[@id='crossfader']");
            if (crossfaderSettings != null) {
                // skin node settings
                Element settings = crossfaderSettings.getChild("settings");
                // The crossfader is null unless the widget or extended layout built it.
                if (crossfader != null && settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(
                            crossfader,
                            settings.getAttributeValue("componentparams"));
                }
            }

            // select and apply crosssfader buttons from XML
            Element cfButtonsSettings = ResourceManager.selectChildElement(fadingPanelElement, "cfButtonsPanel");
            if (cfButtonsSettings != null) {
                // skin node settings
                Element settings = cfButtonsSettings.getChild("settings");
                if (cfButtonsPanel != null && settings != null && settings.getAttributeValue("componentparams") != null) {
                    // set component params
                    layout.setComponentConstraints(
                            cfButtonsPanel, settings.getAttributeValue("componentparams"));
                }
            }
        } catch (Exception e) {
            // Any failure ends skinning here, including constraints for an unmanaged component.
            // Components after the failing node keep their previous constraints.
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load panel settings.", e);
        }
    }

    /**
     * Selection goes through setSelected, so the newly selected mode's listener runs and the
     * curves and stored preference follow. With no mode selected, nothing changes.
     */
    public final void cycleMode() {
        // x -> k -> t -> c -> x
        if (modeKButton.isSelected()) {
            modeTButton.setSelected(true);
        } else if (modeTButton.isSelected()) {
            if (NativeAudioPlayer.isFeatureEnabled(10)) {
                modeCButton.setSelected(true);
            } else {
                modeXButton.setSelected(true);
            }
        } else if (modeXButton.isSelected()) {
            modeKButton.setSelected(true);
        } else if (modeCButton.isSelected()) {
            modeXButton.setSelected(true);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // On the call from JPanel's constructor skinManager is still null, so skinning is skipped
        // there.
        if (skinManager != null) {
            applySkin();
            // Re-applied after skinning so the panel stays transparent.
            setOpaque(false);
        }
    }

    /**
     * Empty. Calling it only loads and initializes the class.
     */
    public static void warmUp() {
    }

    /** Empty as well, like warmUp. */
    public static void reserved() {
    }

    /** Selects the stored fading mode (see selectMode). */
    public final void setFadingMode(int modeId) {
        selectMode(modeId);
    }

    /** The transport key of the fading panel: clicks the next / reset button. */
    public final void invokeTransport() {
        clickReset();
    }

    /**
     * Returns the internal layout instance this panel has set.
     *
     * @return layout Internal panel Layout engine
     */
    private MigLayout getMigLayout() {
        return layout;
    }

    /**
     * Switches the automix toggle off quietly; the arguments are ignored.
     *
     * @param enable
     * @param automixIsOn
     */
    public final void setAutomixQuietly(boolean enable, boolean automixIsOn) {
        automixToggle.setSelectedQuietly(false, true);
    }

    /**
     * The argument is not used; the toggle is always cleared.
     */
    public final void disableAutomix(boolean autoMixState) {
        automixToggle.setSelected(false);
    }

    /**
     * Same effect as disableAutomix; the argument is not used.
     */
    public final void disableAutomixSilently(boolean autoMixState) {
        automixToggle.setSelected(false);
    }
}
