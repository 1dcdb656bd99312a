/*
 * Singleton container for the master section. It always builds the volume/gain and recording
 * panels, and builds the equalizer and auto-gain panels only when native feature 9 is enabled,
 * placing everything on a two-row MigLayout grid. Skin data holds per-mode visibility, read again
 * on each updateUI. saveSettings and readSettings move fader, equalizer and AGC state between the
 * child panels and system preferences, guarding the optional panels with the same feature check
 * used at construction.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Insets;
import java.awt.Point;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdom.Element;

/**
 * Create master effects section:
 * -equalizer, master equalizer
 * -agc: master auto gain control
 * -master volume, gain
 * -recorder 
 *
 */
public final class MasterEffectsPanel extends ContentPanel {
    /**
     * Created lazily by getInstance; the constructor is private, so that is the only way to obtain
     * the panel.
     */
    private static MasterEffectsPanel instance;
    private Skin2 skin;
    private Logger logger;
    public MasterVolumePanel volumeGainPanel;
    public EqualizerPanel eqPanel;
    public MixRecordingPanel recordPanel;
    public AGCPanel agcPanel;
    /**
     * Maps browser mode names to Boolean visibility and is replaced on each skin load; the map is
     * a raw type, so values are cast when read.
     */
    public HashMap skinSettings;

    /**
     * Synchronized so that concurrent first calls cannot create two panels.
     */
    public static synchronized MasterEffectsPanel getInstance() {
        if(instance == null) {
            instance = new MasterEffectsPanel();
        }
        return instance;
    }

    // The panel is always shown, whatever state is requested
    @Override
    public void setVisible(boolean flag) {
        // Because the flag is ignored, the per-mode visibility applied during skin loading does
        // not hide the panel either.
        super.setVisible(true);
    }

    @Override
    public void doLayout() {
        super.doLayout();
        // After every layout pass the actual size is set back to the preferred size, so changes in
        // the children's sizes resize the panel.
        if(!getPreferredSize().equals(getSize())) 
            setSize(getPreferredSize());
    }

    private MasterEffectsPanel() {
        Point point;
        logger = Logger.getLogger(getClass().getName());
        skinSettings = new HashMap();
        skin = Skin2.getInstance();

        // Background offset
        point = new Point(0, 39);
        super.offset = point;

        // The border image uses 10-pixel insets on every side.
        this.setBorder(new ImageBorder(this,getClass().getResource("/res/pics/test/um_border.png"), new Insets(10,10,10,10)));
        
        volumeGainPanel = new MasterVolumePanel(this);
        recordPanel = new MixRecordingPanel();
        
        // There are three columns with zero gaps between them and push gaps on both outer edges,
        // which centres the grid, and two rows with no gap. hidemode 2 gives invisible components
        // zero size.
        MigLayout miglayout = new MigLayout("insets 0 0 0 0 ,  hidemode 2 ", "push[]0![]0![]push", "[]0![]");
        setLayout(miglayout);          
        // The equalizer spans all three columns of row 0 and AGC sits in the middle of row 1.
        // Without feature 9, both fields stay null and row 0 stays empty, while recording and
        // volume/gain still take columns 0 and 2.
        if(NativeAudioPlayer.isFeatureEnabled(9))
        {
            eqPanel = new EqualizerPanel(this);
            agcPanel = new AGCPanel();
            add(eqPanel, "cell 0 0 , spanx 3");
            add(agcPanel, "cell 1 1");
        } 
        add(recordPanel,    "cell 0 1 ");
        add(volumeGainPanel,       "cell 2 1");
        
        // Faint circles painted on both sides of the background
        URL url1 = this.getClass().getResource("/res/pics/main/circles.png");
        URL url2 = this.getClass().getResource("/res/pics/main/circles2.png");
        try {
            // Both images must resolve; if either is missing, no background painter is set.
            if(url1 != null && url2 != null) {
                ImagePainter imagepainter1 = new ImagePainter(url1);
                imagepainter1.setHorizontalAlignment(org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment.LEFT);
                ImagePainter imagepainter2 = new ImagePainter(url2);
                imagepainter2.setHorizontalAlignment(org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment.RIGHT); 
                
                AlphaPainter alphapainter = new AlphaPainter();
                // An opacity of 4% keeps the circle images faint.
                alphapainter.setAlpha(0.04f);
                alphapainter.setPainters(new Painter[] {
                    imagepainter1, imagepainter2
                });
                setBackgroundPainter(alphapainter);
            }
        } catch(IOException ioexception) {
            logger.log(Level.WARNING, "", ioexception);
        }
        // Set the panel to be non-opaque
        setOpaque(false);
        
        // Size the panel to be the minimum needed for the components
        setSize(getMinimumSize());
        // Runs the overridden updateUI, which loads the skin settings now that skin and the
        // children are assigned.
        updateUI();
    }


    public final MasterVolumePanel getVolumeGainPanel() {
        return volumeGainPanel;
    }

    /**
     * Reads per-mode visibility from the skin's master_effects element, but only when a
     * master_effects/background element exists. Any exception is logged and leaves the earlier
     * settings in place.
     */
    private void loadMasterEffectsSkin() {
        if(skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Create Master Effects Skin...");
        try {
            Element element = skin.selectElement("master_effects/background");
            if(element == null)
                return;
            Element element1 = skin.selectElement("master_effects");
            if(element1 != null)
            {
                skinSettings = SkinParser.readModeVisibility(element1);
                String s;
                // Visibility is changed only when the browser panel exists, reports a mode, and
                // that mode has an entry in the map.
                if(BrowserPanel.getInstance() != null && (s = BrowserPanel.getInstance().getMode()) != null && 
                        skinSettings.get(s) != null)
                        setVisible(((Boolean)skinSettings.get(s)).booleanValue());

            }
        } catch(Exception exception) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", exception);
        }
    }
    
    private void reloadMasterEffectsSkin() {
        if(skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        logger.info("Create Master Effects Skin...");
        try {
            Element element = skin.selectElement("master_effects/background");
            if(element == null)
                return;
            Element element1 = skin.selectElement("master_effects");
            
            if(element1 != null)
            {
                skinSettings = SkinParser.readModeVisibility(element1);
                String s;
                if(BrowserPanel.getInstance() != null && (s = BrowserPanel.getInstance().getMode()) != null && 
                        skinSettings.get(s) != null)
                        setVisible(((Boolean)skinSettings.get(s)).booleanValue());
            }
        } catch(Exception exception) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", exception);
        }
    }
    // Called when the skin has been updated...
    @Override
    public void updateUI() {
        super.updateUI();
        // A call that arrives before the constructor assigns skin does nothing beyond the
        // superclass update.
        if(skin != null) {
            loadMasterEffectsSkin();
        }
    }
    
    public final void saveSettings()
    {   
        // The volume and gain knobs persist through their own preferences. The rest goes to
        // SystemPreferences only when feature 9 built the optional panels, since eqPanel and
        // agcPanel are null otherwise.
        volumeGainPanel.saveState();
        if(NativeAudioPlayer.isFeatureEnabled(9)){
            // Fader values are copied in list order, so index i in preferences is the i-th
            // equalizer fader.
            int[] faderValues = new int[eqPanel.faders.size()];
            for(int i = 0; i < eqPanel.faders.size(); i++)
                faderValues[i] = ((EqFader)eqPanel.faders.get(i)).getValue();
            SystemPreferences.getInstance().master_setMasterEQFaderValues(faderValues);
            eqPanel.onOffButton.saveState();
            SystemPreferences.getInstance().master_setAGCEnabled(agcPanel.enabledButton.isSelected());
            SystemPreferences.getInstance().master_setAGCSettings(AGCSettingsView.of(agcPanel).getSettings());
        }
    }
    
    public final void readSettings()
    {
        volumeGainPanel.readState();
        if(NativeAudioPlayer.isFeatureEnabled(9)){
            int[] faderValues = SystemPreferences.getInstance().master_getMasterEQFaderValues();
            // A null array leaves the faders unchanged. A shorter array sets only its length in
            // faders, and extra stored values are ignored; for example, 10 faders with 8 stored
            // values keep the last two faders as they were.
            if(faderValues != null) {
                for(int i = 0; i < eqPanel.faders.size(); i++) {
                    if(i < faderValues.length)
                        ((EqFader)eqPanel.faders.get(i)).setValue(faderValues[i]);
                }
            }
            eqPanel.onOffButton.readState();
            agcPanel.enabledButton.setSelected(SystemPreferences.getInstance().master_isAGCEnabled());
            agcPanel.applySettings(SystemPreferences.getInstance().master_getAGCSettings());
        }    
    }
    
    /**
     * Returns the field itself, not a copy, and each skin load replaces it.
     */
    public final HashMap getSkinSettings()
    {
        return skinSettings;
    }

    public final MixRecordingPanel getRecordPanel()
    {
        return recordPanel;
    }

    public final EqualizerPanel getEqPanel()
    {
        return eqPanel;
    }

    public final AGCPanel getAgcPanel()
    {
        return agcPanel;
    }
}
