/*
 * Builds a window of three task panes in a scroll pane, above an Import button. Choosing a program
 * in the combo box rebuilds steps 2 and 3 through choose, which asks that program's ImportPanel
 * for a source panel and a result panel. Only BPMSTUDIO has a page, so every other choice leaves
 * the steps empty and the button off. Pressing Import opens step 3 and hands control to the page
 * through setStep.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * The importer tool that reads the file archive of another DJ program into this program's file
 * archive. Step 1 chooses the program, step 2 (the page of that program) its data, and the import
 * button runs step 3, whose progress the page shows. It runs inside the program or on its own.
 */
public class DatabaseImporterPanel extends JFrame {

    private static final long serialVersionUID = 1L;

    /** Disabled while an import runs; the page enables it again when the import is done. */
    JButton importButton;

    private JComboBox softwareBox;
    private TaskPane sourcePane;
    private TaskPane resultPane;
    private ImportPanel page;

    /**
     * Opens and shows the importer with no program chosen yet (the tool's own start).
     */
    public DatabaseImporterPanel() {
        // Chains to the other constructor, which leaves the window hidden; only this entry shows
        // it.
        this(DjSoftware.NOTHING);
        setVisible(true);
    }

    /**
     * Opens the importer with the given program chosen.
     */
    public DatabaseImporterPanel(DjSoftware software) {
        super("File archive importer");
        // On its own the tool ends with its window; inside the program only the window closes.
        setDefaultCloseOperation(MainWindow2.instance == null ? WindowConstants.EXIT_ON_CLOSE
                : WindowConstants.DISPOSE_ON_CLOSE);

        TaskPaneContainer container = new TaskPaneContainer();

        TaskPane softwarePane = new TaskPane(container);
        softwarePane.setTitle("1. Choose DJ-Software");
        softwareBox = new JComboBox(DjSoftware.copyValues());
        softwareBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                choose((DjSoftware) softwareBox.getSelectedItem());
            }
        });
        softwarePane.add(softwareBox);
        container.addTaskPane(softwarePane);

        sourcePane = new TaskPane(container);
        sourcePane.setTitle("2. Choose the data");
        container.addTaskPane(sourcePane);

        resultPane = new TaskPane(container);
        resultPane.setTitle("3. Import");
        container.addTaskPane(resultPane);

        importButton = new JButton("Import");
        // Stays off until choose finds a page for the chosen program.
        importButton.setEnabled(false);
        importButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // With no page there is no import to start, so the press does nothing.
                if (page != null) {
                    resultPane.setExpandedState(true);
                    // 0: no limit on the number of files imported
                    page.setStep(0);
                }
            }
        });

        JPanel buttons = new JPanel();
        buttons.add(importButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(container), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        // choose is also called directly, so steps 2 and 3 match the given program however the box
        // reacts to the selection.
        softwareBox.setSelectedItem(software);
        choose(software);
        softwarePane.setExpandedState(true);

        setSize(520, 560);
        setLocationRelativeTo(null);
    }

    /**
     * Puts the page of the chosen program into steps 2 and 3; NOTHING empties them.
     */
    private void choose(DjSoftware software) {
        // The old panels are removed before a new page is built, so switching programs never
        // leaves two sources in step 2.
        sourcePane.removeAll();
        resultPane.removeAll();
        // The page is dropped first, so any choice other than BPMSTUDIO leaves Import without a
        // page.
        page = null;
        if (software == DjSoftware.BPMSTUDIO) {
            page = new BpmDirectoryPage(this);
            sourcePane.add(page.createSourcePanel(sourcePane));
            resultPane.add(page.createResultPanel(resultPane));
            sourcePane.setExpandedState(true);
        }
        importButton.setEnabled(page != null);
        // Components were added and removed after the window was laid out, so both panes must be
        // laid out and painted again.
        sourcePane.revalidate();
        resultPane.revalidate();
        sourcePane.repaint();
        resultPane.repaint();
    }

    public final JButton getImportButton() {
        return importButton;
    }

    /**
     * Called when an import is done. On its own the tool then closes the archive database, so
     * that everything imported is written before the program is started; inside the program the
     * database stays open.
     */
    public static void shutdownEngine() {
        // A null MainWindow2.instance means the tool runs on its own, the same test the
        // constructor makes for the close operation; the database is closed only if one has been
        // made.
        if (MainWindow2.instance == null && FileArchiveDao.isInstantiated()) {
            FileArchiveDao.getInstance().shutdownCompact();
        }
    }
}
