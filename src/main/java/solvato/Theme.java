/*
 * Holds the application's visual settings: a fixed colour palette, skinnable colours kept in
 * public static fields that the rest of the UI reads, fonts derived from the look and feel's
 * Label.font, and rendering hints that follow the antialiasing preference. getInstance creates the
 * single object and derives the fonts, and the constructor registers it for preference changes. To
 * apply a skin, applyCurrentSkin stores the ResourceManager in skin, asks it to load the skin,
 * then applySkinColors resets the colours, overrides them from the selected colour scheme's XML
 * and pushes several into UIManager. After that, the existing windows, menus and panels get their
 * component trees updated. setupLookAndFeel and applySkinPack install a platform or theme-pack
 * look and feel; applySkin and applySkinColors rely on skin having been set by applyCurrentSkin
 * first.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.synth.SynthLookAndFeel;

import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Manages the look and feel of the application: LaF, skins, colour schemes and fonts.
 */
public class Theme implements PreferenceChangeListener {

    /**
     * Default colour of special tree groups; applyDefaultColors restores it before each scheme is
     * read, and it is also exposed as darkTealColor.
     */
    public static final Color DARK_TEAL = new Color(17, 88, 120);

    /**
     * Exposed as lightSlateColor.
     */
    public static final Color SLATE_GRAY = new Color(115, 126, 142);

    public static final Color STEEL_BLUE = new Color(102, 129, 155);

    /**
     * Assigned in the static initializer, like the other final colours declared here without a
     * value.
     */
    public static final Color LIGHT_STEEL_BLUE;

    /**
     * Put into UIManager as Desktop.background by applyPopupListDefaults and
     * applyLookAndFeelDefaults, and exposed as desktopColor.
     */
    public static final Color DESKTOP_BACKGROUND;

    public static final Color BLACK;

    public static final Color DARK_GRAY;

    /**
     * Default background of both the headline and the table header, reused by applyDefaultColors
     * on every reset.
     */
    private static Color headerGray;

    public static final Color MEDIUM_GRAY;

    public static final Color LIGHT_GRAY;

    public static final Color SILVER;

    public static final Color CHARCOAL;

    public static final Color BROWN;

    public static final Color OCHRE;

    public static final Color ORANGE;

    /**
     * Private, but readable through borderGoldColor, which copies it once at class initialisation.
     */
    private static Color goldenrod;

    public static final Color SUN_YELLOW;

    public static final Color SAND;

    public static final Color CREAM;

    public static final Color IVORY;

    public static final Color TAN;

    /**
     * Default for highlightForeground on start-up and on each reset.
     */
    public static Color highlightRed;

    /**
     * Default labelFocusColor, and the colour of the one-pixel focus matte borders put on list
     * cells and table cells.
     */
    public static final Color FOCUS_COLOR;

    public static final Color AMBER;

    public static final Color OLIVE_GREEN;

    public static final Color WHITE;

    public static final Color TEXT_BLACK;

    public static final Color DARK_ORANGE;

    /**
     * The single Theme, created lazily by getInstance under the class lock.
     */
    private static Theme instance;

    /**
     * 13-point bold version of bodyFont.
     */
    public Font titleFont;

    public Font labelFont;

    /**
     * 10-point plain version of labelFont.
     */
    public Font smallFont;

    public Font smallBoldFont;

    public Font bodyFont;

    public Font bodyBoldFont;

    public Font tinyBoldFont;

    /**
     * 8-point bold, derived from tinyBoldFont.
     */
    public Font microBoldFont;

    /**
     * Bold 12-point face; its family depends on the operating system, see getInstance.
     */
    public Font subtitleFont;

    /**
     * 18-point bold version of the look and feel's Label.font.
     */
    public Font headlineFont;

    /**
     * Plain variant of the font a fresh JToggleButton gets from the current look and feel; it is
     * static, so each getInstance or loadFonts run replaces it.
     */
    private static Font toggleButtonFont;

    public Font boldFont;

    /**
     * Starts empty; the constructor fills it, and applyAntialiasing switches its two antialiasing
     * keys, so painting code that uses these hints follows the preference.
     */
    public RenderingHints renderingHints = new RenderingHints(null);

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * The ResourceManager that loaded the current skin; it stays null until applyCurrentSkin runs,
     * and applySkinColors, applyDefaultColors, applySkin and loadDefaultSkin read it.
     */
    private ResourceManager skin;

    /** headline background */
    public static Color headlineBackground;

    /** headline foreground */
    public static Color headlineForeground;

    /**
     * Comes from the table_header bgcolor of the scheme; on a native look and feel the reset takes
     * it from UIManager's TableHeader.background instead.
     */
    public static Color tableHeaderBackground;

    /**
     * Comes from the table element's highlight_fgcolor.
     */
    public static Color highlightForeground;

    /**
     * Table bgcolor of the scheme; also used as Tree.alternateBackground.0 and copied to
     * TABLE_BACKGROUND.
     */
    public static Color tableBackground;

    /** main text color of the table */
    public static Color tableForeground;

    /**
     * Table bgcolor2 of the scheme, the second of the alternating row colours.
     */
    public static Color tableAlternateBackground;

    /**
     * Table focus_selection_fgcolor of the scheme, also pushed into UIManager as
     * Tree.selectionForeground.
     */
    public static Color focusSelectionForeground;

    /**
     * Table focus_selection_bgcolor of the scheme, also pushed into UIManager as
     * Tree.selectionBackground.
     */
    public static Color focusSelectionBackground;

    /**
     * Table selection_fgcolor; applyDefaultColors does not reset it, so it keeps the last value
     * any scheme gave it.
     */
    public static Color tableSelectionForeground;

    /**
     * Table selection_bgcolor; not reset between schemes, and blended with tableBackground for the
     * second tree row colour.
     */
    public static Color tableSelectionBackground;

    /**
     * fgcolor of the scheme's label element.
     */
    public static Color labelForeground;

    /**
     * focus attribute of the scheme's label element.
     */
    public static Color labelFocusColor;

    /**
     * bgcolor of the toggleButton element; on a native look and feel the reset first takes
     * ToggleButton.background from UIManager, which is null if that key is absent.
     */
    public static Color toggleBackground;

    /**
     * fgcolor of the toggleButton element, or ToggleButton.foreground of a native look and feel.
     */
    public static Color toggleForeground;

    /**
     * Table file_in_playlist_fgcolor of the scheme.
     */
    public static Color playlistFileForeground;

    /**
     * Table gridcolor of the scheme; not reset between schemes.
     */
    public static Color tableGridColor;

    /**
     * Table file_loaded_fgcolor of the scheme; the reset sets a fixed value that differs from the
     * start-up one.
     */
    public static Color loadedFileForeground;

    /**
     * Table file_already_played of the scheme.
     */
    public static Color playedFileColor;

    /** color of the grid and hash lines of the trees */
    private static Color treeLineColor;

    /**
     * Tree specialgroups_fgcolor of the scheme.
     */
    public static Color specialGroupForeground;

    /**
     * Null until a scheme supplies the tree's specialgroups_selection_fgcolor; never reset
     * afterwards, so readers must handle null.
     */
    public static Color specialGroupSelectionForeground;

    public static Color redColor;

    /**
     * Null until applySkinColors runs; then the crossfaderline fgcolor of the fading widget, or a
     * fixed default.
     */
    public static Color crossfadeColor;

    /**
     * Reset to a fixed default on each applySkinColors run, then taken from the fadingduration
     * fgcolor if the skin has one.
     */
    public static Color fadingColor;

    /**
     * Red unless the skin's fadinglines element gives player1; reset on each applySkinColors run.
     */
    public static Color player1Color;

    /**
     * Green unless the fadinglines element gives player2.
     */
    public static Color player2Color;

    /**
     * Set by getInstance and loadFonts, not by the static initializer, so it is null before the
     * first getInstance call.
     */
    public static Color paleGrayColor;

    /**
     * Null until applyDefaultColors assigns its fixed value.
     */
    public static Color tableAccentColor;

    public static Color mutedColor;

    /**
     * Null until a scheme's waitlisttable element gives fgcolor; never reset afterwards.
     */
    public static Color waitlistForeground;

    /**
     * Waitlist colours get their defaults only in the static initializer; no reset touches them,
     * so each keeps the last scheme's value.
     */
    public static Color waitlistBackground;

    public static Color waitlistGridColor;

    public static Color waitlistAltBackground;

    /**
     * Null until applyDefaultColors runs.
     */
    public static Color baseColor;

    /**
     * Read once into defaultLevel at class initialisation, so assigning gap later does not change
     * defaultLevel.
     */
    public static int gap;

    /** Unnamed colours of the palette, named as their users call them. */
    public static Color primaryColor, secondaryColor, mistColor, paleBlueColor, pearlColor,
            paleCreamColor, highlightColor, nearBlackColor;

    /** Label.font of the look and feel, as getInstance or loadFonts found it. */
    public Font systemFont;

    /**
     * Other names of skinnable colours; syncAliases copies them whenever the colours are set.
     * tableAltBackground: tableAlternateBackground; selectionBackground/-Foreground: the table
     * selection colours; defaultForeground, textNonSelectionColor, nonSelectionTextColor:
     * tableForeground; TABLE_BACKGROUND: tableBackground.
     */
    public static Color tableAltBackground, selectionBackground, selectionForeground,
            defaultForeground, textNonSelectionColor, nonSelectionTextColor, TABLE_BACKGROUND;

    static {
        // Assigns the final palette first, because the defaults further down read headerGray,
        // IVORY, CREAM, SAND and others and would otherwise copy nulls.
        primaryColor = new Color(153, 168, 189);
        LIGHT_STEEL_BLUE = new Color(164, 180, 195);
        DESKTOP_BACKGROUND = new Color(174, 187, 203);
        secondaryColor = new Color(200, 204, 208);
        mistColor = new Color(224, 229, 234);
        new Color(3823515);
        BLACK = new Color(0, 0, 0);
        DARK_GRAY = new Color(64, 64, 64);
        headerGray = new Color(92, 92, 92);
        MEDIUM_GRAY = new Color(90, 90, 90);
        LIGHT_GRAY = new Color(170, 170, 170);
        paleBlueColor = new Color(209, 215, 218);
        SILVER = new Color(210, 210, 210);
        pearlColor = new Color(234, 238, 239);
        CHARCOAL = new Color(4079166);
        BROWN = new Color(170, 88, 10);
        OCHRE = new Color(203, 143, 56);
        ORANGE = new Color(222, 125, 30);
        goldenrod = new Color(14923586);
        SUN_YELLOW = new Color(16699202);
        SAND = new Color(241, 203, 129);
        CREAM = new Color(252, 241, 220);
        IVORY = new Color(255, 247, 231);
        paleCreamColor = new Color(255, 252, 236);
        TAN = new Color(13673304);
        new Color(16302080);
        highlightRed = new Color(14548992);
        FOCUS_COLOR = new Color(213, 167, 75);
        highlightColor = new Color(250, 214, 138);
        new Color(255, 247, 231);
        AMBER = new Color(15449876);
        OLIVE_GREEN = new Color(78, 126, 35);
        WHITE = new Color(255, 255, 255);
        TEXT_BLACK = Color.black;
        DARK_ORANGE = new Color(200, 76, 0);
        new Color(228, 255, 206);
        // Defaults, so the static colours can be read before any skin is applied.
        // crossfadeColor, tableAccentColor, mutedColor and baseColor stay null until
        // applySkinColors runs. waitlistForeground and specialGroupSelectionForeground start null
        // and only get a value from a scheme.
        headlineBackground = headerGray;
        headlineForeground = WHITE;
        tableHeaderBackground = headerGray;
        highlightForeground = highlightRed;
        tableBackground = IVORY;
        tableForeground = BLACK;
        tableAlternateBackground = CREAM;
        focusSelectionForeground = TEXT_BLACK;
        focusSelectionBackground = SAND;
        tableSelectionForeground = TEXT_BLACK;
        tableSelectionBackground = new Color(14540253);
        labelForeground = WHITE;
        labelFocusColor = FOCUS_COLOR;
        toggleBackground = DARK_GRAY;
        toggleForeground = WHITE;
        playlistFileForeground = BROWN;
        tableGridColor = new Color(14277081);
        (loadedFileForeground = new Color(52224)).darker().darker();
        new Color(16748544);
        new Color(0);
        playedFileColor = MEDIUM_GRAY;
        new Color(39219);
        // The tree lines start out with the same colour as the table text.
        treeLineColor = tableForeground;
        specialGroupForeground = DARK_TEAL;
        specialGroupSelectionForeground = null;
        redColor = Color.red;
        fadingColor = new Color(15773697);
        player1Color = Color.red;
        player2Color = Color.green;
        waitlistForeground = null;
        waitlistBackground = new Color(16777215);
        waitlistGridColor = new Color(15000804);
        waitlistAltBackground = new Color(16054267);
        gap = 6;
        // Runs last so that the alias fields copy the defaults above and can be read before any
        // skin is loaded.
        syncAliases();
    }

    /** The palette under the names its users call it. */
    public static final Color darkTealColor = DARK_TEAL, creamColor = CREAM, whiteColor = WHITE,
            orangeColor = ORANGE, tanColor = TAN, blackColor = BLACK, amberColor = AMBER,
            charcoalColor = CHARCOAL, ivoryColor = IVORY, lightGrayColor = LIGHT_GRAY,
            darkGrayColor = DARK_GRAY, desktopColor = DESKTOP_BACKGROUND, solidBlackColor = TEXT_BLACK,
            lightSlateColor = SLATE_GRAY, borderGoldColor = goldenrod, burntOrangeColor = BROWN,
            redOrangeColor = DARK_ORANGE, greenColor = OLIVE_GREEN, dimGrayColor = MEDIUM_GRAY;

    /** Divider size of the split panes. */
    public static int defaultLevel = gap;

    /** Copies the skinnable colours to their other names (see their declaration). */
    private static void syncAliases() {
        // The aliases are copies of references taken at call time, so this must run after every
        // change to the source colours; the static initializer and applySkinColors call it at
        // their end.
        tableAltBackground = tableAlternateBackground;
        selectionBackground = tableSelectionBackground;
        selectionForeground = tableSelectionForeground;
        defaultForeground = tableForeground;
        textNonSelectionColor = tableForeground;
        nonSelectionTextColor = tableForeground;
        TABLE_BACKGROUND = tableBackground;
    }

    /**
     * Returns the singleton instance of this object.
     *
     * @return Singleton instance
     */
    public static synchronized Theme getInstance() {
        // The null check and the creation run under the class lock, so concurrent first callers
        // still share one instance and one font derivation.
        if (instance == null) {
            // The constructor sets the rendering hints and registers the instance for preference
            // changes before the fonts below are derived.
            instance = new Theme();

            new FontUIResource("SansSerif", Font.PLAIN, 12).deriveFont(Font.PLAIN, 12.0f);
            com.l2fprod.util.OS.isMacintosh();
            // Every font below is derived from the Label.font of the look and feel installed at
            // the first call, so a later look and feel change needs loadFonts to rederive them.
            instance.systemFont = instance.labelFont = UIManager.getFont("Label.font");
            // Sizes in points: normal 11, small 10, bold 12, title 13 bold, tiny bold 9, mini bold
            // 8, big 18 bold. For example, with a 13-point Label.font, bodyFont keeps the family
            // but becomes 11-point plain.
            instance.bodyFont = instance.labelFont.deriveFont(Font.PLAIN, 11);
            instance.bodyBoldFont = instance.bodyFont.deriveFont(Font.BOLD);
            instance.titleFont = instance.bodyFont.deriveFont(Font.BOLD, 13);
            instance.smallFont = instance.labelFont.deriveFont(Font.PLAIN, 10);
            instance.labelFont.deriveFont(Font.PLAIN, 9);
            instance.tinyBoldFont = instance.labelFont.deriveFont(Font.BOLD, 9);
            instance.microBoldFont = instance.tinyBoldFont.deriveFont(Font.BOLD, 8);
            instance.smallBoldFont = instance.smallFont.deriveFont(Font.BOLD);
            instance.boldFont = instance.labelFont.deriveFont(Font.BOLD, 12);
            LookAndFeelFactory.setDefaultStyle(0);
            // Needs a toolkit and a look and feel, because a real JToggleButton is created only to
            // read its default font.
            toggleButtonFont = new JToggleButton().getFont().deriveFont(Font.PLAIN);

            nearBlackColor = new Color(2434341);
            paleGrayColor = new Color(15658734);

            // Reads Label.font again rather than labelFont.
            instance.headlineFont = UIManager.getFont("Label.font").deriveFont(Font.BOLD, 18f);
            UIManager.getFont("Table.font");
            // On a Mac the bold face comes from the font name with PLAIN style; elsewhere Arial
            // gets the BOLD style.
            if (OperatingSystem.isMac()) {
                instance.subtitleFont = new Font("Helvetica-Bold", Font.PLAIN, 12);
            } else {
                instance.subtitleFont = new Font("Arial", Font.BOLD, 12);
            }
        }

        // Later calls return the same object without rederiving fonts.
        return instance;
    }

    Theme() {
        logger = Logger.getLogger(getClass().getName());
        // Fills all hint keys first; applyAntialiasing then overwrites the two antialiasing keys
        // according to the preference.
        renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        renderingHints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        renderingHints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
        renderingHints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        renderingHints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
        applyAntialiasing();

        // UI tweaks
        System.setProperty("sun.swing.enableImprovedDragGesture", "true");
        // Makes the /res resource path known to FileUtils4 before any skin or theme pack is
        // loaded.
        FileUtils4.resourcePath("/res");

        // After this, preferenceChange runs for changes in the system preferences.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    @Override
    public final void preferenceChange(PreferenceChangeEvent event) {
        // Only the g.antialiasing key is handled; any other key is ignored.
        if (event.getKey().equals("g.antialiasing")) {
            applyAntialiasing();
        }
    }

    /**
     * Mirrors the antialiasing preference into three places: the swing.aatext system property, the
     * text and shape antialiasing keys of renderingHints, and a um.antialiased flag in UIManager.
     */
    private void applyAntialiasing() {
        if (SystemPreferences.getInstance().isAntialiased()) {
            System.getProperties().put("swing.aatext", "true");
            System.setProperty("swing.aatext", "true");
            renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            UIManager.put("um.antialiased", Boolean.TRUE);
        } else {
            System.getProperties().put("swing.aatext", "false");
            System.setProperty("swing.aatext", "false");
            renderingHints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
            renderingHints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            UIManager.put("um.antialiased", Boolean.FALSE);
        }
    }

    /**
     * Resets the skinnable colours to built-in defaults, so a colour the new scheme omits does not
     * keep the previous scheme's value. tableSelectionForeground, tableSelectionBackground,
     * tableGridColor, the waitlist colours and specialGroupSelectionForeground are not reset
     * here, so those carry over between schemes. Requires skin to be non-null.
     */
    private void applyDefaultColors() {
        // Resets the colours first so that an attribute missing from the next scheme falls back to
        // a default instead of the previous scheme's value.
        specialGroupForeground = DARK_TEAL;
        headlineForeground = WHITE;
        headlineBackground = headerGray;
        tableHeaderBackground = headerGray;

        // main color font color
        tableForeground = BLACK;
        tableAlternateBackground = CREAM;
        tableBackground = IVORY;
        highlightForeground = highlightRed;
        focusSelectionForeground = TEXT_BLACK;
        focusSelectionBackground = SAND;
        labelForeground = WHITE;
        labelFocusColor = FOCUS_COLOR;
        toggleBackground = DARK_GRAY;
        toggleForeground = WHITE;
        playlistFileForeground = BROWN;
        loadedFileForeground = new Color(788745);
        playedFileColor = MEDIUM_GRAY;

        // color of the grid and hash lines
        treeLineColor = tableForeground;
        specialGroupForeground = DARK_TEAL;
        // With a native look and feel the header and toggle colours come from that look and feel's
        // UIManager entries instead of the palette.
        if (skin.isNativeLookAndFeel()) {
            UIManager.getColor("TableHeader.foreground");
            tableHeaderBackground = UIManager.getColor("TableHeader.background");
            toggleBackground = UIManager.getColor("ToggleButton.background");
            toggleForeground = UIManager.getColor("ToggleButton.foreground");
        }

        // These three get fixed values here and nowhere else in this class, so they stay null
        // until the first reset.
        tableAccentColor = new Color(16368143);
        mutedColor = new Color(3421236);
        baseColor = new Color(3355443);
    }

    /**
     * Reads UIManager on every call, so it follows the current look and feel, and it returns null
     * if that look and feel has no Table.font.
     */
    public static Font getTableFont() {
        return UIManager.getFont("Table.font");
    }

    /**
     * Puts hex strings, not Color objects, under the system colour keys, starting with the desktop
     * colour that matches DESKTOP_BACKGROUND.
     */
    private static void applyDefaultColorPalette() {
        UIManager.put("desktop", "#AEBBCB");
        UIManager.put("activeCaption", "#000080");
        UIManager.put("activeCaptionText", "#FFFFFF");
        UIManager.put("activeCaptionBorder", "#C0C0C0");

        UIManager.put("inactiveCaption", "#808080");
        UIManager.put("inactiveCaptionText", "#C0C0C0");
        UIManager.put("inactiveCaptionBorder", "#C0C0C0");

        UIManager.put("window", "#FFFFFF");
        UIManager.put("windowBorder", "#000000");
        UIManager.put("windowText", "#000000");

        UIManager.put("menu", "#DE954D");
        UIManager.put("menuText", "#000000");
        UIManager.put("text", "#C0C0C0");
        UIManager.put("textText", "#000000");
        UIManager.put("textHighlight", "#000080");
        UIManager.put("textHighlightText", "#FFFFFF");
        UIManager.put("textInactiveText", "#808080");
        UIManager.put("control", "#C0C0C0");
        UIManager.put("controlText", "#000000");
        UIManager.put("controlHighlight", "#C0C0C0");
        UIManager.put("controlLtHighlight", "#FFFFFF");
        UIManager.put("controlShadow", "#808080");
        UIManager.put("controlDkShadow", "#000000");
        UIManager.put("scrollbar", "#E0E0E0");
        UIManager.put("info", "#FFFFE1");
        UIManager.put("infoText", "#000000");
    } // applyDefaultColorPalette

    /**
     * A null URL does nothing; an error opening the stream is logged and leaves the look and feel
     * unchanged.
     */
    private void loadLookAndFeelFrom(URL s) {
        if (s == null) {
            return;
        }

        try {
            applySkinPack(s.openStream());
        } catch (IOException e) {
            logger.log(Level.WARNING, "Failed loading look and feel from " + s, e);
        }
    } // loadLookAndFeelFrom

    /**
     * Loads a skin look and feel theme pack from the given stream and installs it.
     */
    public final void applySkinPack(InputStream unzipMyZipFile) {
        // A null stream does nothing.
        if (unzipMyZipFile == null) {
            return;
        }

        try {
            // loadThemePack takes a URL, so the stream is copied to a temporary zip file first;
            // deleteOnExit removes it when the JVM exits.
            java.io.File pack = java.io.File.createTempFile("themepack", ".zip");
            pack.deleteOnExit();
            org.apache.commons.io.FileUtils.copyInputStreamToFile(unzipMyZipFile, pack);
            Skin skin = SkinLookAndFeel.loadThemePack(pack.toURI().toURL());

            // A pack that yields no skin installs nothing; any failure on the way is logged and
            // the current look and feel stays unless the switch itself already happened.
            if (skin != null) {
                SkinLookAndFeel.setSkin(skin);
                {
                    // Window decoration is turned on before the new look and feel is installed, so
                    // frames and dialogs created afterwards get the skin's title bars.
                    enableDecoratedWindows(true);
                }
                UIManager.setLookAndFeel(new SkinLookAndFeel());
                // The skin's table header renderer keeps the border it was given, and SwingX wraps
                // that in the sort arrow's border on every paint of a sorted column, so the arrows
                // piled up over the header text: SwingX puts this border back first.
                UIManager.getLookAndFeelDefaults().put("ColumnHeaderRenderer.metalBorderHack",
                        new BorderUIResource.EmptyBorderUIResource(1, 1, 1, 1));
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    } // applySkinPack


    /**
     * Looks up the static setDefaultLookAndFeelDecorated(boolean) of JFrame and then JDialog by
     * reflection and invokes each with true; a missing method is logged, other reflection failures
     * are printed, and a failure on JFrame skips JDialog.
     */
    private void enableDecoratedWindows(boolean enabled) {
        try {
            Class _JFrame = JFrame.class;
            Class[] _params = new Class[] {
                boolean.class
            };
            Method m = _JFrame.getMethod("setDefaultLookAndFeelDecorated",
                _params);
            Object x = m.invoke(null, Boolean.TRUE);

            Class _TargetClass = JDialog.class;
            Class[] _Params = new Class[] {
                boolean.class
            };
            Method method = _TargetClass.getMethod(
                "setDefaultLookAndFeelDecorated", _Params);
            Object constructor = method.invoke(null, Boolean.TRUE);
        } catch (NoSuchMethodException e) {
            logger.log(Level.WARNING, "", e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a plain SynthLookAndFeel; a failure is logged and the current look and feel stays.
     */
    private void installSynthLookAndFeel() {
        final SynthLookAndFeel synthLaf = new SynthLookAndFeel();
        try {
            UIManager.setLookAndFeel(synthLaf);
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    } // installSynthLookAndFeel

    /**
     * Loads the skin at path with the given scheme, updates every open component tree and centres
     * the main window; it needs skin set by an earlier applyCurrentSkin and returns the code from
     * applySkinAndRefresh.
     */
    public final int applySkin(URL path, String scheme) {
        return applySkinAndRefresh(path, scheme, true, true); // refresh ui
    }

    /**
     * Returns loadSkin's code unchanged unless it is 1; only on 1 are the scheme, colours and
     * windows updated, and then the result becomes -5 when the screen is too small for the skin.
     */
    private int applySkinAndRefresh(URL path, String scheme, boolean moveToCenter, boolean refresh) {
        int r = skin.loadSkin(path);
        if (r == 1) {
            // try to set the color scheme assigned to the skin
            SystemPreferences.getInstance().setSkinColorScheme(scheme);
            try {
                Dimension dim = skin.getSize();
                Toolkit tk = Toolkit.getDefaultToolkit();
                Dimension screensize = tk.getScreenSize();
                // Returns -5 when the screen is lower than the skin or narrower than 1024 pixels,
                // for example a 1280×720 screen with an 800-pixel-high skin, yet the skin is still
                // applied below; an exception while reading the size is logged and leaves r at 1.
                if ((screensize.getHeight() < dim.getHeight()) || (screensize.getWidth() < 1024)) {
                    r = -5;
                }
            } catch (Exception e) {
                logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", e);
            }

            // Colours are recomputed before the component trees are updated, so the updated UIs
            // read the new scheme.
            applySkinColors();

            // Each singleton's component tree is updated only if it already exists, so no menu or
            // dialog is created just to be refreshed.
            if (refresh) {
                SwingUtilities.updateComponentTreeUI(MainWindow2.getInstance());
                MainWindow2.getInstance().reloadSkin();

                if (MainMenu.instance != null) {
                    SwingUtilities.updateComponentTreeUI(MainMenu.getInstance(null));
                }
                if (ToolSwitchPopupMenu.instance != null) {
                    SwingUtilities.updateComponentTreeUI(ToolSwitchPopupMenu.getInstance(null));
                }
                if (FileArchivePopupMenu.instance != null) {
                    SwingUtilities.updateComponentTreeUI(FileArchivePopupMenu.getInstance(null));
                }
                if (FileArchiveTreePopupMenu.instance != null) {
                    SwingUtilities.updateComponentTreeUI(FileArchiveTreePopupMenu.getInstance(null));
                }
                if (SetupDialog.instance != null) {
                    if (SetupDialog.instance != null) {
                        SwingUtilities.updateComponentTreeUI(SetupDialog.getInstance());
                    }
                }
                DualSoundPlayer soundPlayer = DualSoundPlayer.instance;

                if (PanelRegistry.instance != null) {
                    PanelRegistry.getInstance().refreshUi();
                }
                if (FadingPanel2.widgetInstance != null) {
                    FadingPanel2.getWidgetInstance().updateUI();
                }
            } // refresh

            // applySkin centres the main window; applyCurrentSkin passes false and keeps the
            // window where it is.
            if (moveToCenter) {
                MainWindow2.getInstance().setLocationRelativeTo(null);
            }

            // Runs on every successful load, whether or not refresh is set.
            if (MainWindow2.getInstance().isScreenSizeMatched()) {
                MainWindow2.getInstance().setFullscreen(true);
            }
        }

        return r;
    }

    /**
     * Loads the theme pack bundled at /res/skins; if it is missing, the warning reads skin, so
     * skin must already be set.
     */
    private void loadDefaultSkin() {
        URL url = getClass().getResource("/res/skins/umthemepack2_1.zip");

        if (url != null) {
            try {
                loadLookAndFeelFrom(url);
            } catch (Exception e) {
                logger.log(Level.WARNING, "", e);
            }
        } else {
            logger.warning("Couldn't found themepack = " + skin.getThemePackSrc());
        }
    }

    /**
     * Puts UI defaults for menus, lists, combo boxes, the title pane, trees and panels; Tree.line
     * and Tree.hash take the current treeLineColor, so running this after applySkinColors picks up
     * the scheme's line colour.
     */
    private static void applyPopupListDefaults() {
        if (OperatingSystem.isMac()) {
            UIManager.put("PopupMenu.selectionForeground", Color.white);
            UIManager.put("Menu.selectionForeground", Color.white);
            UIManager.put("MenuItem.selectionForeground", Color.white);
        } else {
            UIManager.put("PopupMenu.selectionForeground", Color.white);
            UIManager.put("Menu.selectionForeground", Color.white);
            UIManager.put("MenuItem.selectionForeground", Color.white);
        }
        UIManager.put("Desktop.background", DESKTOP_BACKGROUND);
        new BorderUIResource(BorderFactory.createLineBorder(Color.GREEN));
        UIManager.put("List.focusCellHighlightBorder",
                    BorderFactory.createMatteBorder(1, 1, 1, 1, FOCUS_COLOR));

        UIManager.put("List.background", WHITE);
        UIManager.put("List.foreground", BLACK);
        UIManager.put("List.selectionBackground", SAND);
        UIManager.put("List.selectionForeground", BLACK);
        UIManager.put("ComboBox.selectionForeground", BLACK);
        UIManager.put("ComboBox.selectionBackground", SAND);

        UIManager.put("TitlePane.disableShade", Boolean.TRUE);

        // required to hide/show tree grid lines on OSX!
        UIManager.put("Tree.line", treeLineColor);
        UIManager.put("Tree.hash", treeLineColor);

        UIManager.put("Panel.opaque", false);

        // Tooltips are switched on or off for the whole application from the preferences.
        ToolTipManager.sharedInstance().setEnabled(SystemPreferences.getInstance().isToolTipEnabled());
    } // applyPopupListDefaults

    /**
     * Repeats the font derivation of getInstance for this instance, starting from the Label.font
     * of the look and feel installed now, so calling it after a look and feel change updates every
     * font field and toggleButtonFont.
     */
    private void loadFonts() {
        new FontUIResource("SansSerif", Font.PLAIN, 12).deriveFont(Font.PLAIN, 12.0f);
        com.l2fprod.util.OS.isMacintosh();
        systemFont = labelFont = UIManager.getFont("Label.font");
        bodyFont = labelFont.deriveFont(Font.PLAIN, 11);
        bodyBoldFont = bodyFont.deriveFont(Font.BOLD);
        titleFont = bodyFont.deriveFont(Font.BOLD, 13);
        smallFont = labelFont.deriveFont(Font.PLAIN, 10);
        labelFont.deriveFont(Font.PLAIN, 9);
        tinyBoldFont = labelFont.deriveFont(Font.BOLD, 9);
        microBoldFont = tinyBoldFont.deriveFont(Font.BOLD, 8);
        smallBoldFont = smallFont.deriveFont(Font.BOLD);
        boldFont = labelFont.deriveFont(Font.BOLD, 12);
        LookAndFeelFactory.setDefaultStyle(0);
        toggleButtonFont = new JToggleButton().getFont().deriveFont(Font.PLAIN);

        nearBlackColor = new Color(2434341);
        paleGrayColor = new Color(15658734);

        headlineFont = UIManager.getFont("Label.font").deriveFont(Font.BOLD, 18f);
        UIManager.getFont("Table.font");
        if (OperatingSystem.isMac()) {
            subtitleFont = new Font("Helvetica-Bold", Font.PLAIN, 12);
        } else {
            subtitleFont = new Font("Arial", Font.BOLD, 12);
        }
    } // loadFonts

    /**
     * Installs the default UI values and then the platform look and feel.
     */
    public final void applyLookAndFeelDefaults() {
        if (OperatingSystem.isMac()) {
            UIManager.put("PopupMenu.selectionForeground", Color.white);
            UIManager.put("Menu.selectionForeground", Color.white);
            UIManager.put("MenuItem.selectionForeground", Color.white);
        } else {
            UIManager.put("PopupMenu.selectionForeground", Color.white);
            UIManager.put("Menu.selectionForeground", Color.white);
            UIManager.put("MenuItem.selectionForeground", Color.white);
        }
        UIManager.put("Desktop.background", DESKTOP_BACKGROUND);
        new BorderUIResource(BorderFactory.createLineBorder(Color.GREEN));
        UIManager.put("List.focusCellHighlightBorder",
                    BorderFactory.createMatteBorder(1, 1, 1, 1, FOCUS_COLOR));

        UIManager.put("List.background", WHITE);
        UIManager.put("List.foreground", BLACK);
        UIManager.put("List.selectionBackground", SAND);
        UIManager.put("List.selectionForeground", BLACK);
        UIManager.put("ComboBox.selectionForeground", BLACK);
        UIManager.put("ComboBox.selectionBackground", SAND);

        UIManager.put("TitlePane.disableShade", Boolean.TRUE);

        // required to hide/show tree grid lines on OSX!
        UIManager.put("Tree.line", treeLineColor);
        UIManager.put("Tree.hash", treeLineColor);

        UIManager.put("Panel.opaque", false);

        ToolTipManager.sharedInstance().setEnabled(SystemPreferences.getInstance().isToolTipEnabled());
        // The platform look and feel is installed last, after the overrides above are in place.
        setupLookAndFeel();
    } // applyLookAndFeelDefaults

    /**
     * Returns at once with a warning if no skin is loaded; otherwise it resets the colours,
     * overrides each one the selected scheme gives, pushes the results into UIManager and finally
     * refreshes the aliases.
     */
    private void applySkinColors() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }
        applyDefaultColors();

        try {
            String schemeName = SystemPreferences.getInstance().getSkinColorScheme();
            // Selects the colorscheme element whose id equals the scheme name stored in the
            // preferences.
            Element scheme = skin.selectElement(
                        "lnf/colorschemes/colorscheme[@id='" + schemeName + "']");

            // Each color element is optional, and within it each attribute only replaces the reset
            // value when present; Color.decode accepts forms such as #FFFFFF for white.
            Element headline = XmlPaths.getElement(scheme, "color[@id='headline']");
            if (headline != null) {
                String fgcolor = headline.getAttributeValue("fgcolor");
                if (fgcolor != null) {
                    headlineForeground = Color.decode(fgcolor);
                }

                String bgcolor = headline.getAttributeValue("bgcolor");
                if (bgcolor != null) {
                    headlineBackground = Color.decode(bgcolor);
                }
            }

            // main table header
            Element tableHeader = XmlPaths.getElement(scheme, "color[@id='table_header']");

            if (tableHeader != null) {
                String fgcolor = tableHeader.getAttributeValue("fgcolor");

                if (fgcolor != null) {
                    Color.decode(fgcolor);
                }

                String bgcolor = tableHeader.getAttributeValue("bgcolor");

                if (bgcolor != null) {
                    tableHeaderBackground = Color.decode(bgcolor);
                }
            }

            // main table
            Element mainTable = XmlPaths.getElement(scheme, "color[@id='table']");

            if (mainTable != null) {
                String bordercolor = mainTable.getAttributeValue("bordercolor");

                if (bordercolor != null) {
                    Color.decode(bordercolor);
                }

                // odd, even row color and fg colors
                String fgcolor = mainTable.getAttributeValue("fgcolor");

                if (fgcolor != null) {
                    tableForeground = Color.decode(fgcolor);
                }

                String bgcolor = mainTable.getAttributeValue("bgcolor");

                if (bgcolor != null) {
                    tableBackground = Color.decode(bgcolor);
                }

                // bgcolor and bgcolor2 give the two alternating row backgrounds of the main table.
                String bgcolor2 = mainTable.getAttributeValue("bgcolor2");

                if (bgcolor2 != null) {
                    tableAlternateBackground = Color.decode(bgcolor2);
                }

                String highlight_fgcolor = mainTable.getAttributeValue("highlight_fgcolor");
                if (highlight_fgcolor != null) {
                    highlightForeground = Color.decode(highlight_fgcolor);
                }


                String selection_fgcolor = mainTable.getAttributeValue(
                            "selection_fgcolor");

                if (selection_fgcolor != null) {
                    tableSelectionForeground = Color.decode(selection_fgcolor);
                }

                String focus_selection_fgcolor = mainTable.getAttributeValue(
                            "focus_selection_fgcolor");

                if (focus_selection_fgcolor != null) {
                    focusSelectionForeground = Color.decode(focus_selection_fgcolor);
                }

                String selection_bg = mainTable.getAttributeValue("selection_bgcolor");

                if (selection_bg != null) {
                    tableSelectionBackground = Color.decode(selection_bg);
                }

                String focusSelectionBg = mainTable.getAttributeValue("focus_selection_bgcolor");

                if (focusSelectionBg != null) {
                    focusSelectionBackground = Color.decode(focusSelectionBg);
                }

                String trackInPlaylist = mainTable.getAttributeValue(
                            "file_in_playlist_fgcolor");

                if (trackInPlaylist != null) {
                    playlistFileForeground = Color.decode(trackInPlaylist);
                }

                String removeFromPlaylist = mainTable.getAttributeValue("file_already_played");

                if (removeFromPlaylist != null) {
                    playedFileColor = Color.decode(removeFromPlaylist);
                }

                // main table gridcolor
                String gridcolor = mainTable.getAttributeValue("gridcolor");

                if (gridcolor != null) {
                    tableGridColor = Color.decode(gridcolor);
                }

                // main table drawVerticalLines
                Attribute verticalLines = mainTable.getAttribute("vertical_lines");

                if (verticalLines != null) {
                    verticalLines.getBooleanValue();
                }

                // main table drawHorizontalLines
                Attribute horizontalLines = mainTable.getAttribute("horizontal_lines");
                if (horizontalLines != null) {
                    horizontalLines.getBooleanValue();
                }

                String loadedTrackfg = mainTable.getAttributeValue("file_loaded_fgcolor");
                if (loadedTrackfg != null) {
                    loadedFileForeground = Color.decode(loadedTrackfg);
                }

                String selection_border = mainTable.getAttributeValue("selection_bordercolor");
                if (selection_border != null) {
                    Color.decode(selection_border);
                }
            } // mainTable


            Element waitlistTable = XmlPaths.getElement(scheme, "color[@id='waitlisttable']");
            if (waitlistTable != null) {
                String fgcolor = waitlistTable.getAttributeValue("fgcolor");
                if (fgcolor != null) {
                    waitlistForeground = Color.decode(fgcolor);
                }

                // odd row bg color
                String bgcolor = waitlistTable.getAttributeValue("bgcolor");
                if (bgcolor != null) {
                    waitlistBackground = Color.decode(bgcolor);
                }

                // even row bg color
                String bgcolor2 = waitlistTable.getAttributeValue("bgcolor2");
                if (bgcolor2 != null) {
                    waitlistAltBackground = Color.decode(bgcolor2);
                }

                // color for drawn grid lines
                String gridcolor = waitlistTable.getAttributeValue("gridcolor");
                if (gridcolor != null) {
                    waitlistGridColor = Color.decode(gridcolor);
                }
            }

            Element tree = XmlPaths.getElement(scheme, "color[@id='tree']");

            if (tree != null) {
                String gridcolor = tree.getAttributeValue("gridcolor");

                if (gridcolor != null) {
                    treeLineColor = Color.decode(gridcolor);
                }

                String specialgroups_fgcolor = tree.getAttributeValue(
                            "specialgroups_fgcolor");

                if (specialgroups_fgcolor != null) {
                    specialGroupForeground = Color.decode(specialgroups_fgcolor);
                }

                String specialgroups_selection_fgcolor = tree.getAttributeValue(
                            "specialgroups_selection_fgcolor");

                if (specialgroups_selection_fgcolor != null) {
                    specialGroupSelectionForeground = Color.decode(specialgroups_selection_fgcolor);
                }
            }

            Element label = XmlPaths.getElement(scheme, "color[@id='label']");

            if (label != null) {
                // color for 'label' labels
                String fgcolor = label.getAttributeValue("fgcolor");

                if (fgcolor != null) {
                    labelForeground = Color.decode(fgcolor);
                }

                // color for label focus border
                String focus = label.getAttributeValue("focus");

                if (focus != null) {
                    labelFocusColor = Color.decode(focus);
                }

                // color for label 'on' border
                String on = label.getAttributeValue("on");

                if (on != null) {
                    Color.decode(on);
                }
            }

            Element toggleButton = XmlPaths.getElement(scheme,
                        "color[@id='toggleButton']");

            if (toggleButton != null) {
                // togglebutton Font
                Element fontNode = toggleButton.getChild("font");

                if (fontNode != null) {
                    String size = fontNode.getAttributeValue("size");

                    if (size != null) {
                        try {
                            // A size that is not a number is ignored.
                            float fsize = Float.valueOf(size).floatValue();
                            toggleButtonFont.deriveFont(fsize);
                        } catch (NumberFormatException e) {
                            ;
                        }
                    }
                }

                String bgcolor = toggleButton.getAttributeValue("bgcolor");

                if (bgcolor != null) {
                    toggleBackground = Color.decode(bgcolor);
                }

                String fgcolor = toggleButton.getAttributeValue("fgcolor");

                if (fgcolor != null) {
                    toggleForeground = Color.decode(fgcolor);
                }

                String focus = toggleButton.getAttributeValue("focus");

                if (focus != null) {
                    Color.decode(focus);
                }

                // color for toggle button 'on' foreground
                String fgcolor_on = toggleButton.getAttributeValue("fgcolor_on");

                if (fgcolor_on != null) {
                    Color.decode(fgcolor_on);
                }

                // color for toggle button 'on' background
                String bgcolor_on = toggleButton.getAttributeValue("bgcolor_on");

                if (bgcolor_on != null) {
                    Color.decode(bgcolor_on);
                }
            }

            // configure fading panel - fading duration
            fadingColor = new Color(15773697);

            // These lookups start from the skin's widgets section, not from the colour scheme, so
            // they are the same for every scheme of a skin.
            Element fadingDuration = skin.selectElement("widgets/widget[@id='fading']/fadingpanel/" +
                        "fading_display/fadingduration");

            if (fadingDuration != null) {
                String fgcolor = fadingDuration.getAttributeValue("fgcolor");

                if (fgcolor != null) {
                    fadingColor = Color.decode(fgcolor);
                }
            }

            // configure fading panel - crossfader line
            crossfadeColor = new Color(9990963);

            Element crossfader = skin.selectElement("widgets/widget[@id='fading']/fadingpanel/" +
                        "fading_display/crossfaderline");

            if (crossfader != null) {
                String fgcolor = crossfader.getAttributeValue("fgcolor");

                if (fgcolor != null) {
                    crossfadeColor = Color.decode(fgcolor);
                }
            }

            player1Color = Color.red;
            player2Color = Color.green;

            Element fadingLines = skin.selectElement(
                        "widgets/widget[@id='fading']/fadingpanel/fading_display/fadinglines");

            if (fadingLines != null) {
                String player1 = fadingLines.getAttributeValue("player1");

                if (player1 != null) {
                    player1Color = Color.decode(player1);
                }

                String player2 = fadingLines.getAttributeValue("player2");

                if (player2 != null) {
                    player2Color = Color.decode(player2);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a NumberFormatException from a malformed colour string, stops
            // the remaining overrides; colours already set keep their values and the UIManager
            // updates below still run.
            logger.log(Level.WARNING, "Skin is corrupt! Couldn'r read all lnf-settings", e);
        }

        // The task pane keys are written on every call, whether or not the scheme was read in
        // full.
        UIManager.put("TaskPaneContainer.useGradient", Boolean.FALSE);
        if (OperatingSystem.isMac()) {
            UIManager.put("TaskPaneContainer.background", new Color(15658734));
        } else {
            UIManager.put("TaskPaneContainer.background", UIManager.getColor("Panel.background"));
        }
        UIManager.put("TaskPane.specialTitleBackground", headlineBackground);
        UIManager.put("TaskPane.specialTitleForeground", headlineForeground);
        // headlineForeground cannot be null here, because the reset sets it to WHITE and
        // Color.decode never returns null.
        UIManager.put("TaskPane.specialTitleOver", headlineForeground.brighter());
        UIManager.put("TaskPane.background", WHITE);

        // ////////////////////////////////////////////
        // enhance look & feel startup settings,
        // which are not part of the look and feel pack
        // ////////////////////////////////////////////

        UIManager.put("Tree.hash", treeLineColor);
        // On a Mac the header font becomes bold; elsewhere the current font is put back unchanged,
        // which fixes it as a developer default.
        if (OperatingSystem.isMac()) {
            UIManager.put("TableHeader.font",
                UIManager.getFont("TableHeader.font").deriveFont(Font.BOLD));
        } else {
            UIManager.put("TableHeader.font",
                UIManager.getFont("TableHeader.font"));
        } // mac

        UIManager.put("Table.focusCellHighlightBorder",
                BorderFactory.createMatteBorder(1,
                    1,
                    1,
                    1,
                    FOCUS_COLOR));
        // Tree rows alternate between the table background and a blend of the table background
        // with the table selection background.
        UIManager.put("Tree.alternateBackground.0", tableBackground);
        UIManager.put("Tree.alternateBackground.1",
            ColorPair.blendColors(tableBackground, tableSelectionBackground));

        UIManager.put("Tree.selectionBackground", focusSelectionBackground);
        UIManager.put("Tree.selectionForeground", focusSelectionForeground);
        // Runs last so the alias fields copy the final colours of this scheme.
        syncAliases();
    } // applySkinColors

    public final void setupLookAndFeel() {
        UIManager.getLookAndFeel();

        try {
            // On a Mac only the listed components take Quaqua UIs, and the Quaqua properties are
            // set before the look and feel is installed.
            if (OperatingSystem.isMac()) {
                Set<String> uis = new HashSet<String>();
                uis.add("ColorChooser");
                uis.add("FileChooser");
                uis.add("Browser");
                uis.add("SplitPane");
                uis.add("RootPane");
                uis.add("Sheet");
                Set<String> defaultUis = new HashSet<String>();
                defaultUis.add("Table");
                defaultUis.add("TableHeader");
                defaultUis.add("RootPane");
                QuaquaManager.setIncludedUIs(uis);

                System.setProperty("Quaqua.tabLayoutPolicy", "auto");
                System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
                System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
                // The aqua variant of the titled border is read from the look and feel still
                // installed at this point.
                UIManager.put("TitledBorder.border", UIManager.getBorder("TitledBorder.aquaVariant"));
                UIManager.setLookAndFeel(
                            "ch.randelshofer.quaqua.QuaquaLookAndFeel");
            } else if (OperatingSystem.isWindows()) {
                // Windows and every other system both get the platform's system look and feel; a
                // failure is logged and the previous look and feel stays.
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else { // linux
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }

        OperatingSystem.isMac();
    } // setupLookAndFeel

    /**
     * Wraps the given HTML body into a page styled with the bundled um.css.
     */
    public final String wrapInHtml(String x) {
        // Reads the bundled stylesheet on every call; for example, "<b>Hi</b>" becomes an html
        // page with the stylesheet in its style element and <b>Hi</b> as its body.
        String content = FileScanner.readStream(getClass().getResourceAsStream(
                    "/res/tpl/um.css"));
        return String.format("<html><head><style>%s</style></head><body>%s</body></html>", content, x);
    }

    /**
     * Reapplies the skin and scheme stored in the preferences and updates every open component
     * tree.
     */
    public final void reloadSkin() {
        applyCurrentSkin(true);
    } // reloadSkin

    public final void applyCurrentSkin(boolean refresh) {
        // Times the reload between the start and finish messages.
        CaptureStatus stat = new CaptureStatus(true);
        stat.start("applySkin - start");
        URL url = SystemPreferences.getInstance().getSkin();
        logger.info("use skin = " + url);

        // This is the step that sets skin, which applySkinColors, applySkin and loadDefaultSkin
        // depend on.
        skin = ResourceManager.getInstance();

        // Passes false for moving to the centre, so reloading keeps the main window where it is.
        applySkinAndRefresh(url, SystemPreferences.getInstance().getSkinColorScheme(), false, refresh);
        stat.finish("applySkin - finished.");
    }

    /**
     * Updates the main window, the existing menus and the setup dialog, like the refresh step of
     * applySkinAndRefresh, but goes through the registry's panels itself.
     */
    private void refreshComponentTrees() {
        SwingUtilities.updateComponentTreeUI(MainWindow2.getInstance());
        MainWindow2.getInstance().reloadSkin();

        if (MainMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(MainMenu.getInstance(null));
        }
        if (ToolSwitchPopupMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(ToolSwitchPopupMenu.getInstance(null));
        }
        if (FileArchivePopupMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(FileArchivePopupMenu.getInstance(null));
        }
        if (FileArchiveTreePopupMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(FileArchiveTreePopupMenu.getInstance(null));
        }
        if (SetupDialog.instance != null) {
            if (SetupDialog.instance != null) {
                SwingUtilities.updateComponentTreeUI(SetupDialog.getInstance());
            }
        }
        DualSoundPlayer soundPlayer = DualSoundPlayer.instance;

        if (PanelRegistry.instance != null) {
            PanelRegistry pm = PanelRegistry.getInstance();

            // A panel that is not showing gets its own tree update, and the waitlist panel also
            // gets updateUI; null entries are skipped.
            for (ExpandablePanel ep : (Vector<ExpandablePanel>) pm.panels) {
                if ((ep != null) && !ep.isShowing()) {
                    SwingUtilities.updateComponentTreeUI(ep);
                }

                if ((ep != null) && ep.equals(PanelRegistry.getInstance().waitlistPanel)) {
                    ep.updateUI();
                }
            }
        }

        if (FadingPanel2.widgetInstance != null) {
            FadingPanel2.getWidgetInstance().updateUI();
        }
    }

    /**
     * Same refresh as refreshComponentTrees, except that the first tree updated is the given
     * container instead of the main window, while the main window's skin is still reloaded.
     */
    private static void refreshComponentTree(Container box) {
        SwingUtilities.updateComponentTreeUI(box);
        MainWindow2.getInstance().reloadSkin();

        if (MainMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(MainMenu.getInstance(null));
        }
        if (ToolSwitchPopupMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(ToolSwitchPopupMenu.getInstance(null));
        }
        if (FileArchivePopupMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(FileArchivePopupMenu.getInstance(null));
        }
        if (FileArchiveTreePopupMenu.instance != null) {
            SwingUtilities.updateComponentTreeUI(FileArchiveTreePopupMenu.getInstance(null));
        }
        if (SetupDialog.instance != null) {
            if (SetupDialog.instance != null) {
                SwingUtilities.updateComponentTreeUI(SetupDialog.getInstance());
            }
        }
        DualSoundPlayer soundPlayer = DualSoundPlayer.instance;

        if (PanelRegistry.instance != null) {
            PanelRegistry pm = PanelRegistry.getInstance();

            for (ExpandablePanel ep : (Vector<ExpandablePanel>) pm.panels) {
                if ((ep != null) && !ep.isShowing()) {
                    SwingUtilities.updateComponentTreeUI(ep);
                }

                if ((ep != null) && ep.equals(PanelRegistry.getInstance().waitlistPanel)) {
                    ep.updateUI();
                }
            }
        }

        if (FadingPanel2.widgetInstance != null) {
            FadingPanel2.getWidgetInstance().updateUI();
        }
    }

}
