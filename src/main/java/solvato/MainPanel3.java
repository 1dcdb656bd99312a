/*
 * Builds and shows a test window with a column-control table of demo data and two buttons that
 * each open a color chooser. The chooser listeners write the chosen colors straight into the
 * shared table field. configureLookAndFeel installs the system look and feel, limiting Quaqua on
 * the Mac to a listed set of UIs, and then creates the panel.
 */
package solvato;

import ch.randelshofer.quaqua.QuaquaManager;

import java.awt.Color;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXTable;

public final class MainPanel3 extends JPanel {

    private JFrame frame;
    JXTable table;

    /**
     * The constructor builds and shows its own frame, so creating the panel is enough to open the
     * window.
     */
    public MainPanel3() {
        this.frame = new JFrame("Test");
        this.frame.setSize(800, 600);
        this.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.table = new ColumnControlTable(this);
        this.table.setColumnControlVisible(true);
        this.table.setDragEnabled(true);
        this.table.setModel(new DemoTableModel(this.table, 40));
        // A single filling column with two rows: the first row grows to hold the table and the
        // second holds the buttons.
        this.setLayout(new MigLayout("flowx", "[fill,grow]", "[fill,grow][]"));

        JButton btnBg = new JButton("Change BG");
        btnBg.addActionListener(new ChangeBgListener(this));
        JButton btnFg = new JButton("Change FG");
        btnFg.addActionListener(new ChangeFgListener(this));

        this.frame.add(this);
        this.setBackground(Color.black);
        this.add(new JScrollPane(this.table), "grow,wrap");
        // Both buttons go into cell column 0, row 1, so they share that cell side by side.
        this.add(btnBg, "cell 0 1");
        this.add(btnFg, "cell 0 1");


        this.frame.setLocationRelativeTo(null);
        this.frame.setVisible(true);
    }

    /**
     * Each call opens a new chooser window that starts at the table's current foreground. Several
     * clicks leave several windows open, and each of them changes the table live.
     */
    void showForegroundChooser() {
        JColorChooser colorPane = new JColorChooser(this.table.getForeground());
        colorPane.getSelectionModel().addChangeListener(new ForegroundChangeListener3(this, colorPane));

        JFrame colorFrame = new JFrame("Choose FG");
        colorFrame.setSize(800, 600);
        colorFrame.add(colorPane);
        colorFrame.pack();
        colorFrame.setLocationRelativeTo(null);
        colorFrame.setVisible(true);
    }

    /**
     * Same as showForegroundChooser, but it starts from and writes the table's background.
     */
    void showBackgroundChooser() {
        JColorChooser colorPane = new JColorChooser(this.table.getBackground());
        colorPane.getSelectionModel().addChangeListener(new BackgroundChangeListener2(this, colorPane));

        JFrame colorFrame = new JFrame("Choose BG");
        colorFrame.setSize(800, 600);
        colorFrame.add(colorPane);
        colorFrame.pack();
        colorFrame.setLocationRelativeTo(null);
        colorFrame.setVisible(true);
    }

    private static void configureLookAndFeel()
    {

        try {
            if (OperatingSystem.isMac()) {
                // Names of the UIs that Quaqua may provide. setIncludedUIs limits Quaqua to these
                // on the Mac.
                Set set = new HashSet();
                set.add("ColorChooser");
                set.add("FileChooser");
                set.add("Browser");
                set.add("SplitPane");
                set.add("ComboBox");
                set.add("Button");
                set.add("PopupMenu");
                set.add("OptionPane");
                set.add("Sheet");
                set.add("ToolTip");

                Set set2 = new HashSet();
                set2.add("Table");
                set2.add("TableHeader");
                QuaquaManager.setIncludedUIs(set);
                System.setProperty("Quaqua.tabLayoutPolicy", "auto");
                System.setProperty("Quaqua.TabbedPane.contentBorderPainted", "false");
                System.setProperty("Quaqua.TabbedPane.shortenTabs", "false");
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        new MainPanel3();
    }
}
