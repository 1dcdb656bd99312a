/*
 * Shows the items list in a one-column JTable through ItemTableModel inside an 800x600 frame. It
 * then starts an ItemUpdater thread that fills and later rewrites that list.
 */
package solvato;

import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public final class TableDemoPanel extends JPanel {
    private AppIconFrame frame;

    /**
     * Read by ItemTableModel and written by ItemUpdater; it starts empty, so the updater's insert
     * indexes match list positions.
     */
    ArrayList items = new ArrayList();
    DefaultTableModel model;

    public TableDemoPanel() {
        super();
        JTable jt = new JTable();
        this.model = new ItemTableModel(this);
        jt.setModel(this.model);
        setLayout(new MigLayout("", "[fill,grow]", "[fill,grow]"));
        add(new JScrollPane(jt));
        frame = new AppIconFrame("Test");
        frame.setSize(800, 600);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(this);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        startUpdates();
    }

    private void startUpdates() {
        ItemUpdater iu = new ItemUpdater(this);
        iu.start();
    }

    public static void main(String[] args) {
        new TableDemoPanel();
    }
}
