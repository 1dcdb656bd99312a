package solvato;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Opens the tab test window (LoremIpsum): a tabbed pane with one text tab and a button that adds
 * more. Runs on the event thread.
 */
final class MainWindowLauncher implements Runnable {

    @Override
    public final void run() {
        JTabbedPane tabPane = new JTabbedPane();
        tabPane.addTab("Tab Title", new JTextArea());
        JButton addButton = new JButton("Add tab");
        addButton.addActionListener(new AddTabListener(this, tabPane));
        JFrame frame = new JFrame("Tabs");
        frame.getContentPane().add(tabPane, BorderLayout.CENTER);
        frame.getContentPane().add(addButton, BorderLayout.SOUTH);
        frame.setSize(500, 400);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }
}
