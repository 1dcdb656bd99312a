/*
 * Builds the single tool bar at the top of the main window and turns its buttons into changes of
 * the main view. The constructor creates the mode buttons (archive with its arrow, mixer, master,
 * inputs, two-playlists, waitlist, preferences and, on Windows with VST support, a VST button),
 * plus a register label and a clock, and places them in fixed cells of a one-row MigLayout. Button
 * listeners and the many alias methods all end in setMainMode. setMainMode stores the mode and
 * waitlist flag in SystemPreferences, reshapes the SolvaToPanel's players and side panels, and
 * then makes every button's selection match the requested mode. The mode and flag also give a
 * CombinationMode whose key other components use to look up per-view visibility. The column
 * constraints are swapped to match the skin's basic, home or normal mode whenever the UI is
 * updated or refreshed.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;
import org.jdesktop.swingx.painter.TextPainter;
import org.jdesktop.swingx.painter.effects.AreaEffect;
import org.jdesktop.swingx.painter.effects.GlowPathEffect;

public final class BrowserPanel extends JXPanel {

  /**
   * Groups the two-playlists and waitlist buttons so that selecting one deselects the other.
   */
  private ButtonGroup playlistGroup;
  /**
   * Receives the VST button when one is created; no other button is added to it here.
   */
  private ButtonGroup mainGroup;
  private SkinnedPanel2 playlistsButton;
  private SkinnedPanel2 waitlistButton;

  /**
   * Current pairing of main mode and waitlist flag; updateCombinationMode recomputes it on every
   * setMainMode, and its key feeds getCombinationKey.
   */
  private CombinationMode combinationMode = CombinationMode.COMBINATIONMODE_2PLAYLIST_MIXER;
  private Logger logger = Logger.getLogger(BrowserPanel.class.getName());

  private Image image;
  private Rectangle2D bounds;
  /**
   * Last location passed to showPopupAt, in the preferences button's coordinate space.
   */
  private Point point;

  /**
   * Created as a StyledButton rather than through createToolButton, so it draws its own image
   * states; getSelectionBox hands it out.
   */
  SkinnedPanel2 waveformButton;

  SkinnedPanel2 masterButton;
  private AntialiasedLabel registerLabel;

  SkinnedPanel2 archiveButton;
  SkinnedPanel2 archiveArrowButton;

  private SkinnedPanel2 itunesButton;
  private SkinnedPanel2 vstButton;
  private SkinnedPanel2 mixerButton;
  SkinnedPanel2 inputsButton;
  SkinnedPanel2 preferencesButton;

  /**
   * The one MigLayout of the bar. The cell numbers in the constructor index its columns, and
   * updateUI and refreshLayoutConstraints replace only its column constraints.
   */
  private MigLayout layout;
  /**
   * Only assigned in home mode, where it takes the master button's cell.
   */
  private HomeRecordToggleButton recordToggle;

  /**
   * Main-window panel whose preferences, layout, players and side panels setMainMode rearranges.
   */
  private SolvaToPanel solvaToPanel;

  SystemPreferences preferences;

  /** Tells whether the playlist area is in waitlist mode (the preferences keep it). */
  SystemPreferences playlistModeSelector = SystemPreferences.getInstance();

  private ConfigLookup configLookup;

  /**
   * Stays null while the JPanel super-constructor runs updateUI, which lets updateUI skip its
   * layout work before the constructor has built anything.
   */
  private Skin2 skin;

  /**
   * True only inside restoreMainMode. It makes setMainMode skip the archive-table fetch,
   * MixerRegistry.beginUpdate, the player rearrangement and the event broadcast.
   */
  private boolean initializing = false;

  /**
   * Singleton slot; getInstance(SolvaToPanel) fills it once and the no-argument getInstance reads
   * it.
   */
  private static BrowserPanel instance;
  /**
   * Fixed at construction from the player edition. It decides whether the master, inputs, view and
   * playlist controls are laid out, or a record toggle with a levels panel is laid out instead.
   */
  private boolean homeMode;

  /**
   * Thirteen columns, matching cells 0 to 12. "push" gaps take the spare width so the logo and
   * mode group sit left and the menu and clock sit right, "0!" is a fixed zero gap and "30::" a
   * gap of at least 30 pixels.
   */
  private static String NORMAL_COLUMNS = "[]push[]6[]0![]0![]0![]30::[]0![]30::[]6![]0![]push[][]";
  /**
   * Same text as NORMAL_COLUMNS, so home skins get the normal spacing.
   */
  private static String HOME_COLUMNS   = "[]push[]6[]0![]0![]0![]30::[]0![]30::[]6![]0![]push[][]";
  /**
   * Differs from NORMAL_COLUMNS only after column 5, where the gap of at least 30 becomes a fixed
   * 0, pulling the master cell against the mixer cell.
   */
  private static String BASIC_COLUMNS  = "[]push[]6[]0![]0![]0![]0![]0![]30::[]6![]0![]push[][]";


  public static synchronized BrowserPanel getInstance() {
    // Returns null until getInstance(SolvaToPanel) or create has run once.
    return instance;
  }


  public static synchronized BrowserPanel getInstance(SolvaToPanel playerSkinTabbedPane) {
    // Lazy creation under the class lock; once the instance exists, later arguments are ignored
    // and the first panel stays bound.
    if (instance == null) {
      instance = new BrowserPanel(playerSkinTabbedPane);
    }

    return instance;
  }


  private BrowserPanel(SolvaToPanel solvaToPanel) {
    // Fixed 135 by 50 rectangle kept as a field; nothing in this class reads it after this
    // assignment.
    this.bounds =  new Rectangle2D.Double(0.0D, 0.0D, 135.0D, 50.0D);
    this.point = new Point(0, 0);

    // Home and home-demo editions both count as home mode for the layout choice below.
    this.homeMode = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();
    this.solvaToPanel = solvaToPanel;
    this.configLookup = ConfigLookup.getInstance();
    this.skin = Skin2.getInstance();
    this.preferences =  SystemPreferences.getInstance();

    // Background first, so the bar is painted even before any child is added.
    this.initBackground();
    this.mainGroup = new ButtonGroup();
    MultiFireButton logoButton = new MultiFireButton(new ImageIcon(this.getClass().getResource("/res/pics/main/um4-logo.png")));
    logoButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    logoButton.setIsSkinnedButton();
    // The logo acts as a button whose action goes to ResetActionListener4.
    logoButton.addActionListener(new ResetActionListener4(this));
    logoButton.setFocusPainted(false);

    this.waveformButton = new StyledButton(this, "Waveform");
    this.waveformButton.setOpaque(false);
    // Initial toggle state mirrors the stored waveform preference.
    this.waveformButton.setSelected(this.preferences.gui_isWaveformEnabled());
    this.waveformButton.addItemListener(new FilterItemListener(this));

    // createToolButton already receives this XPath; applyConfig applies the config entry at the
    // same path to the created button again.
    this.mixerButton = this.createToolButton("Mixer", "toolswitchpanel/jbutton[@id='mixer']");
    this.configLookup.applyConfig(this.mixerButton, "toolswitchpanel/jbutton[@id='mixer']");
    this.mixerButton.setShortcut("Alt+F1");
    // Tool tip text comes from the config entry at the button's path plus "/tt".
    this.mixerButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='mixer']/tt"));
    this.mixerButton.addItemListener(new MixerModeItemListener(this));

    this.archiveButton = this.createToolButton("Archive", "toolswitchpanel/jbutton[@id='archive']");
    this.configLookup.applyConfig(this.archiveButton, "toolswitchpanel/jbutton[@id='archive']");
    this.archiveButton.setShortcut("Alt+F2");
    this.archiveButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='archive']/tt"));
    // The item listener reacts to selection changes, while the action listener added next runs on
    // each click, even when the button was already selected.
    this.archiveButton.addItemListener(new MainModeItemListener(this));
    this.archiveButton.addActionListener(new BringToFrontActionListener(this));

    // Empty label: the arrow is drawn by its skin from the given config path, and it sits directly
    // right of the archive button.
    this.archiveArrowButton = this.createToolButton("", "toolswitchpanel/jbutton[@id='archive_arrow']");
    this.archiveArrowButton.addItemListener(new MirrorSelectionItemListener(this));
    this.archiveArrowButton.addMouseListener(new RightClickMouseAdapter(this));
    this.archiveArrowButton.addActionListener(new ShowPopupMenuActionListener(this));

    // A fresh group each time this block runs, so the playlist and waitlist buttons exclude only
    // each other.
    this.playlistGroup = new ButtonGroup();
    this.playlistsButton = this.createToolButton("2-Playlists", "toolswitchpanel/jbutton[@id='playlists']");
    this.playlistsButton.addActionListener(new RefreshActionListener3(this));
    this.playlistGroup.add(this.playlistsButton);
    this.playlistsButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='playlists']/tt"));
    this.waitlistButton = this.createToolButton("Waitlist", "toolswitchpanel/jbutton[@id='waitlist']");
    this.waitlistButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='waitlist']/tt"));
    // Pressing the waitlist button leads to updatePanel, and the playlists button's listener to
    // refreshPanel; both end in setMainMode.
    this.waitlistButton.addActionListener(new UpdateActionListener(this));
    this.playlistGroup.add(this.playlistsButton);
    this.playlistGroup.add(this.waitlistButton);

    this.masterButton = this.createToolButton("Master", "toolswitchpanel/jbutton[@id='master']");
    this.masterButton.setShortcut("Alt+F3");
    this.masterButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
    // Its item listener follows selection changes, including those setMainMode and hideOverlay
    // make in code.
    this.masterButton.addItemListener(new SyncItemListener(this));

    this.inputsButton = this.createToolButton("Inputs", "toolswitchpanel/jbutton[@id='inputs']");
    this.inputsButton.setShortcut("Alt+F4");
    this.inputsButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
    this.inputsButton.addItemListener(new SyncToggleItemListener(this));

    this.preferencesButton = this.createToolButton("Preferences", "toolswitchpanel/jbutton[@id='preferences']");
    this.configLookup.applyConfig(this.preferencesButton, "toolswitchpanel/jbutton[@id='preferences']");
    this.preferencesButton.addMouseListener(new PopupMouseAdapter2(this));
    this.preferencesButton.addItemListener(new DropdownItemListener(this));
    String preferencesTooltip = ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='preferences']/tt");
    // Unlike the other buttons, the menu button gets a tool tip only when the config text is
    // non-null and non-empty, so an empty entry leaves any earlier tool tip in place.
    if(preferencesTooltip != null && preferencesTooltip.length() > 0) {
      this.preferencesButton.setToolTipText(preferencesTooltip);
    }

    // The image name carries the locale's language code, so "de" looks for register_de.png; when
    // no such resource exists the label falls back to the plain text.
    URL registerIcon = this.getClass().getResource("/res/i18n/register_"+SystemPreferences.getInstance().getLocale().getLanguage()+".png");

    if(registerIcon != null) {
      this.registerLabel = new AntialiasedLabel(new ImageIcon(registerIcon));
    } else {
      this.registerLabel = new AntialiasedLabel("Register");
    }

    this.registerLabel.setCursor(Cursor.getPredefinedCursor(12));
    // Clicks on the label go to ShowDialogMouseAdapter.
    this.registerLabel.addMouseListener(new ShowDialogMouseAdapter(this));


    ITunesWindowHost.supportsResize();

    // The VST button exists only on Windows with VST support; elsewhere vstButton stays null, and
    // the later layout and selection code check for that.
    if (OperatingSystem.isWindows()) {
      if (PlayerNative.isVSTSupported()) {
        // Created with the mixer's config path, but the config applied on the next line is the one
        // at the itunes path.
        this.vstButton = this.createToolButton("VST", "toolswitchpanel/jbutton[@id='mixer']");
        this.configLookup.applyConfig(this.vstButton, "toolswitchpanel/jbutton[@id='itunes']");
        this.vstButton.addItemListener(new ExternalVstItemListener(this));
        this.mainGroup.add(this.vstButton);
      }
    }

    // The view label heads the playlist and waitlist buttons; the mode label heads the archive,
    // mixer and master group.
    SmallLabel viewLabel =  new SmallLabel(this, this.configLookup.getText("toolswitchpanel/label[@id='view']"));

    CaptionLabel modeLabel = new CaptionLabel(this, this.configLookup.getText("toolswitchpanel/label[@id='mode']"));


    ClockPanel3 clock = new ClockPanel3();
    clock.setOpaque(false);
    // Uses the clock's digital display mode, with a bold label font, a light hand colour and a
    // one-pixel stroke.
    clock.setDisplayMode(5);
    clock.setDigitalFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 11.5F));
    clock.setDigitalHandColor(new Color(0xEEEEEE));

    clock.setDigitalStrokeWidth(1);

    // The detailed clock setting turns antialiasing and seconds on together, and the plain setting
    // turns both off.
    if (ClockSettings.isDetailed()) {
      clock.setDigitalAntialias(true);
      clock.setDigitalShowSeconds(true);

    } else {
      clock.setDigitalAntialias(false);
      clock.setDigitalShowSeconds(false);
    }

    // Small insets keep the clock text off the rounded edge of the backdrop painted behind it.
    JXPanel clockContainerPanel = new JXPanel(new MigLayout("ins 3 5 3 5", "", ""));
    clockContainerPanel.setOpaque(false);
    RectanglePainter clockBackgroundPainter =  new RectanglePainter(new Color(0x222222), Color.BLACK);
    clockBackgroundPainter.setRoundWidth(8);
    clockBackgroundPainter.setRoundHeight(8);
    clockBackgroundPainter.setRounded(true);

    // The dark rounded rectangle is drawn through an AlphaPainter at 0.2, so only a faint tint
    // shows over the bar image.
    AlphaPainter alphaPainter =  new AlphaPainter();
    alphaPainter.setAlpha(0.2F);
    alphaPainter.setPainters(new Painter[] { clockBackgroundPainter });
    clockContainerPanel.setBackgroundPainter(alphaPainter);


    clockContainerPanel.add(clock);

    this.layout = new MigLayout();

    // Children flow along the x axis, with 5 pixels of inset on the left and 10 on the right.
    layout.setLayoutConstraints("flowx, insets 0 5 0 10 ");

    this.layout.setColumnConstraints(NORMAL_COLUMNS);
    // Pushes above and below the single row keep every control vertically centred.
    this.layout.setRowConstraints("push[]push");

    this.setLayout(this.layout);


    this.add(logoButton, "cell 0 0");

    // Cell 3 follows the archive button's cell 2 across a fixed zero gap, so the two read as one
    // split button.
    this.add(this.archiveArrowButton, "cell 3 0, gap 0 0 0 0");
    this.add(modeLabel, "cell 1 0");
    this.add(this.archiveButton, "cell 2 0");
    this.add(this.mixerButton, "cell 5 0");

    // Outside home mode each optional control goes to its own column; the iTunes and VST buttons
    // share cell 4 and only non-null ones are added.
    if (!homeMode) {
      if (this.masterButton != null) {
        this.add(this.masterButton, "cell 6 0");
      }
      if (this.itunesButton != null) {
        this.add(this.itunesButton, "cell 4 0");
      }

      if (PlayerNative.isVSTSupported() && this.vstButton != null) {
        this.add(this.vstButton, "cell 4 0");
      }

      if (this.inputsButton != null) {
        this.add(this.inputsButton, "cell 7 0");
      }

      this.add(viewLabel, "cell 8 0");
      this.add(this.playlistsButton, "cell 9 0");
      this.add(this.waitlistButton, "cell 10 0");
    } else {
      // Home mode replaces master and inputs with a record toggle and a levels panel. The same
      // levels panel is handed to the master effects recording panel, so both refer to one
      // instance.
      RecordingLevelsPanel levelsPanel = new RecordingLevelsPanel("toolswitchpanel/levels");
      MasterEffectsPanel panel = MasterEffectsPanel.getInstance();
      MixRecordingPanel recPanel = panel.recordPanel;

      recPanel.levelsPanel = levelsPanel;

      this.recordToggle = new HomeRecordToggleButton("toolswitchpanel/togglebutton[@id='record']", levelsPanel);

      this.add(this.recordToggle, "cell 6 0 ");
      this.add(levelsPanel, "cell 7 0, gapleft 10 , wmin 130, hmin 43 ");
      // The levels panel keeps its cell at a minimum of 130 by 43 but starts hidden, presumably
      // until the record toggle changes it.
      levelsPanel.setVisible(false);
    }



    // Menu and clock always go to the two rightmost cells, after the second push gap, whatever the
    // mode.
    this.add(this.preferencesButton, "cell 11 0");

    this.add(clockContainerPanel, "cell 12 0, grow 0, shrink, growy 0, shrinky, gapleft 6");

    // The label's visibility depends on the edition, so it is set here, once the label exists.
    this.updateRegisterVisibility();


    // Runs last, once all buttons exist, because it may select the mixer button.
    this.syncMixerSelection();
  }


  /**
   * Builds the same background, controls and layout as the constructor, assigning fresh components
   * to the fields and adding them to the panel. Unlike the constructor it ends without
   * syncMixerSelection.
   */
  private void buildControls() {
    this.setBackground(ThemeManager.mutedColor);

    try {
      ImagePainter painter = new ImagePainter(this.getClass().getResource("/res/pics/main/um_bar_30.png"));
      painter.setFillHorizontal(true);
      this.setBackgroundPainter(painter);
    } catch (IOException e) {
      // A missing or unreadable bar image is logged and the plain muted background colour stays.
      this.logger.log(Level.WARNING, "", e);
    }

    this.mainGroup = new ButtonGroup();
    MultiFireButton logoButton = new MultiFireButton(new ImageIcon(this.getClass().getResource("/res/pics/main/um4-logo.png")));
    logoButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    logoButton.setIsSkinnedButton();
    logoButton.addActionListener(new ResetActionListener4(this));
    logoButton.setFocusPainted(false);

    this.waveformButton = new StyledButton(this, "Waveform");
    this.waveformButton.setOpaque(false);
    this.waveformButton.setSelected(this.preferences.gui_isWaveformEnabled());
    this.waveformButton.addItemListener(new FilterItemListener(this));

    this.mixerButton = this.createToolButton("Mixer", "toolswitchpanel/jbutton[@id='mixer']");
    this.configLookup.applyConfig(this.mixerButton, "toolswitchpanel/jbutton[@id='mixer']");
    this.mixerButton.setShortcut("Alt+F1");
    this.mixerButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='mixer']/tt"));
    this.mixerButton.addItemListener(new MixerModeItemListener(this));

    this.archiveButton = this.createToolButton("Archive", "toolswitchpanel/jbutton[@id='archive']");
    this.configLookup.applyConfig(this.archiveButton, "toolswitchpanel/jbutton[@id='archive']");
    this.archiveButton.setShortcut("Alt+F2");
    this.archiveButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='archive']/tt"));
    this.archiveButton.addItemListener(new MainModeItemListener(this));
    this.archiveButton.addActionListener(new BringToFrontActionListener(this));

    this.archiveArrowButton = this.createToolButton("", "toolswitchpanel/jbutton[@id='archive_arrow']");
    this.archiveArrowButton.addItemListener(new MirrorSelectionItemListener(this));
    this.archiveArrowButton.addMouseListener(new RightClickMouseAdapter(this));
    this.archiveArrowButton.addActionListener(new ShowPopupMenuActionListener(this));

    this.playlistGroup = new ButtonGroup();
    this.playlistsButton = this.createToolButton("2-Playlists", "toolswitchpanel/jbutton[@id='playlists']");
    this.playlistsButton.addActionListener(new RefreshActionListener3(this));
    this.playlistGroup.add(this.playlistsButton);
    this.playlistsButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='playlists']/tt"));
    this.waitlistButton = this.createToolButton("Waitlist", "toolswitchpanel/jbutton[@id='waitlist']");
    this.waitlistButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='waitlist']/tt"));
    this.waitlistButton.addActionListener(new UpdateActionListener(this));
    this.playlistGroup.add(this.playlistsButton);
    this.playlistGroup.add(this.waitlistButton);

    this.masterButton = this.createToolButton("Master", "toolswitchpanel/jbutton[@id='master']");
    this.masterButton.setShortcut("Alt+F3");
    this.masterButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
    this.masterButton.addItemListener(new SyncItemListener(this));

    this.inputsButton = this.createToolButton("Inputs", "toolswitchpanel/jbutton[@id='inputs']");
    this.inputsButton.setShortcut("Alt+F4");
    this.inputsButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
    this.inputsButton.addItemListener(new SyncToggleItemListener(this));

    this.preferencesButton = this.createToolButton("Preferences", "toolswitchpanel/jbutton[@id='preferences']");
    this.configLookup.applyConfig(this.preferencesButton, "toolswitchpanel/jbutton[@id='preferences']");
    this.preferencesButton.addMouseListener(new PopupMouseAdapter2(this));
    this.preferencesButton.addItemListener(new DropdownItemListener(this));
    String preferencesTooltip = ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='preferences']/tt");
    if(preferencesTooltip != null && preferencesTooltip.length() > 0) {
      this.preferencesButton.setToolTipText(preferencesTooltip);
    }

    URL registerIcon = this.getClass().getResource("/res/i18n/register_"+SystemPreferences.getInstance().getLocale().getLanguage()+".png");

    if(registerIcon != null) {
      this.registerLabel = new AntialiasedLabel(new ImageIcon(registerIcon));
    } else {
      this.registerLabel = new AntialiasedLabel("Register");
    }

    this.registerLabel.setCursor(Cursor.getPredefinedCursor(12));
    this.registerLabel.addMouseListener(new ShowDialogMouseAdapter(this));


    ITunesWindowHost.supportsResize();

    if (OperatingSystem.isWindows()) {
      if (PlayerNative.isVSTSupported()) {
        // Same VST setup as in the constructor: Windows with VST support only, otherwise the field
        // keeps its previous value.
        this.vstButton = this.createToolButton("VST", "toolswitchpanel/jbutton[@id='mixer']");
        this.configLookup.applyConfig(this.vstButton, "toolswitchpanel/jbutton[@id='itunes']");
        this.vstButton.addItemListener(new ExternalVstItemListener(this));
        this.mainGroup.add(this.vstButton);
      }
    }

    SmallLabel viewLabel =  new SmallLabel(this, this.configLookup.getText("toolswitchpanel/label[@id='view']"));

    CaptionLabel modeLabel = new CaptionLabel(this, this.configLookup.getText("toolswitchpanel/label[@id='mode']"));


    ClockPanel3 clock = new ClockPanel3();
    clock.setOpaque(false);
    clock.setDisplayMode(5);
    clock.setDigitalFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 11.5F));
    clock.setDigitalHandColor(new Color(0xEEEEEE));

    clock.setDigitalStrokeWidth(1);

    if (ClockSettings.isDetailed()) {
      clock.setDigitalAntialias(true);
      clock.setDigitalShowSeconds(true);
    } else {
      clock.setDigitalAntialias(false);
      clock.setDigitalShowSeconds(false);
    }

    JXPanel clockContainerPanel = new JXPanel(new MigLayout("ins 3 5 3 5", "", ""));
    clockContainerPanel.setOpaque(false);
    RectanglePainter clockBackgroundPainter =  new RectanglePainter(new Color(0x222222), Color.BLACK);
    clockBackgroundPainter.setRoundWidth(8);
    clockBackgroundPainter.setRoundHeight(8);
    clockBackgroundPainter.setRounded(true);

    AlphaPainter alphaPainter =  new AlphaPainter();
    alphaPainter.setAlpha(0.2F);
    alphaPainter.setPainters(new Painter[] { clockBackgroundPainter });
    clockContainerPanel.setBackgroundPainter(alphaPainter);


    clockContainerPanel.add(clock);

    this.layout = new MigLayout();

    layout.setLayoutConstraints("flowx, insets 0 5 0 10 ");

    this.layout.setColumnConstraints(NORMAL_COLUMNS);
    this.layout.setRowConstraints("push[]push");

    this.setLayout(this.layout);


    this.add(logoButton, "cell 0 0");

    this.add(this.archiveArrowButton, "cell 3 0, gap 0 0 0 0");
    this.add(modeLabel, "cell 1 0");
    this.add(this.archiveButton, "cell 2 0");
    this.add(this.mixerButton, "cell 5 0");

    // homeMode is whatever the constructor set, so a rebuild keeps the same set of controls.
    if (!homeMode) {
      if (this.masterButton != null) {
        this.add(this.masterButton, "cell 6 0");
      }
      if (this.itunesButton != null) {
        this.add(this.itunesButton, "cell 4 0");
      }

      if (PlayerNative.isVSTSupported() && this.vstButton != null) {
        this.add(this.vstButton, "cell 4 0");
      }

      if (this.inputsButton != null) {
        this.add(this.inputsButton, "cell 7 0");
      }

      this.add(viewLabel, "cell 8 0");
      this.add(this.playlistsButton, "cell 9 0");
      this.add(this.waitlistButton, "cell 10 0");
    } else
    {
      RecordingLevelsPanel levelsPanel = new RecordingLevelsPanel("toolswitchpanel/levels");
      MasterEffectsPanel panel = MasterEffectsPanel.getInstance();
      MixRecordingPanel recPanel = panel.recordPanel;
      recPanel.levelsPanel = levelsPanel;

      this.recordToggle = new HomeRecordToggleButton("toolswitchpanel/togglebutton[@id='record']", levelsPanel);
      this.add(this.recordToggle, "cell 6 0 ");
      this.add(levelsPanel, "cell 7 0, gapleft 10 , wmin 130, hmin 43 ");
      levelsPanel.setVisible(false);
    }

    this.add(this.preferencesButton, "cell 11 0");
    this.add(clockContainerPanel, "cell 12 0, grow 0, shrink, growy 0, shrinky, gapleft 6");


    this.updateRegisterVisibility();
  }




  /**
   * Repeats the constructor's call to ITunesWindowHost.supportsResize; its result is not kept.
   */
  private void initItunesHost() {
    ITunesWindowHost.supportsResize();
  }

  /**
   * Repeats the constructor's VST setup; on other systems, or without VST support, nothing
   * changes.
   */
  private void initVstButton() {
    if (OperatingSystem.isWindows()) {
      if (PlayerNative.isVSTSupported()) {
        this.vstButton = this.createToolButton("VST", "toolswitchpanel/jbutton[@id='mixer']");
        this.configLookup.applyConfig(this.vstButton, "toolswitchpanel/jbutton[@id='itunes']");
        this.vstButton.addItemListener(new ExternalVstItemListener(this));
        this.mainGroup.add(this.vstButton);
      }
    }
  }

  /**
   * Recreates the waveform and mixer buttons with the same preferences and listeners as the
   * constructor; it does not add them to the layout.
   */
  private void initWaveformAndMixer() {
    this.waveformButton = new StyledButton(this, "Waveform");
    this.waveformButton.setOpaque(false);
    this.waveformButton.setSelected(this.preferences.gui_isWaveformEnabled());
    this.waveformButton.addItemListener(new FilterItemListener(this));

    this.mixerButton = this.createToolButton("Mixer", "toolswitchpanel/jbutton[@id='mixer']");
    this.configLookup.applyConfig(this.mixerButton, "toolswitchpanel/jbutton[@id='mixer']");
    this.mixerButton.setShortcut("Alt+F1");
    this.mixerButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='mixer']/tt"));
    this.mixerButton.addItemListener(new MixerModeItemListener(this));
  }


  /**
   * Shared look for every bar button: white text in the theme's system font, transparent so the
   * bar image shows through, and rollover on. setFocusable(false) keeps clicks from taking
   * keyboard focus.
   */
  private SkinnedPanel2 createToolButton(String name, String xpath) {
    ThemedButton2 button = new ThemedButton2(this, name, xpath);
    button.setForeground(Color.white);
    button.setFont(ThemeManager.getInstance().systemFont);
    button.setFocusable(false);
    button.setOpaque(false);
    button.setRolloverEnabled(true);

    return button;
  }

  /**
   * Recreates the archive button and its arrow with the constructor's listeners, without placing
   * them in the layout.
   */
  private void initArchiveButtons() {
    this.archiveButton = this.createToolButton("Archive", "toolswitchpanel/jbutton[@id='archive']");
    this.configLookup.applyConfig(this.archiveButton, "toolswitchpanel/jbutton[@id='archive']");
    this.archiveButton.setShortcut("Alt+F2");
    this.archiveButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='archive']/tt"));
    this.archiveButton.addItemListener(new MainModeItemListener(this));
    this.archiveButton.addActionListener(new BringToFrontActionListener(this));

    this.archiveArrowButton = this.createToolButton("", "toolswitchpanel/jbutton[@id='archive_arrow']");
    this.archiveArrowButton.addItemListener(new MirrorSelectionItemListener(this));
    this.archiveArrowButton.addMouseListener(new RightClickMouseAdapter(this));
    this.archiveArrowButton.addActionListener(new ShowPopupMenuActionListener(this));
  }

  /**
   * Recreates the playlist pair and a new group for them, without placing them in the layout.
   */
  private void initPlaylistButtons() {
    this.playlistGroup = new ButtonGroup();
    this.playlistsButton = this.createToolButton("2-Playlists", "toolswitchpanel/jbutton[@id='playlists']");
    this.playlistsButton.addActionListener(new RefreshActionListener3(this));
    this.playlistGroup.add(this.playlistsButton);
    this.playlistsButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='playlists']/tt"));
    this.waitlistButton = this.createToolButton("Waitlist", "toolswitchpanel/jbutton[@id='waitlist']");
    this.waitlistButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='waitlist']/tt"));
    this.waitlistButton.addActionListener(new UpdateActionListener(this));
    this.playlistGroup.add(this.playlistsButton);
    this.playlistGroup.add(this.waitlistButton);
  }


  public final void showTwoPlaylistMode() {
    // Only the playlist flavour of the stored mode is translated: a stored WAITLIST_ONLY becomes
    // 2PLAYLIST_ONLY, while MIXER, FILEARCHIVE and the rest are kept, and the waitlist flag goes
    // false.
    this.setMainMode(this.preferences.gui_getMainMode() == MainMode.MAINMODE_WAITLIST_ONLY ? MainMode.MAINMODE_2PLAYLIST_ONLY : this.preferences.gui_getMainMode(), false);
  }

  public final void showWaitlistMode() {
    // Mirror of showTwoPlaylistMode: a stored 2PLAYLIST_ONLY becomes WAITLIST_ONLY, other modes
    // are kept, and the waitlist flag goes true.
    this.setMainMode(this.preferences.gui_getMainMode() == MainMode.MAINMODE_2PLAYLIST_ONLY ? MainMode.MAINMODE_WAITLIST_ONLY : this.preferences.gui_getMainMode(), true);
  }


  public final void setMainMode(MainMode mainMode) {
    // Keeps whichever playlist or waitlist layout is current and changes only the main view.
    this.setMainMode(mainMode, this.preferences.isWaitlistMode());
  }


  /**
   * Every view switch ends here. It stores the request, rebuilds the SolvaToPanel for waitlist or
   * playlist layout plus the chosen main view, and then re-derives the button selections and file
   * archive panes from the requested mode. The stored mode may differ from the request: in the
   * waitlist branch, for example, the external modes are saved as FILEARCHIVE.
   */
  public final void setMainMode(MainMode mainMode, boolean waitListMode) {
    boolean refreshQueue = false;

    // During restoreMainMode these two calls are skipped, but endUpdate at the end still runs in
    // both cases.
    if (!this.initializing) {
      AppContext4.getInstance().getFileArchiveTable();
      MixerRegistry.getInstance().beginUpdate();
    }

    // Compares the flag still stored from the previous call, so refreshQueue is true only on a
    // real switch between the waitlist and the playlists.
    if (this.preferences.isWaitlistMode() != waitListMode) {
      refreshQueue = true;
    }

    // The master section is shown where the Master button shows it (MainWindow2.showPrimaryOverlay):
    // it slides in with master effects mode and out when that mode is left.
    if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS) || this.preferences.gui_getMainMode().equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
      // Touches the master button only when entering or leaving master effects, so going from
      // mixer to archive leaves it alone. The condition reads the previous stored mode, which is
      // why it must run before the store below.
      this.masterButton.setSelected(mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS));
    }

    // Stores the request first; the branches below may overwrite the stored main mode again with
    // the mode they actually show.
    this.preferences.g_setMainMode(mainMode);
    this.preferences.setWaitlistMode(waitListMode);

    // When the archive lives in its own window and the waitlist layout is requested,
    // showFileArchiveWindow is called with false.
    if (!AppContext4.getInstance().getSolvaToPanel().fileArchiveDocked && waitListMode) {
      AppContext4.getInstance().getSolvaToPanel().showFileArchiveWindow(false);
    }

    AppContext4.getInstance().updateLayout();
    // Recomputed here because the visibility lookups below read getCombinationKey for the new
    // mode.
    this.updateCombinationMode(mainMode, waitListMode);


    //sort players to correct mode
    if (this.preferences.isWaitlistMode()) {

      // setSelectedState is called only when the button is not already on.
      if (!this.waitlistButton.isSelected()) {
        this.waitlistButton.setSelectedState(true, true);
      }

      // Players are re-sorted only on a real switch into the waitlist, and never while restoring.
      if (!this.initializing && refreshQueue) {
        this.solvaToPanel.dualSoundPlayer.arrangeForWaitlist();
        DualSoundPlayer.refresh();
      }
      // Per-combination visibility comes from each track list's state map, keyed by this panel's
      // combination key; getInstance() returns this same singleton.
      Boolean hidePlayer1TrackList = (Boolean) this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel1().trackList.getVisibilityStates().get(BrowserPanel.getInstance().getCombinationKey());
      Boolean hidePlayer2TrackList = (Boolean) this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel2().trackList.getVisibilityStates().get(BrowserPanel.getInstance().getCombinationKey());

      // No stored entry means the track lists stay hidden in waitlist layouts. The value goes
      // straight to setVisible, so true shows the list despite the variable name.
      if (hidePlayer1TrackList == null) {
        hidePlayer1TrackList = false;
      }
      if (hidePlayer2TrackList == null) {
        hidePlayer2TrackList = false;
      }
      this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel1().trackList.setVisible(hidePlayer1TrackList);
      this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel2().trackList.setVisible(hidePlayer2TrackList);

      // In waitlist layouts the dual player spans a single row and may shrink, and PlayerResizer
      // collapses it.
      this.solvaToPanel.layout.setComponentConstraints(this.solvaToPanel.dualSoundPlayer.getDualPlayer(), "cell 1 1,spany 1 ,  shrink 100 , grow y");
      this.solvaToPanel.dualSoundPlayer.getDualPlayer();
      PlayerResizer.collapse();


      // Each branch below rewrites the stored mode and forces the waitlist flag true, then shows
      // or hides the iTunes and VST panels so that at most the one chosen is visible.
      if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {

        this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        this.solvaToPanel.preferences.setWaitlistMode(true);
        this.solvaToPanel.updateMainPanel();
        this.solvaToPanel.itunesPanel.setVisible(false);
        if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
          this.solvaToPanel.vstPanel.setVisible(false);
        }
        // An undocked archive window is brought to the front so the archive view is visible.
        if (!this.solvaToPanel.fileArchiveDocked) {
          this.solvaToPanel.fileArchiveFrame.toFront();
        }
      } else {
        if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {

          this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
          this.solvaToPanel.preferences.setWaitlistMode(true);
          // Master effects are shown before updateMainPanel here, with the initializing flag
          // passed on; the playlist branch does these two steps the other way round.
          this.solvaToPanel.showMasterEffects(this.initializing);
          this.solvaToPanel.updateMainPanel();
          this.solvaToPanel.itunesPanel.setVisible(false);
          if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
            this.solvaToPanel.vstPanel.setVisible(false);
          }

        } else {
          // iTunes in waitlist layout stores FILEARCHIVE but shows the iTunes panel and refreshes
          // its window.
          if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_ITUNES)) {

            // in waitlist mode the stored main mode stays the file archive
            this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
            this.solvaToPanel.preferences.setWaitlistMode(true);
            this.solvaToPanel.itunesPanel.setVisible(true);
            this.solvaToPanel.itunesPanel.updateWindow();
            if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
              this.solvaToPanel.vstPanel.setVisible(false);
            }
            this.solvaToPanel.updateMainPanel();

          } else if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_VST)) {
            // Without VST support this branch does nothing, and the VST mode stored above stays in
            // the preferences.
            if (PlayerNative.isVSTSupported()) {

              this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
              this.solvaToPanel.preferences.setWaitlistMode(true);
              if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
                this.solvaToPanel.vstPanel.setVisible(true);
              }
              this.solvaToPanel.updateMainPanel();
            }
          } else if (mainMode.equals(MainMode.MAINMODE_WAITLIST_ONLY)) {

            this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_WAITLIST_ONLY);
            this.solvaToPanel.preferences.setWaitlistMode(true);
            this.solvaToPanel.updateMainPanel();
            this.solvaToPanel.itunesPanel.setVisible(false);
            if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
              this.solvaToPanel.vstPanel.setVisible(false);
            }
          } else {

            this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_MIXER);
            this.solvaToPanel.preferences.setWaitlistMode(true);
            this.solvaToPanel.updateMainPanel();
            this.solvaToPanel.itunesPanel.setVisible(false);
            if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
              this.solvaToPanel.vstPanel.setVisible(false);
            }
          }
        }
      }
    } else {
      if (!this.playlistsButton.isSelected()) {
        // Re-selects the playlists button only if needed.
        this.playlistsButton.setSelectedState(true, true);
      }

      // Players are re-sorted only on a real switch into the playlists, and never while restoring.
      if (!this.initializing && refreshQueue) {
        this.solvaToPanel.dualSoundPlayer.arrangeForPlaylists();
        DualSoundPlayer.refresh();
      }

      Boolean hidePlayer1TrackList = (Boolean) this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel1().trackList.getVisibilityStates().get(BrowserPanel.getInstance().getCombinationKey());
      Boolean hidePlayer2TrackList = (Boolean) this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel2().trackList.getVisibilityStates().get(BrowserPanel.getInstance().getCombinationKey());

      if (hidePlayer1TrackList == null) {
        // With no stored entry, track lists are shown in playlist layouts, the opposite default to
        // the waitlist branch.
        hidePlayer1TrackList = true;
      }

      if (hidePlayer2TrackList == null) {
        hidePlayer2TrackList = true;
      }
      this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel1().trackList.setVisible(hidePlayer1TrackList);
      this.solvaToPanel.dualSoundPlayer.getSoundPlayerPanel2().trackList.setVisible(hidePlayer2TrackList);

      // Reads the waitlist flag through the SolvaToPanel's preferences. Waitlist means one row and
      // collapse; otherwise the dual player spans two rows and PlayerResizer expands it.
      if (this.solvaToPanel.preferences.isWaitlistMode()) {
        this.solvaToPanel.layout.setComponentConstraints(this.solvaToPanel.dualSoundPlayer.getDualPlayer(), "cell 1 1, spany  1, grow");
        this.solvaToPanel.dualSoundPlayer.getDualPlayer();
        PlayerResizer.collapse();
      } else {
        this.solvaToPanel.layout.setComponentConstraints(this.solvaToPanel.dualSoundPlayer.getDualPlayer(), "cell 1 1, spany  2, grow");
        this.solvaToPanel.dualSoundPlayer.getDualPlayer();
        PlayerResizer.expand();
      }


      if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {

        this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        this.solvaToPanel.preferences.setWaitlistMode(false);
        this.solvaToPanel.updateMainPanel();
        this.solvaToPanel.itunesPanel.setVisible(false);
        if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
          this.solvaToPanel.vstPanel.setVisible(false);
        }
        // Here the frame is also checked for null before it is raised.
        if (!this.solvaToPanel.fileArchiveDocked && this.solvaToPanel.fileArchiveFrame != null) {
          this.solvaToPanel.fileArchiveFrame.toFront();
        }
      } else {
        if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {


          this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
          this.solvaToPanel.preferences.setWaitlistMode(false);
          this.solvaToPanel.updateMainPanel();
          this.solvaToPanel.itunesPanel.setVisible(false);
          if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
            this.solvaToPanel.vstPanel.setVisible(false);
          }
          // An undocked archive is made visible again in playlist layouts with master effects,
          // 2PLAYLIST_ONLY or mixer.
          if (!this.solvaToPanel.fileArchiveDocked) {
            this.solvaToPanel.fileArchive.setVisible(true);
          }
          this.solvaToPanel.showMasterEffects(this.initializing);

        } else {
          if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_ITUNES)) {


            // In playlist layout the external modes are stored as themselves, unlike the waitlist
            // branch.
            this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_EXTERNAL_ITUNES);
            this.solvaToPanel.preferences.setWaitlistMode(false);
            this.solvaToPanel.updateMainPanel();
            this.solvaToPanel.itunesPanel.setVisible(true);
            this.solvaToPanel.itunesPanel.updateWindow();
            if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
              this.solvaToPanel.vstPanel.setVisible(false);
            }

          } else if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_VST)) {
            if (PlayerNative.isVSTSupported()) {


              this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_EXTERNAL_VST);
              this.solvaToPanel.preferences.setWaitlistMode(false);
              this.solvaToPanel.updateMainPanel();
              if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
                this.solvaToPanel.vstPanel.setVisible(true);
              }
            }
          } else if (mainMode.equals(MainMode.MAINMODE_2PLAYLIST_ONLY)) {

            this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_2PLAYLIST_ONLY);
            this.solvaToPanel.preferences.setWaitlistMode(false);
            this.solvaToPanel.updateMainPanel();
            this.solvaToPanel.itunesPanel.setVisible(false);
            if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
              this.solvaToPanel.vstPanel.setVisible(false);
            }
            if (!this.solvaToPanel.fileArchiveDocked) {
              this.solvaToPanel.fileArchive.setVisible(true);
            }
          } else {


            this.solvaToPanel.preferences.g_setMainMode(MainMode.MAINMODE_MIXER);
            this.solvaToPanel.preferences.setWaitlistMode(false);
            this.solvaToPanel.updateMainPanel();
            this.solvaToPanel.itunesPanel.setVisible(false);
            if (PlayerNative.isVSTSupported() && this.solvaToPanel.vstPanel != null) {
              this.solvaToPanel.vstPanel.setVisible(false);
            }
            if (!this.solvaToPanel.fileArchiveDocked) {
              this.solvaToPanel.fileArchive.setVisible(true);
            }
          }
        }
      }
    }

    // Selections follow the requested mode, not the stored one: iTunes requested in waitlist
    // layout stores FILEARCHIVE, yet the archive button and its arrow end up deselected.
    if (this.archiveButton != null && this.archiveArrowButton != null) {
      this.archiveButton.setSelectedState(mainMode.equals(MainMode.MAINMODE_FILEARCHIVE), true);
      this.archiveArrowButton.setSelectedState(mainMode.equals(MainMode.MAINMODE_FILEARCHIVE), true);
    }
    if (this.mixerButton != null) {
      this.mixerButton.setSelectedState(mainMode.equals(MainMode.MAINMODE_MIXER), true);
    }

    if (this.itunesButton != null) {
      this.itunesButton.setSelectedState(mainMode.equals(MainMode.MAINMODE_EXTERNAL_ITUNES), true);
    }

    if (this.vstButton != null && PlayerNative.isVSTSupported()) {
      this.vstButton.setSelectedState(mainMode.equals(MainMode.MAINMODE_EXTERNAL_VST), true);
    }

    // Floating dividers are turned off and the split pane revalidated, so the pane layout is
    // recomputed for the new view.
    FileArchivePanel.getInstance().splitPane.getMultiSplitLayout().setFloatingDividers(false);
    FileArchivePanel.getInstance().splitPane.revalidate();

    // Left archive pane visibility and its toggle both come from the stored preference, so they
    // match.
    FileArchivePanel.getInstance().showLeftPanel(this.preferences.gui_isShowFALeftPanel());
    FileArchivePanel2 table = FileArchivePanel.getInstance().table;
    table.secondCombo.setToggled(this.preferences.gui_isShowFALeftPanel(), true);

    // The waitlist-only view always shows the right pane and passes false as the second argument;
    // all other views use the preference and pass true.
    boolean showRight = this.preferences.gui_isShowFARightPanel();
    if (mainMode.equals(MainMode.MAINMODE_WAITLIST_ONLY)) {
      showRight = true;
    }

    FileArchivePanel.getInstance().showRightPanel(showRight, !mainMode.equals(MainMode.MAINMODE_WAITLIST_ONLY));
    table = FileArchivePanel.getInstance().table;
    table.firstCombo.setToggled(showRight, true);

    // Listeners hear of the change only outside restoreMainMode.
    if (!this.initializing) {
      PlayerStateBroadcaster.getInstance().fireEvent(new PlayerEvent(27));
    }

    // The drawn state of these four buttons is copied from their selection; master and inputs are
    // left as they are.
    this.waitlistButton.setState(this.waitlistButton.isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
    this.playlistsButton.setState(this.playlistsButton.isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
    this.archiveButton.setState(this.archiveButton.isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
    this.mixerButton.setState(this.mixerButton.isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);

    // Closes the batch opened at the start. It also runs when the begin call was skipped during
    // restore.
    MixerRegistry.getInstance().endUpdate();
  }

  private void initMasterButton() {
    // Recreates the master button with the constructor's shortcut and listener, without adding it
    // to the layout.
    this.masterButton = this.createToolButton("Master", "toolswitchpanel/jbutton[@id='master']");
    this.masterButton.setShortcut("Alt+F3");
    this.masterButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
    this.masterButton.addItemListener(new SyncItemListener(this));
  }

  private void initInputsButton() {
    // Recreates the inputs button; like the constructor, it takes its tool tip from the master
    // entry.
    this.inputsButton = this.createToolButton("Inputs", "toolswitchpanel/jbutton[@id='inputs']");
    this.inputsButton.setShortcut("Alt+F4");
    this.inputsButton.setToolTipText(ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
    this.inputsButton.addItemListener(new SyncToggleItemListener(this));
  }

  private void initPreferencesButton() {
    // Recreates the menu button with the constructor's listeners and the same non-empty tool tip
    // rule.
    this.preferencesButton = this.createToolButton("Preferences", "toolswitchpanel/jbutton[@id='preferences']");
    this.configLookup.applyConfig(this.preferencesButton, "toolswitchpanel/jbutton[@id='preferences']");
    this.preferencesButton.addMouseListener(new PopupMouseAdapter2(this));
    this.preferencesButton.addItemListener(new DropdownItemListener(this));

    String preferencesTooltip = ConfigLookup.getInstance().getText("toolswitchpanel/jbutton[@id='preferences']/tt");
    if (preferencesTooltip != null && preferencesTooltip.length() > 0) {
      this.preferencesButton.setToolTipText(preferencesTooltip);
    }
  }

  private void initRegisterLabel() {
    // Same locale image lookup and text fallback as the constructor.
    URL registerIcon = this.getClass().getResource("/res/i18n/register_"+SystemPreferences.getInstance().getLocale().getLanguage()+".png");
    if (registerIcon != null) {
      this.registerLabel = new AntialiasedLabel(new ImageIcon(registerIcon));
    } else {
      this.registerLabel = new AntialiasedLabel("Register");
    }

    this.registerLabel.setCursor(Cursor.getPredefinedCursor(12));
    this.registerLabel.addMouseListener(new ShowDialogMouseAdapter(this));
  }

  private void setItunesVisible(boolean visible) {
    this.itunesButton.setVisible(visible);
  }


  private void updateRegisterVisibility() {
    // May run before the label exists, as from updateUI during construction, so a null label is
    // skipped.
    if (this.registerLabel == null) {
      return;
    }
    // The label shows only for the free, studio and ProVjDemo editions that NativeAudioPlayer
    // reports, and is hidden for every other edition.
    if (NativeAudioPlayer.isFree() || NativeAudioPlayer.isStudio() || NativeAudioPlayer.isProVjDemo()) {
      this.registerLabel.setVisible(true);
    } else {
      this.registerLabel.setVisible(false);
    }
  }


  private void syncMixerSelection() {
    // A selected master button that is not on screen falls back to the mixer. isShowing is false
    // until the button sits in a displayed hierarchy, so the check depends on when it runs.
    if (this.masterButton != null && this.masterButton.isSelected() && !this.masterButton.isShowing()) {
      this.mixerButton.setSelected(true);
    }
  }


  public final SkinnedPanel2 getArchiveButton() {
    // The getters below hand out the live buttons; changing one changes the bar.
    return this.archiveButton;
  }


  private SkinnedPanel2 getArchiveArrowButton() {
    return this.archiveArrowButton;
  }


  public final SkinnedPanel2 getMasterButton() {
    return this.masterButton;
  }


  public final SkinnedPanel2 getPreferencesButton() {
    return this.preferencesButton;
  }


  public final SkinnedPanel2 getMixerButton() {
    return this.mixerButton;
  }


  public final SkinnedPanel2 getPlaylistsButton() {
    return this.playlistsButton;
  }


  public final SkinnedPanel2 getWaitlistButton() {
    return this.waitlistButton;
  }

  public final SkinnedPanel2 getInputsButton() {
    return this.inputsButton;
  }

  /** The view switch buttons, for the controllers that light their LEDs. */
  public final SkinnedPanel2 getWaitlistViewButton() {
    return this.waitlistButton;
  }

  /**
   * Each ...ViewButton getter returns the same instance as its plain counterpart, so LEDs and
   * listeners see one shared selection.
   */
  public final SkinnedPanel2 getPlaylistsViewButton() {
    return this.playlistsButton;
  }

  public final SkinnedPanel2 getArchiveViewButton() {
    return this.archiveButton;
  }

  public final SkinnedPanel2 getMixerViewButton() {
    return this.mixerButton;
  }

  public final SkinnedPanel2 getMasterViewButton() {
    return this.masterButton;
  }

  public final SkinnedPanel2 getInputsViewButton() {
    return this.inputsButton;
  }

  /**
   * Shows the main menu of the preferences button at the point (in the button's space), as the
   * button's shift + right click does.
   */
  static void showPopupAt(BrowserPanel panel, Point location) {
    // The point is kept on the panel; MainMenu.getInstance receives the preferences button and the
    // menu opens at the point relative to that button.
    panel.point = location;
    MainMenu menu = MainMenu.getInstance(panel.preferencesButton);
    menu.show(panel.preferencesButton, location.x, location.y);
  }

  private static void drawGlow(Graphics2D g2, int width, Shape shape) {
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    // Twice the width, used as the widest stroke, not as an alpha value.
    int maxAlpha = width << 1;


    // Draws from the widest stroke down to 2 pixels in steps of 2. With width 3 the strokes are 6,
    // 4 and 2 and the fractions (6-s)/5 are 0, 0.4 and 0.8, so the wide outer stroke is pure white
    // and each narrower one drawn on top is greyer. A width of 0 or less draws nothing.
    for(int strokeWidth = maxAlpha; strokeWidth >= 2; strokeWidth -= 2) {
      float fraction =  (float)(maxAlpha - strokeWidth) / (float)(maxAlpha - 1);
      float[] mainColor = Color.LIGHT_GRAY.getComponents((float[])null);
      float[] sideColor = Color.WHITE.getComponents((float[])null);

      float inverseFraction = 1.0F - fraction;

      for(int c = 0; c < mainColor.length; ++c) {
        // Fraction weights light grey and the rest weights white; both are opaque, so alpha stays
        // 1.
        mainColor[c] = mainColor[c] * fraction + sideColor[c] * inverseFraction;
      }


      g2.setColor(new Color(mainColor[0], mainColor[1], mainColor[2], mainColor[3]));
      g2.setStroke(new BasicStroke(strokeWidth));
      g2.draw(shape);
    }
  }

  /**
   * Mixes RGBA components by the two weights without normalising them. Black and white at 0.5 each
   * give mid grey with alpha 1, while weights summing above 1 can push a component past 1, which
   * the Color float constructor rejects with IllegalArgumentException.
   */
  private static Color blendColors(Color mainColor, float mainWeight, Color sideColor, float sideWeight) {
    float[] mainComponents = mainColor.getComponents((float[])null);
    float[] sideComponents = sideColor.getComponents((float[])null);

    for(int c = 0; c < mainComponents.length; ++c) {
      mainComponents[c] = mainComponents[c] * mainWeight + sideComponents[c] * sideWeight;
    }

    return new Color(mainComponents[0], mainComponents[1], mainComponents[2], mainComponents[3]);
  }

  public final void restoreMainMode() {
    // The flag makes the replay a silent restore: no batch begin, no player re-sort and no event.
    this.initializing = true;
    // Replays the stored mode with the stored waitlist flag.
    this.setMainMode(this.preferences.gui_getMainMode());

    this.initializing = false;
  }


  public final void cycleMainMode() {
    // Cycles archive to mixer, mixer to master when the master button is on screen, and anything
    // else back to archive; with master hidden, mixer goes straight to archive.
    if (this.archiveButton.isSelected()) {
      this.setMainMode(MainMode.MAINMODE_MIXER);
    } else {
      if (this.mixerButton.isSelected() && this.masterButton != null && this.masterButton.isShowing()) {
        this.setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
      } else {
        this.setMainMode(MainMode.MAINMODE_FILEARCHIVE);
      }
    }
  }


  public final void showFileArchive() {
    this.setMainMode(MainMode.MAINMODE_FILEARCHIVE);
  }


  public final void showMasterEffects() {
    this.setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
  }


  public final void showMixer() {
    this.setMainMode(MainMode.MAINMODE_MIXER);
  }

  /*
   * The names the MIDI controllers use for the same views: the mixer (GUI_SHOW_MIXER), the file
   * archive with its tree (GUI_SHOW_FILEARCHIVE and tree browsing), the master effects with the
   * record button (master record), the saved view again, and the waveform toggle.
   */

  public final void stopSelected() {
    // Forwards to showMixer; nothing here stops playback.
    showMixer();
  }

  public final void playSelected() {
    // Forwards to showFileArchive; nothing here starts playback.
    showFileArchive();
  }

  public final void showTree() {
    showFileArchive();
  }

  public final void focusTree() {
    // Forwards to showMasterEffects; no focus is moved here.
    showMasterEffects();
  }

  public final void reload() {
    // Same as restoreMainMode, so the reload is silent.
    restoreMainMode();
  }

  public final ThemedCheckBox getSelectionBox() {
    // Returns the waveform toggle.
    return this.waveformButton;
  }

  /*
   * The names the keyboard and MIDI actions use: the mode buttons (archive, master, mixer,
   * inputs), the view buttons (two playlists, waitlist), the menu button, and the views.
   */

  public final SkinnedPanel2 getButtonD() {
    // Each button alias below returns the live field, so it is null where that field is.
    return this.archiveButton;
  }

  public final SkinnedPanel2 getButtonE() {
    return this.masterButton;
  }

  public final SkinnedPanel2 getButtonG() {
    return this.mixerButton;
  }

  public final SkinnedPanel2 getButtonJ() {
    return this.inputsButton;
  }

  public final SkinnedPanel2 getActionButton() {
    // The two-playlists view button.
    return this.playlistsButton;
  }

  public final SkinnedPanel2 getLoadButton() {
    // The waitlist view button.
    return this.waitlistButton;
  }

  /** The archive mode button, as ACTION_GENERAL_MODE_ARCHIVE clicks it (BrowserPlayAction). */
  public final SkinnedPanel2 getOpenButton() {
    return this.archiveButton;
  }

  /** The menu button; selecting it opens the main menu. */
  public final SkinnedPanel2 getFirstTab() {
    return this.preferencesButton;
  }

  public final void stopPlayback() {
    // The playback names below only switch views, with the same mapping as stopSelected and
    // playSelected.
    showMixer();
  }

  public final void startPlayback() {
    showFileArchive();
  }

  public final void pausePlayback() {
    showMasterEffects();
  }

  public final void activate() {
    showMasterEffects();
  }

  public final void showWaitlist() {
    // Goes through showWaitlistMode, so a stored 2PLAYLIST_ONLY becomes WAITLIST_ONLY.
    showWaitlistMode();
  }

  public final void showPlaylists() {
    showTwoPlaylistMode();
  }

  /** The waitlist button was pressed. */
  final void updatePanel() {
    // Called from the waitlist button's listener.
    showWaitlistMode();
  }

  /** The two-playlists button was pressed. */
  final void refreshPanel() {
    // Called from the two-playlists button's listener.
    showTwoPlaylistMode();
  }

  /** The panel of the main window (see getInstance(SolvaToPanel)). */
  public static BrowserPanel create(SolvaToPanel solvaToPanel) {
    // Same singleton as getInstance(SolvaToPanel); after the first call the argument is ignored.
    return getInstance(solvaToPanel);
  }

  /** Lays the bar out again for the current skin mode. */
  public final void refresh() {
    // Lays the bar out again without the register and mixer checks that updateUI adds.
    refreshLayoutConstraints();
    repaint();
  }

  /** Shows or hides the buttons of a main mode (the archive's with its arrow). */
  public final void setMainModeVisible(MainMode mainMode, boolean visible) {
    // A mode without a button here, or whose button field is null, changes no visibility, but the
    // panel is still revalidated.
    SkinnedPanel2 button = null;
    if (mainMode == MainMode.MAINMODE_FILEARCHIVE) {
      button = this.archiveButton;
      if (this.archiveArrowButton != null) {
        // The arrow follows the archive button, so the split button never shows only one half.
        this.archiveArrowButton.setVisible(visible);
      }
    } else if (mainMode == MainMode.MAINMODE_MIXER) {
      button = this.mixerButton;
    } else if (mainMode == MainMode.MAINMODE_MASTER_EFFECTS) {
      button = this.masterButton;
    } else if (mainMode == MainMode.MAINMODE_EXTERNAL_ITUNES) {
      button = this.itunesButton;
    } else if (mainMode == MainMode.MAINMODE_EXTERNAL_VST) {
      button = this.vstButton;
    } else if (mainMode == MainMode.MAINMODE_2PLAYLIST_ONLY) {
      button = this.playlistsButton;
    } else if (mainMode == MainMode.MAINMODE_WAITLIST_ONLY) {
      button = this.waitlistButton;
    }
    if (button != null) {
      button.setVisible(visible);
    }
    // Revalidates so that MigLayout closes or opens the space of the hidden or shown button.
    revalidate();
  }


  private void initBackground() {
    // Colour first, so the bar still has a background when the image fails to load.
    this.setBackground(ThemeManager.mutedColor);

    try {
      // The bar image is stretched across the full width, and a load failure is logged at WARNING
      // with the colour kept.
      ImagePainter painter = new ImagePainter(this.getClass().getResource("/res/pics/main/um_bar_30.png"));
      painter.setFillHorizontal(true);
      this.setBackgroundPainter(painter);
    } catch (IOException e) {
      this.logger.log(Level.WARNING, "", e);
    }
  }

  @Override
  public final void updateUI() {
    // Runs on look-and-feel changes and once from the JPanel constructor, before skin is set,
    // which the null check below catches.
    super.updateUI();

    if (this.skin != null) {
      this.updateRegisterVisibility();
      this.syncMixerSelection();

      // Basic skins turn the inputs overlay off before the tighter columns are applied.
      if (Skin2.getInstance().isBasicMode()) {
        if (this.inputsButton != null && this.inputsButton.isSelected()) {
          this.inputsButton.setSelected(false);
        }

        this.layout.setColumnConstraints(BASIC_COLUMNS);

      } else if (Skin2.getInstance().isHomeMode()) {
        this.layout.setColumnConstraints(HOME_COLUMNS);
      } else {
        this.layout.setColumnConstraints(NORMAL_COLUMNS);
      }

      // Setting the same layout again and revalidating makes the new column constraints take
      // effect.
      this.setLayout(this.layout);
      this.revalidate();
    }
  }

  public final String getCombinationKey() {
    // Normally set, since the field starts with a value and each setMainMode recomputes it; if it
    // is null, the pairing is derived from the stored preferences.
    if (this.combinationMode == null) {
      this.updateCombinationMode(this.preferences.gui_getMainMode(), this.preferences.isWaitlistMode());
    }
    return this.combinationMode.key;
  }


  /** The combination key (see getCombinationKey), under the names the skin-visibility readers use. */
  public final String getCurrentMode() {
    // The aliases below return the same key as getCombinationKey.
    return getCombinationKey();
  }

  public final String getCurrentKey() {
    return getCombinationKey();
  }

  public final String getModeName() {
    return getCombinationKey();
  }

  public final String getMode() {
    return getCombinationKey();
  }

  public final String getSelectedKey() {
    return getCombinationKey();
  }

  private void setCombinationMode(CombinationMode combinationMode) {
    this.combinationMode = combinationMode;
  }


  /**
   * Maps the mode and flag onto the eight pairings, with MIXER as the fallback on each side:
   * waitlist with EXTERNAL_ITUNES gives WAITLIST_MIXER, and playlists with WAITLIST_ONLY give
   * 2PLAYLIST_MIXER.
   */
  private void updateCombinationMode(MainMode mainMode, boolean waitListMode) {
    if (waitListMode) {
      if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {
        this.setCombinationMode(CombinationMode.COMBINATIONMODE_WAITLIST_FILEARCHIVE);
      } else {
        if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
          this.setCombinationMode(CombinationMode.COMBINATIONMODE_WAITLIST_MASTER_EFFECTS);
        } else {
          if (mainMode.equals(MainMode.MAINMODE_WAITLIST_ONLY)) {
            this.setCombinationMode(CombinationMode.COMBINATIONMODE_WAITLIST_ONLY);
          } else {
            this.setCombinationMode(CombinationMode.COMBINATIONMODE_WAITLIST_MIXER);
          }
        }
      }
    } else {
      if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {
        this.setCombinationMode(CombinationMode.COMBINATIONMODE_2PLAYLIST_FILEARCHIVE);
      } else {
        if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
          this.setCombinationMode(CombinationMode.COMBINATIONMODE_2PLAYLIST_MASTER_EFFECTS);
        } else {
          if (mainMode.equals(MainMode.MAINMODE_2PLAYLIST_ONLY)) {
            this.setCombinationMode(CombinationMode.COMBINATIONMODE_2PLAYLIST_ONLY);
          } else {
            this.setCombinationMode(CombinationMode.COMBINATIONMODE_2PLAYLIST_MIXER);
          }
        }
      }
    }
  }

  private void refreshLayoutConstraints() {
    // Same choice of columns as updateUI, without its null-skin guard, so the layout must already
    // exist.
    if (Skin2.getInstance().isBasicMode()) {
      if (this.inputsButton != null && this.inputsButton.isSelected()) {
        this.inputsButton.setSelected(false);
      }

      this.layout.setColumnConstraints(BASIC_COLUMNS);
    } else if (Skin2.getInstance().isHomeMode()) {
      this.layout.setColumnConstraints(HOME_COLUMNS);
    } else {
      this.layout.setColumnConstraints(NORMAL_COLUMNS);
    }
    this.setLayout(this.layout);
    this.revalidate();
  }

  /**
   * Toggle button for the waveform whose look is rebuilt in updateUI from an off image and an on
   * image, with outlined, glowing white text.
   */
  static final class StyledButton extends SkinnedPanel2
  {
    private BrowserPanel panel;

    StyledButton(BrowserPanel panel, String text)
    {
      // Only the text reaches the superclass; the panel parameter is not stored here.
      super(text);
    }

    @Override
    public final void updateUI()
    {
      // A new image painter is built and installed as the UI each time, so a look-and-feel change
      // restores these images.
      ImageButtonPainter painter = new ImageButtonPainter();
      // Seven pixels of padding above and below the text and eight at the sides.
      painter.setPadding(new Insets(7, 8, 7, 8));

      URL url = getClass().getResource("/res/pics/main/b_tsp_right_off.png");
      painter.setNormalUrl(url);

      url = getClass().getResource("/res/pics/main/b_tsp_right_on.png");
      painter.setSelectedUrl(url);

      super.setUI(painter);

      TextPainter textPainter = painter.getTextPainter();
      textPainter.setFillPaint(Color.white);
      // The text painter takes the button's current font, so the font should be set before
      // updateUI runs for the change to show.
      textPainter.setFont(super.getFont());
      textPainter.setBorderPaint(Color.black);
      // A three-pixel black outline keeps the white text readable on both button images.
      textPainter.setBorderWidth(3.0F);

      GlowPathEffect glow = new GlowPathEffect();
      glow.setBrushColor(new Color(5592405));
      // A five-pixel glow around the text, added as an area effect of the text painter.
      glow.setEffectWidth(5);
      textPainter.setAreaEffects(new AreaEffect[] { glow });
    }
  }

  /*
   * The overlays the tool switch bar shows (the mixer's centre section, as the MIDI handlers and
   * the crossfader reach it): the primary one is the master section (Master button), the
   * secondary one the inputs (Inputs button). Each goes through its button, so the buttons and
   * the overlays stay in step.
   */

  /** Shows or hides the master section, as a click on the Master button does. */
  public final void performPrimaryAction() {
    // doClick toggles the button and fires its listeners as a user click would, so the master
    // overlay and button change together.
    this.masterButton.doClick();
  }

  /** Shows or hides the inputs, as a click on the Inputs button does. */
  public final void performSecondaryAction() {
    // Same pattern for the inputs button and its SyncToggleItemListener.
    this.inputsButton.doClick();
  }

  /** True while the master section or the inputs are shown. */
  public final boolean isOverlayShown() {
    // Reads only button selection, so it is true whenever either overlay button is selected.
    return this.masterButton.isSelected() || this.inputsButton.isSelected();
  }

  /** Hides whichever overlay is shown (the crossfader was touched). */
  public final void hideOverlay() {
    // Clears only buttons that are on, so each item listener runs just for a real change.
    if (this.masterButton.isSelected()) {
      this.masterButton.setSelected(false);
    }
    if (this.inputsButton.isSelected()) {
      this.inputsButton.setSelected(false);
    }
  }
}
