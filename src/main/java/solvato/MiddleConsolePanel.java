/*
 * Lays out three widget slots of the middle console in a vertical JXMultiSplitPane: the model is a
 * column split of three named leaves (wc_mc_1, wc_mc_2, wc_mc_3) separated by two dividers, and
 * each leaf's component comes from MixerRegistry.findSlot under the same name. setCollapsed,
 * restoreLayout and preference changes decide whether slots 2 and 3 are shown, through displayNode
 * on the layout plus the slot component's own visibility. saveLayoutState stores the split state
 * in SystemPreferences and restoreLayout loads the state kept for the current waitlist and main
 * mode. If laying out fails after a show or hide, the additional preferences file is deleted,
 * preferences are reloaded and the stored layout is restored.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.JXMultiSplitPane;
import org.jdesktop.swingx.MultiSplitLayout;
import org.jdom.Element;

public final class MiddleConsolePanel
        extends JPanel
        implements PreferenceChangeListener {

    private ComponentFactory resourceManager;
    private DualSoundPlayer parentPanel;
    private Logger logger = Logger.getLogger(this.getClass().getName());
    private Skin2 skinManager;
    
    private JLabel headerLabel;
    private JLabel footerLabel;
    private MiddleConsolePanel2 skinState;

    private MiddleConsolePanel2 getSkinState() {
        return skinState;
    }

    private void setSkinState(MiddleConsolePanel2 skinState) {
        this.skinState = skinState;
    }

    
    // Controlled by the skin XML
    private ComponentBounds normalSettings = new ComponentBounds("dualsoundplayer/middleconsole");
    /**
     * Waitlist variant of the skin element; getActiveSettings and applyBackgroundImage choose
     * between the two by preferences.isWaitlistMode().
     */
    private ComponentBounds waitlistSettings = new ComponentBounds("dualsoundplayer/middleconsole[@mode='waitlist']");
    private SystemPreferences preferences = SystemPreferences.getInstance();
    private MigLayout mainLayout;
    private MigLayout waitlistLayout;
    private JPanel contentPanel;
    private JPanel sidePanel;    
    private JSplitPane splitPane;
    
    private JXMultiSplitPane multiSplitPane;
    private MultiSplitLayout.Split rootSplit;
    private MultiSplitLayout.Divider firstDivider;
    private MultiSplitLayout.Divider secondDivider;
    private MultiSplitLayout.Leaf widgetLeaf1;
    private MultiSplitLayout.Leaf widgetLeaf2;
    private MultiSplitLayout.Leaf widgetLeaf3;

    public MiddleConsolePanel(DualSoundPlayer parentPanel) {
        // Only obtains the factory singleton; the returned instance is not kept.
        ComponentFactory.getInstance();
        this.skinManager = Skin2.getInstance();
        

        setBackground(ThemeManager.darkTealColor);

        // Not opaque, so the panel itself does not fill the teal background; the dividers get
        // their teal from MiddleConsoleDividerPainter.
        setOpaque(false);
        
        // Insets are top 0, left 1, bottom 0, right 0 with one growing cell, so the split pane
        // fills the panel except a one-pixel strip on the left.
        this.mainLayout = new MigLayout("insets 0 1 0 0, gap 0!", "[grow,fill]", "[grow,fill]");
        setLayout(this.mainLayout);

        // create the component
        this.multiSplitPane = new JXMultiSplitPane();
        
        this.multiSplitPane.setDividerSize(ThemeManager.defaultLevel);
        this.multiSplitPane.setBackground(ThemeManager.darkTealColor);
        // Continuous layout resizes the slot components while a divider is dragged, not only when
        // it is released.
        this.multiSplitPane.setContinuousLayout(true);
        this.multiSplitPane.getMultiSplitLayout().setLayoutMode(2);
        this.multiSplitPane.setOpaque(false);        
        this.multiSplitPane.setDividerPainter(new MiddleConsoleDividerPainter(this));
        // With fixed dividers (displayNode fixes them) the layout sizes the last shown slot from
        // the split's bounds of the pass before, empty before the first; so a new size is laid out
        // once more.
        this.multiSplitPane.addComponentListener(new RevalidateOnResizeListener(this.multiSplitPane));
        
        this.rootSplit = new MultiSplitLayout.Split();
        // A non-row split stacks its children top to bottom, so the three slots form a column.
        this.rootSplit.setRowLayout(false);

        this.firstDivider = new MultiSplitLayout.Divider();
        this.firstDivider.setParent(this.rootSplit);
        
        this.secondDivider = new MultiSplitLayout.Divider();
        this.secondDivider.setParent(this.rootSplit);

        this.widgetLeaf1 = new MultiSplitLayout.Leaf();
        // Leaf names must equal the names passed to multiSplitPane.add below; that name is how the
        // layout ties each component to its leaf.
        this.widgetLeaf1.setName("wc_mc_1");
        this.widgetLeaf1.setParent(this.rootSplit);
        
        this.widgetLeaf2 = new MultiSplitLayout.Leaf();
        this.widgetLeaf2.setName("wc_mc_2");
        this.widgetLeaf2.setParent(this.rootSplit);
        
        this.widgetLeaf3 = new MultiSplitLayout.Leaf();
        this.widgetLeaf3.setName("wc_mc_3");
        this.widgetLeaf3.setParent(this.rootSplit);
        
        this.rootSplit.setChildren(
                new MultiSplitLayout.Node[] {
                    this.widgetLeaf1, 
                    this.firstDivider, 
                    this.widgetLeaf2,
                    this.secondDivider,
                    this.widgetLeaf3
                }
                );

        this.multiSplitPane.setModel(this.rootSplit);
        
        MixerRegistry registry = MixerRegistry.getInstance();
        // Each slot component comes from MixerRegistry under the leaf's name and is added with
        // that name as its constraint.
        this.multiSplitPane.add(
                "wc_mc_1", 
                registry.findSlot("wc_mc_1"));
        
        this.multiSplitPane.add(
                "wc_mc_2", 
                registry.findSlot("wc_mc_2"));
        
        this.multiSplitPane.add(
                "wc_mc_3", 
                registry.findSlot("wc_mc_3"));
        
        add(this.multiSplitPane, "cell 0 0 , grow ");
        
        // From here on every preference change reaches preferenceChange, which reacts only to the
        // three-widget key.
        SystemPreferences.getInstance().addPreferencesChangeListener(this);
    }

    /**
     * JPanel's constructor calls updateUI before skinManager is assigned, which is why the null
     * check returns early then; later calls apply the skin's middleconsole element to this panel.
     */
    @Override
    public final void updateUI() {
        super.updateUI();
        
        if (this.skinManager == null) {
            return;
        }

        logger.fine("Skinning MiddleConsole...");
        Element skinElement = this.skinManager.getElement("middleconsole");

        new WidgetInfo();
        if (skinElement != null) {
            SkinParser.applyPanel(skinElement, this);
        }
    }
    
    /**
     * Repeats the constructor's split-pane setup with a new pane, model and leaves and adds the
     * new pane to cell 0 0; unlike the constructor it attaches no RevalidateOnResizeListener and
     * registers no preference listener.
     */
    private void rebuildLayout() {

        setBackground(ThemeManager.darkTealColor);

        setOpaque(false);
        
        this.mainLayout = new MigLayout("insets 0 1 0 0, gap 0!", "[grow,fill]", "[grow,fill]");
        setLayout(this.mainLayout);        
        this.multiSplitPane = new JXMultiSplitPane();
        
        this.multiSplitPane.setDividerSize(ThemeManager.defaultLevel);
        this.multiSplitPane.setBackground(ThemeManager.darkTealColor);
        this.multiSplitPane.setContinuousLayout(true);
        this.multiSplitPane.getMultiSplitLayout().setLayoutMode(2);
        this.multiSplitPane.setOpaque(false);        
        this.multiSplitPane.setDividerPainter(new MiddleConsoleDividerPainter(this));
        
        this.rootSplit = new MultiSplitLayout.Split();
        this.rootSplit.setRowLayout(false);
        

        this.firstDivider = new MultiSplitLayout.Divider();
        this.firstDivider.setParent(this.rootSplit);        
        this.secondDivider = new MultiSplitLayout.Divider();
        this.secondDivider.setParent(this.rootSplit);

        this.widgetLeaf1 = new MultiSplitLayout.Leaf();
        this.widgetLeaf1.setName("wc_mc_1");
        this.widgetLeaf1.setParent(this.rootSplit);
        
        this.widgetLeaf2 = new MultiSplitLayout.Leaf();
        this.widgetLeaf2.setName("wc_mc_2");
        this.widgetLeaf2.setParent(this.rootSplit);
        
        this.widgetLeaf3 = new MultiSplitLayout.Leaf();
        this.widgetLeaf3.setName("wc_mc_3");
        this.widgetLeaf3.setParent(this.rootSplit);
        
        this.rootSplit.setChildren(
                new MultiSplitLayout.Node[] {
                    this.widgetLeaf1, 
                    this.firstDivider, 
                    this.widgetLeaf2,
                    this.secondDivider,
                    this.widgetLeaf3
                }
                );

        this.multiSplitPane.setModel(this.rootSplit);
        
        MixerRegistry registry = MixerRegistry.getInstance();
        this.multiSplitPane.add(
                "wc_mc_1", 
                registry.findSlot("wc_mc_1"));
        
        this.multiSplitPane.add(
                "wc_mc_2", 
                registry.findSlot("wc_mc_2"));
        
        this.multiSplitPane.add(
                "wc_mc_3", 
                registry.findSlot("wc_mc_3"));
        
        add(this.multiSplitPane, "cell 0 0 , grow ");
        
    }
    
    /**
     * Shows or hides slot 2: displayNode sets whether its leaf takes space in the split,
     * setVisible hides the component itself, and revalidate queues a new layout. If the pane,
     * layout or leaf is missing, or the leaf has no name or parent, it returns without change; any
     * Throwable is logged and resetLayoutState tries to recover.
     */
    private void showSecondWidget(boolean visible){
        
        
        if ((multiSplitPane == null) || (multiSplitPane.getMultiSplitLayout() == null)
                || (widgetLeaf2 == null) || (widgetLeaf2.getName() == null) ||  (widgetLeaf2.getParent() == null)){
            return;
        }
               
        
        try
        {
            MultiSplitLayout mlayout = multiSplitPane.getMultiSplitLayout();
        
            if (mlayout != null) {
             
               mlayout.displayNode(widgetLeaf2.getName(), visible);
               mlayout.getComponentForNode(widgetLeaf2).setVisible(visible);
            }
            
            
            multiSplitPane.revalidate();
        }
        catch(Throwable th)
        {
            logger.log(Level.WARNING, "", th);
            
            resetLayoutState();
        }        
        
    }        
    
    /**
     * Collapsed (the player spans one row) only the first widget slot shows; expanded the second
     * shows too, and the third when the three-widget preference is on (PlayerResizer).
     */
    public final void setCollapsed(boolean collapsed) {
        // For example collapsed false with the preference on shows slots 2 and 3; collapsed true
        // passes false for both, though showThirdWidget may still force slot 3 on.
        showSecondWidget(!collapsed);
        showThirdWidget(!collapsed && SystemPreferences.getInstance().isUse3WidgetsInMiddleConsole());
    }

    /**
     * Same steps as showSecondWidget, applied to slot 3; also called from preferenceChange and
     * restoreLayout.
     */
    public final void showThirdWidget(boolean visible){
        
        // When the music library is undocked in file archive mode, the third slot is always shown,
        // whatever was passed in.
        if (!(MainWindow2.getInstance().getMainPanel().isFileArchiveDocked()) &&
            SystemPreferences.getInstance().gui_getMainMode().equals(MainMode.MAINMODE_FILEARCHIVE))
        {
            visible = true;
        }
        
        if ((multiSplitPane == null) || (multiSplitPane.getMultiSplitLayout() == null)
                || (widgetLeaf3 == null) || (widgetLeaf3.getName() == null) ||  (widgetLeaf3.getParent() == null)){
            return;
        }
               
        
        try
        {
            MultiSplitLayout mlayout = multiSplitPane.getMultiSplitLayout();
        
            if (mlayout != null) {
               mlayout.displayNode(widgetLeaf3.getName(), visible);
               mlayout.getComponentForNode(widgetLeaf3).setVisible(visible);                
            }
            
            multiSplitPane.revalidate();
        }
        catch(Throwable th)
        {
            logger.log(Level.WARNING, "", th);
            
            resetLayoutState();
        }        
        
    }    
    
    
    /**
     * Runs the split layout at once to find out whether the current state can be laid out; an
     * exception there is taken as a broken stored layout.
     */
    private void resetLayoutState () {
        
        MultiSplitLayout layout = multiSplitPane.getMultiSplitLayout();
        
        
        try
        {
            layout.layoutContainer(this);
        }
        catch(Exception ex)
        {           
           // stored layout is broken: drop the additional preferences and restore
           FileUtils.deleteQuietly(preferences.getAdditionalPrefsFile());
           preferences.load();
           // Puts this panel's own three-leaf model back before restoreLayout loads the state from
           // the freshly loaded preferences and reapplies slot visibility.
           multiSplitPane.setModel(this.rootSplit);
           restoreLayout();
        }
           
        
    }
    

    /**
     * Reads the background image path of the settings' skin element into out_settings and shows
     * the panel; a missing element hides it. An element without a background child throws before
     * setVisible, so the exception is logged and visibility stays as it was.
     */
    private void applyBackgroundSkin(ComponentBounds out_settings) {

        if (skinManager == null) {
            logger.warning("No skin loaded!");
        } else {
            logger.info("Create MiddleConsole Skin...");
            try {
                Element skinElement = skinManager.selectElement(out_settings.elementName);
                if (skinElement != null) {
                    Element bg = skinElement.getChild("background");
                    out_settings.backgroundImage = bg.getAttributeValue("img");
                    this.setVisible(true);
                } else {
                    this.setVisible(false);
                }

            } catch (Exception ex) {
                logger.log(Level.WARNING, "Skin is corrupt! Couldn't load middleconsole background image path.", ex);
            }
        }
    }

    /**
     * @return the active settings depending on the current mode (normal/waitlist)
     */
    private ComponentBounds getActiveSettings() {
        if (preferences.isWaitlistMode()) {
            return waitlistSettings;
        } else {
            return normalSettings;
        }
    }

    /**
     * Resolves the active mode's backgroundImage through the skin into a resource URL and gives it
     * to a new SkinnedPanelUI.
     */
    private void applyBackgroundImage() {
        SkinnedPanelUI panelUI = new SkinnedPanelUI();
        // take from active settings
        ComponentBounds settings = this.preferences.isWaitlistMode() ? this.waitlistSettings : this.normalSettings;
        panelUI.setBackgroundImage(
                this.skinManager.buildSkinResourceUrl(settings.backgroundImage));
    }
    
    private MiddleConsolePanel self(){
        return this;
    }

    public static void onStartup()
    {
        
    }            
    
    /**
     * Serialises the current divider geometry with MultiSplitLayoutUtil; the setter takes no mode,
     * while restoreLayout reads the state back per waitlist mode and main mode.
     */
    public final void saveLayoutState() {
        preferences.mc_setMultiSplitPaneState(MultiSplitLayoutUtil.saveLayout(this.multiSplitPane));
    }      

    /**
     * Loads the stored state for the current waitlist and main mode, then sets slot visibility: in
     * waitlist mode slots 2 and 3 are hidden; otherwise slot 2 shows and slot 3 follows the
     * three-widget preference, e.g. preference off gives two slots unless the undocked file
     * archive forces the third.
     */
    public final void restoreLayout() {        
        MultiSplitLayoutUtil.loadLayout(
                multiSplitPane, 
                preferences.mc_getMultiSplitPaneState(
                    preferences.isWaitlistMode(), 
                    preferences.gui_getMainMode())
                    );
        
        showSecondWidget(!preferences.isWaitlistMode());
        showThirdWidget(!preferences.isWaitlistMode() && preferences.isUse3WidgetsInMiddleConsole());  
    }        
    
    
    public static void onPreferencesLoaded() {

    }
    
    
    public static void onSkinReset() {
        
    }
    
    public static void onSettingsSaved() {
        
    }

    /**
     * Hooks like the ones above, run when the footer row is shown again (the player spans two
     * rows) and when the file archive is undocked or docked; the layout itself follows from the
     * caller's constraints.
     */
    public static void onFooterSaved() {
    }

    public static void setFinishing(boolean undocked) {
    }

    /** Puts the widgets back into the saved layout (the decks were reset). */
    public final void reset() {
        restoreLayout();
    }

    /** Removes every component (the window is being released). */
    public final void clearAll() {
        removeAll();
    }

    /**
     * Only the gui.use_3_widgets_in_mc key matters, and only outside waitlist mode, where
     * restoreLayout already keeps slot 3 hidden; the new value of the preference then decides slot
     * 3.
     */
    @Override
    public final void preferenceChange(PreferenceChangeEvent evt) {
        if (evt.getKey().equals("gui.use_3_widgets_in_mc")){
            if (!SystemPreferences.getInstance().isWaitlistMode()){
                showThirdWidget(SystemPreferences.getInstance().isUse3WidgetsInMiddleConsole());
            }            
        }
    }
    
}
