/*
 * Contract for components that expose text editing, clipboard operations, undo and redo actions, a
 * popup menu and a locale.
 */
package solvato;

import java.util.Locale;

import javax.swing.JPopupMenu;

public interface EditActions {
    void undo();

    void redo();

    void copy();

    void cut();

    void paste();

    void replaceSelection(String s);

    void selectAll();

    void setComponentPopupMenu(JPopupMenu popupMenu);

    UndoAction getUndoAction();

    RedoAction getRedoAction();

    void setLocale(Locale locale);
}
