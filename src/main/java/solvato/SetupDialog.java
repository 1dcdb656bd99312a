/*
 * Builds a settings window: a lazily created singleton panel sits inside an AppIconFrame, with a
 * tab bar across the top, the selected settings page below it and Apply, OK and Cancel buttons
 * docked at the bottom. Each navigation HoverButton is registered under its name in two maps, one
 * to its BasePanel page and one to the button itself, so a name coming from a click, a caller or
 * the saved preferences leads to both the tab and the page. selectPage switches the visible page,
 * records the choice in SystemPreferences and either hands a not-yet-active page to a worker or
 * lays out an already active one again. applyChanges and cancelAndDispose act only on pages that
 * report themselves active, and closing the window goes through SetupWindowListener to
 * cancelAndDispose(true).
 */
package solvato;

import com.explodingpixels.macwidgets.PreferencesTabBar;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.MattePainter;

/**
 * Implements ActionListener so that every navigation HoverButton reports its clicks to
 * actionPerformed; the panel itself is the frame's content and holds the tab bar, the page area
 * and the button panel.
 */
public final class SetupDialog extends JXPanel implements ActionListener {

    // <editor-fold defaultstate="collapsed" desc="Fields">
    // static
    public static SetupDialog instance = null;
    private MultiFireButton okButton;
    private JComponent buttonPanel;
    // navigation items
    HoverButton userInterfaceItem;
    /**
     * Navigation buttons, one per page; each has this panel as its action listener and is found
     * again by name through itemsByName.
     */
    HoverButton skinningItem;
    HoverButton audioItem;
    HoverButton mixingItem;
    HoverButton micItem;
    HoverButton keymappingItem;
    HoverButton midiItem;
    HoverButton lightItem;
    HoverButton extrasItem;
    // pages
    LinkedHashMap<String, BasePanel> pages = new LinkedHashMap<String, BasePanel>();
    // navigation mapping
    private LinkedHashMap itemsByName = new LinkedHashMap();
    private ComponentFactory xmlResources;
    private Logger logger;
    private PreferencesTabBar tabBar;
    /**
     * Page whose view currently fills the lower layout row; null until the first successful
     * selectPage.
     */
    BasePanel currentPage;
    AppIconFrame frame;
    /** The same settings window as frame, under the name the pages use. */
    AppIconFrame dialog;
    // navigation item ids
    private static String userInterfaceKey = "userinterface";
    private static String skinningKey = "skinning";
    private static String audioKey = "audio";
    private static String mixingKey = "mixing";
    private static String macAndInputsKey = "mac_and_inputs";
    private static String lightKey = "light";
    private static String keymappingKey = "keymapping";
    private static String extrasKey = "extras";
    private static String midiKey = "midi";
    /**
     * Built on the first call to applySettings and reused on every later call.
     */
    private RestartDialog settingsApplier;
    private TalkOverSettingsPanel micPage;
    private ButtonGroup navigationGroup;
    private PreferencesTabBar navigationTabs;
    /**
     * Set only inside selectPage, around the showTab call.
     */
    private boolean ignoreActions;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Singleton">
    public synchronized static SetupDialog getInstance() {
        // The method is synchronized, so concurrent first calls still build only one panel and one
        // frame.
        if (instance == null)
        {
            instance = new SetupDialog();
        }

        return instance;
    }

    /**
     * Builds the whole window once: frame, Escape binding, navigation items and pages, button
     * panel, tab bar and layout. The frame is sized here but not shown until showSetup.
     */
    private SetupDialog() {
        Logger.getLogger(this.getClass().getName());
        this.ignoreActions = false;
        // The window title, the navigation labels and the buttons all take their text from this
        // factory, so it must be fetched before any of them are built.
        this.xmlResources = ComponentFactory.getInstance();
        this.frame = new AppIconFrame(xmlResources.getText("setup/frame/title"));
        this.dialog = this.frame;
        // Closing from the title bar does nothing by itself; the SetupWindowListener added below
        // handles it by discarding active page changes and disposing the frame.
        frame.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        this.frame.add(this);

        // KeyStrokes
        String cancelString = "cancel";
        // WHEN_FOCUSED means Escape reaches the cancel action only while this panel itself holds
        // focus, not while a control inside a page does.
        InputMap im = getInputMap(JComponent.WHEN_FOCUSED);
        im.put(KeyStroke.getKeyStroke("ESCAPE"), cancelString);

        // Actions
        ActionMap am = getActionMap();
        am.put(cancelString, new EnableFrameAction(this));

        // The group must exist before registerPage runs, because each registered item is added to
        // it.
        navigationGroup = new ButtonGroup();

        // setup navigation items
        userInterfaceItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='userinterface']/text"), userInterfaceKey);
        userInterfaceItem.addActionListener(this);
        userInterfaceItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_gui.png")));

        audioItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='audio']/text"), audioKey);
        audioItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_audio.png")));
        audioItem.addActionListener(this);

        mixingItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='mixing']/text"), mixingKey);
        mixingItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mixing.png")));
        mixingItem.addActionListener(this);

        skinningItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='skinning']/text"), skinningKey);
        skinningItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_skinning.png")));
        skinningItem.addActionListener(this);

        keymappingItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='keymap']/text"), keymappingKey);
        keymappingItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_keyboard.png")));
        keymappingItem.addActionListener(this);

        midiItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='midicontroller']/text"), midiKey);
        midiItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_midi.png")));
        midiItem.addActionListener(this);

        lightItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='lightcontroller']/text"), lightKey);
        lightItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_light.png")));
        lightItem.addActionListener(this);

        micItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='talkover']/text"), macAndInputsKey);
        micItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mic.png")));
        micItem.addActionListener(this);

        extrasItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='extras']/text"), extrasKey);
        extrasItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_extras.png")));
        extrasItem.addActionListener(this);


        // register pages
        registerPage(userInterfaceItem, new GuiSettingsPage(this));
        // Registration order fixes the iteration order of the pages map, and so the order in which
        // applyChanges, cancelAndDispose and flushPages reach the pages.
        registerPage(audioItem, new AudioSettingsPanel(this));
        registerPage(mixingItem, new MixingPreferencesPanel());
        registerPage(skinningItem, new SkinningPage());
        registerPage(keymappingItem, new KeymapPanel());
        registerPage(midiItem, new MidiOptionsPanel());
        registerPage(lightItem, new LightControllerPanel(this));
        registerPage(micItem, new TalkOverSettingsPanel());
        registerPage(extrasItem, new ExtrasPanel(this));



        // configure the buttonbar
        this.buttonPanel = createButtonPanel();

        // create the navigation tabs
        tabBar = createTabBar();

        // The root pane setup is applied only on Mac; other systems keep the default root pane.
        if (OperatingSystem.isMac())
            RootPaneSetup.apply(frame.getRootPane());

        // lay out the top-level component
        setLayout(new MigLayout(" insets 0,flowy, gap 0", "[fill,grow]", "[]0![fill,grow]"));

        // With flowy, components stack top to bottom. Row 0 holds the tab bar at its natural
        // height, and row 1, filled later by setCurrentPage, grows to take the remaining space
        // with no gap between the two.
        add(tabBar.getComponent(), "cell 0 0, wmin 10");

        // place button panel at the bottom
        add(buttonPanel, "dock south");

        // APPLICATION_EXCLUDE keeps this window usable while an application-modal dialog is open.
        frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        // add window listener for cleaning up
        frame.addWindowListener(new SetupWindowListener(this));

        // finish
        frame.setSize(790, 660);
        // Centres on screen for now; showSetup positions it again over the main window when that
        // window exists.
        frame.setLocationRelativeTo(null);
    }

    /**
     * Adds one tab per navigation item, labelled with that item's text so that selectPage can find
     * it through showTab(item.getText()). The tab order here differs from the page registration
     * order. Must run after the items exist and after frame is set, since it reads their texts and
     * installs the window dragger on frame.
     */
    private PreferencesTabBar createTabBar() {
        // create the tabs
        navigationTabs = new PreferencesTabBar();
        // Lets the user drag the frame by the tab bar.
        navigationTabs.installWindowDraggerOnWindow(this.frame);
        // add tabs
        navigationTabs.addTab(this.audioItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_audio.png")), new SelectAllForwarder(this));
        navigationTabs.addTab(this.userInterfaceItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_gui.png")), new PasteForwarder(this));
        navigationTabs.addTab(this.skinningItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_skinning.png")), new DeleteForwarder(this));
        navigationTabs.addTab(this.mixingItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mixing.png")), new UndoForwarder(this));
        navigationTabs.addTab(this.keymappingItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_keyboard.png")), new CopyForwarder(this));
        navigationTabs.addTab(this.midiItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_midi.png")), new CutForwarder(this));
        navigationTabs.addTab(this.micItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mic.png")), new RedoForwarder(this));
        navigationTabs.addTab(this.lightItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_light.png")), new FindForwarder(this));
        navigationTabs.addTab(this.extrasItem.getText(), new ImageIcon(this.getClass().getResource("/res/pics/setup/item_extras.png")), new ActionSourceForwarder(this));
        return navigationTabs;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Initializing">
    private void buildComponents() {
        // KeyStrokes
        String cancelString = "cancel";
        InputMap im = getInputMap(JComponent.WHEN_FOCUSED);
        im.put(KeyStroke.getKeyStroke("ESCAPE"), cancelString);

        // Actions
        ActionMap am = getActionMap();
        am.put(cancelString, new EnableFrameAction(this));

        navigationGroup = new ButtonGroup();

        // setup navigation items
        userInterfaceItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='userinterface']/text"), userInterfaceKey);
        userInterfaceItem.addActionListener(this);
        userInterfaceItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_gui.png")));

        audioItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='audio']/text"), audioKey);
        audioItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_audio.png")));
        audioItem.addActionListener(this);

        mixingItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='mixing']/text"), mixingKey);
        mixingItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mixing.png")));
        mixingItem.addActionListener(this);

        skinningItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='skinning']/text"), skinningKey);
        skinningItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_skinning.png")));
        skinningItem.addActionListener(this);

        keymappingItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='keymap']/text"), keymappingKey);
        keymappingItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_keyboard.png")));
        keymappingItem.addActionListener(this);

        midiItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='midicontroller']/text"), midiKey);
        midiItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_midi.png")));
        midiItem.addActionListener(this);

        lightItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='lightcontroller']/text"), lightKey);
        lightItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_light.png")));
        lightItem.addActionListener(this);

        micItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='talkover']/text"), macAndInputsKey);
        micItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mic.png")));
        micItem.addActionListener(this);

        extrasItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='extras']/text"), extrasKey);
        extrasItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_extras.png")));
        extrasItem.addActionListener(this);


        // register pages
        registerPage(userInterfaceItem, new GuiSettingsPage(this));
        registerPage(audioItem, new AudioSettingsPanel(this));
        registerPage(mixingItem, new MixingPreferencesPanel());
        registerPage(skinningItem, new SkinningPage());
        registerPage(keymappingItem, new KeymapPanel());
        registerPage(midiItem, new MidiOptionsPanel());
        registerPage(lightItem, new LightControllerPanel(this));
        registerPage(micItem, new TalkOverSettingsPanel());
        registerPage(extrasItem, new ExtrasPanel(this));



        // configure the buttonbar
        this.buttonPanel = createButtonPanel();

        tabBar = createTabBar();

        if (OperatingSystem.isMac())
            RootPaneSetup.apply(frame.getRootPane());

        // lay out the top-level component
        setLayout(new MigLayout(" insets 0,flowy, gap 0", "[fill,grow]", "[]0![fill,grow]"));

        add(tabBar.getComponent(), "cell 0 0, wmin 10");

        // place button panel at the bottom
        add(buttonPanel, "dock south");
    }


    private void createNavItems() {
        navigationGroup = new ButtonGroup();

        // setup navigation items
        userInterfaceItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='userinterface']/text"), userInterfaceKey);
        userInterfaceItem.addActionListener(this);
        userInterfaceItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_gui.png")));

        audioItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='audio']/text"), audioKey);
        audioItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_audio.png")));
        audioItem.addActionListener(this);

        mixingItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='mixing']/text"), mixingKey);
        mixingItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mixing.png")));
        mixingItem.addActionListener(this);

        skinningItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='skinning']/text"), skinningKey);
        skinningItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_skinning.png")));
        skinningItem.addActionListener(this);

        keymappingItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='keymap']/text"), keymappingKey);
        keymappingItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_keyboard.png")));
        keymappingItem.addActionListener(this);

        midiItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='midicontroller']/text"), midiKey);
        midiItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_midi.png")));
        midiItem.addActionListener(this);

        lightItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='lightcontroller']/text"), lightKey);
        lightItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_light.png")));
        lightItem.addActionListener(this);

        micItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='talkover']/text"), macAndInputsKey);
        micItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_mic.png")));
        micItem.addActionListener(this);

        extrasItem = new HoverButton(xmlResources.getText("setup/navigation/button[@id='extras']/text"), extrasKey);
        extrasItem.setIcon(new ImageIcon(this.getClass().getResource("/res/pics/setup/item_extras.png")));
        extrasItem.addActionListener(this);


        // register pages
        registerPage(userInterfaceItem, new GuiSettingsPage(this));
        registerPage(audioItem, new AudioSettingsPanel(this));
        registerPage(mixingItem, new MixingPreferencesPanel());
        registerPage(skinningItem, new SkinningPage());
        registerPage(keymappingItem, new KeymapPanel());
        registerPage(midiItem, new MidiOptionsPanel());
        registerPage(lightItem, new LightControllerPanel(this));
        registerPage(micItem, new TalkOverSettingsPanel());
        registerPage(extrasItem, new ExtrasPanel(this));


    }

    /**
     * Keys both maps by the item's name. A second item with the same name would replace the first
     * in both maps, while the ButtonGroup would still hold both buttons.
     */
    private void registerPage(HoverButton item, BasePanel page) {
        this.pages.put(item.getName(), page);
        this.itemsByName.put(item.getName(), item);
        // The ButtonGroup keeps at most one navigation item selected at a time.
        navigationGroup.add(item);
    }

    /**
     * A null page, or the page already shown, is ignored, so selecting the same tab again does not
     * remove and re-add its view.
     */
    private void setCurrentPage(BasePanel page) {
        if (page != null && page != currentPage)
        {
            // remove the current page
            if (currentPage != null)
                remove(currentPage.getView());
            // add the new page
            currentPage = page;
            // Cell 0 1 is the growing row under the tab bar. The old view was removed first, so
            // only one page view ever sits there.
            add(currentPage.getView(), "cell 0 1,grow, hmin 10");
            // update the view
            revalidate();
            // revalidate lays out the swapped-in view; repaint clears what the removed view had
            // drawn.
            repaint();
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Flushing">

    public final void flushPages() {
        // Calls close on each page that reports itself active; pages that were never loaded are
        // skipped.
        for (Object value:pages.values())
        {
            BasePanel page= (BasePanel)value;

            if (page.isActive())
            {
                page.close();
            }
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="UI Creation">
    private JComponent createButtonPanel() {
        // button panel
        JXPanel panel = new JXPanel();
        // A single column between two push gaps, which centres the buttons horizontally.
        panel.setLayout(new MigLayout("ins 5", "push[]push","[]"));

        // background for non-mac systems
        if (!OperatingSystem.isMac())
        {
            // Off Mac, the panel gets an opaque, flat grey painted background; on Mac it stays as
            // created.
            Color bin=new Color(0xA7A7A7);
            MattePainter painter = new MattePainter(bin);
            panel.setOpaque(true);
            panel.setBackgroundPainter(painter);
        }
        // create buttons
        JButton applyButton = xmlResources.createButton("general/jbutton[@id='apply']");
        applyButton.setOpaque(false);
        applyButton.addActionListener(new DisableFrameAction(this));

        okButton = xmlResources.createButton("general/jbutton[@id='ok']");
        okButton.setOpaque(false);
        okButton.addActionListener(new EnableFrameListener(this));

        JButton cancelButton = xmlResources.createButton("general/jbutton[@id='cancel']");
        cancelButton.setOpaque(false);
        cancelButton.addActionListener(new ActivateFrameListener(this));

        // assemble
        panel.add(applyButton, "cell 0 0,tag apply");
        // All three buttons share cell 0 0. Their apply, ok and cancel tags let MigLayout order
        // them by the platform's button order rather than by the order they were added.
        panel.add(okButton, "cell 0 0,tag ok");
        panel.add(cancelButton, "cell 0 0,tag cancel");

        return panel;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Logic">
    void cancelAndDispose(boolean flushSettings) {
        // discard changes
        for (Object value:pages.values())
        {
            // Only active pages are reset; a page that was never shown has no edits to discard.
            BasePanel page=(BasePanel)value;

            // only reset changes in loaded views
            if (page.isActive())
            {
                page.discardChanges();
            }
        }
        // close
        if (flushSettings)
        {
            // The flag decides only whether the frame is disposed; active pages have already
            // discarded their changes either way.
            frame.dispose();
        }
    }

    /** Cancel and Escape: discards the changes; true also closes the window (cancelAndDispose). */
    final void setFrameActive(boolean close) {
        cancelAndDispose(close);
    }

    /** Apply (false) and OK (true): applies the changes; true also closes the window (applyChanges). */
    final void setFrameEnabled(boolean close) {
        applyChanges(close);
    }

    /**
     * Applies every active page, flushes SystemPreferences, disposes the frame if asked, and then
     * shows the restart dialog if any page requested it. The flush comes before the dialog, so the
     * preferences are written out before any restart prompt appears.
     */
    boolean applyChanges(boolean flushSettings) {
        boolean requiresRestart = false;

        // flush all changes
        for (Object value:pages.values())
        {
            BasePanel page=(BasePanel)value;

            // only flush changes from loaded views
            if (page.isActive())
            {
                // The |= operator does not short-circuit, so applyChanges is still called on every
                // active page after one has returned true. Any true result leads to applySettings
                // after the preferences are flushed.
                requiresRestart |= page.applyChanges();
            }
        }

        // flush changes from the user setup
        SystemPreferences.getInstance().flush();

        // close
        if (flushSettings)
        {
            // Disposal comes before the restart check, so when the flag is true the settings
            // window is already gone when the restart dialog shows.
            frame.dispose();
        }

        // restart
        if (requiresRestart)
        {
            applySettings();
        }
        return false;
    }

    /**
     * One RestartDialog is created on the first call and displayed again on later calls.
     */
    public final void applySettings() {
        if (settingsApplier == null) settingsApplier = new RestartDialog();
        settingsApplier.display();
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The cast holds because in this class the panel is added as an action listener only to
        // HoverButtons; any other source would throw ClassCastException.
        HoverButton selection = (HoverButton)e.getSource();

        // ignore actions triggered during realigning
        if (!ignoreActions)
            selectPage(selection.getName(), null);
    }


    /**
     * Returns null for an unknown name, and for null too, since LinkedHashMap accepts a null key
     * and finds no entry for it.
     */
    private HoverButton getItem(String name) {
        return (HoverButton) itemsByName.get(name);
    }

    /**
     * The single page switch used by both clicks and showSetup. The name must match a registered
     * item; otherwise nothing changes, not even the saved preference.
     */
    private void selectPage(String name, String pendingMessage) {
        // try to find the pending page
        HoverButton item = getItem(name);

        // check if the requested id exists
        if (item == null) return;
        // showTab may fire navigation actions back into actionPerformed; the flag makes them be
        // ignored so that selectPage is not re-entered.
        ignoreActions = true;
        // Tabs are found by their label, which matches because createTabBar labelled each tab with
        // the same item's getText().
        this.navigationTabs.showTab(item.getText());
        ignoreActions = false;
        BasePanel page = pages.get(name);

        if (page == null) return;

        // update the saved user setup
        SystemPreferences.getInstance().setSetupMainNaviItemID(name);

        setCurrentPage(page);

        // An inactive page gets a ShowUserTask carrying the pending message, run through its own
        // runWorker. An active page only receives the message as busy text, followed by a frame
        // pack and a fresh layout of its content. After a click, pendingMessage is null, so
        // setBusyText receives null.
        if (!page.isActive())
        {
            ShowUserTask showUserTask = new ShowUserTask(this, page, pendingMessage);
            page.runWorker(new Runnable[]{showUserTask});
        }
        else
        {
            page.setBusyText(pendingMessage);
            // resize the frame
            frame.pack();
            // relayout the content panel
            this.currentPage.layoutContent();
            this.currentPage.setContentPanel(null);
        }
    }

    /**
     * Disposes the frame without applying or discarding any page changes.
     */
    private void close() {
        frame.dispose();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Properties">

    private JButton getOkButton() {
        return okButton;
    }

    public final AppIconFrame getFrame() {
        return frame;
    }

    /** The settings window (the frame the pages sit in), as the pages ask for it. */
    public final AppIconFrame getDialog() {
        return frame;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="View handling">
    public final void showDefault() {
        // Passing a null page name makes showSetup reopen the page saved in SystemPreferences,
        // with no pending message.
        showSetup(null, null);
    }

    /**
     * Shows the frame first, then picks the page: the given name, or the saved one if that is
     * null. If the resulting name is null or not registered, selectPage returns early. On the
     * first opening the window then shows only the tab bar and buttons; on later openings it shows
     * whatever page was last displayed.
     */
    public final void showSetup(String pendingPageName, String pendingMessage) {
        // position the frame and show
        if (MainWindow2.instance != null)
            frame.setLocationRelativeTo(MainWindow2.getInstance());
        else
            frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        // get pending page from arguments or user setup
        if (pendingPageName == null)
            pendingPageName = SystemPreferences.getInstance().getSetupMainNaviItemID();
        // display the pending page
        selectPage(pendingPageName, pendingMessage);
    }
    // </editor-fold>
}
