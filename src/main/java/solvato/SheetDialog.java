/*
 * Abstract dialog with ok and cancel in the manner of OkCancelDialog2. Here each constructor calls
 * initActions itself to map the execute and close commands and to bind Escape to close. Only the
 * no-argument constructor is public, and it gives the dialog a new JFrame as owner.
 */
package solvato;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public abstract class SheetDialog extends JDialog {

	private static String executeCommand = "execute";
	private static String closeCommand = "close";

	private Logger logger = Logger.getLogger(getClass().getName());

	private static boolean sheetEnabled = false;

	private static boolean defaultFlag;


	private SheetDialog(Dialog dialog) {
		super(dialog);
		initActions();

	}

	private SheetDialog(Frame owner) {
		super(owner);
		initActions();
	}

	private SheetDialog(Frame owner, String title) {
		super(owner);
		setTitle(title);
		initActions();
	}

	public SheetDialog() {
		super(new JFrame());
		logger.info("Not yet implmeneted rifht!");
		initActions();
	}



	private SheetDialog(byte kind) {
		super(WindowUtils2.getActiveFrame());
		initActions();
	}

	/**
	 * Must be called by every constructor because this class has no instance initializer; a
	 * constructor that skips it leaves Escape unbound.
	 */
	private void initActions() {
		getRootPane().getActionMap().put(executeCommand, new SheetOkAction(this));
		getRootPane().getActionMap().put(closeCommand, new SheetCancelAction(this));
		// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child of the dialog holds focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), closeCommand);

	}

	public abstract void cancel();

	public abstract void ok();

	/**
	 * Simply calls pack but tries to restore the original width
	 */
	private void packKeepWidth() {

		int oldWidth = getWidth();
		pack();
		setSize(oldWidth, getHeight());

	}

	/**
	 * Writes into the UIManager defaults, so the value is seen by every later reader of
	 * Sheet.showAsSheet, not only by this dialog.
	 */
	private static void setSheetMode(boolean mode) {
		boolean currentValue = UIManager.getBoolean("Sheet.showAsSheet");
		UIManager.put("Sheet.showAsSheet", mode);
	}

	private void showDialog(boolean show) {
		setVisible(show);
	}

	private static boolean isSheetAllowed() {
		return false;
	}

	/**
	 * Shows the dialog as a non-modal dialog.
	 */
	private void showNonModal() {
		setModal(false);
		super.show();
		isModal();
		super.show();
		setModal(false);
	}

}
