/*
 * Text area that provides undo, redo and their actions through a TextUndoManager built for it, and
 * gets an edit menu from SwingUtils. Every constructor calls initialize after the JTextArea
 * constructor, so the manager exists before any undo or redo call. Painting adds the application's
 * rendering hints when um.antialiased is set.
 */
package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.Document;

public final class UndoTextArea extends JTextArea implements EditActions {

    /**
     * Built in initialize for this text area; undo, redo and both action getters all delegate to
     * it.
     */
    private TextUndoManager undoManager;

    public UndoTextArea() {
        initialize();
    }

    private void initialize() {
        undoManager = new TextUndoManager(this);
        SwingUtils.installEditMenu(this);
    }

    private UndoTextArea(Document document) {
        super(document);
        initialize();
    }

    private UndoTextArea(String s) {
        super(s);
        initialize();
    }

    public UndoTextArea(int rows, int columns) {
        // Passes a fixed 10 rows and only the caller's columns, so new UndoTextArea(3, 40) is 10
        // rows by 40 columns.
        super(10, columns);
        initialize();
    }

    private UndoTextArea(String s, int rows, int columns) {
        super(s, rows, columns);
        initialize();
    }

    private UndoTextArea(Document document, String s, int rows, int columns) {
        super(document, s, rows, columns);
        initialize();
    }

    @Override
    public final void undo() {
        undoManager.undo();
    }

    @Override
    public final void redo() {
        undoManager.redo();
    }

    @Override
    public final UndoAction getUndoAction() {
        return undoManager.getUndoAction();
    }

    @Override
    public final RedoAction getRedoAction() {
        return undoManager.getRedoAction();
    }

    @Override
    protected final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        if (UIManager.getBoolean("um.antialiased")) {
            g2.addRenderingHints(AppLookAndFeel.renderingHints);
        }
        super.paintComponent(g2);
    }

}
