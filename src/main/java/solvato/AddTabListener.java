/*
 * Each action appends a tab holding a new empty text area to the tabbed pane and selects it, so
 * the user lands on the fresh tab.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

final class AddTabListener implements ActionListener {

	private JTabbedPane tabPane;
	private MainWindowLauncher launcher;
	
	AddTabListener(MainWindowLauncher launcher, JTabbedPane tabPane) {
		super();
		this.tabPane = tabPane;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		tabPane.addTab("Tab Title", new JTextArea());
		// The new tab's component is the pane's last child, so count minus one is its index: after
		// three tabs, index 3 is selected.
		tabPane.setSelectedIndex(tabPane.getComponentCount() - 1);
	}
	
}
