/*
 * Scans each directory in the java.ext.dirs system property, and its subdirectories, for files
 * named xerces.jar in any letter case. If any are found, it shows a modal dialog listing them.
 * Each listed path is a hyperlink that reveals the file, and the single button ends the JVM.
 * runStartupCheck sets up the look and feel before the scan, so the dialog uses it.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.DirectoryFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.jdesktop.swingx.JXHyperlink;
import org.jdesktop.swingx.JXLabel;

public class CorruptJarChecker {

	/**
	 * Matches file names only; the directory filter passed next to it decides which subdirectories
	 * are descended.
	 */
	private static IOFileFilter jarFilter = null;

	static {
		jarFilter = new XercesJarFilter();
	}

	private Logger logger;

	public CorruptJarChecker() {
		Logger.getLogger(CorruptJarChecker.class.getName());
	}

	public static void checkExtDirsForXerces() {
		/* Check if jar file lays inside java ext directory. This MUST be removed. */
		String extdirs = System.getProperty("java.ext.dirs");
		// With the property unset there is nothing to scan, so the check ends silently.
		if (extdirs == null) {
			return;
		}
		boolean corruptedJarFound = false;
		ArrayList<File> corruptJars = new ArrayList<File>();
		// The property can hold several directories joined by the platform path separator, such as
		// "a:b" on Linux; all hits go into one list.
		for (String extdir : extdirs.split(File.pathSeparator)) {
			File dir = new File(extdir);
			Collection<File> corruptJarsTemp = FileUtils.listFiles(dir, jarFilter, DirectoryFileFilter.DIRECTORY);
			if (!corruptJarsTemp.isEmpty()) {
				corruptedJarFound = true;
			}
			for (File f : corruptJarsTemp) {
				corruptJars.add(f);
			}
		}
		if (corruptedJarFound) {
			showCorruptFilesDialog(corruptJars);
		}
	}

	private static void showCorruptFilesDialog(ArrayList<File> corruptJars) {
		final JDialog dialog = new JDialog(WindowUtils2.getActiveFrame());
		// Modal, so setVisible below blocks the caller until the dialog closes; closing it from
		// the window frame only disposes it, unlike the Close button.
		dialog.setModal(true);
		dialog.setSize(800, 600);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		JPanel comp = new JPanel();

		JXLabel label = new JXLabel("SolvaTo can't start. Please delete the following corrupt files and restart SolvaTo.");
		label.setLineWrap(true);
		label.setMaxLineSpan(500);
		label.setFont(UIManager.getFont("Label.font").deriveFont(16f));

		MultiFireButton closeSolvaTo = new MultiFireButton("Close SolvaTo");
		closeSolvaTo.addActionListener(new ExitOnClickListener(dialog));

		comp.setLayout(new MigLayout("", "[grow,fill]", ""));
		comp.setBorder(PanelBorders.createTitledBorderFor(" ", comp));

		comp.add(label, "gapbottom 20, w 300:400:,grow");

		for (File f : corruptJars) {
			JXHyperlink link = new JXHyperlink();
			link.addActionListener(new OpenFileListener(link));
			// The link text is the absolute path, which OpenFileListener reads back as the action
			// command.
			link.setText(f.getAbsolutePath());
			comp.add(link, "newline");
		}

		comp.add(closeSolvaTo, "grow 0,newline, gaptop 20");
		dialog.add(comp);

		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);

	}

	/**
	 * Sets up the look and feel, then runs checkExtDirsForXerces().
	 */
	private static void runStartupCheck() {
		ThemeManager.getInstance().setupLookAndFeel();
		CorruptJarChecker.checkExtDirsForXerces();
	}
}
