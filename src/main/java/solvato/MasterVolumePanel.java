/*
 * Master volume section: it builds a mute button, a level meter, a volume knob and a gain knob
 * with no layout manager, then shows or hides itself and applies background and layout from the
 * skin's master_effects/volume_gain element. Muting runs through MuteToggleListener, which sends
 * master volume 0 or restores the volume knob's engine value. Saving and reading forward to the
 * gain knob first, then the volume knob. Several getters return the same two knobs under different
 * names.
 */
package solvato;

import java.awt.Color;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import org.jdom.Element;

/**
 * Master volume and gain controls with a mute button and a level meter.
 */
public final class MasterVolumePanel extends JPanel {
    private Skin2 skin;
    private Logger logger;
    /**
     * Also read directly by MuteToggleListener to restore the volume on unmute.
     */
    public VolumeSlider3 volumeSlider;
    public GainSlider gainSlider;
    private MasterLevelsPanel2 levelMeter;
    public MasterEffectsPanel parentPanel;
    /**
     * Package-private so that MuteToggleListener can check its selection and update its state.
     */
    SkinnedButton2 muteButton;


    /**
     * sets up the panel
     * 
     * @param masterEffectsPanel reference to parent
     */
    public MasterVolumePanel(MasterEffectsPanel masterEffectsPanel) {
        logger = Logger.getLogger(getClass().getName());
        skin = Skin2.getInstance();
        parentPanel = masterEffectsPanel;
        // buildLayout runs first; skinComponents may then hide the whole panel if the skin lacks
        // the volume_gain element.
        buildLayout();  
        skinComponents();
    }

    public MasterLevelsPanel2 getLevelMeter() {
        return levelMeter;
    }

    public MasterEffectsPanel getParentPanel() {
        return parentPanel;
    }

    private void buildLayout() {
        // With no layout manager, the children keep whatever bounds they are given; this class
        // sets none for them.
        setLayout(null);

        setBackground(Color.black);
        setOpaque(false);

        // Mute button
        muteButton = new MuteButton(this);
        // The skin path selects the togglebutton element whose id attribute is mute.
        muteButton.loadSkinElement("master_effects/volume_gain/togglebutton[@id='mute']");

        muteButton.addItemListener(new MuteToggleListener(this));
        add(muteButton);
        levelMeter = new MasterLevelsPanel2(this);
        add(levelMeter);
        volumeSlider = new VolumeSlider3();
        add(volumeSlider);
        gainSlider = new GainSlider();
        add(gainSlider);
    }
    
    /**
     * Same volume logic as MuteToggleListener: pressed sends 0, released sends the knob's engine
     * value, for example 200 × 50 = 10000 at full position.
     */
    private void applyMute(boolean pressed) {
        if(pressed) {
            NativeAudioPlayer.setMasterVolume(0);
        } else {
            NativeAudioPlayer.setMasterVolume(volumeSlider.getEngineValue());
        }
    }


    public VolumeSlider3 getVolumeSlider() {
        return volumeSlider;
    }
    
    public GainSlider getGainSlider() {
        return gainSlider;
    }
    
    /**
     * Gain is saved before volume, and each knob writes its own preference.
     */
    public final void saveState(){
        gainSlider.saveState();
        volumeSlider.saveState();
    }
    
    public final void readState(){
        gainSlider.readState();
        volumeSlider.readState();
    }

    public final SkinnedButton2 getMuteButton()
    {
        return muteButton;
    }

    /** Same as {@link #getMuteButton()}. */
    public final SkinnedButton2 getToggleButton()
    {
        return muteButton;
    }

    /** The master volume knob (same as {@link #getVolumeSlider()}). */
    public final VolumeSlider3 getVolumeControl()
    {
        return volumeSlider;
    }

    /** Same as {@link #getVolumeControl()}. */
    public final VolumeSlider3 getMasterSlider()
    {
        return getVolumeSlider();
    }

    /** Same as {@link #getVolumeSlider()}. */
    public final VolumeSlider3 getMasterFader()
    {
        return volumeSlider;
    }

    /** Same as {@link #getVolumeControl()}. */
    public final VolumeSlider3 getVolumeFader()
    {
        return volumeSlider;
    }

    /** The master level knob (same as {@link #getVolumeSlider()}). */
    public final VolumeSlider3 getLevelSlider()
    {
        return volumeSlider;
    }

    /** The master gain knob (same as {@link #getGainSlider()}). */
    public final GainSlider getGainControl()
    {
        return gainSlider;
    }

    /** Same as {@link #getGainControl()}. */
    public final GainSlider getGainFader()
    {
        return gainSlider;
    }

    /** Same as {@link #getGainControl()}. */
    public final GainSlider getFader()
    {
        return gainSlider;
    }

    /**
     * Without a volume_gain element the panel is hidden. Otherwise it is shown, and the background
     * and layout are read into a WidgetInfo and applied to this panel. Exceptions are logged and
     * leave the visibility already set.
     */
    private void skinComponents() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Skining MasterVolumeGain...");
        WidgetInfo widgetinfo = new WidgetInfo();

        try {
            Element element = skin.selectElement("master_effects/volume_gain");
            if (element == null) {
                setVisible(false);
                return;
            }
            setVisible(true);
            SkinParser.readBackground(element, widgetinfo);
            SkinParser.readLayout(element, widgetinfo);

            SkinParser.applyComponent(this, widgetinfo);
        } catch (Exception exception) {
            logger.log(Level.WARNING, "", exception);
            logger.warning("Skin is corrupt! Couldn't load master_effects/volume_gain background image.");
        }
    }

    @Override
    public void updateUI() {
        if (skin != null) {
            skinComponents();
        }
    }

}
