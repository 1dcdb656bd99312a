/*
 * Table of available skins for a skin panel, backed by a SkinTableModel it creates and sorted in
 * the view. Selection changes reach updateStripeColors, which passes a newly selected skin to the
 * owning panel, sets its apply button and shows the skin's details. configure() maps the selected
 * view row to a model skin and serves the update and delete paths.
 */
package solvato;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.jdesktop.swingx.decorator.Highlighter;

public final class SkinTable extends QuickSearchTable {

    SkinTableModel skinModel;
    private Logger logger;
    SkinPanel owner;
    private I18nManager2 context;

    public SkinTable(SkinPanel skinPanel) {
        this.logger = Logger.getLogger(this.getClass().getName());
        I18nManager2.getInstance();
        this.owner = skinPanel;
        this.setFocusable(true);
        this.initTable();
    }

    private void initTable() {
        this.skinModel = new SkinTableModel();
        this.setModel(this.skinModel);
        // Registered for Object, so it serves any column that has no more specific renderer.
        this.setDefaultRenderer(Object.class, new SkinCellRenderer(this));
        // Mode 2 allows several intervals, but configure() uses only the first selected row.
        this.setSelectionMode(2);
        this.getSelectionModel().addListSelectionListener(new SkinSelectionListener(this));
        this.addMouseListener(new SkinTableClickListener(this));
        this.setSortable(true);
        this.setColumnControlVisible(true);
        this.setHighlighters(new Highlighter[]{new SkinRowHighlighter(this)});
        ensureInitialized();
        JTableHeader tableHeader = this.getTableHeader();
        tableHeader.setReorderingAllowed(true);
        PacketHeader.bindKey(this, 10);
    }

    private static void ensureInitialized() {
        ComponentFactory.init();
    }

    private void refreshSkins() {
        this.skinModel.fireTableDataChanged();
        this.repaint();
    }

    private SkinTableModel getSkinModel() {
        return this.skinModel;
    }

    /**
     * Takes a model index, not a view row.
     */
    public final SkinInfo getSkinAt(int i) {
        return this.skinModel.getSkinAt(i);
    }

    public final SkinInfo configure() {
        // The selected view row is converted, so a sorted table gives the skin shown in that row.
        int row = this.getSelectedRow();
        return row == -1 ? null : this.skinModel.getSkinAt(this.convertRowIndexToModel(row));
    }

    public final void selectSkin(SkinInfo skinInfo) {
        int index;
        // indexOf gives a model index, converted to the view for selection; a skin not in the
        // model selects the first row instead.
        if ((index = this.skinModel.indexOf(skinInfo)) != -1) {
            this.selectRow(this.convertRowIndexToView(index));
        } else {
            this.selectRow(0);
        }

    }

    public final void updateStripeColors() {
        SkinInfo configure;
        if ((configure = this.configure()) == null) {
            return;
        }
        // Only a skin different from the owner's current one triggers work; isApplyAllowed is
        // asked before setSelectedSkin records the new skin.
        if (!configure.equals(this.owner.getSelectedSkin())) {
            this.owner.getApplyButton().setEnabled(this.owner.isApplyAllowed());
            this.owner.setSelectedSkin(configure);
            this.owner.showSkinDetails(configure);
        }
    }

    /**
     * Returns true only when the file was deleted; no selection or a skin without a file gives
     * false, and the model is not reloaded here.
     */
    public final boolean deleteSelectedSkin() {
        boolean str = false;
        SkinInfo configure;
        if ((configure = this.configure()) == null) {
            return false;
        }
        File file;
        if ((file = configure.file) == null) {
            return false;
        }
        boolean deleted;
        if (deleted = file.delete()) {
            str = true;
        } else {
            this.logger.info("Failed deleting skin " + file.getAbsolutePath());
        }

        return str;
    }

    public final void reloadSkins() {
        // The model reloads on the calling thread, then the task runs on the event thread while
        // this waits; invokeAndWait throws if called from the event thread itself. Interruption or
        // a failure in the task is logged and swallowed.
        this.skinModel.reloadSkins();
        ReloadTask task = new ReloadTask(this);

        try {
            SwingUtilities.invokeAndWait(task);
        } catch (InterruptedException e) {
            this.logger.log(Level.WARNING, "", e);
        } catch (InvocationTargetException e) {
            this.logger.log(Level.WARNING, "", e);
        }
    }
}
