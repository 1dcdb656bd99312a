package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Registry object for window panels.
 * Provides the list of panels that can be shown in the widget chooser
 * slots of a certain area.
 */
public class PanelRegistry  {

    /**The singleton instance.*/
    public static PanelRegistry instance;

    /**The holder of registered panel components.*/
    public Vector panels;

    /**The system preferences.*/
    public SystemPreferences preferences;

    /**The clock panel.*/
    private ClockPanel generalPanel;

    /**The mixer panel.*/
    public PanelModel mixerPanel;

    /**The video preview panel.*/
    private VideoPreviewWidget veFirstPanel;

    /**The status view.*/
    private StatusView routingPanel;

    /**The sampler panel.*/
    public SamplerWidget sourcePanel;
    /** The same sampler widget, under the name the MIDI pitch fader control uses. */
    public SamplerWidget playerArea;

    /**The fx panel.*/
    public LayoutModel fxPanel;

    /**The fading panel.*/
    public FadingPanel faderPanel;

    /**The video mix panel.*/
    public VideoMixWidget veSecondPanel;

    /**The advertising panel.*/
    private AdvertisingPanel clipPanel;

    /**The currently selected panel.*/
    private ExpandablePanel selectedPanel;

    EmptyWidget metersPanel;

    CoverTab eqPanel;

    /**The file archive tree panel.*/
    public FileArchiveTreePanel channelPanel;
    /** The same group tree widget, under the name the library uses. */
    public FileArchiveTreePanel groupTreePanel;

    /**The playlists panel.*/
    private PlaylistsWidget busPanel;

    /**The waitlist panel.*/
    public WaitlistPanel monitorPanel;
    /** The same waitlist widget, under the name the library and MIDI code use. */
    public WaitlistPanel waitlistPanel;

    /**The wish list panel.*/
    public WishListWidget outputPanel;

    /**The notes panel.*/
    private NotesWidget pluginPanel;

    /**The user image panel.*/
    private UserImagePanel sceneUi;

    /**The effects panel.*/
    private EffectsTab fxRackPanel;

    /**The hot cue panel.*/
    private HotCueWidget mixerRackPanel;

    /**The special fx panel.*/
    public SpecialFxWidget tunerPanel;

    /**The turntable panel.*/
    private TurntableWidget layoutPanel;

    /**
     * Flag indicating use of the reduced panel set.
     */
    private boolean legacyLayout = NativeAudioPlayer.isHome()
                        || NativeAudioPlayer.isHomeDemo();

    /**
     * Singleton initializer.
     * @return  The singleton instance.
     */
    public static synchronized PanelRegistry getInstance() {
        if (instance == null) {
            // Created lazily under the class lock; the first call builds every panel, so it must
            // happen where the panel constructors may run.
            instance = new PanelRegistry3();
            // Each listed panel builds its content once (the group tree of channelPanel, ...).
            instance.refreshAll();
        }
        return instance;
    }

    /**
     * Constructor.
     */
    PanelRegistry() {
        // Preferences are read first, because isVE decides whether the video panels exist at all.
        preferences = SystemPreferences.getInstance();

        if (preferences.isVE()) {
            // The video widgets exist only in VE mode; otherwise the fields stay null, and the
            // same isVE test guards adding them below.
            veFirstPanel = new VideoPreviewWidget();
            veSecondPanel = new VideoMixWidget();
        }

        generalPanel = new ClockPanel();

        mixerPanel = new PanelModel();
        routingPanel = new StatusView();
        new UserImagePanel();
        sourcePanel = new SamplerWidget(1);
        playerArea = sourcePanel;
        fxPanel = new LayoutModel();
        faderPanel = new FadingPanel();
        clipPanel = new AdvertisingPanel();
        metersPanel = new EmptyWidget();
        eqPanel = new CoverTab();
        channelPanel = new FileArchiveTreePanel();
        groupTreePanel = channelPanel;
        busPanel = new PlaylistsWidget();
        monitorPanel = new WaitlistPanel();
        waitlistPanel = monitorPanel;
        outputPanel = new WishListWidget();
        pluginPanel = new NotesWidget();

        // HotCueWidget and EffectsTab are created only for app version 4.1.0 or later; the list
        // additions below repeat the same version test so a field left null is never added.
        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            mixerRackPanel = new HotCueWidget();
        }
        tunerPanel = new SpecialFxWidget();
        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            fxRackPanel = new EffectsTab();
        }

        // The list is rebuilt from scratch. Insertion order only matters for panels the comparator
        // ranks equal, because Collections.sort is stable.
        panels = new Vector<ExpandablePanel>();

        // These seven panels are offered in every layout.
        panels.add(sourcePanel);
        panels.add(tunerPanel);
        panels.add(monitorPanel);           // WaitlistPanel
        panels.add(outputPanel);            // WishListWidget
        panels.add(channelPanel);           // FileArchiveTreePanel
        panels.add(generalPanel);           // ClockPanel
        panels.add(clipPanel);              // AdvertisingPanel

        // With legacyLayout set, only the seven panels above are listed; the others are still
        // created.
        if (!legacyLayout) {
            panels.add(faderPanel);         // FadingPanel
            panels.add(routingPanel);
            panels.add(mixerPanel);
            panels.add(eqPanel);
            panels.add(pluginPanel);
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(mixerRackPanel);
            }
            // LayoutModel is always created but listed only when feature 4 is enabled.
            if (NativeAudioPlayer.isFeatureEnabled(4)) {
                panels.add(fxPanel);        // LayoutModel
            }
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(fxRackPanel);
            }

            if (preferences.isVE()) {
                panels.add(veFirstPanel);    // VideoPreviewWidget
                panels.add(veSecondPanel);   // VideoMixWidget
            }
        }
        // sort the collection of panels
        Collections.sort(panels, new NameComparator(this, (byte) 0));
    }

    /**
     * Creates and registers the panel instances.
     */
    private void initPanels() {
        // Repeats the constructor's setup and replaces every panel and the list. Combo boxes built
        // earlier hold copied vectors and keep the old panel instances.
        if (preferences.isVE()) {
            veFirstPanel = new VideoPreviewWidget();
            veSecondPanel = new VideoMixWidget();
        }

        generalPanel = new ClockPanel();

        mixerPanel = new PanelModel();
        routingPanel = new StatusView();
        new UserImagePanel();
        sourcePanel = new SamplerWidget(1);
        playerArea = sourcePanel;
        fxPanel = new LayoutModel();
        faderPanel = new FadingPanel();
        clipPanel = new AdvertisingPanel();
        metersPanel = new EmptyWidget();
        eqPanel = new CoverTab();
        channelPanel = new FileArchiveTreePanel();
        groupTreePanel = channelPanel;
        busPanel = new PlaylistsWidget();
        monitorPanel = new WaitlistPanel();
        waitlistPanel = monitorPanel;
        outputPanel = new WishListWidget();
        pluginPanel = new NotesWidget();

        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            mixerRackPanel = new HotCueWidget();
        }
        tunerPanel = new SpecialFxWidget();
        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            fxRackPanel = new EffectsTab();
        }

        panels = new Vector<ExpandablePanel>();

        panels.add(sourcePanel);
        panels.add(tunerPanel);
        panels.add(monitorPanel);           // WaitlistPanel
        panels.add(outputPanel);            // WishListWidget
        panels.add(channelPanel);           // FileArchiveTreePanel
        panels.add(generalPanel);           // ClockPanel
        panels.add(clipPanel);              // AdvertisingPanel

        if (!legacyLayout) {
            panels.add(faderPanel);         // FadingPanel
            panels.add(routingPanel);
            panels.add(mixerPanel);
            panels.add(eqPanel);
            panels.add(pluginPanel);
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(mixerRackPanel);
            }
            if (NativeAudioPlayer.isFeatureEnabled(4)) {
                panels.add(fxPanel);        // LayoutModel
            }
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(fxRackPanel);
            }

            if (preferences.isVE()) {
                panels.add(veFirstPanel);    // VideoPreviewWidget
                panels.add(veSecondPanel);   // VideoMixWidget
            }
        }
        // sort the collection of panels
        Collections.sort(panels, new NameComparator(this, (byte) 0));
    }

    /**
     * Gets the mixer panel.
     * @return The mixer panel.
     */
    public PanelModel getMixerPanel() {
        return mixerPanel;
    }

    /**
     * Gets the clock panel.
     * @return The general panel.
     */
    private ClockPanel getGeneralPanel() {
        return generalPanel;
    }

    /**
     * Gets the fading panel.
     * @return The fading panel.
     */
    public FadingPanel getFaderPanel() {
        return faderPanel;
    }

    /**
     * Gets the fx panel.
     * @return The fx panel.
     */
    public LayoutModel getFxPanel() {
        return fxPanel;
    }


    /**
     * Gets the status view.
     * @return The status view.
     */
    private StatusView getRoutingPanel() {
        return routingPanel;
    }

    /**
     * Gets the source panel.
     * @return The source panel.
     */
    public SamplerWidget getSourcePanel() {
        return sourcePanel;
    }

    /**
     * Gets the video preview panel.
     * @return The video preview panel.
     */
    private VideoPreviewWidget getVeFirstPanel() {
        return veFirstPanel;
    }

    /**
     * Gets the video mix panel.
     * @return The video mix panel.
     */
    public VideoMixWidget getVeSecondPanel() {
        return veSecondPanel;
    }

    /**
     * Gets the current selected panel.
     * @return Always null.
     */
    public ExpandablePanel getSelectedPanel() {
        return null;
    }

    /**
     * Gets the meters panel.
     * @return The meters panel.
     */
    public EmptyWidget getMetersPanel() {
        return metersPanel;
    }

    /**
     * Gets the eq panel.
     * @return The eq panel.
     */
    public CoverTab getEqPanel() {
        return eqPanel;
    }

    /**
     * Gets the special fx panel.
     * @return The special fx panel.
     */
    public SpecialFxWidget getTunerPanel() {
        return tunerPanel;
    }

    /**
     * Adds a panel to the registry.
     * @param panel The panel to add.
     */
    private void addPanel(final ExpandablePanel panel) {
        if (panels == null) {
            // Created lazily. The panel is appended without re-sorting, and duplicates are not
            // rejected.
            panels = new Vector<ExpandablePanel>();
        }
        panels.add(panel);
    }

    /**
     * Removes a panel from the registry.
     * @param panel The panel to remove.
     */
    private void removePanel(final ExpandablePanel panel) {
        // Null-safe on both sides; Vector.remove drops only the first occurrence of a duplicate.
        if (panels != null && panel != null) {
            if (panels.contains(panel)) {
                panels.remove(panel);
            }
        }
    }

    /**
     * Gets a vector of panels supported by this area.
     * Null is returned for an unknown area.
     * @param area The name of the area.
     * @return A vector of panels supported by the area.
     */
    public Vector getPanelsFor(final String area) {
        // Each known area gets a fresh copy of the panel list, so callers may change it freely; an
        // unknown area returns null.
        Vector returnList = null;

        // The area must not be null. The centre slots drop the archive tree, playlists, waitlist
        // and wish list. Removing a panel that is not listed, such as busPanel, does nothing.
        if (area.equals("wc_mc_1")
                || area.equals("wc_mc_2")
                || area.equals("wc_mc_3")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            returnList.remove(channelPanel);
            returnList.remove(busPanel);
            returnList.remove(monitorPanel);
            returnList.remove(outputPanel);

        } else if (area.equals("wc_fa_left_1")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            returnList.remove(monitorPanel);
            returnList.remove(outputPanel);

        } else if (area.equals("wc_fa_left_2")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            returnList.remove(monitorPanel);
            returnList.remove(outputPanel);

        } else if (area.equals("wc_fa_right_1")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            // Right slots keep everything; the waitlist stays only in waitlist mode. The mode is
            // read per call, so lists fetched earlier do not change.
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                returnList.remove(monitorPanel);
            }
        } else if (area.equals("wc_fa_right_2")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                returnList.remove(monitorPanel);
            }
        } else if (area.equals("wc_mixer_right")) {
            // Same rule as the right slots.
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                returnList.remove(monitorPanel);
            }
        }
        return returnList;
    }

    /**
     * Updates all panels.
     */
    public void refreshAll() {
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            ExpandablePanel panel = (ExpandablePanel) iterator.next();
            // Null entries are skipped.
            if (panel != null) {
                panel.update();
            }
        }

        // Video rendering refresh is switched on only in VE mode.
        if (preferences.isVE()) {
            VideoMixRenderer.getInstance().setRefreshEnabled(true);
        }
    }

    /**
     * Gets the channel panel.
     * @return The channel panel.
     */
    public FileArchiveTreePanel getChannelPanel() {
        return channelPanel;
    }

    /**
     * Gets the bus panel.
     * @return The bus panel.
     */
    private PlaylistsWidget getBusPanel() {
        return busPanel;
    }

    /**
     * Gets the monitor panel.
     * @return The monitor panel.
     */
    public WaitlistPanel getMonitorPanel() {
        return monitorPanel;
    }

    /**
     * Gets the output panel.
     * @return The output panel.
     */
    public WishListWidget getOutputPanel() {
        return outputPanel;
    }

    /**
     * Gets the panel with the given title.
     * @param name The name to look for.
     * @return The corresponding panel, null if none found with name.
     */
    public ExpandablePanel findPanel(final String name) {
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            ExpandablePanel panel = (ExpandablePanel) iterator.next();
            if (panel != null) {
                // Returns the first panel whose title equals name; every listed panel must have a
                // non-null title.
                if (panel.getTitle().equals(name)) {
                    return panel;
                }
            }
        }
        return null;
    }

    /**
     * Collapses all panels.
     */
    public void resetAllPanels() {
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            ExpandablePanel panel = (ExpandablePanel) iterator.next();
            if (panel != null) {
                panel.onCollapse();
            }
        }
    }

    /**
     * Expands all panels except the monitor panel.
     */
    public void layoutAllPanels() {
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            ExpandablePanel panel = (ExpandablePanel) iterator.next();
            if (panel != null) {
                // The waitlist panel keeps its current state; every other panel is expanded.
                if (!panel.equals(monitorPanel)) {
                    panel.onExpand();
                }
            }
        }
    }

    /**
     * Refreshes the UI for all panels.
     */
    public void refreshUi() {
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            ExpandablePanel panel = (ExpandablePanel) iterator.next();
            if (panel != null) {
                // Only panels not currently on screen get a full component tree UI update.
                if (!panel.isShowing()) {
                    // Refresh the UI.
                    SwingUtilities.updateComponentTreeUI(panel);
                }
            }
            // The waitlist panel always gets updateUI, whether or not it is showing.
            if (panel != null && panel.equals(
                            PanelRegistry.getInstance().monitorPanel)) {
                panel.updateUI();
            }
        }
    }
}
