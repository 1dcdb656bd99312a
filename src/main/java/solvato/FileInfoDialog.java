/*
 * Builds a text report of each non-null track, one labelled line per value that is set, and shows
 * it in a read-only, scrollable, modeless text area owned by the active frame. create gathers the
 * text and the private constructor lays out the dialog; the caller then shows it.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

/**
 * Shows what the library knows of the selected files: path, tags, length, play count and the
 * other stored values, one block per file. Read only.
 */
public final class FileInfoDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private FileInfoDialog(Window owner, String text) {
        // Modeless: the rest of the program stays usable while the dialog is open.
        super(owner, ModalityType.MODELESS);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        JTextArea area = new JTextArea(text, 20, 60);
        area.setEditable(false);
        // Caret set to the start, so the view opens at the top.
        area.setCaretPosition(0);
        area.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
        pack();
    }

    /**
     * @param files the files to show, at least one
     * @return the dialog, not shown yet
     */
    public static FileInfoDialog create(Track3[] files) {
        StringBuilder text = new StringBuilder();
        for (Track3 file : files) {
            // Null entries are skipped and get no block.
            if (file == null) {
                continue;
            }
            // Each block already ends with a newline from line, so this extra one leaves a blank
            // line between blocks.
            if (text.length() > 0) {
                text.append('\n');
            }
            line(text, "File", file.getPath());
            line(text, "Artist", file.getArtist());
            line(text, "Title", file.getTitle());
            line(text, "Album", file.getAlbum());
            line(text, "Genre", file.getGenre());
            line(text, "Composer", file.getComposer());
            line(text, "Track", file.formatTrack());
            line(text, "Length", file.getLengthText());
            line(text, "BPM", file.getBpmText());
            // String.valueOf never gives an empty string, so Rating, Hits and Replay gain always
            // appear, even when they are 0.
            line(text, "Rating", String.valueOf(file.getRating()));
            line(text, "Dance style", file.getDanceStyle());
            line(text, "Hits", String.valueOf(file.getPlayCount()));
            line(text, "Replay gain", String.valueOf(file.getReplayGain()));
            line(text, "Comment", file.getComment());
        }
        FileInfoDialog dialog = new FileInfoDialog(WindowUtils2.getActiveFrame(), text.toString());
        // Titled with the file name only for a single non-null file; several files, or a null
        // first entry, give an empty title.
        dialog.setTitle(files.length == 1 && files[0] != null ? files[0].getFileName() : "");
        return dialog;
    }

    private static void line(StringBuilder text, String label, String value) {
        // A null or empty value drops the whole line, label included.
        if (value != null && value.length() > 0) {
            text.append(label).append(": ").append(value).append('\n');
        }
    }

    /** @return the window of the dialog */
    public Window getWindow() {
        // Returns the dialog itself.
        return this;
    }
}
