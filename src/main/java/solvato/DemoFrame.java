/*
 * Builds and shows the demo window: a JFrame holding this panel, which MigLayout stacks as a
 * search field, the main sortable table inside a busy overlay, a second table that accepts drops,
 * and one cell of buttons. Each button and colour chooser gets a small listener built with this
 * panel; the listener calls back into methods here or writes to the shared table field. Colour
 * choosers open in their own windows and apply every selection change at once. showDemo installs
 * the look and feel before constructing the frame, because Swing components take the UI delegates
 * installed when they are created.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Color;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingworker.SwingWorker;
import org.jdesktop.swingx.JXTable;

public final class DemoFrame extends JPanel {

    /**
     * Created by the field initialiser, so it exists before the constructor body sizes it and adds
     * this panel.
     */
    private JFrame frame = new JFrame("Test Tables");

    /**
     * The main table; the colour, skin, selection and delete handlers all reach it through this
     * field.
     */
    SortableTable table;
    /**
     * Busy overlay around the main table's scroll pane; its layer, not the scroll pane, is what
     * gets added to this panel.
     */
    BusyLayer loadingPane;
    SortableTable secondTable;
    private JXLayer layer;

    public DemoFrame() {

        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // DemoTable hands 40 to SortableTable whatever count is passed, and the model it gets
        // there is replaced at setModel below.
        table = new DemoTable(this, 40);

        table.setRowStriping( true );
        table.setEditable(false);

        // A second setRowStriping(true) adds nothing: SortableTable only adds its striping
        // highlighter while none is stored.
        table.setRowStriping( true );

        table.setName("tt1");

        // ROW HIGHLIGHTER
        table.addHighlighter( new RowHighlighter2(this));

        // The current header renderer is fetched first so CenteredCellRenderer can wrap it instead
        // of losing it.
        TableCellRenderer headerRenderer = table.getTableHeader().getDefaultRenderer();
        table.getTableHeader().setDefaultRenderer(new CenteredCellRenderer(this, headerRenderer));

        // REMOVE KEY BINDING
        table.getActionMap().put("REMOVE", new PerformAction(this));
        // getInputMap() is the focused-component map, so Delete only reaches PerformAction while
        // the table has keyboard focus.
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "REMOVE");

        // 20 generated rows plus RowTableModel's three fixed rows gives 23; the logger is attached
        // after setModel because getModel must return the new model, not the one being replaced.
        table.setModel(new RowTableModel(table, 20));
        table.getModel().addTableModelListener(new TableEventLogger(this));

        table.setSortable(true);

        table.setTransferHandler( new RowTransferHandler( table ) );

        // Uses the 20-row DemoTableModel until the 3-row RowTableModel (6 rows with its fixed
        // ones) replaces it.
        secondTable = new SortableTable();
        secondTable.setName("tt2");
        secondTable.setModel( new RowTableModel( secondTable, 3 ) );
        
        secondTable.setDragEnabled( true );
        // ON_OR_INSERT_ROWS below lets a drop land either on a row or between two rows.
        secondTable.setDropTarget( new SampleDropTarget( this ) );
        secondTable.setDropMode( DropMode.ON_OR_INSERT_ROWS );
        secondTable.setEditable(false);



        // Each button gets its own listener built with this panel, so the handler can reach the
        // tables and the methods below.
        JButton btn = new JButton("Change BG");
        btn.addActionListener( new ResetActionListener2( this ) );

        JButton btn2 = new JButton("Change BG2");
        btn2.addActionListener(new SaveActionListener2(this));

        JButton btn4 = new JButton("Change Grid");
        btn4.addActionListener(new LoadActionListener(this));

        JButton btn3 = new JButton("Change FG");
        btn3.addActionListener(new ExportActionListener(this));

        JButton btn5 = new JButton("Selection BG");
        btn5.addActionListener(new SelectionBackgroundAction(this));

        frame.add(this);

        JButton btnDefaultSkin = new JButton("Default Skin");
        btnDefaultSkin.addActionListener(new DefaultSkinAction(this));

        JButton btnBlackSkin = new JButton("Black Skin");
        btnBlackSkin.addActionListener(new BlackSkinAction(this));

        JButton btnCustomSkin = new JButton("Custom Skin");
        btnCustomSkin.addActionListener(new CustomSkinAction(this));

        JButton btnDebug = new JButton("Debug");
        btnDebug.addActionListener(new DebugAction(this));

        JButton btnSelNext = new JButton("selNextRow");
        btnSelNext.addActionListener(new SelectNextRowAction(this));

        frame.add(this);

        setBackground( Color.black );
        // One column that fills and grows, and five rows of which rows 1 to 3 fill and grow; rows
        // 0 to 2 take the search field, the busy layer and the second table through "wrap", and
        // every button goes into cell 0 3, where flowx lines them up left to right.
        setLayout(new MigLayout("flowx, insets 0, gap 10", "[fill,grow]", "[][fill,grow][fill,grow][fill,grow][]"));

        loadingPane = new BusyLayer( new JScrollPane(table) );
        loadingPane.applyBusyStyle();
        
        JXTable ttt = new HeaderStyledTable( this );

        ttt.setSortable(true);


        System.out.println( "ttt.getTableHeader().getUI() = " + ttt.getTableHeader().getUI() );
        ttt.setModel( new RowTableModel( ttt, 10 ) );
        
        // Striping
        ttt.putClientProperty("Quaqua.Table.style", "striped");



        // The search field is attached to the main table and run once now, before the field is
        // added to the layout.
        TableSearchField search = new TableSearchField();
        search.attachTable( table );
        search.runTableSearch();

        add( search, "wrap" );
        add( loadingPane.layer, "grow,wrap" );

        add( new JScrollPane( secondTable ), "grow,wrap" );


        add(btn, "cell 0 3");
        add(btn2, "cell 0 3");
        add(btn3, "cell 0 3");
        add(btn4, "cell 0 3");
        add(btn5, "cell 0 3");
        add(btnDefaultSkin, "cell 0 3");
        add(btnBlackSkin, "cell 0 3");
        add(btnCustomSkin, "cell 0 3");
        add(btnDebug, "cell 0 3");
        add(btnSelNext, "cell 0 3");

        // pack replaces the 800x600 size with the preferred size, and centring comes after pack so
        // it uses that final size.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }


    /**
     * The demo under another window title.
     */
    public DemoFrame(String title) {
        // this() has already built and shown the window, so the title changes on a visible frame.
        this();
        frame.setTitle(title);
    }

    /** Sets what closing the demo window does (a JFrame constant). */
    public final void setDefaultCloseOperation(int operation) {
        frame.setDefaultCloseOperation(operation);
    }

    /** Places the demo window relative to the component; null centres it on screen. */
    public final void setLocationRelativeTo(java.awt.Component c) {
        frame.setLocationRelativeTo(c);
    }

    /** The "Change BG" button: same as chooseBackground. */
    void AspezifikCheckBoxes() {
        chooseBackground();
    }

    /** The "Change BG2" button: same as chooseAlternateBackground. */
    void returnGeneralCheckBoxList() {
        chooseAlternateBackground();
    }

    /** The "Change Grid" button: same as chooseGridColor. */
    void returnSpecifickCheckBoxList() {
        chooseGridColor();
    }

    /** The "Change FG" button: same as chooseForeground. */
    void saveCheckBoxList() {
        chooseForeground();
    }

    /**
     * Opens a window with a chooser that starts at the table's current background;
     * BackgroundColorListener applies each new selection at once, and closing the window only
     * hides it (JFrame's default), keeping the last colour.
     */
    void chooseBackground( )
    {
        JColorChooser bg = createColorChooser( table.getBackground() );
        bg.getSelectionModel().addChangeListener(new BackgroundColorListener(this, bg));

        JFrame f = new JFrame("Choose BG");
        f.setSize(800, 600);
        f.add(bg);
        // pack overrides the 800x600 set just before, here and in the other chooser windows.
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }

    void chooseAlternateBackground( )
    {
        JColorChooser bg = createColorChooser( table.getAlternateBackground() );
        bg.getSelectionModel().addChangeListener(new Background2ColorListener(this, bg));

        JFrame f = new JFrame("Choose BG2");
        f.setSize(800, 600);
        f.add(bg);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }
    
    
    // Main grid
    void chooseGridColor( )
    {
        // Starts from SortableTable's static default grid colour rather than the table's current
        // one, so each opening begins at that default.
        JColorChooser bg = createColorChooser( SortableTable.getDefaultGridColor() );
        bg.getSelectionModel().addChangeListener(new GridColorListener(this, bg));

        JFrame f = new JFrame("Choose Grid Color");
        f.setSize( 400, 400 );
        f.add( bg );
        // The window is centred for its 400x400 size, and pack then sets its final size from that
        // position.
        f.setLocationRelativeTo(null);
        f.pack();
        f.setVisible(true);
    }
    
    void chooseForeground()
    {
        JColorChooser fg = createColorChooser( table.getForeground() );
        fg.getSelectionModel().addChangeListener(new ForegroundColorListener(this, fg));

        JFrame f = new JFrame("Choose FG");
        f.setSize(800, 600);
        f.add(fg);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }
    
    void chooseSelectionBackground()
    {

        // Starts from the table's current selection background; SelectionBackgroundListener
        // applies each new pick.
        JColorChooser fg = createColorChooser( table.getSelectionBackground() );
        fg.getSelectionModel().addChangeListener(new SelectionBackgroundListener(this, fg));

        JFrame f = new JFrame("Choose Selection BG");
        f.setSize(800, 600);
        f.add(fg);
        f.pack();
        f.setLocationRelativeTo(null);
        f.setVisible(true);
    }
    
    // Color chooser with a text field as preview panel
    private JColorChooser createColorChooser( Color originalColor )
    {
        // A one-element array so HexColorTextApplier and ColorTextSyncListener share one mutable
        // flag: both receive the same array, so a write by either is seen by the other.
        final boolean[] init = new boolean[] {false};

        JColorChooser bg = new JColorChooser( originalColor );
        // The text field serves as the chooser's preview panel: typed text reaches
        // HexColorTextApplier, and chooser changes reach ColorTextSyncListener, which gets the
        // same field.
        SearchTextField lbl = new BlackForegroundLabel(this);
        lbl.addTextListener(new HexColorTextApplier(this, lbl, init, bg));
        lbl.setColumns(20);
        bg.getSelectionModel().addChangeListener(new ColorTextSyncListener(this, init, bg, lbl));
        bg.setPreviewPanel(lbl);

        return bg;
    }

    void useDefaultSkin()
    {
        table.setBlackSkin( false );
    }

    void useBlackSkin()
    {
        table.setBlackSkin( true );
    }

    void useCustomSkin()
    {
        // setSecondaryColor calls setAlternateBackground, so the alternate background is set twice
        // to the same value; setRowLineColor sets the grid colour, and new Color(0) is black.
        table.setBackground( new Color(0xfff7e7) );
        table.setAlternateBackground( new Color(0xfcf0de) );
        table.setForeground( new Color(0) );
        table.setSelectionBackground( new Color( 0xf1cb81 ) );
        table.setSelectionForeground( new Color( 0 ) );
        table.setRowLineColor( new Color( 0xd9d9d9 ) );
        table.setSecondaryColor( new Color( 0xfcf0de ) );
    }

    // Load simulation
    void loadData()
    {
        // The overlay is switched on before execute so it is already showing when the worker
        // thread starts; the worker, not this method, is left to clear it.
        CaptureStatus caps = new CaptureStatus(true);
        SwingWorker worker = new ModelLoadWorker( this, caps );
        loadingPane.setBusy(true, "Loading");
        worker.execute();
    }

    // Load simulation
    private void loadDefaultData()
    {
        // Same as loadData but with DefaultDataWorker and no CaptureStatus.
        SwingWorker worker = new DefaultDataWorker( this );
        loadingPane.setBusy(true, "Loading");
        worker.execute();
    }

    // Enable drag and drop on the table
    private void setupDragAndDrop( final JTable table )
    {
        table.setDragEnabled( true );
        table.setDropTarget( new SampleDropTarget( this ) );
        DragSource dragSource = DragSource.getDefaultDragSource();
        // Besides setDragEnabled, a gesture recognizer from the default drag source hands
        // copy-or-move drag gestures on the table to DragStarter.
        dragSource.createDefaultDragGestureRecognizer( table, DnDConstants.ACTION_COPY_OR_MOVE, new DragStarter( this ) );
    }

    // Enable dropping on the table
    private void setupDrop( final JTable table )
    {
        table.setDragEnabled( true );
        // Only the drop target is replaced; unlike setupDragAndDrop, no gesture recognizer is
        // added.
        table.setDropTarget( new SampleDropTarget( this ) );
    }

    /**
     * Start the demo.
     */
    private static void showDemo() {

        try {
            // When OperatingSystem.isMac() is true, only the listed components are handed to
            // Quaqua through setIncludedUIs and the Quaqua system properties are set before the
            // look and feel is installed; both branches then install the system look and feel.
            if ( OperatingSystem.isMac() ) {
                Set includes = new HashSet();
                includes.add("ColorChooser");
                includes.add("FileChooser");
                includes.add("Browser");
                includes.add("SplitPane");
                includes.add("ComboBox");
                includes.add("Button");
                includes.add("ToggleButton");
                includes.add("PopupMenu");
                includes.add("OptionPane");
                includes.add("Sheet");
                includes.add("ToolTip");

                Set excludes = new HashSet();
                QuaquaManager.setIncludedUIs(includes);

                System.setProperty("Quaqua.tabLayoutPolicy","auto");
                System.setProperty("Quaqua.TabbedPane.contentBorderPainted","false");
                System.setProperty("Quaqua.TabbedPane.shortenTabs","false");
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }

        }
        catch (Exception ex) {
            // Any failure to install the look and feel is printed and the demo still opens with
            // whatever look and feel is current.
            final Exception e = ex;
            e.printStackTrace();
        }

        // The constructor builds and shows the window itself, so the instance needs no further
        // reference.
        DemoFrame demo = new DemoFrame();

    }
}
