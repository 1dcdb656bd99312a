/*
 * Fills an ImportDialog with German texts and column headers, then shows it. When the result is 0,
 * it prints each selected file with whether it exists and shows the file count in a message box.
 * Any other result does nothing.
 */
package solvato;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class ITunesImportFrame extends JFrame {
	
	private static void showImportDialog() {
		ImportDialog importDialog = new ImportDialog();
		importDialog.setDialogTitle("ITunes Musik hinzufügen...");
		importDialog.setAddButtonText("Hinzufügen...");
		importDialog.setCancelButtonText("Abbrechen");
		importDialog.setCountPattern("$length von $numTracks Titeln");
		importDialog.setPlaceholderText("iTunes Bibliothek");
		importDialog.setSearchHint("Suche");
		importDialog.setNoItunesMessage("Es konnte leider kein iTunes auf Ihrem System gefunden werden.");
		importDialog.setUnrecognizedFormatMessage("Das Format der iTunes-Musikibliothek konnte leider nicht erkannt werden.");
		importDialog.setIncludeEmptyLists(true);
		// TrackColumn headers are shared static enum fields, so these texts apply to every track
		// table built afterwards.
		TrackColumn.TITLE.header = "Titel";
		TrackColumn.ARTIST.header = "Artist";
		TrackColumn.LENGTH.header = "Länge";
		
		int result = importDialog.showDialog(new JFrame());
		if (result == 0) {
			// Raw list; each element is cast to File below.
			ArrayList files = importDialog.getSelectedFiles();
			System.out.println("result = " + files.size());
			
			for (Iterator iterator = files.iterator(); iterator.hasNext();) {
				File file = (File) iterator.next();
				System.out.println("(Exists:" + file.exists() + ") f = " + file);
			}
			JOptionPane.showMessageDialog(new JFrame(), "add " + files.size() + " files", "Result", JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
