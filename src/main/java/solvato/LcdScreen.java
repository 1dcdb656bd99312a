/*
 * Shows one deck's LCD-style readout: track number, elapsed or remaining time, pitch or tempo,
 * BPM, and a scrolling artist and album ticker. The labels sit in a MigLayout grid with five
 * columns, or four in the compact layout where the two time columns share one cell. The
 * constructor registers the panel with the command bus for player state events, with the native
 * beat queue for level callbacks, and with system preferences for pitch slider mode changes. BPM
 * values pass through setBpm into the bpm field, are scaled by tempoRatio in refreshBpm, and are
 * posted to the event thread as label text. Level callbacks estimate a BPM from samples and show
 * it in amber until a final value is confirmed and saved. Skin data from the resource manager
 * supplies the background images, label styles and ticker row size whenever updateUI runs.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXPanel;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * Acts as four listeners at once. The constructor does every registration, so creating the panel
 * is enough to start receiving events.
 */
public final class LcdScreen extends JXPanel implements PreferenceChangeListener, ConnectionHandler, LevelListener, BeatListener
{
    private static int defaultIndex = -1;
    /**
     * Raw BPM of the current track, before the tempo is applied; 0.0 while no track is shown.
     */
    private double bpm;
    private Deck player;
    private ScrollingLabel ticker;
    private HeaderLabel trackNumberLabel;
    private Track track;
    HeaderLabel bpmLabel;
    ResourceManager skin;
    private Logger logger;
    /**
     * The flash animation worker that is running. Null or finished means the display is not
     * flashing (see isFlashing).
     */
    private SwingWorker blinkWorker;
    private LabelStyle tickerStyle;
    LabelStyle lcdStyleTwo;
    /** Style of the track number, read from the skin by the track number label. */
    LabelStyle labelStyle;
    LabelStyle spareStyleM;
    LabelStyle spareStyleN;
    LabelStyle spareStyleO;
    LabelStyle spareStyleP;
    private Font baseFont;
    /**
     * True while the BPM shown is an unconfirmed realtime estimate. Changing it through
     * setAmberMode repaints the foreground and the BPM.
     */
    boolean amberMode = false;
    /**
     * The last BPM estimate from onLevelChanged. Successive estimates must stay within 2.0 of it
     * before the display takes them.
     */
    private double previousBpm;
    /**
     * Multiplier applied to bpm for display: 1.0 leaves it as is, and any negative value makes the
     * display show the raw bpm.
     */
    private double tempoRatio = 1.0;
    /**
     * Used by setPitchDisplay to format pitch values.
     */
    private final DecimalFormat bpmFormat = new SignedTwoDecimalFormat();
    private DecimalFormat altFormat;
    HeaderLabel elapsedLabel;
    HeaderLabel remainingLabel;
    private HeaderLabel pitchLabel;
    ImagePanelPainter lcdUi;
    private HeaderLabel trackLabel;
    HeaderLabel plusTimeLabel;
    private HeaderLabel pitchCaption;
    private HeaderLabel bpmCaption;
    HeaderLabel minusTimeLabel;
    /**
     * Layout constraints read from the skin by readComponentParams, cached after the first read.
     */
    private String componentParams;
    private MigLayout layoutNormal;
    /**
     * Fixed once in the constructor. It decides which layout is used and whether the two time
     * columns share a cell.
     */
    private boolean compactLayout;
    private MigLayout layoutCompact;
    
    // Copies the image into an ARGB buffered image.
    private static BufferedImage toBufferedImage(final Image image) {
        // Type 2 is BufferedImage.TYPE_INT_ARGB. The image must already be loaded: an unknown size
        // is -1, and the BufferedImage constructor rejects it with an IllegalArgumentException.
        final BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), 2);
        bufferedImage.getGraphics().drawImage(image, 0, 0, null);
        bufferedImage.getGraphics().dispose();
        return bufferedImage;
    }
    
    /**
     * Builds all labels, picks the layout, places the labels and clears the display. Registration
     * with system preferences is the last step.
     */
    public LcdScreen(final Deck player) {
        new SignedOneDecimalFormat();
        this.componentParams = null;
        // The compact layout is chosen only when NativeAudioPlayer reports isHome or isHomeDemo.
        this.compactLayout = (NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo());
        this.logger = Logger.getLogger(this.getClass().getName());
        this.skin = ResourceManager.getInstance();
        this.player = player;
        this.baseFont = Theme.getInstance().subtitleFont;
        try {
            // A failed registration is only logged, so the panel is still built but receives no
            // player state events.
            CommandBus.getInstance().addListener(this, 0);
        }
        catch (ListenerException exception) {
            this.logger.log(Level.WARNING, "", exception);
        }
        // Beat and level callbacks are hooked up only when a deck is given. Many later methods
        // still dereference player.
        if (this.player != null) {
            PlayerNative.addBeatTrackQueueListener(this.player.player.getPlayerId(), this);
        }
        setFocusable(false);
        this.bpm = 0.0;
        this.ticker = new TickerSpacer(this);
        // Cursor 12 is Cursor.HAND_CURSOR, marking the ticker as clickable for its popup.
        this.ticker.setCursor(Cursor.getPredefinedCursor(12));
        this.ticker.addMouseListener(new TickerPopupTrigger(this));
        (this.trackNumberLabel = new DeckLabelPanel(this, "00")).setHorizontalAlignment(0);
        this.trackNumberLabel.setOpaque(false);
        (this.pitchLabel = new PitchLabel(this, "0.0")).setHorizontalAlignment(0);
        this.pitchLabel.setOpaque(false);
        (this.elapsedLabel = new TimeLabel(this, "00:00:00")).setHorizontalAlignment(0);
        this.elapsedLabel.setOpaque(false);
        (this.remainingLabel = new RemainingTimeLabel(this, "00:00:00")).setHorizontalAlignment(0);
        this.remainingLabel.setOpaque(false);
        this.trackLabel = this.createCaption("Track");
        this.plusTimeLabel = this.createCaption("+Time");
        this.minusTimeLabel = this.createCaption("-Time");
        this.pitchCaption = this.createCaption("Pitch");
        this.bpmCaption = this.createCaption("BPM");
        (this.bpmLabel = new BpmLabel(this, "0.0")).setHorizontalAlignment(0);
        this.bpmLabel.setOpaque(false);
        final BpmPopupTrigger bpmPopupTrigger = new BpmPopupTrigger(this);
        this.bpmLabel.addMouseListener(bpmPopupTrigger);
        this.bpmLabel.setCursor(Cursor.getPredefinedCursor(12));
        if (this.bpmCaption != null) {
            this.bpmCaption.addMouseListener(bpmPopupTrigger);
            this.bpmCaption.setCursor(Cursor.getPredefinedCursor(12));
        }
        // In the compact layout, elapsed and remaining time share column 1. The toggle listener
        // and the preference choose which caption and value pair is visible, and the other pair is
        // hidden.
        if (this.compactLayout) {
            final PlayerLcdToggleListener mouseListener = new PlayerLcdToggleListener(this);
            this.plusTimeLabel.addMouseListener(mouseListener);
            this.minusTimeLabel.addMouseListener(mouseListener);
            this.elapsedLabel.addMouseListener(mouseListener);
            this.remainingLabel.addMouseListener(mouseListener);
            this.plusTimeLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.minusTimeLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.elapsedLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.remainingLabel.setCursor(Cursor.getPredefinedCursor(12));
            final boolean showRemainingTimeInLCD = SystemPreferences.getInstance().isShowRemainingTimeInLCD();
            this.minusTimeLabel.setVisible(showRemainingTimeInLCD);
            this.remainingLabel.setVisible(showRemainingTimeInLCD);
            this.plusTimeLabel.setVisible(!showRemainingTimeInLCD);
            this.elapsedLabel.setVisible(!showRemainingTimeInLCD);
        }
        // Five columns: track 50, elapsed 90, remaining 90, pitch 80 and BPM 80, with push gaps
        // absorbing extra width. Rows: a 9 px gap, a 12 px caption row, a 1 px gap, a 17 px value
        // row, then the ticker row. With hidemode 3, hidden components take no space.
        this.layoutNormal = new MigLayout("insets 4 10 10 10, fillx, gap 0 , hidemode 3", "[:50:50, center]0:push[:90:90, center]0![:90:90, center]0:push[:80:80, center]0![:80:80, center]", "9![12!]1![17!, top]0![bottom]");
        // Four columns: the remaining-time column is dropped because remaining time shares column
        // 1 with elapsed time.
        this.layoutCompact = new MigLayout("insets 4 10 10 10, fillx, gap 0 , hidemode 3 ", "[:50:50, center]0:push[:90:90, center]0:push[:80:80, center]0:push[:80:80, center]", "9![12!]1![17!, top]0![bottom]");
        if (this.compactLayout) {
            this.setLayout(this.layoutCompact);
        }
        else {
            this.setLayout(this.layoutNormal);
        }
        // "cell c r" places a component by column and row; captions go in row 0 and values in row
        // 1.
        this.add(this.trackLabel, "cell 0 0, center");
        this.add(this.trackNumberLabel, "cell 0 1");
        this.add(this.plusTimeLabel, "cell 1 0, center");
        this.add(this.elapsedLabel, "cell 1 1, width 81!");
        if (this.compactLayout) {
            // Same cell as +Time. Since hidemode 3 gives hidden components no space, only the
            // visible pair of the two is laid out.
            this.add(this.minusTimeLabel, "cell 1 0, center");
            this.add(this.remainingLabel, "cell 1 1, width 81! ");
            this.add(this.pitchCaption, "cell 2 0, center");
            this.add(this.pitchLabel, "cell 2 1, width 55!");
            this.add(this.bpmCaption, "cell 3 0, center");
            this.add(this.bpmLabel, "cell 3 1, width 55!");
            // The ticker spans every column. A minimum width of 0 lets it shrink, so long text
            // does not widen the panel.
            this.add(this.ticker, "cell 0 2, span 4, growx, width 0:n:n, align left");
        }
        else {
            this.add(this.minusTimeLabel, "cell 2 0, center");
            this.add(this.remainingLabel, "cell 2 1, width 81! ");
            this.add(this.pitchCaption, "cell 3 0, center");
            this.add(this.pitchLabel, "cell 3 1, width 55!");
            this.add(this.bpmCaption, "cell 4 0, center");
            this.add(this.bpmLabel, "cell 4 1, width 55!");
            this.add(this.ticker, "cell 0 2, span 5, growx, width 0:n:n, align left");
        }
        // Starts with zeroed track number, times and BPM.
        this.setTrack((Track)null);
        // Sets the caption to PITCH or TEMPO from the saved slider mode before any preference
        // change arrives.
        this.updatePitchSliderLabel();
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }
    
    /**
     * Builds the same components and layout as the constructor, using the compactLayout value
     * already set. Each call adds a further set of components to the panel.
     */
    private void initComponents() {
        this.setFocusable(false);
        this.bpm = 0.0;
        this.ticker = new TickerSpacer(this);
        this.ticker.setCursor(Cursor.getPredefinedCursor(12));
        this.ticker.addMouseListener(new TickerPopupTrigger(this));
        (this.trackNumberLabel = new DeckLabelPanel(this, "00")).setHorizontalAlignment(0);
        this.trackNumberLabel.setOpaque(false);
        (this.pitchLabel = new PitchLabel(this, "0.0")).setHorizontalAlignment(0);
        this.pitchLabel.setOpaque(false);
        (this.elapsedLabel = new TimeLabel(this, "00:00:00")).setHorizontalAlignment(0);
        this.elapsedLabel.setOpaque(false);
        (this.remainingLabel = new RemainingTimeLabel(this, "00:00:00")).setHorizontalAlignment(0);
        this.remainingLabel.setOpaque(false);
        this.trackLabel = this.createCaption("Track");
        this.plusTimeLabel = this.createCaption("+Time");
        this.minusTimeLabel = this.createCaption("-Time");
        this.pitchCaption = this.createCaption("Pitch");
        this.bpmCaption = this.createCaption("BPM");
        (this.bpmLabel = new BpmLabel(this, "0.0")).setHorizontalAlignment(0);
        this.bpmLabel.setOpaque(false);
        final BpmPopupTrigger bpmPopupTrigger = new BpmPopupTrigger(this);
        this.bpmLabel.addMouseListener(bpmPopupTrigger);
        this.bpmLabel.setCursor(Cursor.getPredefinedCursor(12));
        if (this.bpmCaption != null) {
            this.bpmCaption.addMouseListener(bpmPopupTrigger);
            this.bpmCaption.setCursor(Cursor.getPredefinedCursor(12));
        }
        if (this.compactLayout) {
            final PlayerLcdToggleListener mouseListener = new PlayerLcdToggleListener(this);
            this.plusTimeLabel.addMouseListener(mouseListener);
            this.minusTimeLabel.addMouseListener(mouseListener);
            this.elapsedLabel.addMouseListener(mouseListener);
            this.remainingLabel.addMouseListener(mouseListener);
            this.plusTimeLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.minusTimeLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.elapsedLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.remainingLabel.setCursor(Cursor.getPredefinedCursor(12));
            final boolean showRemainingTimeInLCD = SystemPreferences.getInstance().isShowRemainingTimeInLCD();
            this.minusTimeLabel.setVisible(showRemainingTimeInLCD);
            this.remainingLabel.setVisible(showRemainingTimeInLCD);
            this.plusTimeLabel.setVisible(!showRemainingTimeInLCD);
            this.elapsedLabel.setVisible(!showRemainingTimeInLCD);
        }
        this.layoutNormal = new MigLayout("insets 4 10 10 10, fillx, gap 0 , hidemode 3", "[:50:50, center]0:push[:90:90, center]0![:90:90, center]0:push[:80:80, center]0![:80:80, center]", "9![12!]1![17!, top]0![bottom]");
        this.layoutCompact = new MigLayout("insets 4 10 10 10, fillx, gap 0 , hidemode 3 ", "[:50:50, center]0:push[:90:90, center]0:push[:80:80, center]0:push[:80:80, center]", "9![12!]1![17!, top]0![bottom]");
        if (this.compactLayout) {
            this.setLayout(this.layoutCompact);
        }
        else {
            this.setLayout(this.layoutNormal);
        }
        this.add(this.trackLabel, "cell 0 0, center");
        this.add(this.trackNumberLabel, "cell 0 1");
        this.add(this.plusTimeLabel, "cell 1 0, center");
        this.add(this.elapsedLabel, "cell 1 1, width 81!");
        if (this.compactLayout) {
            this.add(this.minusTimeLabel, "cell 1 0, center");
            this.add(this.remainingLabel, "cell 1 1, width 81! ");
            this.add(this.pitchCaption, "cell 2 0, center");
            this.add(this.pitchLabel, "cell 2 1, width 55!");
            this.add(this.bpmCaption, "cell 3 0, center");
            this.add(this.bpmLabel, "cell 3 1, width 55!");
            this.add(this.ticker, "cell 0 2, span 4, growx, width 0:n:n, align left");
        }
        else {
            this.add(this.minusTimeLabel, "cell 2 0, center");
            this.add(this.remainingLabel, "cell 2 1, width 81! ");
            this.add(this.pitchCaption, "cell 3 0, center");
            this.add(this.pitchLabel, "cell 3 1, width 55!");
            this.add(this.bpmCaption, "cell 4 0, center");
            this.add(this.bpmLabel, "cell 4 1, width 55!");
            this.add(this.ticker, "cell 0 2, span 5, growx, width 0:n:n, align left");
        }
    }
    
    /**
     * Uppercases the caption text, so "+Time" is shown as "+TIME", and centers it on a transparent
     * label.
     */
    private HeaderLabel createCaption(final String s) {
        final HeaderLabel infoLabel;
        (infoLabel = new InfoLabel(this, s.toUpperCase())).updateUI();
        infoLabel.setHorizontalAlignment(0);
        infoLabel.setOpaque(false);
        return infoLabel;
    }
    
    /**
     * Recreates the ticker with its hand cursor and popup trigger; the new ticker is not added to
     * the panel here.
     */
    private void initTicker() {
        this.ticker = new TickerSpacer(this);
        this.ticker.setCursor(Cursor.getPredefinedCursor(12));
        this.ticker.addMouseListener(new TickerPopupTrigger(this));
    }
    
    /**
     * The time labels and bpmCaption must already exist, because the compact branch attaches
     * listeners to them.
     */
    private void initBpmLabel() {
        (this.bpmLabel = new BpmLabel(this, "0.0")).setHorizontalAlignment(0);
        this.bpmLabel.setOpaque(false);
        final BpmPopupTrigger bpmPopupTrigger = new BpmPopupTrigger(this);
        this.bpmLabel.addMouseListener(bpmPopupTrigger);
        this.bpmLabel.setCursor(Cursor.getPredefinedCursor(12));
        if (this.bpmCaption != null) {
            this.bpmCaption.addMouseListener(bpmPopupTrigger);
            this.bpmCaption.setCursor(Cursor.getPredefinedCursor(12));
        }
        if (this.compactLayout) {
            final PlayerLcdToggleListener mouseListener = new PlayerLcdToggleListener(this);
            this.plusTimeLabel.addMouseListener(mouseListener);
            this.minusTimeLabel.addMouseListener(mouseListener);
            this.elapsedLabel.addMouseListener(mouseListener);
            this.remainingLabel.addMouseListener(mouseListener);
            this.plusTimeLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.minusTimeLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.elapsedLabel.setCursor(Cursor.getPredefinedCursor(12));
            this.remainingLabel.setCursor(Cursor.getPredefinedCursor(12));
            final boolean showRemainingTimeInLCD = SystemPreferences.getInstance().isShowRemainingTimeInLCD();
            this.minusTimeLabel.setVisible(showRemainingTimeInLCD);
            this.remainingLabel.setVisible(showRemainingTimeInLCD);
            this.plusTimeLabel.setVisible(!showRemainingTimeInLCD);
            this.elapsedLabel.setVisible(!showRemainingTimeInLCD);
        }
    }
    
    /**
     * Every label and the ticker must exist before this runs. It installs the layout for
     * compactLayout and adds each component to its cell.
     */
    private void setupLayout() {
        this.layoutNormal = new MigLayout("insets 4 10 10 10, fillx, gap 0 , hidemode 3", "[:50:50, center]0:push[:90:90, center]0![:90:90, center]0:push[:80:80, center]0![:80:80, center]", "9![12!]1![17!, top]0![bottom]");
        this.layoutCompact = new MigLayout("insets 4 10 10 10, fillx, gap 0 , hidemode 3 ", "[:50:50, center]0:push[:90:90, center]0:push[:80:80, center]0:push[:80:80, center]", "9![12!]1![17!, top]0![bottom]");
        if (this.compactLayout) {
            this.setLayout(this.layoutCompact);
        }
        else {
            this.setLayout(this.layoutNormal);
        }
        this.add(this.trackLabel, "cell 0 0, center");
        this.add(this.trackNumberLabel, "cell 0 1");
        this.add(this.plusTimeLabel, "cell 1 0, center");
        this.add(this.elapsedLabel, "cell 1 1, width 81!");
        if (this.compactLayout) {
            this.add(this.minusTimeLabel, "cell 1 0, center");
            this.add(this.remainingLabel, "cell 1 1, width 81! ");
            this.add(this.pitchCaption, "cell 2 0, center");
            this.add(this.pitchLabel, "cell 2 1, width 55!");
            this.add(this.bpmCaption, "cell 3 0, center");
            this.add(this.bpmLabel, "cell 3 1, width 55!");
            this.add(this.ticker, "cell 0 2, span 4, growx, width 0:n:n, align left");
        }
        else {
            this.add(this.minusTimeLabel, "cell 2 0, center");
            this.add(this.remainingLabel, "cell 2 1, width 81! ");
            this.add(this.pitchCaption, "cell 3 0, center");
            this.add(this.pitchLabel, "cell 3 1, width 55!");
            this.add(this.bpmCaption, "cell 4 0, center");
            this.add(this.bpmLabel, "cell 4 1, width 55!");
            this.add(this.ticker, "cell 0 2, span 5, growx, width 0:n:n, align left");
        }
    }
    
    /**
     * Rebuilds the LCD painter from the skin's lcd element and restyles the ticker. If the skin is
     * missing, nothing changes.
     */
    private void applySkin() {
        if (this.skin == null) {
            this.logger.warning("No skin loaded!");
            return;
        }
        this.logger.info("Create LCD Skin...");
        new WidgetInfo();
        // A fresh painter with 10 px insets on every side replaces any earlier one.
        this.lcdUi = new ImagePanelPainter(new Insets(10, 10, 10, 10));
        try {
            final Element element = this.skin.getElement("dualsoundplayer/soundplayer/lcd");
            SkinParser.applyPanel(element, this);
            // The background attributes are looked up per deck: deck 2 reads "img2" and
            // "amberimg2". Without a deck no suffix is added.
            String s = "";
            if (this.player != null) {
                s = String.valueOf(this.player.player.getPlayerId());
            }
            final Element child = element.getChild("background");
            this.lcdUi.setBackgroundImage(this.skin.buildSkinResourceUrl(child.getAttributeValue("img" + s)));
            this.lcdUi.setAmberBackgroundImage(this.skin.buildSkinResourceUrl(child.getAttributeValue("amberimg" + s)));
            // Installs the painter as this panel's UI so it draws the normal or amber background.
            this.setUI(this.lcdUi);
            final Element elementById = this.skin.getElementById("dualsoundplayer,soundplayer,lcd,label", "ticker");
            this.readStyle(this.tickerStyle = new LabelStyle(this), elementById);
            // A skin "tickergap" replaces the height of the ticker row in both layouts, and the
            // last row becomes top-aligned.
            if (elementById.getAttributeValue("tickergap") != null) {
                this.layoutNormal.setRowConstraints("9![12!]1![" + elementById.getAttributeValue("tickergap") + ", top]0![top]");
                this.layoutCompact.setRowConstraints("9![12!]1![" + elementById.getAttributeValue("tickergap") + ", top]0![top]");
            }
            // "y1" must be an integer string, otherwise Integer.valueOf throws and the catch below
            // logs it.
            if (elementById.getAttributeValue("y1") != null) {
                this.ticker.setBaselineY(Integer.valueOf(elementById.getAttributeValue("y1")));
            }
            this.ticker.setTickerFont(this.tickerStyle.font);
            this.ticker.setForeground(this.tickerStyle.color);
            this.setAmberMode(this.amberMode);
        }
        catch (Exception ex) {
            this.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load lcd background image path.", ex);
        }
        // Left non-opaque so that the painter's images, not a filled background, make up the look.
        this.setOpaque(false);
    }
    
    void loadLabelStyle(final LabelStyle style, final Element element) {
        readStyle(style, element);
    }

    void applyLabelStyle(final JLabel label, final LabelStyle style) {
        applyStyle(label, style);
    }

    /** The label showing the elapsed time; its "text" property changes with the time. */
    public final JLabel getDisplayLabel() {
        return this.elapsedLabel;
    }

    /** The elapsed time as shown, for example "00:01:23". */
    public final String getTimeText() {
        return this.elapsedLabel.getText();
    }

    public final String getTimeString() {
        return getTimeText();
    }

    /** The BPM as shown, with the tempo applied. */
    public final double getCurrentBpm() {
        return getDisplayBpm();
    }

    /** The track number as shown; 0 while none is shown. */
    public final int getTrackNumber() {
        try {
            return Integer.parseInt(this.trackNumberLabel.getText().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Static form of readStyle for code that holds a screen reference.
     */
    static void readLabelStyle(final LcdScreen screen, final LabelStyle labelStyle, final Element element) {
        screen.readStyle(labelStyle, element);
    }

    /**
     * The screen argument is not used; the call goes straight to applyStyle.
     */
    static void applyLabelStyle(final LcdScreen screen, final JLabel label, final LabelStyle labelStyle) {
        applyStyle(label, labelStyle);
    }

    /**
     * The style must already have font and color filled by readStyle, otherwise null values are
     * set on the label.
     */
    static void applyStyle(final JLabel label, final LabelStyle labelStyle) {
        label.setFont(labelStyle.font);
        label.setForeground(labelStyle.color);
    }
    
    // Reads color, font style and font size from the skin element, falling back to the base font.
    void readStyle(final LabelStyle labelStyle, final Element element) {
        try {
            // The defaults come from the theme's subtitle font, so a missing element or attribute
            // keeps the base style and size.
            int style = this.baseFont.getStyle();
            int size = this.baseFont.getSize();
            Color color = Color.black;
            if (element != null) {
                final Attribute attribute = element.getAttribute("color");
                if (attribute != null) {
                    // Integer.decode accepts "0x", "0X" or "#" hex prefixes. A malformed value
                    // throws NumberFormatException, which is not caught here.
                    color = new Color(Integer.decode(attribute.getValue()));
                }
                final Attribute attribute2 = element.getAttribute("fontstyle");
                if (attribute2 != null) {
                    // The value is a java.awt.Font style constant: 0 plain, 1 bold, 2 italic, 3
                    // bold italic.
                    style = attribute2.getIntValue();
                }
                final Attribute attribute3 = element.getAttribute("fontsize");
                if (attribute3 != null) {
                    size = attribute3.getIntValue();
                }
            }
            labelStyle.color = color;
            labelStyle.font = this.baseFont.deriveFont(style, size);
        }
        catch (DataConversionException ex) {}
    }
    
    public final boolean isAmberMode() {
        return this.amberMode;
    }
    
    /**
     * Acts only on a real change. The foreground update is posted to the event thread, and
     * refreshBpm then reposts the BPM text.
     */
    private void setAmberMode(final boolean amberMode) {
        if (this.amberMode != amberMode) {
            this.amberMode = amberMode;
            SwingUtilities.invokeLater(new ForegroundUpdater(this));
            this.refreshBpm();
        }
    }
    
    /**
     * With a track, the number and BPM are updated but the time labels keep their text. With null,
     * every field is zeroed and the panel is repainted.
     */
    public final void setTrack(final Track track) {
        this.track = track;
        if (this.track != null) {
            this.updateTrackNumber();
            this.setBpm(this.track.getBpm());
        }
        else {
            this.setTrackNumber(-1);
            this.setRemainingTime("00:00:00");
            this.setElapsedTime("00:00:00");
            this.setBpm(0.0);
            this.repaint();
        }
    }
    
    /**
     * In waitlist mode the position comes from the waitlist table, otherwise from the deck's track
     * list. The +1 turns a zero-based index into the shown number. If a lookup returns -1 for a
     * missing track, n is 0 and "00" is shown.
     */
    public final void updateTrackNumber() {
        int n;
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            n = Application2.getInstance().waitlistPanel.getTable().rowOfTrack(this.player.currentFile) + 1;
        }
        else {
            n = this.player.trackList.getModel().indexOf(this.player.currentFile) + 1;
        }
        this.setTrackNumber(n);
    }
    
    /**
     * Pads to two digits: 7 becomes "07", 12 stays "12", 123 stays "123". Zero or negative shows
     * "00".
     */
    private void setTrackNumber(final int n) {
        HeaderLabel trackNumberLabel;
        String text;
        if (n <= 0) {
            trackNumberLabel = this.trackNumberLabel;
            text = "00";
        }
        else {
            trackNumberLabel = this.trackNumberLabel;
            if (n < 10) {
                text = "0" + n;
            }
            else {
                text = String.valueOf(n);
            }
        }
        trackNumberLabel.setText(text);
    }
    
    public final void setRemainingTime(final String text) {
        this.remainingLabel.setText(text);
    }
    
    public final void setElapsedTime(final String text) {
        this.elapsedLabel.setText(text);
    }
    
    private Track3 getTrack() {
        return this.track;
    }
    
    public final double getBpm() {
        return this.bpm;
    }

    /**
     * The value a controller LCD shows in its level field while it shows the BPM (the Denon deck
     * controller's BPM display mode): the displayed BPM.
     */
    public final double getLevelValue() {
        return getDisplayBpm();
    }
    
    public final HeaderLabel getBpmLabel() {
        return this.bpmLabel;
    }
    
    public final ImagePanelPainter getLcdUi() {
        return this.lcdUi;
    }
    
    public final Deck getPlayer() {
        return this.player;
    }
    
    @Override
    public final String toString() {
        // Needs a deck; with a null player this throws.
        return "LCDScreen. Player-ID=" + this.player.player.getPlayerId();
    }
    
    @Override
    public final void onLevelChanged(final ArrayList list, final double n, final boolean b) {
        final Deck player = this.player;
        Track currentFile;
        // When the deck's file already has a stored BPM, the stability baseline is zeroed on every
        // call. A non-final estimate then passes only if it is below 2.0.
        if ((currentFile = player.currentFile) != null && currentFile.getBpm() > 0.0) {
            this.previousBpm = 0.0;
        }
        // Fewer than two samples give no estimate; the call changes nothing beyond the baseline
        // reset above.
        if (list != null && list.size() > 1) {
            double computeBpm = BpmDetector.computeBpm(list);
            // Example: a previous 120.0 and a new 121.5 differ by 1.5, so 121.5 is shown. A new
            // 124.0 is rejected but becomes the baseline, so a following 124.8 is accepted.
            if (b || Math.abs(computeBpm - this.previousBpm) < 2.0) {
                final Track track = currentFile;
                // With realtime calculation turned off, a track's stored BPM replaces the
                // estimate.
                if (!SystemPreferences.getInstance().mixer_isBPMCalculationRealtime() && track != null && track.getBpm() > 0.0) {
                    computeBpm = track.getBpm();
                }
                // Amber while the value is not final; normal colours once b confirms it.
                this.setAmberMode(!b);
                this.setBpm(computeBpm);
                computeBpm = ChunkHeader.roundDecimal(computeBpm, 2);
                // Only a positive final value that differs from the stored one is written. This
                // keeps repeated final callbacks from rewriting the archive and tags.
                if (b && computeBpm > 0.0 && track != null && track.getBpm() != computeBpm) {
                    track.setBpm(computeBpm);
                    FileArchive.getInstance().updateFile(track);
                    if (SystemPreferences.getInstance().mixer_isBPMCalculationRealtimeWriteToID3()) {
                        TagManager.getInstance().writeTags(track, true);
                    }
                    // Event 31 tells every display showing this track to pick up its new BPM (see
                    // playerStateChanged).
                    final PlayerStateEvent playerStateEvent = new PlayerStateEvent(31);
                    playerStateEvent.track = track;
                    playerStateEvent.player = this.player;
                    CommandBus.getInstance().notifyPlayerStateChanged(playerStateEvent);
                }
            }
            // Stored whether or not the estimate was shown. An accepted value is stored rounded to
            // two decimals, a rejected one unrounded.
            this.previousBpm = computeBpm;
        }
    }
    
    @Override
    public final void playerStateChanged(final PlayerStateEvent playerStateEvent) {
        final Deck player = playerStateEvent.player;
        if (player != null && player == this.player) {
            switch (playerStateEvent.eventId) {
                case 0: {
                    if (player.currentFile != null) {
                        this.setAmberMode(false);
                        // The ticker shows "artist - album" of the newly loaded file.
                        this.ticker.setText(player.currentFile.getArtist() + " - " + player.currentFile.getAlbum());
                    }
                    this.previousBpm = 0.0;
                    this.stopFlash();
                    return;
                }
                case 3:
                case 10:
                case 19: {
                    this.stopFlash();
                    return;
                }
                case 18: {
                    // Starts the flash only if no flash is running and the painter exists. The
                    // alpha starts at 0 and rises.
                    if (!this.isFlashing() && this.lcdUi != null) {
                        if (this.blinkWorker == null) {
                            // Created lazily. stopFlash sets it back to null so that the next
                            // flash gets a new worker, since a SwingWorker runs once.
                            this.blinkWorker = new LevelAnimationWorker(this);
                        }
                        this.lcdUi.setFlashIncreasing(true);
                        this.lcdUi.setFlashAlpha(0.0f);
                        this.lcdUi.setFlashing(true);
                        this.blinkWorker.execute();
                        return;
                    }
                    return;
                }
                case 14: {
                    this.ticker.setText((String)null);
                    return;
                }
            }
        }
        if (playerStateEvent.eventId == 31) {
            final Track3 track;
            // Matches the event's track against this deck's current track, whichever deck sent it.
            if (this.player.isCurrentTrack(track = playerStateEvent.track)) {
                this.setAmberMode(false);
                this.setBpm(track.getBpm());
                this.ticker.setText(track.getArtist() + " - " + track.getAlbum());
            }
            return;
        }
        if (playerStateEvent.eventId == 17) {
            this.updateTrackNumber();
        }
    }
    
    private void addComponents() {
        // Absolute bounds only take effect where no layout manager positions the ticker.
        this.ticker.setBounds(2, 38, 188, 30);
        this.add(this.trackNumberLabel);
        this.add(this.ticker);
        this.add(this.bpmLabel);
    }
    
    /**
     * Reads back the label text, which is set later on the event thread. Right after setBpm it can
     * still hold the old value. Text that is not a plain number gives 0.0.
     */
    public final double readBpm() {
        try {
            return Double.parseDouble(this.bpmLabel.getText());
        }
        catch (NumberFormatException ex) {
            return 0.0;
        }
    }
    
    /**
     * "07" gives 7. Unlike getTrackNumber, text that is not a number throws NumberFormatException
     * here. A missing label gives -1.
     */
    public final int readTrackNumber() {
        int intValue;
        if (this.trackNumberLabel != null) {
            intValue = Integer.valueOf(this.trackNumberLabel.getText());
        }
        else {
            intValue = -1;
        }
        return intValue;
    }
    
    private String getElapsedText() {
        return this.elapsedLabel.getText();
    }
    
    public final String getRemainingText() {
        return this.remainingLabel.getText();
    }
    
    /**
     * Converts a percent into a ratio: 8 gives 1.08, so 120 BPM shows as 129.6. Below -100 the
     * ratio is negative; -150 gives -0.5, and the raw BPM is shown.
     */
    public final void setTempoPercent(final double n) {
        this.tempoRatio = n / 100.0 + 1.0;
        this.refreshBpm();
    }
    
    /**
     * Zero is shown as "0.00". A magnitude of 100 or more is cut to its first six formatted
     * characters.
     */
    public final void setPitchDisplay(final double n) {
        if (n == 0.0) {
            this.pitchLabel.setText("0.00");
        }
        else if (n <= -100.0 || n >= 100.0) {
            this.pitchLabel.setText(this.bpmFormat.format(n).substring(0, 6));
        }
        else {
            this.pitchLabel.setText(this.bpmFormat.format(n));
        }
    }
    
    /**
     * Same start sequence as event 18 in playerStateChanged.
     */
    private void startFlash() {
        if (!this.isFlashing() && this.lcdUi != null) {
            if (this.blinkWorker == null) {
                this.blinkWorker = new LevelAnimationWorker(this);
            }
            this.lcdUi.setFlashIncreasing(true);
            this.lcdUi.setFlashAlpha(0.0f);
            this.lcdUi.setFlashing(true);
            this.blinkWorker.execute();
            return;
        }
    }
    
    private boolean isFlashing() {
        boolean b;
        // A finished or absent worker means not flashing, so a worker that ended by itself allows
        // a new flash.
        if (this.blinkWorker == null || this.blinkWorker.isDone()) {
            b = false;
        }
        else {
            b = true;
        }
        return b;
    }
    
    /**
     * Interrupts the worker, clears the overlay and repaints. Nothing happens when no flash is
     * running or no painter exists.
     */
    private void stopFlash() {
        if (this.isFlashing() && this.lcdUi != null) {
            if (this.blinkWorker != null) {
                this.blinkWorker.cancel(true);
            }
            this.lcdUi.setFlashAlpha(0.0f);
            this.lcdUi.setFlashing(false);
            this.repaint();
            this.blinkWorker = null;
            return;
        }
    }
    
    /**
     * Equal values post nothing. Tempo changes bypass this through refreshBpm, since they do not
     * change bpm.
     */
    private void setBpm(final double bpm) {
        if (bpm != this.bpm) {
            this.bpm = bpm;
            this.refreshBpm();
        }
    }
    
    /**
     * Same formula as refreshBpm: 128 at ratio 1.05 gives 134.4.
     */
    private double getDisplayBpm() {
        double bpm;
        if (this.tempoRatio < 0.0) {
            bpm = this.bpm;
        }
        else {
            bpm = this.bpm * this.tempoRatio;
        }
        return bpm;
    }
    
    /**
     * Reads the lcd settings' "componentparams". Any exception falls back to "h 78!", a fixed 78
     * px height in MigLayout terms. A missing attribute yields null rather than the fallback,
     * because JDOM returns null for it.
     */
    private String readComponentParams() {
        if (this.skin == null) {
            return null;
        }
        try {
            this.componentParams = this.skin.getElement("dualsoundplayer/soundplayer/lcd").getChild("settings").getAttributeValue("componentparams");
        }
        catch (Exception ex) {
            this.logger.log(Level.WARNING, "unknown LCD height.", ex);
            this.componentParams = "h 78!";
        }
        return this.componentParams;
    }
    
    /**
     * Level callbacks and other threads call this, so the label text is set through invokeLater on
     * the event thread.
     */
    private void refreshBpm() {
        double n;
        if (this.tempoRatio < 0.0) {
            n = this.bpm;
        }
        else {
            n = this.bpm * this.tempoRatio;
        }
        SwingUtilities.invokeLater(new DecimalLabelUpdater(this, n));
    }
    
    @Override
    public final void updateUI() {
        if (this.skin != null) {
            this.applySkin();
        }
    }
    
    @Override
    public final void preferenceChange(final PreferenceChangeEvent preferenceChangeEvent) {
        if (preferenceChangeEvent.getKey().equals("soundplayerpitchslider_mode." + this.player.player.getPlayerId())) {
            this.updatePitchSliderLabel();
        }
    }
    
    private void updatePitchSliderLabel() {
        int i;
        // Without a deck, the mode of player id 1 is used. Modes other than 0 and 1 leave the
        // caption unchanged.
        if ((i = SystemPreferences.getInstance().sp_getPitchSliderMode((this.player != null) ? this.player.player.getPlayerId() : 1)) == 0) {
            this.pitchCaption.setText("PITCH");
        }
        else if (i == 1) {
            this.pitchCaption.setText("TEMPO");
        }
    }
    
    /**
     * A track was loaded into the deck (PlayListTable, event 0): clears the BPM estimate history
     * and stops the end-of-track flash, as the display's own handling of event 0 does.
     */
    public final void reset() {
        this.previousBpm = 0.0;
        this.stopFlash();
    }

    /** Shows the given track (number, BPM, artist and title); null clears the display. */
    public final void showTrack(final Track track) {
        // A null track clears the numbers, but the ticker keeps its previous text.
        this.setTrack(track);
        if (track != null) {
            this.ticker.setText(track.getArtist() + " - " + track.getAlbum());
        }
    }

    /** The track table of this display's deck (its playlist view). */
    public final AbstractTrackTable getTrackTable() {
        return this.player.getPlaylistView().getTable();
    }

    /** Jumps the deck to the nearest stored cue point after its position (CueJumpHandler). */
    public final void jumpNext() {
        this.jumpToCue(true);
    }

    /** Jumps the deck to the nearest stored cue point before its position (CueAdvanceHandler). */
    public final void jumpPrevious() {
        this.jumpToCue(false);
    }

    /**
     * Picks the stored cue nearest to the current position in the given direction and jumps there.
     * A cue equal to the position is never chosen. With no candidate, nothing happens.
     */
    private void jumpToCue(final boolean forward) {
        final Track loaded = this.player.getTrack();
        if (loaded == null) {
            return;
        }
        final java.util.HashMap cues = FileArchive.getInstance().getCuePoints(loaded);
        if (cues == null) {
            return;
        }
        // Stored cue points are player positions; empty slots hold -1.
        final long position = this.player.getPlayer().getPosition();
        long target = -1;
        // Example: position 5000 and cues {1000, 7000, 9000, -1}. Forward picks 7000, backward
        // picks 1000, and -1 is skipped.
        for (final Object value : cues.values()) {
            if (!(value instanceof Long)) {
                continue;
            }
            final long cue = (Long) value;
            if (cue < 0) {
                continue;
            }
            if (forward ? (cue > position && (target < 0 || cue < target))
                        : (cue < position && (target < 0 || cue > target))) {
                target = cue;
            }
        }
        if (target >= 0) {
            this.player.jumpToCuePoint(target);
        }
    }

    public static void reserved() {
    }
    
    @Override
    public final void onBeat() {
        this.bpmLabel.setForeground(Color.blue);
        try {
            Thread.sleep(100L);
        }
        catch (InterruptedException ex) {}
        this.bpmLabel.setForeground(Color.black);
    }
    
    /**
     * Stores the rounded BPM on the shown track, clears amber mode and shows the stored value. It
     * then persists the track and refreshes its archive row. Nothing happens without a track.
     */
    public final void saveBpm(final double b) {
        final Track3 track;
        if ((track = this.track) != null) {
            track.setBpm(ChunkHeader.roundDecimal(b, 2));
            this.setAmberMode(false);
            // Shows the value read back from the track, so the display matches what was stored.
            this.setBpm(track.getBpm());
            FileArchiveDao.getInstance().updateFile(track);
            FileArchivePanel.getInstance().table.table.refreshRow(track);
        }
    }

    /** The BPM label; the Denon controller's LCD follows its text. */
    public final HeaderLabel getBpmField() {
        return getBpmLabel();
    }

    /** Shows the BPM again at the deck's current tempo. */
    public final void update() {
        refreshBpm();
    }

    /**
     * The index of the deck's beat loop length (LoopRange.getValues()), or -1 while no track is
     * loaded.
     */
    public final int getLoopLengthIndex() {
        // Also returns -1 when the panel has no deck.
        final Deck deck = getPlayer();
        if (deck == null || deck.getTrack() == null) {
            return -1;
        }
        return deck.getLoopBeatButton().rangeIndex;
    }

    /** A track was loaded into the deck: the display's load reset (same as {@link #reset()}). */
    public final void clear() {
        reset();
    }
}
