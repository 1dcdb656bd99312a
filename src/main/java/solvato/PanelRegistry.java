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
    private ClockPanel clockPanel;

    /**The artist cover panel.*/
    public PanelModel artistPanel;

    /**The video preview panel.*/
    private VideoPreviewWidget videoPreviewPanel;

    /**The user picture panel.*/
    private StatusView userPicPanel;

    /**The sampler panel.*/
    public SamplerWidget samplerPanel;

    /**The MIDI panel.*/
    public LayoutModel midiPanel;

    /**The fading panel.*/
    public FadingPanel fadingPanel;

    /**The video mix panel.*/
    public VideoMixWidget videoMixPanel;

    /**The advertising panel.*/
    private AdvertisingPanel advertisingPanel;

    /**The currently selected panel.*/
    private ExpandablePanel selectedPanel;

    EmptyWidget emptyPanel;

    CoverTab coverPanel;

    /**The file archive tree panel.*/
    public FileArchiveTreePanel groupTreePanel;

    /**The playlists panel.*/
    private PlaylistsWidget playlistsPanel;

    /**The waitlist panel.*/
    public WaitlistPanel waitlistPanel;

    /**The wish list panel.*/
    public WishListWidget wishListPanel;

    /**The notes panel.*/
    private NotesWidget notesPanel;

    /**The user image panel.*/
    private UserImagePanel userImagePanel;

    /**The effects panel.*/
    private EffectsTab effectsPanel;

    /**The hot cue panel.*/
    private HotCueWidget hotCuePanel;

    /**The special fx panel.*/
    public SpecialFxWidget specialFxPanel;

    /**The turntable panel.*/
    private TurntableWidget turntablePanel;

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
            // Each listed panel builds its content once (the group tree of groupTreePanel, ...).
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
            videoPreviewPanel = new VideoPreviewWidget();
            videoMixPanel = new VideoMixWidget();
        }

        clockPanel = new ClockPanel();

        artistPanel = new PanelModel();
        userPicPanel = new StatusView();
        new UserImagePanel();
        samplerPanel = new SamplerWidget(1);
        midiPanel = new LayoutModel();
        fadingPanel = new FadingPanel();
        advertisingPanel = new AdvertisingPanel();
        emptyPanel = new EmptyWidget();
        coverPanel = new CoverTab();
        groupTreePanel = new FileArchiveTreePanel();
        playlistsPanel = new PlaylistsWidget();
        waitlistPanel = new WaitlistPanel();
        wishListPanel = new WishListWidget();
        notesPanel = new NotesWidget();

        // HotCueWidget and EffectsTab are created only for app version 4.1.0 or later; the list
        // additions below repeat the same version test so a field left null is never added.
        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            hotCuePanel = new HotCueWidget();
        }
        specialFxPanel = new SpecialFxWidget();
        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            effectsPanel = new EffectsTab();
        }

        // The list is rebuilt from scratch. Insertion order only matters for panels the comparator
        // ranks equal, because Collections.sort is stable.
        panels = new Vector<ExpandablePanel>();

        // These seven panels are offered in every layout.
        panels.add(samplerPanel);
        panels.add(specialFxPanel);
        panels.add(waitlistPanel);          // WaitlistPanel
        panels.add(wishListPanel);          // WishListWidget
        panels.add(groupTreePanel);         // FileArchiveTreePanel
        panels.add(clockPanel);             // ClockPanel
        panels.add(advertisingPanel);       // AdvertisingPanel

        // With legacyLayout set, only the seven panels above are listed; the others are still
        // created.
        if (!legacyLayout) {
            panels.add(fadingPanel);        // FadingPanel
            panels.add(userPicPanel);
            panels.add(artistPanel);
            panels.add(coverPanel);
            panels.add(notesPanel);
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(hotCuePanel);
            }
            // LayoutModel is always created but listed only when feature 4 is enabled.
            if (NativeAudioPlayer.isFeatureEnabled(4)) {
                panels.add(midiPanel);      // LayoutModel
            }
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(effectsPanel);
            }

            if (preferences.isVE()) {
                panels.add(videoPreviewPanel); // VideoPreviewWidget
                panels.add(videoMixPanel);     // VideoMixWidget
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
            videoPreviewPanel = new VideoPreviewWidget();
            videoMixPanel = new VideoMixWidget();
        }

        clockPanel = new ClockPanel();

        artistPanel = new PanelModel();
        userPicPanel = new StatusView();
        new UserImagePanel();
        samplerPanel = new SamplerWidget(1);
        midiPanel = new LayoutModel();
        fadingPanel = new FadingPanel();
        advertisingPanel = new AdvertisingPanel();
        emptyPanel = new EmptyWidget();
        coverPanel = new CoverTab();
        groupTreePanel = new FileArchiveTreePanel();
        playlistsPanel = new PlaylistsWidget();
        waitlistPanel = new WaitlistPanel();
        wishListPanel = new WishListWidget();
        notesPanel = new NotesWidget();

        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            hotCuePanel = new HotCueWidget();
        }
        specialFxPanel = new SpecialFxWidget();
        if (LicenceKeyStore.compareVersions(
                    SystemPreferences.getInstance().getAppVersion(),
                    "4.1.0") >= 0) {
            effectsPanel = new EffectsTab();
        }

        panels = new Vector<ExpandablePanel>();

        panels.add(samplerPanel);
        panels.add(specialFxPanel);
        panels.add(waitlistPanel);          // WaitlistPanel
        panels.add(wishListPanel);          // WishListWidget
        panels.add(groupTreePanel);         // FileArchiveTreePanel
        panels.add(clockPanel);             // ClockPanel
        panels.add(advertisingPanel);       // AdvertisingPanel

        if (!legacyLayout) {
            panels.add(fadingPanel);        // FadingPanel
            panels.add(userPicPanel);
            panels.add(artistPanel);
            panels.add(coverPanel);
            panels.add(notesPanel);
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(hotCuePanel);
            }
            if (NativeAudioPlayer.isFeatureEnabled(4)) {
                panels.add(midiPanel);      // LayoutModel
            }
            if (LicenceKeyStore.compareVersions(
                                SystemPreferences.getInstance().getAppVersion(),
                                "4.1.0") >= 0) {
                panels.add(effectsPanel);
            }

            if (preferences.isVE()) {
                panels.add(videoPreviewPanel); // VideoPreviewWidget
                panels.add(videoMixPanel);     // VideoMixWidget
            }
        }
        // sort the collection of panels
        Collections.sort(panels, new NameComparator(this, (byte) 0));
    }

    /**
     * Gets the artist cover panel.
     * @return The artist cover panel.
     */
    public PanelModel getArtistPanel() {
        return artistPanel;
    }

    /**
     * Gets the clock panel.
     * @return The clock panel.
     */
    private ClockPanel getClockPanel() {
        return clockPanel;
    }

    /**
     * Gets the fading panel.
     * @return The fading panel.
     */
    public FadingPanel getFadingPanel() {
        return fadingPanel;
    }

    /**
     * Gets the MIDI panel.
     * @return The MIDI panel.
     */
    public LayoutModel getMidiPanel() {
        return midiPanel;
    }


    /**
     * Gets the user picture panel.
     * @return The user picture panel.
     */
    private StatusView getUserPicPanel() {
        return userPicPanel;
    }

    /**
     * Gets the sampler panel.
     * @return The sampler panel.
     */
    public SamplerWidget getSamplerPanel() {
        return samplerPanel;
    }

    /**
     * Gets the video preview panel.
     * @return The video preview panel.
     */
    private VideoPreviewWidget getVideoPreviewPanel() {
        return videoPreviewPanel;
    }

    /**
     * Gets the video mix panel.
     * @return The video mix panel.
     */
    public VideoMixWidget getVideoMixPanel() {
        return videoMixPanel;
    }

    /**
     * Gets the current selected panel.
     * @return Always null.
     */
    public ExpandablePanel getSelectedPanel() {
        return null;
    }

    /**
     * Gets the empty panel.
     * @return The empty panel.
     */
    public EmptyWidget getEmptyPanel() {
        return emptyPanel;
    }

    /**
     * Gets the cover panel.
     * @return The cover panel.
     */
    public CoverTab getCoverPanel() {
        return coverPanel;
    }

    /**
     * Gets the special fx panel.
     * @return The special fx panel.
     */
    public SpecialFxWidget getSpecialFxPanel() {
        return specialFxPanel;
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
        // and wish list. Removing a panel that is not listed, such as playlistsPanel, does nothing.
        if (area.equals("wc_mc_1")
                || area.equals("wc_mc_2")
                || area.equals("wc_mc_3")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            returnList.remove(groupTreePanel);
            returnList.remove(playlistsPanel);
            returnList.remove(waitlistPanel);
            returnList.remove(wishListPanel);

        } else if (area.equals("wc_fa_left_1")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            returnList.remove(waitlistPanel);
            returnList.remove(wishListPanel);

        } else if (area.equals("wc_fa_left_2")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            returnList.remove(waitlistPanel);
            returnList.remove(wishListPanel);

        } else if (area.equals("wc_fa_right_1")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            // Right slots keep everything; the waitlist stays only in waitlist mode. The mode is
            // read per call, so lists fetched earlier do not change.
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                returnList.remove(waitlistPanel);
            }
        } else if (area.equals("wc_fa_right_2")) {
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                returnList.remove(waitlistPanel);
            }
        } else if (area.equals("wc_mixer_right")) {
            // Same rule as the right slots.
            returnList = new Vector();
            Iterator iterator = panels.iterator();
            while (iterator.hasNext()) {
                returnList.add((ExpandablePanel) iterator.next());
            }
            if (!SystemPreferences.getInstance().isWaitlistMode()) {
                returnList.remove(waitlistPanel);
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
     * Gets the group tree panel.
     * @return The group tree panel.
     */
    public FileArchiveTreePanel getGroupTreePanel() {
        return groupTreePanel;
    }

    /**
     * Gets the playlists panel.
     * @return The playlists panel.
     */
    private PlaylistsWidget getPlaylistsPanel() {
        return playlistsPanel;
    }

    /**
     * Gets the waitlist panel.
     * @return The waitlist panel.
     */
    public WaitlistPanel getWaitlistPanel() {
        return waitlistPanel;
    }

    /**
     * Gets the wish list panel.
     * @return The wish list panel.
     */
    public WishListWidget getWishListPanel() {
        return wishListPanel;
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
     * Expands all panels except the waitlist panel.
     */
    public void layoutAllPanels() {
        Iterator iterator = panels.iterator();
        while (iterator.hasNext()) {
            ExpandablePanel panel = (ExpandablePanel) iterator.next();
            if (panel != null) {
                // The waitlist panel keeps its current state; every other panel is expanded.
                if (!panel.equals(waitlistPanel)) {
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
                            PanelRegistry.getInstance().waitlistPanel)) {
                panel.updateUI();
            }
        }
    }
}
