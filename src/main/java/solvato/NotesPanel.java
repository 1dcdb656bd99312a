/*
 * A notepad panel: a text editor inside a scroll pane, over a background painted with a fill, a
 * texture and lines. Editing and focus restart a one-shot timer whose listener moves focus away
 * once the user pauses. A Note object carries the text and is refreshed from the editor whenever
 * getNote is called. Loading and saving run on new threads that receive this panel.
 */
package solvato;

import com.solvato.widgets.noteblock.Note;

import java.awt.Color;
import java.util.logging.Logger;

import javax.swing.Scrollable;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;
import org.jdesktop.swingx.painter.RectanglePainter;

/**
 * Notes panel.
 *
 */
public final class NotesPanel extends JXPanel implements Scrollable {

    // Constants
    private static Color BACKGROUND_COLOR = new Color(0xf2d9a7);

    // Variables
    Timer saveTimer;
    private Skin2 preferences;
    private JXPanel backgroundPanel;
    JXEditorPane editor;
    private Note note;

    private Logger logger;

    public NotesPanel() {
        super();
        logger = Logger.getLogger(getClass().getName());

        preferences = Skin2.getInstance();
        // One-shot 15-second timer: setRepeats(false) makes it fire once per start, and each
        // restart from the editor listeners delays it by another 15 seconds.
        saveTimer = new Timer(15000, new FocusTransferListener(this));
        saveTimer.setInitialDelay(15000);
        saveTimer.setRepeats(false);

        setBackgroundPainter(new MattePainter(new Color(0x333333)));

        setLayout(new MigLayout("insets 0, fill", "[grow]", "[grow]"));
        backgroundPanel = new JXPanel();

        editor = new NotesEditor(this);
        // The focus and document listeners enable the actions and restart the timer. The drop
        // handler is shared with the scroll pane below, so drops on either one reach the same
        // handler.
        editor.addFocusListener(new EditorFocusListener(this));
        editor.getDocument().addDocumentListener(new EditorDocumentListener(this));
        editor.setDragEnabled(true);
        DropTransferHandler2 dropHandler = new DropTransferHandler2(this);
        editor.setTransferHandler(dropHandler);

        // The font's line height becomes the top inset, so the text begins one line height below
        // the top edge.
        int lineHeight = editor.getFontMetrics(editor.getFont()).getHeight();
        backgroundPanel.setLayout(new MigLayout("insets " + lineHeight + " 20 10 10, fill", "[grow]", "[grow]"));

        AutoScrollPane scrollPane = new NotesScrollPane(this, editor);
        scrollPane.addMouseListener(new PopupMouseAdapter(this, scrollPane));
        scrollPane.setTransferHandler(dropHandler);
        backgroundPanel.add(scrollPane, "grow, hmin 0, wmin 0");

        // Set the background painter
        TexturePatternPainter tp = new TexturePatternPainter(BACKGROUND_COLOR, ColorUtil.deriveColor(BACKGROUND_COLOR, 0.95), 10);
        LinePainter linePainter = new LinePainter(this);        
        RectanglePainter rectanglePainter = new RectanglePainter(BACKGROUND_COLOR, BACKGROUND_COLOR);
        // Painters run in array order, so the flat fill is covered by the texture and then by the
        // lines.
        CompoundPainter compoundPainter = new CompoundPainter(new Painter[]{rectanglePainter, tp, linePainter});
        this.backgroundPanel.setBackgroundPainter(compoundPainter);        

        add(backgroundPanel, "grow , wmin 0");

        // A fresh Note gives getNote an object to fill before any setNote call.
        note = new Note();
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        // Returning false keeps the panel's preferred width instead of stretching it to the
        // viewport, so wide content can scroll horizontally.
        return false;
    }

    /**
     * Returns the note.
     *
     * @return The note
     */
    public Note getNote() {
        if (note != null) {
            // The editor text is copied into the note on each call, so the returned note reflects
            // unsaved edits.
            note.setContent(editor.getText());
            return note;
        }
        else {
            return null;
        }
    }
    
    /**
     * Rebuilds the same three-layer background as the constructor.
     */
    private void setDefaultBackground() {
        TexturePatternPainter tp = new TexturePatternPainter(BACKGROUND_COLOR, ColorUtil.deriveColor(BACKGROUND_COLOR, 0.95), 10);
        LinePainter linePainter = new LinePainter(this);
        RectanglePainter rectanglePainter = new RectanglePainter(BACKGROUND_COLOR, BACKGROUND_COLOR);
        CompoundPainter compoundPainter = new CompoundPainter(new Painter[]{rectanglePainter, tp, linePainter});
        backgroundPanel.setBackgroundPainter(compoundPainter);
    }    

    private void applyPinstripeBackground() {
        PinstripePainter pinstripePainter = new PinstripePainter(ColorUtil.deriveColor(BACKGROUND_COLOR, 0.95), 90);
        // Stripe spacing is one pixel less than the editor's line height, and the rectangle border
        // is drawn with width 0.
        pinstripePainter.setSpacing(editor.getFontMetrics(editor.getFont()).getHeight() - 1);
        RectanglePainter rectanglePainter = new RectanglePainter(BACKGROUND_COLOR, Color.black);
        rectanglePainter.setBorderWidth(0);
        CompoundPainter compoundPainter = new CompoundPainter(new Painter[]{rectanglePainter, pinstripePainter});
        backgroundPanel.setBackgroundPainter(compoundPainter);
    }    

    /**
     * Sets a new note.
     *
     * @param note The note to set
     */
    public void setNote(Note note) {
        this.note = note;
        // The note is stored before its content is loaded. setText also fires the document
        // listener, which restarts the save timer.
        editor.setText(note.getContent());
    }

    /**
     * Clears the note text.
     */
    public void clearText() {
        // Clearing fires the document listener when text was present, which restarts the timer.
        editor.setText("");
    }

    /**
     * Appends text to the note.
     *
     * @param text The text to append
     */
    public void appendText(String text) {
        // Existing text is trimmed first, so surrounding blank lines are dropped. For example, a
        // followed by two newlines, plus b, becomes a, one newline, b. Text made only of
        // whitespace is replaced outright.
        String currentText = editor.getText().trim();
        if (!currentText.isEmpty()) {
            editor.setText(currentText + "\n" + text);
        }
        else {
            editor.setText(text);
        }
    }    

    /**
     * Loads a note in a background thread.
     */
    public void loadNote() {
        // Each call starts a separate thread that receives this panel.
        FileLoadThread worker = new FileLoadThread(this);
        worker.start();
    }

    /**
     * Saves the current note in a background thread.
     */
    public void saveNote() {
        TextSaveThread saveThread = new TextSaveThread(this);
        saveThread.start();
    }


}
