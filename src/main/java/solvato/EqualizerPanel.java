/*
 * Builds the master equalizer: 31 band sliders, a master gain fader, an on/off button and a menu
 * button, all placed at absolute coordinates read from the current skin. Each band slider's change
 * listener sends its value to NativeAudioPlayer under the band's list index, together with the
 * on/off state. The same listener repaints the panel so paintComponent can redraw the line joining
 * the thumbs. The master fader shifts every band by the amount it moved, using lastMasterValue,
 * which it shares with its listener. Band values are written to and read from preset files through
 * JSX object streams, and stored in SystemPreferences through saveState and restoreState.
 */
package solvato;

import JSX.ObjIn;
import JSX.ObjOut;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.master.UMEqualizerPreset;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.jdom.Attribute;
import org.jdom.Element;

public final class EqualizerPanel extends JPanel {

    /**
     * Band sliders in band order: list position i is the band number sent to NativeAudioPlayer,
     * and preset files are accepted only when their array has exactly this list's length.
     */
    public ArrayList sliders = new ArrayList(31);
    /** The same list as {@link #sliders} (the master section stores and reads the faders through it). */
    public final ArrayList faders = sliders;

    private Skin2 skin;

    /**
     * Master gain fader; it is package visible because its three listeners read and set it
     * directly.
     */
    SkinSlider masterSlider;

    public MasterEQButton enableToggle;
    /** The same button as {@link #enableToggle}. */
    public MasterEQButton onOffButton;

    /**
     * Initial size only; loadSkinLayout replaces it with the size of the skin's background image.
     */
    private Dimension dimension = new Dimension(950, 170);

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Component the equalizer menu is shown relative to, so the point given to showPopup is in its
     * coordinates.
     */
    private MasterEqMenuButton popupAnchor;

    private BasicStroke lineStroke = new BasicStroke(2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    /**
     * Master fader value at the last change event; MasterFaderChangeListener subtracts it from the
     * new value to get how far every band must move, and as an int field it starts at 0.
     */
    int lastMasterValue;

    private MasterEffectsPanel host;

    /**
     * updateUI is called last on purpose: the sliders created by initComponents must exist before
     * loadSkinLayout can place them.
     */
    public EqualizerPanel(MasterEffectsPanel host) {

        this.skin = Skin2.getInstance();

        setSize(dimension);
        setBackground(Color.white);
        setPreferredSize(dimension);
        setMinimumSize(dimension);
        setMaximumSize(dimension);
        doLayout();
        repaint();

        initComponents();

        updateUI();
    }

    private void initComponents() {

        // With a null layout, children keep the coordinates loadSkinLayout gives them, and nothing
        // moves them when the panel is resized.
        setLayout(null);

        // on/off button
        enableToggle = new MasterEQButton(this);
        onOffButton = enableToggle;
        add(enableToggle);

        int i;
        // Creation order fixes each slider's band index, because createSlider passes i to its
        // change listener and appends the slider to sliders.
        for (i = 0; i < 31; i++) {
            createSlider(i);
        }
        createMasterSlider();
        add(masterSlider);

        popupAnchor = new MasterEqMenuButton(this);
        add(popupAnchor);

    }

    private JSlider createSlider(int i) {
        MasterEqSlider slider = new MasterEqSlider();
        slider.addChangeListener(new SliderChangeListener3(this, i, slider));
        slider.addMouseListener(new SliderResetListener(this, slider));
        slider.addMouseWheelListener(new SliderWheelListener2(this, slider));
        sliders.add(slider);
        add(slider);
        return slider;

    }

    /**
     * The cast truncates toward zero, so 4999.9 becomes 4999; every single-band update also sends
     * the toggle's current state.
     */
    public final void setBandValue(int band, double value) {
        NativeAudioPlayer.setMasterEq(band, (int) value, enableToggle.isSelected());
    }

    private void createMasterSlider() {
        masterSlider = new MasterGainSlider();
        masterSlider.addChangeListener(new MasterFaderChangeListener(this));
        masterSlider.addMouseListener(new MasterFaderResetListener(this));
        masterSlider.addMouseWheelListener(new MasterFaderWheelListener(this));
    }

    private void loadSkinLayout() {

        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }

        SkinnedPanelUI panelUi = new SkinnedPanelUI();

        try {
            Element th;
            // If the skin has no equalizer entry, the whole panel is hidden and every remaining
            // layout step is skipped.
            if ((th = skin.selectElement("master_effects/equalizer")) == null) {
                setVisible(false);
                return;
            } else {
                setVisible(true);
            }

            // background image
            Element bgElement = th.getChild("background");
            String imgPath = bgElement.getAttributeValue("img");
            panelUi.setBackgroundPath(skin.buildSkinResourceUrl(imgPath));
            // panel location
            Element settingsElement = th.getChild("settings");
            setLocation(settingsElement.getAttribute("x").getIntValue(), settingsElement.getAttribute("y").getIntValue());
            // equalizer slider
            Element eqSlidersElement;
            if ((eqSlidersElement = th.getChild("eqsliders")) != null) {
                Attribute x = eqSlidersElement.getAttribute("x");
                Attribute y = eqSlidersElement.getAttribute("y");
                Attribute space = eqSlidersElement.getAttribute("space");
                // Even spacing: with x=10 and space=30, band 0 sits at 10, band 1 at 40 and band
                // 30 at 910, all on the same y.
                if (x != null && y != null && space != null) {
                    int xInt = x.getIntValue();
                    int iY = y.getIntValue();
                    int iSpace = space.getIntValue();
                    MasterEqSlider slider;
                    for (Iterator iter = sliders.iterator(); iter.hasNext();) {
                        slider = (MasterEqSlider) iter.next();
                        slider.setLocation(xInt, iY);
                        xInt += iSpace;
                    }
                } else {
                    // position each slider individually
                    List children = null;
                    if ((children = eqSlidersElement.getChildren("slider")) != null) {
                        for (Iterator iter = children.iterator(); iter.hasNext();) {
                            Element child = null;
                            if (((child = (Element) iter.next()) != null) && (child != null)) {
                                try {
                                    // A non-numeric id or coordinate, or an id outside 1 to 31
                                    // (which makes sliders.get throw), is logged here, and only
                                    // that one slider keeps its previous place.
                                    int id = Integer.valueOf(child.getAttributeValue("id")).intValue();
                                    // skin ids start at 1
                                    id--;
                                    MasterEqSlider slider;
                                    if ((slider = (MasterEqSlider) sliders.get(id)) != null) {
                                        int theX = Integer.valueOf(child.getAttributeValue("x")).intValue();
                                        int theY = Integer.valueOf(child.getAttributeValue("y")).intValue();
                                        slider.setLocation(theX, theY);
                                    }
                                } catch (Exception e) {
                                    logger.log(Level.WARNING, "", e);
                                }
                            }
                        }
                    }
                }
            }

            // The master fader is moved only if the skin has this settings entry; a bad number is
            // logged and the fader stays where it was.
            Element sgEl = skin.selectElement("master_effects/equalizer/slider[@id='mastereq_gain']/settings");
            if (sgEl != null) {
                try {
                    int iX = Integer.valueOf(sgEl.getAttributeValue("x")).intValue();
                    int iY = Integer.valueOf(sgEl.getAttributeValue("y")).intValue();
                    masterSlider.setLocation(iX, iY);
                } catch (NumberFormatException e) {
                    logger.log(Level.WARNING, "", e);
                }
            }

            final Icon backgroundIcon;
            if (getUI() != null) {
                getUI().uninstallUI(this);
            }

            setUI(panelUi);

            backgroundIcon = panelUi.getBackgroundIcon();

            // The panel takes a fixed size equal to the background image, so the skin image
            // decides the panel's bounds.
            setSize(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight());
            setPreferredSize(getSize());
            setMinimumSize(getSize());
            setMaximumSize(getSize());

        } catch (Exception e) {
            // Any failure, such as a missing background or settings child or a coordinate that is
            // not an integer, ends the layout at that step and leaves the earlier steps applied.
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", e);
        }

    }

    private void refreshSliders() {

        for (int i = 0; i < sliders.size(); i++) {
            JSlider ss = (JSlider) sliders.get(i);
            int value = ss.getValue();
            int max = ss.getMaximum();
        }
        int masterValue = masterSlider.getValue();
        int masterMax = masterSlider.getMaximum();

    }

    private static void doRefreshSliders() {
    }

    private void applyBandsOff() {
        applyBands(false);

    }

    /**
     * Pushes every slider's current value to its band in one pass with the given on/off flag,
     * without changing any slider value.
     */
    public final void applyBands(boolean active) {
        for (int i = 0; i < sliders.size(); i++) {
            NativeAudioPlayer.setMasterEq(i, ((MasterEqSlider) sliders.get(i)).getValue(), active);
        }
    }

    private void applyBandsOn() {
        applyBands(true);

    }

    public final void loadPreset() {
        FileChooser uFileChooser = FileDialogFactory.getInstance().createUpsOpenDialog();
        uFileChooser.showOpenDialog();
        File file = uFileChooser.getSelectedFile();
        // Cancelling the dialog leaves a null file, and then nothing is read.
        if (file != null)
            readPresetFile(file);
    }

    /**
     * Returns true only when a preset was read and its band array length equals the slider count.
     * A missing file, a read error or a length mismatch leaves every slider unchanged and returns
     * false. Each setValue fires that slider's change listener, so loading also updates the native
     * equalizer one band at a time.
     */
    private boolean readPresetFile(File file) {
        if ((file != null) && file.exists()) {
            boolean success = false;
            ObjIn jsxInput = null;
            UMEqualizerPreset presets = null;
            try {
                jsxInput = new ObjIn(new FileReader(file));
                presets = (UMEqualizerPreset) jsxInput.readObject();
                success = true;
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            } catch (ClassNotFoundException e) {
                logger.log(Level.WARNING, "", e);
            } finally {
                if (jsxInput != null)
                    jsxInput.close();
            }

            if (presets != null) {
                int[] bandValues = presets.getBandValues();

                if (bandValues == null) {
                    logger.warning("BandValues / presets of UMEqualizer = null!!! presets = " + presets);
                    return false;
                }
                if (bandValues.length != sliders.size()) {
                    success = false;
                } else {
                    MasterEqSlider slider = null;
                    for (int i = 0, len = bandValues.length; i < len; i++) {
                        slider = (MasterEqSlider) sliders.get(i);
                        slider.setValue(bandValues[i]);
                    }
                }
                return success;

            }
        }
        return false;
    }

    /**
     * After the skinned background is painted, draws a gold line through the thumb centres. Each
     * centre is the thumb location plus half the thumb image size, converted from slider to panel
     * coordinates, and is joined to the previous slider's centre. A slider with no UI is skipped,
     * and the line runs straight on to the next one.
     */
    @Override
    protected final void paintComponent(Graphics g) {
        final Graphics2D tmpG = (Graphics2D) g;
        // Set before the super call, so it also applies to whatever the UI paints.
        tmpG.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(tmpG);

        Graphics2D g1 = tmpG;
        g1.setColor(ThemeManager.borderGoldColor);
        g1.setStroke(lineStroke);

        Point lastPoint = null;
        Point currentPoint = null;
        Point tPoint = null;
        Image thumbImage = null;
        SkinSliderUI ui = null;
        for (Iterator iterator = sliders.iterator(); iterator.hasNext();) {
            MasterEqSlider slider = (MasterEqSlider) iterator.next();
            if ((ui = (SkinSliderUI) slider.getUI()) != null) {
                tPoint = ui.getThumbLocation();
                thumbImage = ui.getThumbImage();
                tPoint.translate(thumbImage.getWidth(null) / 2, thumbImage.getHeight(null) / 2);
                currentPoint = SwingUtilities.convertPoint(slider, tPoint, this);
                if (lastPoint != null) {
                    g1.drawLine(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                }
                lastPoint = currentPoint;
            }
        }
    }

    private void drawConnectors(Graphics2D theG) {
        Graphics2D g = theG;
        g.setColor(ThemeManager.borderGoldColor);
        g.setStroke(lineStroke);

        Point lastPoint = null;
        Point currentPoint = null;
        Point tPoint = null;
        Image thumbImage = null;
        SkinSliderUI ui = null;

        for (Iterator iterator = sliders.iterator(); iterator.hasNext();) {
            MasterEqSlider slider = (MasterEqSlider) iterator.next();
            if ((ui = (SkinSliderUI) slider.getUI()) != null) {
                tPoint = ui.getThumbLocation();
                thumbImage = ui.getThumbImage();
                tPoint.translate(thumbImage.getWidth(null) / 2, thumbImage.getHeight(null) / 2);
                currentPoint = SwingUtilities.convertPoint(slider, tPoint, this);
                if (lastPoint != null) {
                    g.drawLine(lastPoint.x, lastPoint.y, currentPoint.x, currentPoint.y);
                }
                lastPoint = currentPoint;
            }
        }
    }

    /**
     * Stored values are applied by position: a shorter array updates only its first entries, extra
     * entries are ignored, and a null array leaves the sliders as they are. The toggle state is
     * read afterwards.
     */
    public final void restoreState() {
        int[] vals = SystemPreferences.getInstance().master_getMasterEQFaderValues();
        if (vals != null) {
            for (int i = 0; i < sliders.size(); i++) {
                if (i < vals.length) {
                    ((MasterEqSlider) sliders.get(i)).setValue(vals[i]);
                }
            }
        }
        enableToggle.readState();
    }

    private static void doRestoreState() {
    }

    /**
     * The master fader is zeroed first, and its change listener shifts all bands by the
     * difference. The per-band reset that follows then overwrites that shift, so the bands end at
     * their reset value whatever the master value was.
     */
    public final void resetSliders() {
        masterSlider.setValue(0);

        for (int i = 0; i < sliders.size(); i++) {
            ((MasterEqSlider) sliders.get(i)).reset();
        }
    }

    public final void savePreset() {
        FileChooser uFileChooser = FileDialogFactory.getInstance().createUpsSaveDialog();
        uFileChooser.showSaveDialog();
        File file = uFileChooser.getSelectedFileWithExtension();
        if (file != null)
            writePresetFile(file);
    }

    /**
     * Copies each slider value into a new preset of the same length, so readPresetFile accepts the
     * file back only while the band count stays the same. Returns false if the file cannot be
     * opened or written.
     */
    private boolean writePresetFile(File file) {

        UMEqualizerPreset preset = new UMEqualizerPreset(sliders.size());
        JSlider slider = null;

        for (int i = 0; i < sliders.size(); i++) {
            slider = (JSlider) sliders.get(i);
            int sv = slider.getValue();
            preset.getBandValues()[i] = sv;
        }

        boolean success = false;
        ObjOut jsxOut = null;
        try {
            jsxOut = new ObjOut(new FileWriter(file));
            jsxOut.writeObject(preset);
            success = true;
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        } finally {
            if (jsxOut != null)
                jsxOut.close();
        }
        return success;
    }

    /**
     * Counterpart of restoreState: stores all band values in list order, plus the toggle state.
     */
    public final void saveState() {
        int[] vals = new int[sliders.size()];
        for (int i = 0; i < sliders.size(); i++) {
            vals[i] = ((MasterEqSlider) sliders.get(i)).getValue();
        }
        SystemPreferences.getInstance().master_setMasterEQFaderValues(vals);
        enableToggle.saveState();
    }

    public final void showPopup(Point pPoint) {
        EqualizerPopupMenu.getInstance(this).show(popupAnchor, pPoint.x, pPoint.y);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // Reapplies the skin layout on every look-and-feel refresh. The null check covers the call
        // made by the JPanel constructor before skin is assigned.
        if (skin != null) {
            loadSkinLayout();
        }
    }

    public final MasterEQButton getEnableToggle() {
        return enableToggle;
    }


    /** The master equalizer's on/off button (same as {@link #enableToggle}). */
    public final MasterEQButton getEqOnOffButton() {
        return enableToggle;
    }

    /** Same as {@link #getEqOnOffButton()}. */
    public final MasterEQButton getOnButton() {
        return enableToggle;
    }

    /** The master volume knob beside the master equalizer (the MIDI master volume handlers set it). */
    public final VolumeSlider3 getVolumeGainPanel() {
        return MasterEffectsPanel.getInstance().getVolumeGainPanel().getVolumeSlider();
    }

    /** A press on the menu button: shows the equalizer's menu at the point (see showPopup). */
    public final void handleMousePress(Point point) {
        showPopup(point);
    }
}
