/*
 * Abstract base for import steps: it keeps the shared DatabaseImporterPanel settings and a
 * directory chooser, and subclasses build source and result panels for a TaskPane and switch
 * steps.
 */
package solvato;

import com.l2fprod.common.swing.JDirectoryChooser;

import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

public abstract class ImportPanel extends JXPanel {
	protected JDirectoryChooser directoryChooser;
	protected DatabaseImporterPanel settings;
	
	public abstract JPanel createSourcePanel(TaskPane taskPane);

	public abstract JPanel createResultPanel(TaskPane taskPane);
	
	public abstract void setStep(int step);
	
	public ImportPanel(DatabaseImporterPanel settings) {
		this.settings = settings;
	}
}
