/*
 * Shows a message and a running progress bar while a Runnable works on a daemon thread, and hides
 * itself when that work ends. The call order is: construct, optionally setCancelable and setTask,
 * then open. open starts the worker before setVisible because a modal setVisible blocks until the
 * dialog closes. When the task ends, normally or by throwing, the worker calls close, which hides
 * and disposes the window on the event thread; Cancel interrupts the worker and closes at once.
 * Without a task, open only shows the window, and something else must call close.
 */
package solvato;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * A small window that shows a message and a running progress bar while a task works in the
 * background; it closes when the task ends. A cancelable one has a Cancel button that interrupts
 * the task's thread and closes the window.
 */
public final class WaitDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JLabel messageLabel;
    private final JButton cancelButton;
    /**
     * Must be set before open; the worker thread reads it.
     */
    private Runnable task;
    /**
     * Null until open starts a task, so cancel then only closes.
     */
    private Thread worker;

    WaitDialog(Window owner, String title, String message, boolean modal) {
        // The modal flag picks APPLICATION_MODAL, which blocks every other window of the
        // application, or MODELESS.
        super(owner, title, modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        // The window's close box does nothing, so only close, cancel or the end of the task remove
        // the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        messageLabel = new JLabel(message);
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        // The button text comes from the look and feel's cancel text.
        cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cancel();
            }
        });
        JPanel panel = new JPanel(new BorderLayout(8, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        panel.add(messageLabel, BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        panel.add(cancelButton, BorderLayout.SOUTH);
        setContentPane(panel);
        // Sized to its content before it is centred on the owner.
        pack();
        setLocationRelativeTo(owner);
    }

    public void setCancelable(boolean cancelable) {
        cancelButton.setVisible(cancelable);
        // Repacked because showing or hiding the button changes the preferred size.
        pack();
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    /** Shows a new message (from any thread). */
    public void setMessage(final String message) {
        // Queued on the event thread, so the worker can call it while it runs.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                messageLabel.setText(message);
            }
        });
    }

    /** Starts the task in the background and shows the window until the task ends. */
    public void open() {
        if (task != null) {
            worker = new Thread(new Runnable() {
                public void run() {
                    try {
                        task.run();
                    } finally {
                        // The finally block closes the dialog even when the task throws; the
                        // exception still ends the worker thread.
                        close();
                    }
                }
            }, "wait dialog task");
            // A daemon thread, so an unfinished task does not keep the JVM alive.
            worker.setDaemon(true);
            worker.start();
        }
        // For a modal dialog this call blocks the caller until close disposes the window.
        setVisible(true);
    }

    /** Closes the window (from any thread). */
    public void close() {
        // Hiding and disposing are queued on the event thread, so close can be called from the
        // worker or from any other thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setVisible(false);
                dispose();
            }
        });
    }

    private void cancel() {
        if (worker != null) {
            // interrupt only sets the thread's flag; the task stops only if it checks the flag or
            // is blocked in an interruptible call, and the dialog closes in either case.
            worker.interrupt();
        }
        close();
    }
}
