package solvato;

import static org.junit.jupiter.api.Assertions.*;

import com.solvato.preferences.SystemPreferences;

import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The settings dialog (opened behind the licence checks, as the main window opens it) shows the
 * stored preferences on its pages; OK applies a changed option to SystemPreferences and saves it
 * to the preference store, Cancel discards it. The window layouts SystemPreferences keeps in its
 * own file are read back after saving. The MIDI page's device list shows the manual choice or the
 * chosen controller's settings. The audio and skinning pages show their content, the interface
 * page offers the language that ships, and the light controller's editor follows the edition.
 */
class PreferencesTest {

    static SystemPreferences prefs;
    static File home;

    @BeforeAll
    static void startBehindTheChecks() throws Exception {
        // What StartupTimer sets up before and after the checks: texts, logger, data folders,
        // the engine and the skin the dialog's pages are drawn with.
        home = BehindTheChecks.newHome();
        BehindTheChecks.settings();
        prefs = SystemPreferences.getInstance();
        BehindTheChecks.startEngine();
        BehindTheChecks.skin();
    }

    /** Opens the settings on the user-interface page and waits until the page is loaded. */
    static GuiSettingsPage openUserInterfacePage() throws Exception {
        return openPage("userinterface", GuiSettingsPage.class);
    }

    /** Opens the settings on the page of the key and waits until the page is loaded. */
    static <T extends BasePanel> T openPage(String key, Class<T> type) throws Exception {
        SetupDialog dialog = SetupDialog.getInstance();
        SwingUtilities.invokeAndWait(() -> dialog.showSetup(key, null));
        long end = System.currentTimeMillis() + 10000;
        // loaded: built by the worker and its done() has run (busy glass pane off, values shown)
        while (!(type.isInstance(dialog.currentPage) && dialog.currentPage.isActive()
                && !dialog.currentPage.getLayer().getGlassPane().isVisible())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { }); // the page's show task has run
        assertTrue(dialog.getFrame().isShowing());
        assertTrue(dialog.currentPage.isActive(), "the " + key + " page did not load");
        return type.cast(dialog.currentPage);
    }

    static AbstractButton tooltipBox(GuiSettingsPage page) {
        return button(page, ComponentFactory.getInstance()
                .getText("setup/gui/section[@id='general']/cb_showTooltips/label"));
    }

    static void press(String textKey) throws Exception {
        String text = ComponentFactory.getInstance().createButton(textKey).getText();
        SwingUtilities.invokeAndWait(() -> button(SetupDialog.getInstance().getFrame(), text).doClick());
    }

    @Test
    void okAppliesAndSavesTheChangedOptionCancelDiscardsIt() throws Exception {
        boolean stored = prefs.isToolTipEnabled();
        GuiSettingsPage page = openUserInterfacePage();
        AbstractButton box = tooltipBox(page);
        assertEquals(stored, box.isSelected(), "the page shows the stored option");

        SwingUtilities.invokeAndWait(box::doClick);
        press("general/jbutton[@id='ok']");

        assertFalse(SetupDialog.getInstance().getFrame().isShowing(), "OK closes the settings");
        assertEquals(!stored, prefs.isToolTipEnabled());
        assertTrue(savedStore().contains("<entry key=\"g.showTooltips\" value=\"" + !stored + "\"/>"),
                "the option was not written to the preference store");

        // changed again, then cancelled: the option and the page stay as saved
        page = openUserInterfacePage();
        box = tooltipBox(page);
        assertEquals(!stored, box.isSelected());
        SwingUtilities.invokeAndWait(box::doClick);
        press("general/jbutton[@id='cancel']");
        assertFalse(SetupDialog.getInstance().getFrame().isShowing());
        assertEquals(!stored, prefs.isToolTipEnabled());
        assertEquals(!stored, box.isSelected(), "cancel puts the page back to the stored option");
    }

    /**
     * The MIDI page's device list: "Manual" shows the manual device and midimap choice (with its
     * import and export), a controller hides it and shows its own settings and its information
     * link. Without the pro edition the page stays locked under its banner.
     */
    @Test
    void midiDeviceListShowsTheManualChoiceOrTheControllersSettings() throws Exception {
        MidiOptionsPanel page = openPage("midi", MidiOptionsPanel.class);
        // the page counts as active before load() has built it: wait for its device page
        for (long end = System.currentTimeMillis() + 5000; page.getContentPanel() == null
                || page.getContentPanel() != page.rootPanel; ) {
            assertTrue(System.currentTimeMillis() < end, "the device page was not shown");
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> { });

        SwingUtilities.invokeAndWait(() -> page.midiDeviceCombo.setSelectedItem(MidiMapItem.MANUAL));
        assertTrue(page.manualPanel.isVisible(), "Manual did not show the device and midimap choice");
        org.jdesktop.jxlayer.JXLayer<?> layer = (org.jdesktop.jxlayer.JXLayer<?>) SwingUtilities
                .getAncestorOfClass(org.jdesktop.jxlayer.JXLayer.class, page.manualPanel);
        assertTrue(((LockableLayerUI) layer.getUI()).isLocked(), "the pro-only page was not locked");

        SwingUtilities.invokeAndWait(() -> page.midiDeviceCombo.setSelectedItem(MidiMapItem.HERCULES_RMX));
        assertFalse(page.manualPanel.isVisible());
        assertTrue(page.mappingDetailPanel instanceof JogwheelSettingsPanel);
        assertEquals(MidiMapItem.HERCULES_RMX.getKey(), page.moreInfoLink.getName());
    }

    /**
     * The audio page shows its soundcards page, and the skinning page lists every skin of the
     * skin folder, having read each one once (two reads at once broke each other's parse). Sorted
     * by its name column, the row the user selects is the skin the page records (and applies or
     * removes), and the list's refresh selects the current skin's row again.
     */
    @Test
    void audioAndSkinningPagesShowTheirContent() throws Exception {
        AudioSettingsPanel audio = openPage("audio", AudioSettingsPanel.class);
        assertNotNull(audio.soundcardsPanel);
        assertSame(audio.soundcardsPanel, audio.getContentPanel(), "the audio page shows nothing");

        List<String> read = new CopyOnWriteArrayList<String>();
        Handler reads = new Handler() {
            @Override
            public void publish(LogRecord r) {
                if (r.getMessage().startsWith("Loading Skin ")) {
                    read.add(new File(r.getMessage().substring(13)).getName());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("").addHandler(reads);
        try {
            SkinningPanel skinning = openPage("skinning", SkinningPanel.class);
            String[] jars = new File(prefs.getSkinDefaultDirectory()).list((d, n) -> n.endsWith(".jar"));
            for (long end = System.currentTimeMillis() + 10000; skinning.skinTable.getRowCount() < jars.length
                    || !skinning.refreshButton.isEnabled(); Thread.sleep(50)) {
                assertTrue(System.currentTimeMillis() < end, skinning.skinTable.getRowCount() + " skins listed");
            }
            Thread.sleep(500);
            assertSame(skinning.contentPanel, skinning.getContentPanel(), "the skin list is not shown");
            String current = new File(prefs.getSkin(true).getFile()).getName();
            for (String jar : jars) {
                if (!jar.equals(current)) {
                    assertEquals(1, Collections.frequency(read, jar), jar + " read: " + read);
                }
            }

            // sorted by its name column (the header clicked twice)
            SkinTable table = skinning.skinTable;
            SwingUtilities.invokeAndWait(() -> {
                table.toggleSortOrder(0);
                table.toggleSortOrder(0);
            });
            boolean moved = false;
            for (int row = 0; row < table.getRowCount(); row++) {
                int r = row;
                moved |= table.convertRowIndexToModel(r) != r;
                SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(r, r));
                assertEquals(table.getValueAt(r, 0), table.configure().getSkinName(), "row " + r);
                assertEquals(table.getValueAt(r, 0), skinning.getSelectedSkin().skinName, "row " + r);
            }
            assertTrue(moved, "sorting left the rows in their order");

            SwingUtilities.invokeAndWait(() -> skinning.refreshButton.doClick());
            for (long end = System.currentTimeMillis() + 10000; !skinning.refreshButton.isEnabled(); Thread.sleep(50)) {
                assertTrue(System.currentTimeMillis() < end, "the list was not refreshed");
            }
            SwingUtilities.invokeAndWait(() -> { });
            String currentName = new SkinInfo(new File(prefs.getSkin(true).getFile())).getSkinName();
            assertEquals(currentName, table.getValueAt(table.getSelectedRow(), 0));
        } finally {
            Logger.getLogger("").removeHandler(reads);
        }
    }

    /** The interface page's language list offers the language that ships (res/locales). */
    @Test
    void interfacePageOffersTheShippedLanguage() throws Exception {
        GuiSettingsPage page = openUserInterfacePage();
        JComboBox<?> languages = LocalServer.find(page, JComboBox.class,
                c -> c.getItemCount() > 0 && c.getItemAt(0) instanceof LocaleItem);
        assertNotNull(languages, "no language to choose");
        assertEquals(new LocaleItem(Locale.ENGLISH), languages.getSelectedItem());
        assertEquals("English", languages.getSelectedItem().toString());
    }

    /** The light controller's editor is open only to the edition with the feature (here: none). */
    @Test
    void lightControllerEditorFollowsTheEdition() throws Exception {
        LightControllerPanel page = openPage("light", LightControllerPanel.class);
        assertFalse(NativeAudioPlayer.isFeatureEnabled(4));
        LightControllerPanel2 editor = LocalServer.find(page, LightControllerPanel2.class, e -> true);
        assertNotNull(editor);
        assertFalse(editor.isEnabled(), "the editor is open to the edition without the feature");
    }

    @Test
    void windowLayoutIsReadBackFromItsFileAfterSaving() throws Exception {
        MainMode mode = prefs.gui_getMainMode();
        boolean waitlist = prefs.isWaitlistMode();
        prefs.mc_setMultiSplitPaneState("(ROW (LEAF name=deck1 weight=0.4) (LEAF name=deck2 weight=0.6))");
        prefs.save();

        prefs.mc_setMultiSplitPaneState("changed but not saved");
        prefs.load();

        assertEquals("(ROW (LEAF name=deck1 weight=0.4) (LEAF name=deck2 weight=0.6))",
                prefs.mc_getMultiSplitPaneState(waitlist, mode));
    }

    /** The text of the preference store files under the test's home. */
    static String savedStore() throws Exception {
        StringBuilder all = new StringBuilder();
        for (File f : Files.walk(new File(home, ".java").toPath()).map(p -> p.toFile())
                .filter(f -> f.getName().equals("prefs.xml")).toArray(File[]::new)) {
            all.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        }
        return all.toString();
    }

    static AbstractButton button(Container c, String text) {
        return LocalServer.find(c, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** The multi-instance box is stored by applying, which flags a restart; Cancel leaves it. */
    @Test
    void multiInstanceBoxIsStoredOnApplyNotBefore() throws Exception {
        boolean stored = prefs.fa_isMultiInstanceMode();
        GuiSettingsPage page = openUserInterfacePage();
        String label = ComponentFactory.getInstance()
                .getText("setup/gui/section[@id='filearchive2']/jcheckbox[@id='multi_instance']/label");
        AbstractButton box = LocalServer.find(page.fileArchiveServerPanel, AbstractButton.class,
                b -> b.getText().startsWith(label.substring(0, label.indexOf("$1"))));
        SwingUtilities.invokeAndWait(box::doClick);
        press("general/jbutton[@id='cancel']");
        assertEquals(stored, prefs.fa_isMultiInstanceMode(), "cancel kept the changed mode");

        GuiSettingsPage again = openUserInterfacePage();
        assertEquals(stored, box.isSelected());
        SwingUtilities.invokeAndWait(box::doClick);
        boolean[] restart = new boolean[1];
        SwingUtilities.invokeAndWait(() -> restart[0] = again.applyChanges());
        assertTrue(restart[0], "no restart flagged");
        assertEquals(!stored, prefs.fa_isMultiInstanceMode());
        prefs.fa_setMultiInstanceMode(stored);
        press("general/jbutton[@id='cancel']");
    }
}
