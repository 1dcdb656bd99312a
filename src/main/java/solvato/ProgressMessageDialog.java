/*
 * Wraps a SwingWorker in a small dialog. The constructors store the title and message before
 * initProgressDialog runs, and buildUi reads them when it creates the widgets. start hands control
 * to runWorker. The close button cancels and disposes, while the OK button appears only after
 * setStatus has swapped out the bar, and it ends the dialog with a plain dispose.
 */
package solvato;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Progress dialog of a worker: a message, a progress bar and a close button. setStatus shows the
 * final status with an OK button instead of the bar.
 */
public class ProgressMessageDialog extends AbstractProgressDialog implements ActionListener {

    private String title;
    private String message;
    private HeaderLabel messageLabel;
    private CloseButton closeButton;
    private ActionButton okButton;

    public ProgressMessageDialog(SwingWorker worker, String title, String message) {
        // The owner defaults to the frame that WindowUtils2 reports as active.
        this(worker, WindowUtils2.getActiveFrame(), title, message);
    }

    public ProgressMessageDialog(SwingWorker worker, Frame owner, String title, String message) {
        super(worker, owner);
        this.title = title;
        this.message = message;
        initProgressDialog();
    }

    /** A dialog without a worker yet (see setWorker), modal or not. */
    public static TaskDialog create(Frame owner, String title, String message, boolean modal) {
        ProgressMessageDialog dialog = new ProgressMessageDialog(null, owner, title, message);
        dialog.setModal(modal);
        return dialog;
    }

    @Override
    protected void buildUi() {
        setTitle(title);
        messageLabel = new HeaderLabel(message);
        // progressBar is inherited, not declared here; it starts out indeterminate, showing
        // activity without a value.
        progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
        progressBar.putClientProperty("JComponent.sizeVariant", "mini");
        progressBar.setIndeterminate(true);
        closeButton = new CloseButton();
        closeButton.addActionListener(this);
        // The OK button starts out hidden and its label is replaced by the translation under the
        // given key; both buttons route to actionPerformed below.
        okButton = new ActionButton("OK");
        okButton.setVisible(false);
        I18nManager2.getInstance().translateButton(okButton, "general/jbutton[@id='ok']");
        okButton.addActionListener(this);
        // hidemode 2: the close and OK buttons swap without leaving a gap.
        setLayout(new MigLayout("hidemode 2", "[fill,grow][]", "[][]"));
        add(messageLabel, "");
        add(progressBar, "newline");
        add(closeButton, "");
        add(okButton, "");
        pack();
    }

    /** Runs the worker; the dialog shows if it has not finished at once. */
    public final void start() {
        runWorker();
    }

    public void actionPerformed(ActionEvent e) {
        // Only two buttons are registered, so anything other than OK is the close button and
        // cancels.
        if (e.getSource() == okButton) {
            ok();
        } else {
            cancel();
        }
    }

    /** Closes the dialog; the worker goes on. */
    @Override
    public void cancel() {
        cancelAndDispose();
    }

    @Override
    public void ok() {
        dispose();
    }

    /** Shows the final status with only the OK button. */
    public void setStatus(String status) {
        // pack comes last, so the size is worked out after the bar and the close button are hidden
        // and the status text is set.
        progressBar.setVisible(false);
        closeButton.setVisible(false);
        okButton.setVisible(true);
        messageLabel.setText(status);
        pack();
    }
}
