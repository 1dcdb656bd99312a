package solvato;

import info.clearthought.layout.TableLayout;

import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Simple dialog that shows an indeterminate progress bar and a cancel button
 * to support the cancellation of a (long running) background task.
 */
public class ProgressDialog3 extends ProgressDialog2 {
    private String title;
    private String message;

    /**
     * Creates a new ProgressDialog for a <tt>SwingWorker</tt>.
     *
     * @param future    Worker of the background task.
     * @param title     Dialog title.
     * @param message   Message in the dialog body.
     */
    public ProgressDialog3(final SwingWorker future, final String title, final String message) {
        super(future);
        this.title	  = title;
        this.message  = message;
        // Both fields are assigned before initDialog because buildUI reads title and message.
        initDialog();
    }

    /**
     * Creates a new ProgressDialog for a <tt>SwingWorker</tt>.
     *
     * @param parent	Parent window.
     * @param future    Worker of the background task.
     * @param title     Dialog title.
     * @param message	Message in the dialog body.
     */
    public ProgressDialog3(final SwingWorker future, final Window parent, final String title, final String message) {
        super(future, parent);
        this.title	  = title;
        this.message  = message;
        initDialog();
    }

    /**
     * Builds the UI of the dialog.
     */
    @Override
    protected final void buildUI() {
        setTitle(title);
        JPanel panel = new JPanel();
        // One filling column. Rows 1 and 3 are fixed 20 spacers, so the label, bar and button go
        // in rows 0, 2 and 4 ("column,row").
        double[][] table = {
                { -1.0 },
                { -2.0, 20.0, -2.0,
                        20.0, -2.0, -1.0 } };
        panel.setLayout(new TableLayout(table));

        // Label
        panel.add(new AntialiasedLabel(message), "0,0");

        // Progress bar
        progressBar = new JProgressBar(JProgressBar.HORIZONTAL);
        progressBar.setIndeterminate(true);
        panel.add(progressBar, "0,2");

        // Cancel button
        ShortcutButton cancelButton = new ShortcutButton();
        I18nManager2.getInstance().configure(cancelButton, "general/jbutton[@id='cancel']");
        // The button reaches cancelAndDispose through CancelListener5, not the cancel() override below.
        cancelButton.addActionListener(new CancelListener5(this));
        panel.add(cancelButton, "0,4");
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(panel);
        pack();
    }

    /**
     * ok and cancel are left empty here; cancelling goes through the button's listener instead.
     */
    @Override
    public void ok() {}

    @Override
    public void cancel() {}
}
