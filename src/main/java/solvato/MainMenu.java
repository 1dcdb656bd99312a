/*
 * Builds the singleton popup of the tool switch panel from the 'toolswitchpanel/menu'
 * configuration and sends each item's click to the main window or to small dialogs. The
 * constructor fills the menu and hides entries that do not fit the platform or feature flags. It
 * then appends keyboard shortcut hints and sets the fullscreen and waveform check items from the
 * main window. Finally it registers for the main window's notifications and attaches a
 * MenuOpenListener. actionPerformed picks a branch by the clicked item's component name, and
 * update re-syncs the fullscreen item when notified with code 0.
 */
package solvato;

import com.l2fprod.util.OS;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Main menu of the tool switch panel.
 */
public final class MainMenu extends MixerPopupMenu
		implements ActionListener, Observer { 
	/**
	 * Set by the first getInstance call and returned unchanged by every later one; null until
	 * then.
	 */
	public static MainMenu instance;
	// Reference to component factory to allow for easy configuration of menu
    private ComponentFactory ui;
    private String unusedText1;
    private String unusedText2;
    // Logging
    private Logger logger;

    // All commands...
    private static String hideMacMenubarCommand = "hide_mac_menubar";
    /**
     * These command strings must equal the component names given to items in the menu
     * configuration, since both the findMenuItem lookups and actionPerformed match on those names.
     */
    private static String quitCommand = "quit";
    private static String preferencesCommand = "preferences";
    private static String waveformCommand = "waveform";
    private static String fullscreenCommand = "fullscreen";
    private static String aboutCommand = "about";
    private static String showShortcutsCommand = "show_shortcuts";
    private static String purchaseCommand = "purchase";
    private static String activateCommand = "activate";
    private static String changeUserCommand = "change_user";
    // Note appended to items that are not available in this edition
    private static String proOnlyNote = ComponentFactory.getInstance().getText("setup/audio/message[@id='pro_basic_only']");
    // True for home editions, which have some menu items disabled
    private boolean restricted;

    /**
     * Get singleton instance of MainMenu
     *
     * @param fullscreenButton	Check box that opens the menu
     *
     * @return MainMenu
     */
    public static synchronized MainMenu getInstance(final JCheckBox fullscreenButton) {
        // The method is synchronized, so two threads calling it first still create a single menu;
        // the fullscreenButton of later calls is ignored because the instance already exists.
        if (instance == null) instance = new MainMenu(fullscreenButton);
        return instance;
    }

    /**
     * Creates the main menu and registers it as observer of the main window.
     *
     * @param fullscreenButton Check box that opens the menu
     */
    private MainMenu(final JCheckBox fullscreenButton) {
        logger = Logger.getLogger(getClass().getName());
        // Init component factory from resource file
        ui = ComponentFactory.getMenuFactory();
        // Home and home demo editions count as restricted, which disables the waveform item and
        // appends the pro-only note to its label.
        restricted = NativeAudioPlayer.isHome() || NativeAudioPlayer.isHomeDemo();

        // Fills this popup from the configuration; every findMenuItem lookup and the shortcut loop
        // below depend on this step running first.
        ui.createMenu("toolswitchpanel/menu", this, this);
        ui.getText("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='enable']");
        ui.getText("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='disable']");

        // Hide the menubar entry on non-mac systems
        if (!OperatingSystem.isMac()) {
            // The null check lets a configuration without this item load without error.
            JMenuItem item = I18nManager2.getInstance().findMenuItem(this, hideMacMenubarCommand);
            if (item != null) item.setVisible(false);
        }
        // And the change user entry
        if (!FeatureFlags.getBoolean("test.enable_usermanagement", false)) {
            // The flag defaults to false, so the change user entry stays hidden unless the flag is
            // set.
            JMenuItem item = I18nManager2.getInstance().findMenuItem(this, changeUserCommand);
            if (item != null) item.setVisible(false);
        }

        // Add keyboard shortcuts to buttons
        Component[] comp = getComponents();
        // Only direct children of this popup are visited. For an item named quit whose registered
        // shortcut is Ctrl+Q, the label Quit becomes Quit (Ctrl+Q); an empty shortcut leaves the
        // label unchanged. getShortcut has to return a non-null string here because length() is
        // called on it.
        for (Component c : comp) {
            if ((c instanceof JMenuItem)) {
                JMenuItem item = ((JMenuItem) c);
                String key = item.getName();
                String sc = ActionRegistry3.getInstance().getShortcut(key);
                if (sc.length() > 0) {
                    String text = item.getText();
                    item.setText(text.concat(" (".concat(sc).concat(")")));
                }
            }
        }

        // Sync selection of fullscreen item
        syncFullscreenItem();
        // Adjust status of checkbox item
        JMenuItem item = I18nManager2.getInstance().findMenuItem(this, waveformCommand);
        // The lookup result is used without a null check, so the configuration must contain a
        // waveform item.
        item.setSelected(MainWindow2.getInstance().isWaveformVisible());
        item.setEnabled(!restricted);
        if (restricted) {
            // Append home only feature notice to text of waveform item
            item.setText(item.getText() + " " + proOnlyNote);
        }
        MainWindow2.getInstance().addObserver(this);
        // Added only here and not in refreshMenu, so a single listener keeps the opening check box
        // in step with the menu's visibility.
        addPopupMenuListener(new MenuOpenListener(this, fullscreenButton));
    }

    /**
     * Rebuilds the menu items from the configuration.
     */
    private void refreshMenu() {
        // Repeats the constructor's setup except attaching the MenuOpenListener, so that popup
        // listener is not registered twice.
        ui.createMenu("toolswitchpanel/menu", this, this);
        ui.getText("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='enable']");
        ui.getText("toolswitchpanel/menu/jcheckboxmenuitem[@id='fullscreen']/label[@id='disable']");

        // Hide the menubar entry on non-mac systems
        if (!OperatingSystem.isMac()) {
            JMenuItem item = I18nManager2.getInstance().findMenuItem(this, hideMacMenubarCommand);
            if (item != null) item.setVisible(false);
        }
        // And the change user entry
        if (!FeatureFlags.getBoolean("test.enable_usermanagement", false)) {
            JMenuItem item = I18nManager2.getInstance().findMenuItem(this, changeUserCommand);
            if (item != null) item.setVisible(false);
        }

        // Add keyboard shortcuts to buttons
        Component[] comp = getComponents();
        for (Component c : comp) {
            if ((c instanceof JMenuItem)) {
                JMenuItem item = ((JMenuItem) c);
                String key = item.getName();
                String sc = ActionRegistry3.getInstance().getShortcut(key);
                if (sc.length() > 0) {
                    String text = item.getText();
                    item.setText(text.concat(" (".concat(sc).concat(")")));
                }
            }
        }

        // Sync selection of fullscreen item
        syncFullscreenItem();
        // Adjust status of checkbox item
        JMenuItem item = I18nManager2.getInstance().findMenuItem(this, waveformCommand);
        item.setSelected(MainWindow2.getInstance().isWaveformVisible());
        item.setEnabled(!restricted);
        if (restricted) {
            // Append home only feature notice to text of waveform item
            item.setText(item.getText() + " " + proOnlyNote);
        }
        MainWindow2.getInstance().addObserver(this);
    }

    /**
     * Check command and pass execution to the main window.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        // The source must be a named Component: its name picks the branch, and the checks below
        // compare it against literal strings and command constants in turn, returning after the
        // first match.
        Component comp = (Component) e.getSource();
        String command = comp.getName();
        // The popup is hidden before any check, so the menu closes whatever the command does,
        // including names that match nothing.
        setVisible(false);
        if (command.equals("create_effects_compressor")) {
        	showCompressorWindow();
        	return;
        }
        if (command.equals("check_for_updates")) {
            MainWindow2.getInstance().checkForUpdates();
            return;
        }
        if (command.equals("switch_to_minimode")) {
            MainWindow2.getInstance().switchToMiniMode();
            return;
        }
        if (command.equals("minimize_to_tray")) {
            MainWindow2.getInstance().minimizeToTray();
            return;
        }
        if (command.equals(preferencesCommand)) {
            MainWindow2.getInstance().showPreferences();
            return;
        }
        if (command.equals(showShortcutsCommand)) {
            // Without a button source the overlay is toggled: shown unless a ShortcutOverlay is
            // already active. A button source overrides this with its own selection, so a check
            // item that was just ticked yields show = true.
            boolean show = !(MainWindow2.getInstance().getOverlay() instanceof ShortcutOverlay);
            if (e.getSource() instanceof AbstractButton) {
                show = ((AbstractButton) e.getSource()).isSelected();
            }
            MainWindow2.getInstance().setShortcutsVisible(show);
            return;
        }
        if (command.equals(aboutCommand)) {
            SplashWindow4.getInstance().display(true);
            return;
        }

        if (command.equals(fullscreenCommand)) {
            // Toggles from the window's current state, not from the menu item's selection.
            MainWindow2.getInstance().setFullscreen(!MainWindow2.getInstance().isFullscreen());
            return;
        }
        if (command.equals(waveformCommand)) {
            // Restricted editions always get false, so the waveform can only be hidden there;
            // otherwise the current visibility is inverted, e.g. visible true becomes false.
            boolean selected = !restricted && !MainWindow2.getInstance().isWaveformVisible();
            MainWindow2.getInstance().setWaveformVisible(selected);
            return;
        }
        if (command.equals(purchaseCommand)) {
            // The dialog title reuses the label of the activation dialog's purchase button, and
            // the message comes from the configuration.
            String ph = ui.findButton("activation/jdialog[@id='activation']/jbutton[@id='purchase']").getText();
            String mt = ui.getText("activation/messages/message[@id='open_website']");
            int userChoice = DialogUtil.showConfirmDialog(MainWindow2.getInstance(), mt, ph, 0);
            // Only a result of 0 opens the website; any other answer closes the dialog with no
            // further action.
            if (userChoice == 0) {
                try {
                    DesktopUtils.openUrl(new URL("http://www.mixstudio.example/index.php?uma=5"));
                } catch (MalformedURLException mue) {
                    // A malformed address is only logged as a warning, so the menu keeps working.
                    logger.log(Level.WARNING, "", mue);
                }
            }
            return;
        }
        if (command.equals(activateCommand)) {
            ActivationDialog.getInstance(MainWindow2.getInstance()).setVisible(true);
            return;
        }
        if (command.equals(hideMacMenubarCommand)) {
            // On other systems this branch does not return, so the remaining checks run and none
            // of them matches.
            if (OS.isMacintosh()) {
                MainWindow2.getInstance();
                MainWindow2.getInstance();
                MainWindow2.setMacMenubarHidden(!MainWindow2.isMacMenubarHidden());
                return;
            }
        }
        if (command.equals(quitCommand)) {
            MainWindow2.getInstance().quit(false, new Runnable[0]);
            return;
        }
        if (command.equals(changeUserCommand)) {
            MainWindow2.getInstance().changeUser();
            return;
        }
    }

    /**
     * Opens a new, non-resizable 420 by 200 frame at 50,50 holding a fresh CompressorPanel on
     * every call; earlier frames are not reused.
     */
    private static void showCompressorWindow() {
    	CompressorPanel p = new CompressorPanel();
    	JFrame f = new JFrame("MixStudio-Effect: COMPRESSOR");
    	f.add(p);
    	f.setResizable(false);
    	f.setBounds(50, 50, 420, 200);
    	f.setVisible(true);
	}

	/**
     * @see MixerPopupMenu
     */
    @Override
    protected final void firePopupMenuCanceled() {
        super.firePopupMenuCanceled();
    }

    /**
     * @see MixerPopupMenu
     */
    @Override
    protected final void firePopupMenuWillBecomeInvisible() {
        super.firePopupMenuWillBecomeInvisible();
    }

    /**
     * @see MixerPopupMenu
     */
    @Override
    protected final void firePopupMenuWillBecomeVisible() {
        super.firePopupMenuWillBecomeVisible();
    }

    private void setActionEnabled(final String name, final boolean enable) {
        ComponentFactory.getInstance().setItemEnabled(this, name, enable);
    }

    /**
     * Synchronize the fullscreen item with the main window's status.
     */
    public final void syncFullscreenItem() {
        // Adjust status of checkbox item

        JMenuItem item = I18nManager2.getInstance().findMenuItem(this, fullscreenCommand);
        // Used without a null check, so the configuration must define the fullscreen item.
        item.setSelected(MainWindow2.getInstance().isFullscreen());
    }

    @Override
    public final void update(Observable o, Object arg) {
        // The argument must be an Integer, since a null or other type fails here. Only code 0 is
        // acted on, re-reading the fullscreen state; every other code is ignored.
        int cmd = ((Integer) arg).intValue();
        switch (cmd) {
            case 0:
                // Sync fullscreen item
                syncFullscreenItem();
                return;
                default: break;
        }
    }
}
