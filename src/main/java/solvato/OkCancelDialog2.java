/*
 * Abstract dialog whose subclasses supply ok and cancel. All constructors get the same key setup,
 * because it runs from an instance initializer rather than from any one constructor. The root pane
 * maps the execute command to an OkAction and the close command to a CancelAction3, and Escape
 * anywhere in the window fires close. packHeight and showDialog size the dialog and place it over
 * its owner.
 */
package solvato;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public abstract class OkCancelDialog2 extends JDialog {

    /**
     * Keys in the root pane's action map; only close gets a key binding here, so execute runs only
     * when other code looks it up and fires it.
     */
    public static final String EXECUTE_ACTION_COMMAND = "execute";
    public static final String CLOSE_ACTION_COMMAND = "close";

    protected Logger logger = Logger.getLogger(this.getClass().getName());

    {
        // Runs after the JDialog constructor, so the root pane already exists, and before each
        // constructor body, so no overload can skip it.
        init();
    }

    public OkCancelDialog2() {
    }

    public OkCancelDialog2(Window window) {
        super(window);
    }

    public OkCancelDialog2(Frame frame, boolean b) {
        super(frame, b);
    }

    public OkCancelDialog2(Window window, String s) {
        super(window, s);
    }

    public OkCancelDialog2(Frame frame, String s, boolean b) {
        super(frame, s, b);
    }

    public OkCancelDialog2(Frame frame, String s, boolean b, GraphicsConfiguration graphicsConfiguration) {
        super(frame, s, b, graphicsConfiguration);
    }

    public OkCancelDialog2(Dialog dialog, boolean b) {
        super(dialog, b);
    }

    public OkCancelDialog2(Dialog dialog, String s) {
        super(dialog, s);
    }

    public OkCancelDialog2(Dialog dialog, String s, boolean b) {
        super(dialog, s, b);
    }

    public OkCancelDialog2(Dialog dialog, String s, boolean b, GraphicsConfiguration graphicsConfiguration) {
        super(dialog, s, b, graphicsConfiguration);
    }

    public OkCancelDialog2(Dialog dialog) {
        super(dialog);
    }

    public OkCancelDialog2(Frame frame) {
        super(frame);
    }

    /**
     * Only the frame goes to super, so the dialog is modeless as with JDialog(Frame); the title is
     * set afterwards.
     */
    public OkCancelDialog2(Frame frame, String title) {
        super(frame);
        setTitle(title);
    }

    private void init() {
        getRootPane().getActionMap().put(EXECUTE_ACTION_COMMAND, new OkAction(this));
        getRootPane().getActionMap().put(CLOSE_ACTION_COMMAND, new CancelAction3(this));
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CLOSE_ACTION_COMMAND);
    }

    public abstract void cancel();

    public abstract void ok();

    /**
     * Lets pack choose the height from the content but puts back the current width; a dialog 400
     * pixels wide stays 400 wide while its height changes.
     */
    public void packHeight() {

        int oldWidth = getWidth();
        pack();
        setSize(oldWidth, getHeight());

    }

    /**
     * Places the dialog relative to its owner before showing it; with a null owner,
     * setLocationRelativeTo centers it on the screen.
     */
    public void showDialog(boolean show) {
        setLocationRelativeTo(getOwner());
        setVisible(show);
    }

}
