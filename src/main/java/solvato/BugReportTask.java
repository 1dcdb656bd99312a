package solvato;

import java.awt.Cursor;

import javax.swing.JOptionPane;

/**
 * The task that sends bug reports on a separate thread.
 */
final class BugReportTask implements Runnable
{
    private BugReporter reporter;
    private String      logPath;

    /**
     * Constructor.
     *
     * @param aReporter The reporter to use.
     * @param aLogPath The log text to send with the bug report.
     */
    BugReportTask (BugReporter aReporter, String aLogPath)
    {
        reporter = aReporter;
        // This text is passed to sendBugReport as its message and so becomes the useremail field.
        logPath = aLogPath;
    } // end constructor()

    /**
     * Method run.
     *
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run ()
    {
        String title;
        String message;
        int messageType;

        // The wait cursor is shown during the blocking send and reset right after it, before any
        // dialog appears.
        MainWindow2.getInstance().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean success = BugReporter.sendBugReport(logPath);
        MainWindow2.getInstance().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        // success
        if (success)
        {
            // Success and failure use separate text keys, but both show an information dialog.
            title = ComponentFactory.getInstance().getString("debug,debugdialogSucc,title");
            message = ComponentFactory.getInstance().getString("debug,debugdialogSucc,message");
            messageType = JOptionPane.INFORMATION_MESSAGE;

            MessageBox.showMessageDialog(MainWindow2.getInstance(), message,
                    title, messageType);
        } // end if
          // not successful
        else
        {
            // Houston, we have a problem.
            title = ComponentFactory.getInstance().getString("debug,debugdialogNotSucc,title");
            message = ComponentFactory.getInstance().getString("debug,debugdialogNotSucc,message");
            messageType = JOptionPane.INFORMATION_MESSAGE;

            MessageBox.showMessageDialog(MainWindow2.getInstance(), message,
                    title, messageType);
        }

    } // end run()
} // end class BugReportTask
