/*
 * An UndoManager bound to a text component's document. An UndoableEditHandler feeds each document
 * edit into it and refreshes the paired undo and redo actions, which reach back to the manager and
 * use its logger for failed operations.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

public final class TextUndoManager extends UndoManager {
       UndoAction undoAction;
       RedoAction redoAction;
       private JTextComponent textComponent;
       Logger logger = Logger.getLogger(this.getClass().getName());

       public TextUndoManager(JTextComponent textComponent) {
           super();

           textComponent.getDocument().addUndoableEditListener(new UndoableEditHandler(this));
           this.undoAction = new UndoAction(this);
           this.redoAction = new RedoAction(this);
       }

       public final UndoAction getUndoAction() {
           return this.undoAction;
       }

       public final RedoAction getRedoAction() {
           return this.redoAction;
       }
   }
