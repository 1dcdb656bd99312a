/*
 * Saves and restores the on-screen state of Swing components in an XML document: bounds of frames,
 * dialogs, internal frames and windows, check-box selection, scroll-bar positions, and table
 * column order, width, visibility and sort. Components are keyed by their getName() under one
 * section element per kind. Registering a component either restores it from a matching element or
 * creates that element from the component's current state, and in both cases appends the component
 * to a list. resetDocument later walks that list, copies each component's current state into the
 * document and then calls the inherited save. The constructor loads the document through the
 * inherited load(), so registration must follow construction, and saving must follow registration.
 */
package solvato;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.SortOrder;
import org.jdesktop.swingx.table.TableColumnExt;
import org.jdesktop.swingx.table.TableColumnModelExt;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The root element, load() and save() are inherited from XmlPropertiesFile; this class adds the
 * per-component sections on top of them.
 */
public final class GuiProperties extends XmlPropertiesFile {

    /**
     * Shared instance, created by whichever of locateFile or saveTo runs first and reused by every
     * later call.
     */
    private static GuiProperties instance = null;

    /**
     * Attribute names written on a table's element: the sorted column's model index and whether
     * its order is ascending. VISIBLE is written on each column child.
     */
    private static final String SORT_COLUMN = "sort_column";
    private static final String SORT_ASC = "sort_asc";
    private static final String VISIBLE = "visible";

    /**
     * Components registered since the last load, in registration order. resetDocument and
     * saveComponents walk this list, so a component that was never registered is never saved.
     */
    private ArrayList managed;

    /**
     * Cached section elements under root, one per component kind. Each register, create, save and
     * restore method reads or writes children of its own section, named after the component.
     */
    private Element frameElement;
    private Element dialogElement;
    private Element internalFrameElement;
    private Element checkBoxElement;
    private Element tableElement;
    private Element scrollPaneElement;
    private Element windowElement;

    /**
     * Folder that getFile resolves against. It is null when the instance was made by locateFile.
     */
    private File directory;
    private Document document2;

    private Logger logger = Logger.getLogger(getClass().getName());

    /**
     * On the first call this creates the instance with a null directory. Later calls return the
     * existing instance, whichever factory created it.
     */
    public synchronized static GuiProperties locateFile() {
        if (instance == null) {
            instance = new GuiProperties(null);
        }
        return instance;
    }

    /** Same as locateFile: the shared instance. */
    public static GuiProperties getInstance() {
        return locateFile();
    }

    /**
     * The directory is used only if no instance exists yet. For example, saveTo(dirA) after
     * locateFile() returns the instance that was built with a null directory, and dirA is ignored.
     */
    public synchronized static GuiProperties saveTo(File directory) {
        if (instance == null) {
            instance = new GuiProperties(directory);
        }
        return instance;
    }

    /**
     * Private so that only the two synchronized factories can build the single instance. load()
     * must run first because the section lookups below read root.
     */
    private GuiProperties(File dir) {
        directory = dir;
        load();

        try {
            managed = new ArrayList();
            frameElement = root.getChild("jframe");
            dialogElement = root.getChild("jdialog");
            internalFrameElement = root.getChild("jinternalframe");
            checkBoxElement = root.getChild("jcheckbox");
            tableElement = root.getChild("jtable");
            scrollPaneElement = root.getChild("jscrollpane");
            // findElement appends an empty window section when none exists, so windowElement is
            // non-null here, unlike the sections read with getChild, which stay null when absent.
            windowElement = findElement("window");
        } catch (Exception e) {


            // If the lookups throw, seven fresh section elements are appended to root and the
            // lookups run again, so the fields then point at the first child of each name.
            root.addContent(new Element("jframe"));
            root.addContent(new Element("jdialog"));
            root.addContent(new Element("jinternalframe"));
            root.addContent(new Element("jcheckbox"));
            root.addContent(new Element("jtable"));
            root.addContent(new Element("jscrollpane"));
            root.addContent(new Element("window"));

            managed = new ArrayList();
            frameElement = root.getChild("jframe");
            dialogElement = root.getChild("jdialog");
            internalFrameElement = root.getChild("jinternalframe");
            checkBoxElement = root.getChild("jcheckbox");
            tableElement = root.getChild("jtable");
            scrollPaneElement = root.getChild("jscrollpane");
            windowElement = findElement("window");

        }
    }



    /**
     * Repeats the constructor's setup after re-reading the document. It replaces managed with an
     * empty list, so components registered before the reload are not saved until they are
     * registered again.
     */
    private void reload() {
        load();
        try {
            managed = new ArrayList();
            frameElement = root.getChild("jframe");
            dialogElement = root.getChild("jdialog");
            internalFrameElement = root.getChild("jinternalframe");
            checkBoxElement = root.getChild("jcheckbox");
            tableElement = root.getChild("jtable");
            scrollPaneElement = root.getChild("jscrollpane");
            windowElement = findElement("window");
        } catch (Exception e) {
            root.addContent(new Element("jframe"));
            root.addContent(new Element("jdialog"));
            root.addContent(new Element("jinternalframe"));
            root.addContent(new Element("jcheckbox"));
            root.addContent(new Element("jtable"));
            root.addContent(new Element("jscrollpane"));
            root.addContent(new Element("window"));

            managed = new ArrayList();
            frameElement = root.getChild("jframe");
            dialogElement = root.getChild("jdialog");
            internalFrameElement = root.getChild("jinternalframe");
            checkBoxElement = root.getChild("jcheckbox");
            tableElement = root.getChild("jtable");
            scrollPaneElement = root.getChild("jscrollpane");

            windowElement = findElement("window");
        }
    }

    /**
     * Returns the first child of root with this name, appending and returning a new empty one when
     * there is none.
     */
    private Element findElement(final String id) {
        Element e = root.getChild(id);
        if (e == null) {
            e = selectElement(id);
        }
        return e;
    }

    /**
     * Appends a new empty child named id to root and returns it. It does not check whether one
     * already exists.
     */
    private Element selectElement(final String id) {
        Element e = new Element(id);
        root.addContent(e);
        return e;
    }

    private File getDirectory() {
        return directory;
    }

    /**
     * Creates the folder and any missing parents before storing it, so getFile points into an
     * existing folder when mkdirs succeeds.
     */
    private void setDirectory(final File newDir) {
        if (!newDir.exists()) {
            newDir.mkdirs();
        }
        directory = newDir;
    }

    /**
     * Appends second jframe and jinternalframe sections to root. The cached fields keep pointing
     * at the earlier children.
     */
    private void addFrameElements() {
        Element e = new Element("jframe");
        root.addContent(e);
        root.addContent( new Element("jinternalframe"));
    }

    /**
     * First registration writes the box's current selection; later registrations restore the
     * selection saved under the box's name.
     */
    private void registerCheckBox(final JCheckBox cb) {
        Element e = checkBoxElement.getChild(cb.getName());
        if (e == null) {
            createCheckBoxElement(cb);
        } else {
            restoreCheckBox(cb);
        }
        managed.add(cb);
    }

    /**
     * The new element must be added before saveCheckBox runs, because saveCheckBox only writes to
     * an element it can find.
     */
    private void createCheckBoxElement(final JCheckBox cb) {
        Element newCb = new Element(cb.getName());
        checkBoxElement.addContent(newCb);
        saveCheckBox(cb);
    }

    /**
     * Stores the selection as the text "true" or "false", which getBooleanValue reads back in
     * restoreCheckBox.
     */
    private void saveCheckBox(final JCheckBox cb) {
        Element e = checkBoxElement.getChild(cb.getName());
        if (e != null) {
            e.setAttribute("selected", String.valueOf(cb.isSelected()));
        }
    }

    /**
     * Expects a "selected" attribute. A value that fails to parse is logged and leaves the box
     * unchanged.
     */
    private void restoreCheckBox(final JCheckBox cb) {
        Element e = checkBoxElement.getChild(cb.getName());
        try {
            cb.setSelected(e.getAttribute("selected").getBooleanValue());
        } catch (DataConversionException ex) {
            logger.log(Level.WARNING, "", ex);
        }
    }

    /**
     * Unlike the other register methods, this one creates the jdialog section when it is missing,
     * so dialogs can be registered even when the loaded document lacks it.
     */
    private void registerDialog(final JDialog dlg) {
        if (dialogElement == null) {
            root.addContent(
                new Element("jdialog"));
            dialogElement = root.getChild("jdialog");
        }

        // Lookup is by getName(), so two dialogs with the same name share one element and restore
        // to the same bounds.
        Element e = dialogElement.getChild(dlg.getName());
        if (e == null) {
            createDialogElement(dlg);
        } else {
            restoreDialog(dlg);
        }
        managed.add(dlg);
    }

    private void createDialogElement(final JDialog dlg) {
        Element newdlg = new Element(dlg.getName());
        dialogElement.addContent(newdlg);
        saveDialog(dlg);
    }

    /**
     * Records the dialog's size, position and modality as decimal and boolean text for
     * restoreDialog.
     */
    private void saveDialog(final JDialog dlg) {
        Element e = dialogElement.getChild(dlg.getName());
        if (e != null) {
            e.setAttribute("width", String.valueOf(dlg.getWidth()));
            e.setAttribute("height", String.valueOf(dlg.getHeight()));
            e.setAttribute("x", String.valueOf(dlg.getX()));
            e.setAttribute("y", String.valueOf(dlg.getY()));
            e.setAttribute("modal", String.valueOf(dlg.isModal()));
        }
    }

    /**
     * Reads x, y, width, height and modal in that order. If a value fails to parse, it and every
     * later value keep their defaults of 0 and false, and the finally block still applies whatever
     * was read.
     */
    private void restoreDialog(final JDialog dlg) {
        logger.info("jdialog.name=" + dlg.getName());
        Element e = dialogElement.getChild(dlg.getName());
        logger.info("jdialog-Element=" + e);
        int x = 0,  y = 0,  width = 0,  height = 0;
        boolean modal = false;
        try {
            x = e.getAttribute("x").getIntValue();
            y = e.getAttribute("y").getIntValue();
            width = e.getAttribute("width").getIntValue();
            height = e.getAttribute("height").getIntValue();
            modal = e.getAttribute("modal").getBooleanValue();
        } catch (DataConversionException dce) {
            logger.log(Level.WARNING, "", dce);
        } finally {
            // Negative values are raised to 0. For example, x=-20, y=50, width=300, height=-1
            // gives bounds (0, 50, 300, 0).
            if (width < 0) {
                width = 0;
            }
            if (height < 0) {
                height = 0;
            }
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            dlg.setBounds(x, y, width, height);
            Rectangle r = ColorUtil.getScreenBounds();
            dlg.setBounds(x, y, width, height);
            // If the saved top-left corner lies outside the rectangle from
            // ColorUtil.getScreenBounds, the dialog is centered on screen instead, keeping its
            // size.
            if (!r.contains(x, y)) {
                dlg.setLocationRelativeTo(null);
            }
            // Modality is applied last, after the bounds are set.
            dlg.setModal(modal);
        }
    }

    /**
     * Same create-or-restore pattern as the other kinds, keyed by the frame's name under the
     * jframe section.
     */
    public final void registerFrame(final JFrame frame){
        Element e = frameElement.getChild(frame.getName());
        if (e == null) {
            createFrameElement(frame);
        } else {
            restoreFrame(frame);
        }
        managed.add(frame);
    }

    private void createFrameElement(final JFrame newFrame) {
        Element e = new Element(newFrame.getName());
        frameElement.addContent(e);

        saveFrame(newFrame);
    }

    /**
     * Along with the bounds, stores both getState() and getExtendedState() as integers so
     * restoreFrame can bring back iconified or maximized states.
     */
    private void saveFrame(final JFrame frame) {
        Element e = frameElement.getChild(frame.getName());
        if (e != null) {
            e.setAttribute("width", String.valueOf(frame.getWidth()));
            e.setAttribute("height", String.valueOf(frame.getHeight()));
            e.setAttribute("x", String.valueOf(frame.getX()));
            e.setAttribute("y", String.valueOf(frame.getY()));
            e.setAttribute("state", String.valueOf(frame.getState()));
            e.setAttribute("ext_state", String.valueOf(frame.getExtendedState()));
        }
    }

    /**
     * Parse failures are handled as in restoreDialog: values read before the failure are kept and
     * the rest stay 0.
     */
    private void restoreFrame(final JFrame frame) {
        Element e = frameElement.getChild(frame.getName());
        int x = 0,  y = 0,  width = 0,  height = 0,  state = 0,  extState = 0;
        try {
            x = e.getAttribute("x").getIntValue();
            y = e.getAttribute("y").getIntValue();
            width = e.getAttribute("width").getIntValue();
            height = e.getAttribute("height").getIntValue();
            state = e.getAttribute("state").getIntValue();
            extState = e.getAttribute("ext_state").getIntValue();
        } catch (DataConversionException dce) {
            logger.log(Level.WARNING, "", dce);
        } finally {
            // Unlike dialogs, a frame with a negative saved width or height gets 640 or 480. A
            // width of 0, which is the value left after a parse failure, is kept as 0.
            if (width < 0) {
                width = 640;
            }
            if (height < 0) {
                height = 480;
            }
            if (x < 0) {
                x = 0;
            }
            if (y < 0) {
                y = 0;
            }
            // The off-screen check uses only the top-left corner. For example, with x=5000 on a
            // screen whose bounds do not contain it, the frame keeps its size but is centered.
            final Rectangle r = ColorUtil.getScreenBounds();
            frame.setBounds(x, y, width, height);
            if (!r.contains(x, y)) {
                frame.setLocationRelativeTo(null);
            }
            frame.setState(state);
            // The extended state is skipped when OperatingSystem.isMac() is true; the plain state
            // is applied on every platform.
            if (!OperatingSystem.isMac()) {
                frame.setExtendedState(extState);
            }
        }
    }

    /**
     * Same create-or-restore pattern, keyed by name under the jinternalframe section.
     */
    private void registerInternalFrame(final JInternalFrame frame) {
        Element e = internalFrameElement.getChild(frame.getName());
        if (e == null) {
            createInternalFrameElement(frame);
        } else {
            restoreInternalFrame(frame);
        }
        managed.add(frame);
    }

    private void createInternalFrameElement(final JInternalFrame internalFrame) {
        Element e = new Element(internalFrame.getName());
        internalFrameElement.addContent(e);
        saveInternalFrame(internalFrame);
    }

    /**
     * Stores only size and position; no state flags are kept for internal frames.
     */
    private void saveInternalFrame(final JInternalFrame frame) {
        Element e = internalFrameElement.getChild(frame.getName());
        if (e != null) {
            e.setAttribute("width", String.valueOf(frame.getWidth()));
            e.setAttribute("height", String.valueOf(frame.getHeight()));
            e.setAttribute("x", String.valueOf(frame.getX()));
            e.setAttribute("y", String.valueOf(frame.getY()));
        }

    }

    /**
     * No clamping or screen check here: the saved values, or 0 after a parse failure, are applied
     * as they are.
     */
    private void restoreInternalFrame(final JInternalFrame frame) {
        Element e = internalFrameElement.getChild(frame.getName());
        int x = 0,  y = 0,  width = 0,  height = 0;
        try {
            x = e.getAttribute("x").getIntValue();
            y = e.getAttribute("y").getIntValue();
            width = e.getAttribute("width").getIntValue();
            height = e.getAttribute("height").getIntValue();
        } catch (DataConversionException dce) {
            logger.log(Level.WARNING, "", dce);
        } finally {
            frame.setLocation(x, y);
            frame.setSize(width, height);
        }

    }

    /**
     * Same create-or-restore pattern, keyed by name under the jscrollpane section.
     */
    private void registerScrollPane(final JScrollPane scrollPane) {

        Element e = scrollPaneElement.getChild(scrollPane.getName());
        if (e == null) {
            createScrollPaneElement(scrollPane);
        } else {
            restoreScrollPane(scrollPane);
        }
        managed.add(scrollPane);
    }

    private void createScrollPaneElement(final JScrollPane scrollPane) {
        Element newScrollpane = new Element(scrollPane.getName());
        scrollPaneElement.addContent(newScrollpane);
        saveScrollPane(scrollPane);
    }

    /**
     * Assumes the element exists, which createScrollPaneElement guarantees before its first call
     * and registration guarantees before later saves.
     */
    private void saveScrollPane(final JScrollPane scrollPane) {
        Element e = scrollPaneElement.getChild(scrollPane.getName());
        e.setAttribute("hsb_value", String.valueOf(scrollPane.getHorizontalScrollBar().getValue()));
        e.setAttribute("vsb_value", String.valueOf(scrollPane.getVerticalScrollBar().getValue()));
    }

    /**
     * Values that fail to parse stay 0, so the affected scroll bars move back to their start.
     */
    private void restoreScrollPane(final JScrollPane scrollPane) {
        Element e = scrollPaneElement.getChild(scrollPane.getName());
        int hsbValue = 0,
            vsbValue = 0;
        try {
            hsbValue = e.getAttribute("hsb_value").getIntValue();
            vsbValue = e.getAttribute("vsb_value").getIntValue();

        } catch (DataConversionException dce) {
            logger.log(Level.WARNING, "", e);
        }
        // These calls sit outside the try, so they always run, even after a parse failure.
        scrollPane.getHorizontalScrollBar().setValue(hsbValue);
        scrollPane.getVerticalScrollBar().setValue(vsbValue);
    }

    private void registerTable(final JTable table) {
        registerTable(table, null);
    }

    /**
     * On first registration, columns listed in colsToHide are hidden and a JXTable is packed.
     * Later registrations restore the saved layout and ignore colsToHide. Indexes in colsToHide
     * count every column, hidden ones included.
     */
    public final void registerTable(final JTable table, final int[] colsToHide) {

        Element e;
        if ((e = tableElement.getChild(table.getName())) == null) {
            createTableElement(table);

            // Hiding applies only to JXTable; for a plain JTable colsToHide has no effect.
            if (colsToHide != null && table instanceof JXTable) {
                for (int colIndex : colsToHide) {
                    TableColumnExt col = getColumnExt((JXTable) table, colIndex);
                    if (col != null) {
                        col.setVisible(false);
                    }
                }
            }
            if (table instanceof JXTable) {
                ((JXTable) table).packAll();
            }
        } else {
            // JXTable has its own overload because it supports column sequence, visibility and
            // sort; a plain JTable only gets column moves and widths.
            if (table instanceof JXTable) {
                restoreTable((JXTable) table);
            } else {
                restoreTable(table);
            }
        }

        managed.add(table);
    }

    /**
     * Registers the table with {@code colsToHide} as its default hidden columns (see
     * registerTable).
     */
    public final void hideColumns(final JTable table, final int[] colsToHide) {
        registerTable(table, colsToHide);
    }

    /**
     * A table without a name gets no element and is only logged, so restoreTable and the save code
     * find nothing for it.
     */
    private void createTableElement(final JTable table) {
        if (table.getName() == null) {
            logger.info("Can't add table " + table + " - no name!");
            return;
        }
        Element newTable = new Element(table.getName());
        tableElement.addContent(newTable);
    }

    /**
     * Looks up the column in the list that includes hidden columns. An index past the end returns
     * null, so registerTable skips it: with 4 columns, index 5 gives null.
     */
    private static TableColumnExt getColumnExt(final JXTable xtable, final int columnIndex) {
        List usedColumns = xtable.getColumns(true);
        return columnIndex < usedColumns.size()
                ? (TableColumnExt) usedColumns.get(columnIndex)
                : null;
    }

    /**
     * Rebuilds the column order from the saved view indexes, sets widths and visibility per
     * column, then restores the sort and the horizontal-scroll flag. A failure on one column is
     * logged and the loop moves on to the next.
     */
    private void restoreTable(final JXTable xtable) {
        if (xtable.getName() == null) {
            return;
        }

        Element e = tableElement.getChild(xtable.getName());
        ListIterator i = e.getChildren().listIterator();
        TableColumnModelExt columnModel = (TableColumnModelExt) xtable.getColumnModel();
        List usedColumns = columnModel.getColumns(true);
        // One slot per column, hidden ones included. Slots that no saved column fills stay null
        // when passed to setColumnSequence.
        String[] seq = new String[usedColumns.size()];

        while (i.hasNext()) {
            Element ce = (Element) (i.next());
            try {
                Attribute modelAttr = ce.getAttribute("model_index");
                Attribute viewAttr = ce.getAttribute("view_index");
                // Column children without both index attributes are skipped; saveTable writes such
                // children for plain tables.
                if (modelAttr == null || viewAttr == null) {
                    continue;
                }

                int modelIndex = modelAttr.getIntValue();
                int viewIndex = viewAttr.getIntValue();

                TableColumn col = null;

                int columnViewIndex = -1;
                // A hidden column converts to view index -1, so it gets no slot in seq and no
                // width here; only its visibility is set further down.
                if (modelIndex < usedColumns.size())
                    columnViewIndex = xtable.convertColumnIndexToView(modelIndex);

                if (columnViewIndex >= 0 && columnViewIndex < columnModel.getColumnCount()) {
                    col = columnModel.getColumn(columnViewIndex);

                    // For example, a column with model_index=2 and view_index=0 that currently
                    // sits at view 1 puts its identifier into seq[0]. The cast to String fails for
                    // other identifier types and is logged through the catch below.
                    if (viewIndex >= 0 && viewIndex < usedColumns.size()) {
                        seq[viewIndex] = (String) col.getIdentifier();
                    }

                    if (col != null) {
                        col.setPreferredWidth(ce.getAttribute("pref_width").getIntValue());
                    }
                }

                // Visibility is set through the list that includes hidden columns, so a column
                // that is currently hidden can be made visible again.
                if (modelIndex < usedColumns.size()) {
                    TableColumnExt colExt = (TableColumnExt) usedColumns.get(modelIndex);

                    Attribute visible = ce.getAttribute(VISIBLE);
                    if (visible != null) {
                        colExt.setVisible(visible.getBooleanValue());
                    }
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }

        // Reorders the visible columns by identifier to match the saved view positions gathered
        // above.
        xtable.setColumnSequence(seq);

        Attribute sortAttr = e.getAttribute(SORT_COLUMN);
        Attribute ascAttr = e.getAttribute(SORT_ASC);
        // The saved sort column is a model index; it is converted to a view index and applied only
        // when the ascending flag exists and the column is visible, meaning the index is below
        // getColumnCount(false).
        if (sortAttr != null) {
            try {
                int index = xtable.convertColumnIndexToView(sortAttr.getIntValue());
                if (ascAttr != null && index >= 0 && index < xtable.getColumnCount(false)) {
                    if (ascAttr.getBooleanValue()) {
                        xtable.setSortOrder(index, SortOrder.ASCENDING);
                    } else {
                        xtable.setSortOrder(index, SortOrder.DESCENDING);
                    }
                }
            } catch (Exception ex) {
                logger.log(Level.WARNING, "", ex);
            }
        }

        // A missing or unparsable horizontal_scroll attribute is ignored silently, leaving the
        // table's current setting.
        try {
            xtable.setHorizontalScrollEnabled(e.getAttribute("horizontal_scroll").getBooleanValue());
        } catch (Exception ex) {
        }
    }

    /**
     * For a plain JTable, each saved column is moved to its saved view position and given its
     * saved width. Exceptions are dropped without logging.
     */
    private void restoreTable(final JTable table) {
        if (table.getName() == null) {
            return;
        }

        Element e = tableElement.getChild(table.getName());
        ListIterator i = e.getChildren().listIterator();
        TableColumnModel columnModel = table.getColumnModel();
        while (i.hasNext()) {
            Element ce = (Element) (i.next());
            try {
                Attribute modelAttr = ce.getAttribute("model_index");
                Attribute viewAttr = ce.getAttribute("view_index");
                if (modelAttr == null || viewAttr == null) {
                    continue;
                }

                int modelIndex = modelAttr.getIntValue();
                int viewIndex = viewAttr.getIntValue();

                TableColumn col = null;
                int columnViewIndex = -1;
                // getColumnCount here is the number of columns in the view, so model indexes at or
                // beyond it are skipped.
                if (modelIndex < table.getColumnCount()) {
                    columnViewIndex = table.convertColumnIndexToView(modelIndex);
                }

                if (columnViewIndex >= 0 && columnViewIndex < columnModel.getColumnCount()) {
                    col = columnModel.getColumn(columnViewIndex);

                    // Moves run in the order of the saved children, and each move shifts the
                    // columns between the two positions. For example, a column at view 1 with
                    // saved view 0 is moved with moveColumn(1, 0).
                    if (columnViewIndex != viewIndex) {
                        table.moveColumn(columnViewIndex, viewIndex);
                    }

                    if (col != null) {
                        col.setPreferredWidth(ce.getAttribute("pref_width").getIntValue());
                    }
                }
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Same create-or-restore pattern for any Window, keyed by name under the window section.
     */
    public final void registerWindow(final Window window) {
        Element e = windowElement.getChild(window.getName());
        if (e == null) {
            createWindowElement(window);
        } else {
            restoreWindow(window);
        }
        managed.add(window);
    }

    private void createWindowElement(final Window newWindow) {
        Element e = new Element(newWindow.getName());
        windowElement.addContent(e);
        saveWindow(newWindow);
    }

    private void saveWindow(final Window window) {
        Element e = windowElement.getChild(window.getName());
        if (e != null) {
            e.setAttribute("width", String.valueOf(window.getWidth()));
            e.setAttribute("height", String.valueOf(window.getHeight()));
            e.setAttribute("x", String.valueOf(window.getX()));
            e.setAttribute("y", String.valueOf(window.getY()));
        }
    }

    /**
     * Applies the saved bounds as they are, without clamping or a screen check. A parse failure
     * leaves the remaining values 0.
     */
    private void restoreWindow(final Window frame) {
        Element e = windowElement.getChild(frame.getName());
        int x = 0,  y = 0,  width = 0,  height = 0;
        try {
            x = e.getAttribute("x").getIntValue();
            y = e.getAttribute("y").getIntValue();
            width = e.getAttribute("width").getIntValue();
            height = e.getAttribute("height").getIntValue();
        } catch (DataConversionException dce) {
            logger.log(Level.WARNING, "", dce);
        } finally {
            frame.setBounds(x, y, width, height);
        }
    }

    /**
     * Overrides the base class hook to build a document whose root, properties, holds the seven
     * empty sections that the constructor and reload look up.
     */
    @Override
    protected final Document newBlankDocument() {
        Document newDocument = newDocument();

        Element propRoot = new Element("properties");
        newDocument.addContent(propRoot);

        propRoot.addContent(new Element("jframe"));
        propRoot.addContent(new Element("jdialog"));
        propRoot.addContent(new Element("jinternalframe"));
        propRoot.addContent(new Element("jcheckbox"));
        propRoot.addContent(new Element("jtable"));
        propRoot.addContent(new Element("jscrollpane"));
        propRoot.addContent(new Element("window"));

        return newDocument;
    }

    /**
     * Base-class hook; this class supplies no fallback file.
     */
    @Override
    protected final File getFallbackFile() {
        return null;
    }

    @Override
    public final File getFile() {
        // Resolves guiproperties.xml inside directory, so the instance must have been created with
        // a directory before the file is needed.
        return new File(directory.getAbsolutePath().concat("/guiproperties.xml"));
    }

    /**
     * Copies the live state of every registered component into the document, then writes it out
     * with the inherited save. The table branch matches saveXTable and the rest matches
     * saveComponents, so changes to the saved format must be made in all three places.
     */
    public final void resetDocument() {

        ListIterator l = managed.listIterator();
        Object obj = null;
        while (l.hasNext()) {
            obj = l.next();
            // This check is separate from the else-if chain, so a JFrame also reaches the Window
            // branch below. saveWindow then writes only if the window section has a child with the
            // same name.
            if (obj instanceof JFrame){
                saveFrame( (JFrame) obj);
            }
            if (obj instanceof JDialog) {
                saveDialog( (JDialog) obj);
            } else if (obj instanceof JInternalFrame) {
                saveInternalFrame( (JInternalFrame) obj);
            } else if (obj instanceof JCheckBox) {
                saveCheckBox( (JCheckBox) obj );
            } else if (obj instanceof JTable) {
                // A JXTable is saved in full here; a plain JTable goes to saveTable, which only
                // adds empty column children.
                if (obj instanceof JXTable) {
                    JXTable tb = (JXTable) obj;
                    Element e;

                    if ( (e = tableElement.getChild(tb.getName())) != null) {
                        TableColumnModelExt colModel = (TableColumnModelExt) tb.getColumnModel();
                        List allCols = colModel.getColumns(true);
                        TableColumn col = null;

                        // Every column, hidden ones included, gets a child named col plus its
                        // model index, created on first save and reused later. For example, model
                        // column 3 is stored under col3.
                        for (Iterator it = allCols.iterator(); it.hasNext();) {
                            TableColumnExt colEx = (TableColumnExt) (col = (TableColumn) it.next());
                            int modelIndex = col.getModelIndex();
                            String colTitle = "col" + modelIndex;
                            Element colElement;
                            if ( (colElement = e.getChild(colTitle)) == null) {
                                colElement = new Element(colTitle);
                                e.addContent(colElement);
                            }
                            // A hidden column converts to view index -1. For example, hidden
                            // column 3 is saved with view_index=-1 and visible=false, which
                            // restoreTable turns into no sequence slot and a hidden column.
                            colElement.setAttribute("view_index", String.valueOf(tb.convertColumnIndexToView(modelIndex)));
                            colElement.setAttribute("model_index", String.valueOf(modelIndex));
                            colElement.setAttribute("pref_width", String.valueOf(colEx.getWidth()));
                            colElement.setAttribute("id", String.valueOf(colEx.getIdentifier()));
                            colElement.setAttribute(VISIBLE, String.valueOf(colEx.isVisible()));

                        }

                        TableColumnExt sortedCol;
                        // Sort attributes are written only while a column is sorted; when nothing
                        // is sorted they are left as they were.
                        if ( (sortedCol = (TableColumnExt) tb.getSortedColumn()) != null) {
                            e.setAttribute(SORT_COLUMN, String.valueOf(sortedCol.getModelIndex()));
                            SortOrder order;
                            if ( (order = tb.getSortOrder(tb.convertColumnIndexToView(sortedCol.
                                    getModelIndex()))) != null) {
                                e.setAttribute(SORT_ASC, String.valueOf(order.isAscending()));
                            }
                        }

                        // Read back by the last step of restoreTable(JXTable).
                        e.setAttribute("horizontal_scroll", String.valueOf(tb.isHorizontalScrollEnabled()));

                    }
                } else {
                    saveTable( (JTable) obj);
                }
            } else if (obj instanceof JScrollPane) {
                saveScrollPane( (JScrollPane) obj);
            } else if (obj instanceof Window) {
                saveWindow( (Window) obj);
            }
        }
        // Written only after every component has been copied into the document.
        super.save();
    }

    /**
     * Same walk as resetDocument, including the JFrame-to-Window fall-through, but it updates the
     * document without writing it out.
     */
    private void saveComponents() {

        ListIterator l = managed.listIterator();
        Object obj = null;
        while (l.hasNext()) {
            obj = l.next();
            if (obj instanceof JFrame){
                saveFrame( (JFrame) obj);
            }
            if (obj instanceof JDialog) {
                saveDialog( (JDialog) obj);
            } else if (obj instanceof JInternalFrame) {
                saveInternalFrame( (JInternalFrame) obj);
            } else if (obj instanceof JCheckBox) {
                saveCheckBox( (JCheckBox) obj );
            } else if (obj instanceof JTable) {
                if (obj instanceof JXTable) {
                    JXTable tb = (JXTable) obj;
                    Element e;

                    if ( (e = tableElement.getChild(tb.getName())) != null) {
                        TableColumnModelExt colModel = (TableColumnModelExt) tb.getColumnModel();
                        List allCols = colModel.getColumns(true);
                        TableColumn col = null;

                        for (Iterator it = allCols.iterator(); it.hasNext();) {
                            TableColumnExt colEx = (TableColumnExt) (col = (TableColumn) it.next());
                            int modelIndex = col.getModelIndex();
                            String colTitle = "col" + modelIndex;
                            Element colElement;
                            if ( (colElement = e.getChild(colTitle)) == null) {
                                colElement = new Element(colTitle);
                                e.addContent(colElement);
                            }
                            colElement.setAttribute("view_index", String.valueOf(tb.convertColumnIndexToView(modelIndex)));
                            colElement.setAttribute("model_index", String.valueOf(modelIndex));
                            colElement.setAttribute("pref_width", String.valueOf(colEx.getWidth()));
                            colElement.setAttribute("id", String.valueOf(colEx.getIdentifier()));
                            colElement.setAttribute(VISIBLE, String.valueOf(colEx.isVisible()));

                        }

                        TableColumnExt sortedCol;
                        if ( (sortedCol = (TableColumnExt) tb.getSortedColumn()) != null) {
                            e.setAttribute(SORT_COLUMN, String.valueOf(sortedCol.getModelIndex()));
                            SortOrder order;
                            if ( (order = tb.getSortOrder(tb.convertColumnIndexToView(sortedCol.
                                    getModelIndex()))) != null) {
                                e.setAttribute(SORT_ASC, String.valueOf(order.isAscending()));
                            }
                        }

                        e.setAttribute("horizontal_scroll", String.valueOf(tb.isHorizontalScrollEnabled()));

                    }
                } else {
                    saveTable( (JTable) obj);
                }
            } else if (obj instanceof JScrollPane) {
                saveScrollPane( (JScrollPane) obj);
            } else if (obj instanceof Window) {
                saveWindow( (Window) obj);
            }
        }
    }

    /**
     * The JXTable part of resetDocument on its own: it writes per-column attributes, the sort and
     * the horizontal-scroll flag, and does nothing when the table has no element.
     */
    private void saveXTable(final JXTable tb) {
        Element e;
        if ( (e = tableElement.getChild(tb.getName())) != null) {
            TableColumnModelExt colModel = (TableColumnModelExt) tb.getColumnModel();
            List allCols = colModel.getColumns(true);
            TableColumn col = null;

            for (Iterator it = allCols.iterator(); it.hasNext();) {
                TableColumnExt colEx = (TableColumnExt) (col = (TableColumn) it.next());
                int modelIndex = col.getModelIndex();
                String colTitle = "col" + modelIndex;
                Element colElement;
                if ( (colElement = e.getChild(colTitle)) == null) {
                    colElement = new Element(colTitle);
                    e.addContent(colElement);
                }
                colElement.setAttribute("view_index", String.valueOf(tb.convertColumnIndexToView(modelIndex)));
                colElement.setAttribute("model_index", String.valueOf(modelIndex));
                colElement.setAttribute("pref_width", String.valueOf(colEx.getWidth()));
                colElement.setAttribute("id", String.valueOf(colEx.getIdentifier()));
                colElement.setAttribute(VISIBLE, String.valueOf(colEx.isVisible()));

            }

            TableColumnExt sortedCol;
            if ( (sortedCol = (TableColumnExt) tb.getSortedColumn()) != null) {
                e.setAttribute(SORT_COLUMN, String.valueOf(sortedCol.getModelIndex()));
                SortOrder order;
                if ( (order = tb.getSortOrder(tb.convertColumnIndexToView(sortedCol.
                        getModelIndex()))) != null) {
                    e.setAttribute(SORT_ASC, String.valueOf(order.isAscending()));
                }
            }

            e.setAttribute("horizontal_scroll", String.valueOf(tb.isHorizontalScrollEnabled()));

        }
    }

    /**
     * For a plain JTable this only creates empty col<modelIndex> children for the columns in the
     * model. No index or width attributes are written, so restoreTable skips these children.
     */
    private void saveTable(final JTable tb) {
        Element e;
        if ( (e = tableElement.getChild(tb.getName())) != null) {

            TableColumnModel colModel = tb.getColumnModel();
            Enumeration cols = colModel.getColumns();
            TableColumn col = null;

            while (cols.hasMoreElements()) {
                col = (TableColumn) cols.nextElement();

                int modelIndex = col.getModelIndex();
                String colTitle = "col" + modelIndex;
                Element colElement;
                if ( (colElement = e.getChild(colTitle)) == null) {
                    colElement = new Element(colTitle);
                    e.addContent(colElement);
                }
            }

            // Only a JXTable has a sort to record; it is stored the same way as in saveXTable.
            if (tb instanceof JXTable) {
                JXTable xt = (JXTable) tb;

                TableColumnExt sortedCol;
                if ( (sortedCol = (TableColumnExt) xt.getSortedColumn()) != null) {
                    e.setAttribute(SORT_COLUMN, String.valueOf(sortedCol.getModelIndex()));
                    SortOrder order;
                    if ( (order = xt.getSortOrder(tb.convertColumnIndexToView(sortedCol.
                            getModelIndex()))) != null) {
                        e.setAttribute(SORT_ASC, String.valueOf(order.isAscending()));
                    }
                }
            }
        }
    }

}
