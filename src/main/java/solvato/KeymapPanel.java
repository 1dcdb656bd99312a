/*
 * Builds the keymap settings page: a sortable table of action shortcuts plus learn, no-shortcut,
 * reset, import and export controls, each wired to a small listener that reads this panel's
 * package-visible fields. The components are created once, on the first load(), which then clicks
 * the toolbar button so the body panel is shown. Learn mode attaches one shared key listener to
 * the panel, the learn box and the table, and that listener writes the next key into the selected
 * cell. applyChanges ends learn mode, saves the table's mapping and refreshes the archive table
 * and shortcut overlay.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.KeyAdapter;
import java.io.File;
import java.util.logging.Logger;

import javax.swing.ComponentInputMap;
import javax.swing.UIManager;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.miginfocom.swing.MigLayout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
public final class KeymapPanel extends BasePanel {

    /**
     * Created in load(); null until then, which is why applyChanges checks it.
     */
    KeymapTable keymapTable;
    /**
     * One shared KeymapKeyListener instance, so LearnToggleListener removes exactly the listener
     * it added.
     */
    KeyAdapter keyListener;
    /**
     * Content shown by the keymapping button; a non-null value marks that all components have been
     * built.
     */
    ContentPanel2 bodyPanel;
    private static String KEYMAPPING_ID = "keymapping";
    private Logger logger10;
    private ComponentFactory uiBuilder;
    private NamedToolbarButton keymappingButton;
    /**
     * Checked while learning keys; KeymapKeyListener and applyChanges uncheck it, which ends learn
     * mode.
     */
    ColoredCheckBox learnButton;
    private ShortcutButton noShortcutButton;

    public KeymapPanel() {
        Logger.getLogger(this.getClass().getName());
        this.uiBuilder = ComponentFactory.getInstance();
    }

    @Override
    protected final RadioButtonPanel createButtonPanel() {
        // Clicking this button shows bodyPanel. load() builds that panel before it triggers
        // the click.
        this.keymappingButton = new NamedToolbarButton("keymapping", this.uiBuilder.getText("setup/keymap/l_keymapping"));
        this.keymappingButton.addActionListener(new KeymapButtonListener(this));
        // The keymapping button is appended after whatever buttons the base panel supplies.
        RadioButtonPanel buttonPanel = super.createButtonPanel();
        buttonPanel.addItem(this.keymappingButton);
        return buttonPanel;
    }

    @Override
    protected final void load() {
        super.load();
        // Built only on the first call; later loads reuse the components, so no listener is
        // registered twice and unsaved table edits remain.
        if (this.bodyPanel == null) {
            this.bodyPanel = new ContentPanel2(this, this);
            this.keymapTable = new KeymapTable();
            this.keyListener = new KeymapKeyListener(this);
            this.learnButton = new ColoredCheckBox();
            this.uiBuilder.bindTo(this.learnButton, "setup/keymap/jbutton[@id='learn']");
            this.learnButton.addItemListener(new LearnToggleListener(this));
            this.learnButton.setFont(UIManager.getFont("Button.font"));
            this.noShortcutButton = new ShortcutButton("No Shortcut");
            this.uiBuilder.bindTo(this.noShortcutButton, "setup/keymap/jbutton[@id='no_shortcut']");
            this.noShortcutButton.addActionListener(new NoShortcutListener(this));
            ShortcutButton resetButton = new ShortcutButton();
            this.uiBuilder.bindTo(resetButton, "setup/keymap/jbutton[@id='reset']");
            resetButton.addActionListener(new ResetShortcutsListener(this));
            ShortcutButton importButton = new ShortcutButton();
            this.uiBuilder.bindTo(importButton, "setup/keymap/jbutton[@id='import']");
            importButton.addActionListener(new ImportKeymapListener(this));
            ShortcutButton exportButton = new ShortcutButton();
            this.uiBuilder.bindTo(exportButton, "setup/keymap/jbutton[@id='export']");
            exportButton.addActionListener(new ExportKeymapListener(this));
            // Three columns, the first two filled and a push gap before the third; three rows,
            // with the first growing to hold the table.
            this.bodyPanel.setLayout(new MigLayout("insets 0 0 0 0", "[fill][fill]push[fill]", "[fill,grow][][]"));
            // Row 0 is the table across all three columns; row 1 holds learn (spanning columns 0
            // and 1) and import; row 2 holds reset, no-shortcut and export.
            this.bodyPanel.add(new AutoScrollPane(this.keymapTable), "cell 0 0, span 3 0,grow");
            this.bodyPanel.add(this.learnButton, "cell 0 1, span 2 0");
            this.bodyPanel.add(resetButton, "cell 0 2");
            this.bodyPanel.add(this.noShortcutButton, "cell 1 2");
            this.bodyPanel.add(importButton, "cell 2 1");
            this.bodyPanel.add(exportButton, "cell 2 2");
            // Evaluated once here, inside the guard, so later loads do not recheck whether the
            // body is enabled.
            this.bodyPanel.setEnabled(NativeAudioPlayer.isFeatureEnabled(4));
        }

        // Runs after the null-guarded block, so the listener always finds bodyPanel built.
        this.keymappingButton.doClick();
    }

    @Override
    public final void layoutContent() {

    }

    /**
     * Builds the same components as load(). Does nothing once bodyPanel exists.
     */
    private void buildComponents() {
        if (this.bodyPanel != null) {
            return;
        }

        this.bodyPanel = new ContentPanel2(this, this);
        this.keymapTable = new KeymapTable();
        this.keyListener = new KeymapKeyListener(this);
        this.learnButton = new ColoredCheckBox();
        this.uiBuilder.bindTo(this.learnButton, "setup/keymap/jbutton[@id='learn']");
        this.learnButton.addItemListener(new LearnToggleListener(this));
        this.learnButton.setFont(UIManager.getFont("Button.font"));
        this.noShortcutButton = new ShortcutButton("No Shortcut");
        this.uiBuilder.bindTo(this.noShortcutButton, "setup/keymap/jbutton[@id='no_shortcut']");
        this.noShortcutButton.addActionListener(new NoShortcutListener(this));
        ShortcutButton resetButton = new ShortcutButton();
        this.uiBuilder.bindTo(resetButton, "setup/keymap/jbutton[@id='reset']");
        resetButton.addActionListener(new ResetShortcutsListener(this));
        ShortcutButton importButton = new ShortcutButton();
        this.uiBuilder.bindTo(importButton, "setup/keymap/jbutton[@id='import']");
        importButton.addActionListener(new ImportKeymapListener(this));
        ShortcutButton exportButton = new ShortcutButton();
        this.uiBuilder.bindTo(exportButton, "setup/keymap/jbutton[@id='export']");
        exportButton.addActionListener(new ExportKeymapListener(this));
        this.bodyPanel.setLayout(new MigLayout("insets 0 0 0 0", "[fill][fill]push[fill]", "[fill,grow][][]"));
        this.bodyPanel.add(new AutoScrollPane(this.keymapTable), "cell 0 0, span 3 0,grow");
        this.bodyPanel.add(this.learnButton, "cell 0 1, span 2 0");
        this.bodyPanel.add(resetButton, "cell 0 2");
        this.bodyPanel.add(this.noShortcutButton, "cell 1 2");
        this.bodyPanel.add(importButton, "cell 2 1");
        this.bodyPanel.add(exportButton, "cell 2 2");
        this.bodyPanel.setEnabled(NativeAudioPlayer.isFeatureEnabled(4));
    }

    /**
     * Same steps as NoShortcutListener: writes null into the selected model cell and reselects the
     * same view row afterwards.
     */
    private void clearSelectedShortcut() {
        int selectedRow = this.keymapTable.getSelectedModelRow();
        int tablePos = this.keymapTable.getSelectedModelColumn();
        int visualPos = this.keymapTable.getSelectedRow();
        this.keymapTable.updateStripeColors().setValueAt(null, selectedRow, tablePos);
        this.keymapTable.setRowSelectionInterval(visualPos, visualPos);
    }

    /**
     * Same flow as ImportKeymapListener, but refreshing this panel's table directly.
     */
    private void importKeymap() {
        KeymapFileChooser fileManager = KeymapFileChooser.getInstance();
        File selectedFile = null;
        FileChooser chooser = new FileChooser(WindowUtils2.getActiveFrame(), fileManager.directory, false, false);
        chooser.setDialogTitle(fileManager.strings.getText("setup/keymap/fc_import/jlabel[@id='fc_title']/text"));
        chooser.setFileFilters(new FileNameExtensionFilter[]{FileFilterType.UKM.filter});
        chooser.setSelectionMode(0);
        chooser.setApproveButtonText(fileManager.strings.getText("setup/keymap/fc_import/jbutton[@id='import']/text"));
        chooser.setApproveButtonToolTipText(fileManager.strings.getText("setup/keymap/fc_import/jbutton[@id='import']/tt"));
        File[] selectedFiles = chooser.showOpenDialog();
        if (selectedFiles != null) {
            selectedFile = chooser.getSelectedFile();
        }

        File fileName = selectedFile;
        if (selectedFile != null && fileName.exists()) {
            ActionRegistry3.getInstance().loadKeymap(fileName);
            this.keymapTable.updateStripeColors().reload();
            this.keymapTable.configure();
            SystemPreferences.getInstance().setLastUserKeyMapping(fileName);
        }
    }

    /**
     * Same flow as ExportKeymapListener: a null file skips both the write and the preference
     * update.
     */
    private void exportKeymap() {
        KeymapExportChooser exportChooser = KeymapExportChooser.getInstance();
        File file;
        if ((file = exportChooser.chooseFileDefault()) != null) {
            ActionRegistry3.getInstance().writeKeymap(this.getTableModel().getMapping(), file);
            SystemPreferences.getInstance().setLastUserKeyMapping(file);
        }

    }

    private void resetKeymap() {
        ActionRegistry3 registry = ActionRegistry3.getInstance();
        // The model reload runs after the input map is cleared, so the table is rebuilt from the
        // registry as changed.
        registry.setInputMap((ComponentInputMap) null);
        this.getTableModel().reload();
    }

    @Override
    public final boolean applyChanges() {
        // Both null checks cover a panel whose load() never ran, since the learn box and table are
        // created there; unchecking learn first detaches the key listener before the mapping is
        // saved.
        if (this.learnButton != null) {
            this.learnButton.setSelected(false);
        }

        if (this.keymapTable != null) {
            this.keymapTable.updateStripeColors().saveMapping();
        }

        // Refreshes the inner table of the archive panel singleton's table panel.
        FileArchivePanel archivePanel;
        FileArchivePanel2 tablePanel;
        (tablePanel = (archivePanel = FileArchivePanel.getInstance()).table).table.refresh();
        // refreshShortcuts(true) and refreshShortcuts(false) bracket the archive and overlay
        // refreshes; the overlay step is skipped when the main window has none.
        SystemPreferences.refreshShortcuts(true);

        ShortcutOverlay overlay;
        if ((overlay = MainWindow2.getInstance().getShortcutOverlay()) != null) {
            overlay.refresh();
        }

        SystemPreferences.refreshShortcuts(false);
        // Returns false on every path.
        return false;
    }

    @Override
    public final void discardChanges() {
        // Needs load() to have run, since learnButton is created there.
        this.learnButton.setSelected(false);
    }

    private static void noOp() {
    }

    @Override
    public final void close() {
    }

    /**
     * The cast holds because KeymapTable installs a KeymapTableModel in its constructor;
     * keymapTable must already be built.
     */
    final KeymapTableModel getTableModel() {
        return (KeymapTableModel) this.keymapTable.getModel();
    }

/**
 * Adds the shared key listener to the panel, the learn box and the table when the box is checked,
 * and removes it from all three when unchecked, so a key is caught wherever focus sits among them.
 */
final class LearnToggleListener implements ItemListener {

    private KeymapPanel panel;

    LearnToggleListener(KeymapPanel keymapPanel) {
        this.panel = keymapPanel;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // 1 is ItemEvent.SELECTED; any other change counts as deselection, and removing a listener
        // that was never added does nothing.
        if (e.getStateChange() == 1) {
            this.panel.addKeyListener(this.panel.keyListener);
            this.panel.learnButton.addKeyListener(this.panel.keyListener);
            this.panel.keymapTable.addKeyListener(this.panel.keyListener);
        } else {
            this.panel.removeKeyListener(this.panel.keyListener);
            this.panel.learnButton.removeKeyListener(this.panel.keyListener);
            this.panel.keymapTable.removeKeyListener(this.panel.keyListener);
        }
    }
}
}
