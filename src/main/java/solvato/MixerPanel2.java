/*
 * Builds the single mixer panel that sits between the two decks. getInstance creates it once and
 * lays out the left strip, the crossfader section and the right strip in a MigLayout grid, with a
 * faint two-image background behind them. The strips are built from the two players of
 * DualSoundPlayer, and each gets this panel as its context. Once the skin is available, every
 * updateUI call reads the "mixer" skin element, which can replace the layout and row constraints
 * and set visibility for the browser's selected key. saveState and restoreState visit the left
 * strip, then the crossfader parts, then the right strip.
 */
package solvato;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter.HorizontalAlignment;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Element;

public final class MixerPanel2 extends JXPanel implements AppContext2 {

    /**
     * The one shared panel, set on the first getInstance call.
     */
    private static MixerPanel2 instance;
    public MixerPanel leftSection;
    public DeckControlView rightSection;
    public CrossfaderPanel crossfaderSection;
    private Skin2 skinLoader;
    private java.util.logging.Logger logger;
    /**
     * Starts at 1×1 and is replaced only by setMixerSize; the three private dimension getters all
     * return this same object.
     */
    private Dimension size = new Dimension(1, 1);
    private JPanel holderPanel;
    private String skinName = "";
    private MigLayout layout;
    /**
     * Raw map from a mode key to a Boolean visibility flag; loadSkin replaces it with what the
     * skin's mode visibility entries give.
     */
    public HashMap settingsMap = new HashMap();
    /**
     * Fixed at construction: true when either the home check or the home demo check passes, and
     * buildDefaultLayout then stacks each side's EQ and FX in one cell and leaves the crossfader
     * panel out.
     */
    private boolean compactLayout = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

    /**
     * Only fetches the shared skin; the grid and the sections are built by getInstance after
     * construction.
     */
    private MixerPanel2() {
        logger = Logger.getLogger(this.getClass().getName());
        skinLoader = Skin2.getInstance();
    }

    public static synchronized MixerPanel2 getInstance() {
        if (instance == null) {
            // The field is assigned before buildDefaultLayout runs, so a getInstance call made
            // while the sections are built on this thread (the lock is reentrant) gets this
            // half-built panel instead of creating a second one.
            instance = new MixerPanel2();

            instance.buildDefaultLayout();
            // Runs only on first creation, after every section has been added.
            CrossfadeController.applyCrossfade();
        }
        return instance;
    }

    public final void refresh() {
        crossfaderSection.faderEngine.reserved();
    }

    private void buildDefaultLayout() {
        // Three columns (left side, centre, right side) separated by push gaps of 10 to 20 pixels,
        // and four rows where the first and last grow so that rows 1 and 2 sit vertically centred
        // with a fixed 10-pixel gap between them; hidemode 2 lets hidden components shrink to
        // nothing along with their gaps.
        layout = new MigLayout(" insets 10 10 10 10, align center , hidemode 2 ", "::push[center]10:20:push[center,fill]10:20:push[center]::push", "[fill,grow][pref!]10![pref!][fill,grow]");
        this.setLayout(layout);
        setOpaque(false);

        // Create Sections for Left & Right
        leftSection = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer1());
        rightSection = new DeckControlView(this, DualSoundPlayer.getInstance().getPlayer2());
        crossfaderSection = new MixerWindow(this);

        // Add Volume Panel
        add(leftSection.getVolumePanel(), "cell 1 1, top");
        add(crossfaderSection.faderEngine, "cell 1 1 , top ");
        add(rightSection.getPanel(), "cell 1 1 , top ");

        // Compact: flowy stacks EQ above FX in each side cell with a 15-pixel gap, and
        // crossfaderSection.panel is not added. Otherwise EQ sits in row 1 and FX in row 2 of the
        // side columns, and the crossfader panel is centred under the centre cell at its preferred
        // width.
        if (compactLayout) {
            add(leftSection.getEqPanel(), "cell 0 1,flowy , top");
            add(leftSection.getFxPanel(), "cell 0 1, gaptop 15 ");
            add(rightSection.getEqPanel(), "cell 2 1 ,flowy, top ");
            add(rightSection.getFxPanel(), "cell 2 1 ,gaptop 15  ");

        } else {
            add(leftSection.getEqPanel(), "cell 0 1 , top");
            add(rightSection.getEqPanel(), "cell 2 1 , top ");
            add(leftSection.getFxPanel(), "cell 0 2 ");
            add(rightSection.getFxPanel(), "cell 2 2 ");
            add(crossfaderSection.panel, "cell 1 2, center, w pref! ");
        }


        //Set a background circles.png pic
        try {
            URL url = this.getClass().getResource("/res/pics/main/circles.png");
            URL url2 = this.getClass().getResource("/res/pics/main/circles2.png");
            // Both images must be found for either one to be used; if one is missing, no
            // background painter is set.
            if (url != null && url2 != null) {

                ImagePainter painter = new ImagePainter(url);
                painter.setHorizontalAlignment(HorizontalAlignment.LEFT);

                ImagePainter painter2 = new ImagePainter(url2);
                painter2.setHorizontalAlignment(HorizontalAlignment.RIGHT);

                // The left-aligned and right-aligned images are drawn together through an
                // AlphaPainter at 4% opacity, so they show as a faint watermark behind the
                // controls.
                AlphaPainter overlay = new AlphaPainter();
                overlay.setAlpha(0.04f);
                overlay.setPainters(painter, painter2);

                this.setBackgroundPainter(overlay);

            }

        } catch (IOException e) {
            // Failing to create an ImagePainter only loses the background; the layout built above
            // stays in place.
            logger.log(Level.WARNING, "", e);
        }

    }

    private void buildWideLayout() {
        // Five columns (left EQ/FX, left volume, a growing centre, right deck panel, right EQ/FX)
        // on the same four-row scheme as the default layout.
        layout = new MigLayout("insets 10 10 10 10, align center , hidemode 2,debug  ",
                "20::push[center]10:20:[]10:20:push[center,fill,grow]10:20:push[]10:20[center]20::push",
                "[fill,grow][pref!]10![pref!][fill,grow]");
        this.setLayout(layout);
        setOpaque(false);

        // Create Sections for Left & Right
        leftSection = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer1());
        rightSection = new DeckControlView(this, DualSoundPlayer.getInstance().getPlayer2());

        crossfaderSection = new MixerWindow(this);

        add(leftSection.getEqPanel(), "cell 0 1 , top");
        add(leftSection.getFxPanel(), "cell 0 2 ");

        add(leftSection.getVolumePanel(), "cell 1 1, top");

        add(rightSection.getPanel(), "cell 3 1 , top ");
        add(rightSection.getEqPanel(), "cell 4 1 , top ");
        add(rightSection.getFxPanel(), "cell 4 2 ");

        // The slot registered under "wc_mixer_right" goes into the centre column from row 0 and
        // spans the rows below it, growing to fill them.
        add(MixerRegistry.getInstance().findSlot("wc_mixer_right"), "cell 2 0, span 0 4,grow");

        //Set a background circles.png pic
        try {
            URL url = this.getClass().getResource("/res/pics/main/circles.png");
            URL url2 = this.getClass().getResource("/res/pics/main/circles2.png");
            if (url != null && url2 != null) {

                ImagePainter painter = new ImagePainter(url);
                painter.setHorizontalAlignment(HorizontalAlignment.LEFT);

                ImagePainter painter2 = new ImagePainter(url2);
                painter2.setHorizontalAlignment(HorizontalAlignment.RIGHT);

                AlphaPainter overlay = new AlphaPainter();
                overlay.setAlpha(0.04f);
                overlay.setPainters(painter, painter2);

                this.setBackgroundPainter(overlay);

            }

        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    private void buildCompactLayout() {
        // Three columns as in the default layout, but the centre one grows and the outer gaps
        // start at 20 pixels. The left volume, fader engine and right deck panel share cell 1 1,
        // with the crossfader panel centred beneath them.
        layout = new MigLayout("insets 10 10 10 10, align center , hidemode 2  ",
                "20::push[center]10:20:push[center,fill,grow]10:20[center]20::push",
                "[fill,grow][pref!]10![pref!][fill,grow]");
        this.setLayout(layout);
        setOpaque(false);

        // Create Sections for Left & Right
        leftSection = new MixerPanel(this, DualSoundPlayer.getInstance().getPlayer1());
        rightSection = new DeckControlView(this, DualSoundPlayer.getInstance().getPlayer2());
        crossfaderSection = new MixerWindow(this);

        add(leftSection.getEqPanel(), "cell 0 1 , top");
        add(leftSection.getFxPanel(), "cell 0 2 ");
        add(leftSection.getVolumePanel(), "cell 1 1, top");
        add(crossfaderSection.faderEngine, "cell 1 1 , top ");

        add(rightSection.getPanel(), "cell 1 1 , top ");
        add(rightSection.getEqPanel(), "cell 2 1 , top ");
        add(rightSection.getFxPanel(), "cell 2 2 ");

        add(crossfaderSection.panel, "cell 1 2, center, w pref! ");

        //Set a background circles.png pic
        try {
            URL url = this.getClass().getResource("/res/pics/main/circles.png");
            URL url2 = this.getClass().getResource("/res/pics/main/circles2.png");
            if (url != null && url2!=null) {

                ImagePainter painter = new ImagePainter(url);
                painter.setHorizontalAlignment(HorizontalAlignment.LEFT);

                ImagePainter painter2 = new ImagePainter(url2);
                painter2.setHorizontalAlignment(HorizontalAlignment.RIGHT);

                AlphaPainter overlay = new AlphaPainter();
                overlay.setAlpha(0.04f);
                overlay.setPainters(painter,painter2);
                
                this.setBackgroundPainter(overlay);

            }

        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    public final MixerPanel getLeftSection() {
        return leftSection;
    }

    /** The left channel strip (same as {@link #getLeftSection()}). */
    public final MixerPanel getLeftChannel() {
        return leftSection;
    }

    /** The right channel strip (same as {@link #getRightSection()}). */
    public final DeckControlView getRightChannel() {
        return rightSection;
    }

    /** Deck 1's strip, which holds its filter and effect buttons (same as {@link #getLeftSection()}). */
    public final MixerPanel getDeckOneFilterSection() {
        return leftSection;
    }

    /** Deck 2's strip, which holds its filter and effect buttons (same as {@link #getRightSection()}). */
    public final DeckControlView getDeckTwoFilterSection() {
        return rightSection;
    }

    /** The left channel strip (same as {@link #getLeftSection()}). */
    public final MixerPanel getFirstDeckPanel() {
        return leftSection;
    }

    /** The right channel strip (same as {@link #getRightSection()}). */
    public final DeckControlView getSecondDeckPanel() {
        return rightSection;
    }

    public final CrossfaderPanel getCrossfaderSection() {
        return crossfaderSection;
    }

    /**
     * The centre of the window below the mixer: the tool switch bar, whose Master and Inputs
     * buttons slide the master section and the inputs over the mixer (null before the main
     * panel is built).
     */
    public final BrowserPanel getCenterSection() {
        return BrowserPanel.getInstance();
    }

    public final DeckControlView getRightSection() {
        return rightSection;
    }

    /**
     * Goes through MainWindow2, while the section builders use DualSoundPlayer.getInstance
     * directly.
     */
    public static DualSoundPlayer getDeckManager() {
        return MainWindow2.getInstance().getDeckManager();
    }

    private Dimension currentDimension() {
        return size;
    }

    private Dimension cachedDimension() {
        return size;
    }

    private Dimension storedDimension() {
        return size;
    }

    private String getSkinName() {
        return skinName;
    }

    private void setSkinName(String ns) {
        skinName = ns;
    }

    /**
     * Reads the skin's "mixer" element. The layout info gives the image border and its margin,
     * applyPanel sets panel properties, and the optional "settings" child can replace the
     * MigLayout constraints. Any exception stops the remaining steps and is logged as a corrupt
     * skin.
     */
    private void loadSkin() {
        if (skinLoader == null) {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Create Mixer Skin...");

        try {
            Element parent = skinLoader.getElement("mixer");

            WidgetInfo info = new WidgetInfo();

            SkinParser.readLayout(parent, info);
            SkinParser.applyPanel(parent, this);

            setBorder(new ImageBorder(this, skinLoader.buildSkinResourceUrl(info.text), info.margin));



            // layout stays null until a build method has run, so skin constraints and visibility
            // apply only after the grid exists.
            if (layout != null) {
                Element layoutsParams = parent.getChild("settings");
                if (layoutsParams != null) {
                    String lp = layoutsParams.getAttributeValue("layoutparams");
                    if (lp != null) {
                        // Each attribute is optional; an absent one leaves the constraint set by
                        // the build method in place.
                        layout.setLayoutConstraints(lp);
                    }
                    lp = layoutsParams.getAttributeValue("rowparams");
                    if (lp != null) {
                        layout.setRowConstraints(lp);
                    }
                }
                // The parsed map replaces the old one, and visibility is set from the entry for
                // the browser's selected key. With no browser, no selected key or no entry, the
                // current visibility stays.
                settingsMap = SkinParser.readModeVisibility(parent);

                String index;
                if (BrowserPanel.getInstance() != null) {
                    if ((index = BrowserPanel.getInstance().getSelectedKey()) != null) {

                        if (settingsMap.get(index) != null) {
                            setVisible((Boolean) settingsMap.get(index));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }
    }

    /**
     * Pins the size, preferred, minimum and maximum sizes to one value, so a layout manager can
     * neither grow nor shrink the panel; for example setMixerSize(800, 300) gives 800×300 for all
     * four.
     */
    private void setMixerSize(int newX, int newY) {
        size = new Dimension(newX, newY);
        setSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
    }

    @Override
    public final void updateUI() {
        super.updateUI();
        // JPanel's constructor calls updateUI before skinLoader is assigned, so this check keeps
        // loadSkin from running during construction.
        if (skinLoader != null) {
            loadSkin();
        }
    }

    public final void saveState() {
        // The order matches restoreState: left strip, crossfader value, meters and crossfader
        // button panels, then the right strip.
        leftSection.saveState();

        CrossfaderPanel cs = crossfaderSection;

        // The reset runs before the value is read, so with reset-on-quit on, the stored crossfader
        // value is the reset position rather than the one in use.
        if (cs.preferences.isResetCrossfaderOnQuit()) {
            cs.crossfaderSlider.resetValue();
        }

        cs.preferences.setMixerCrossfader(cs.crossfaderSlider.getValue());

// Save position of faders
        cs.leftMeter.saveState();
        cs.rightMeter.saveState();
        cs.leftCrossfaderPanel.saveState();
        cs.rightCrossfaderPanel.saveState();

        rightSection.saveState();
    }

    public final void restoreState() {

        leftSection.restoreState();

        CrossfaderPanel cs = crossfaderSection;
        // The slider value is set first and the fading mode second, both read from the crossfader
        // section's preferences.
        cs.crossfaderSlider.setValue(cs.preferences.getMixerCrossfader());
        cs.faderEngine.setFadingMode(cs.preferences.getMixerFadingMode());

        /* restore Buttons */
        cs.leftCrossfaderPanel.readState();

//LEFT
        cs.leftMeter.readState();

//RIGHT
        cs.rightCrossfaderPanel.readState();

        cs.rightMeter.readState();
        rightSection.restoreState();
    }

    /**
     * Asks each side strip to redo its own layout; the crossfader section is not touched.
     */
    public final void updateSections() {

        leftSection.updateLayout();
        CrossfaderPanel cs = crossfaderSection;

        rightSection.updateLayout();
    }

    /**
     * Stops the shared update timer, so none of its registered listeners get further ticks.
     */
    public static void stopTimer() {
        UpdateTimer.getInstance().stopTimer();
    }

    /** The crossfader section (UMSerIN drives its crossfader from the serial fader device). */
    public final CrossfaderPanel getSection() {
        return crossfaderSection;
    }

    /**
     * Side 1 gives the left strip; every other value, such as 2 or 0, gives the right one. Because
     * it calls getInstance, the panel is created if it does not exist yet.
     */
    public static MixerPanel getSection(final int side) {
        return side == 1 ? getInstance().leftSection : getInstance().rightSection;
    }

    /**
     * Returns the live map field; a later loadSkin assigns a new map, so callers holding an older
     * reference keep the old one.
     */
    public final HashMap getSettingsMap() {
        return settingsMap;
    }

    /** The deck on the mixer's left side (deck 1; DeckActionMap). */
    public final Deck getLeftPlayerPanel() {
        // Looked up through DualSoundPlayer on each call, the same source the strips were built
        // from.
        return DualSoundPlayer.getInstance().getPlayer1();
    }

    /** The deck on the mixer's right side (deck 2; DeckActionMap). */
    public final Deck getRightPlayerPanel() {
        return DualSoundPlayer.getInstance().getPlayer2();
    }
}
