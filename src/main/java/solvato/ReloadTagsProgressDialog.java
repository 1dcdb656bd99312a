/*
 * Non-modal dialog driven from outside by the tag reader, which calls showCurrentFile and
 * updateProgress as it goes and polls isFinished to know when to stop. Cancel and the window's
 * close box are handed to listeners that receive this dialog. finish sets the volatile flag before
 * hiding and disposing the window, so a reader polling from another thread sees the end.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

/**
 * Shows the progress of reading the tags of several files again: the file being read and how
 * many are done. Cancel or closing the window ends it; the reader stops before its next file.
 */
public final class ReloadTagsProgressDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private JLabel fileLabel;
    private JProgressBar progressBar;
    private volatile boolean finished;

    /**
     * @param owner the window it is shown over
     * @param trackCount how many files are read
     */
    public ReloadTagsProgressDialog(Frame owner, int trackCount) {
        super(owner, "Reading tags", false);
        // With DO_NOTHING_ON_CLOSE, the close box can't hide the dialog by itself; closing is left
        // to the window listener.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new ScanDialogWindowCloseListener(this));

        fileLabel = new JLabel(" ");
        // A negative count becomes 0. With a maximum of 0, the first updateProgress call with a
        // count of 0 or more ends the dialog at once.
        progressBar = new JProgressBar(0, Math.max(trackCount, 0));
        progressBar.setStringPainted(true);

        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ScanDialogCancelListener(this));

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(fileLabel, BorderLayout.NORTH);
        content.add(progressBar, BorderLayout.CENTER);
        JPanel buttons = new JPanel();
        buttons.add(cancelButton);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);

        setSize(400, 140);
        setLocationRelativeTo(owner);
    }

    /** Shows the name of the file being read. */
    public void showCurrentFile(Track3 track) {
        // A null track shows a single space, like the starting text, which keeps the label's
        // height where empty text would collapse it.
        fileLabel.setText(track == null ? " " : track.getPath());
    }

    /**
     * Shows how many files are done; when all are, the dialog ends.
     */
    public void updateProgress(int done) {
        progressBar.setValue(done);
        // Reaching or passing the maximum ends the dialog: with 10 files, a count of 10 calls
        // finish.
        if (done >= progressBar.getMaximum()) {
            finish();
        }
    }

    /**
     * @return whether the dialog ended (all files read, cancelled or closed)
     */
    public boolean isFinished() {
        return finished;
    }

    /** Ends the dialog and closes its window. */
    public void finish() {
        // The flag is set first, so a poller sees the end even before the window is gone.
        finished = true;
        setVisible(false);
        dispose();
    }
}
