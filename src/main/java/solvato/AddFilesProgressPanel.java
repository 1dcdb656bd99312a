/*
 * Shows a dialog that follows a StoppableWorker adding files and lets the user stop it. The
 * constructor registers the panel as the task's property listener and builds the dialog. A
 * "progress_max" event sizes the bar from task.doWork(), starts a one-second timer and shows the
 * dialog. Each "state_update" event shows the current folder, file and count, and an event that
 * WindowUtils2.isDoneEvent accepts stops the timer and disposes the dialog. The cancel button, the
 * close box and the dialog's cancel all reach cancelTask, which only sets the task's stop flag.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXButton;
import org.jdesktop.swingx.JXLabel;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.PinstripePainter;

public final class AddFilesProgressPanel extends JXPanel implements PropertyChangeListener
{
    private OkCancelDialog2 dialog;
    private JXLabel parentLabel;
    private JXLabel fileNameLabel;
    /**
     * The constructor replaces this with the translated title, and every use swaps "{noOfFiles}"
     * for an empty string.
     */
    private String titleText = "Adding {noOfFiles} Files...";
    private String progressText;
    private JXLabel progressLabel;
    private JXLabel titleLabel;
    private I18nManager2 translator = I18nManager2.getInstance();
    StoppableWorker task;
    private AntialiasedLabel currentDirLabel;
    JProgressBar progressBar;
    JXLabel executionTimeLabel;
    JXLabel remainingTimeLabel;
    String executionTimeText;
    String remainingTimeText;
    private Timer timer;
    /**
     * startTimer resets this, and updateTimes measures elapsed time from it.
     */
    long startTime = 0;
    /**
     * Collects the extrapolated total durations, and its rms smooths the remaining-time estimate
     * from one tick to the next.
     */
    RunningStatistics speedAverage = new RunningStatistics(2);

    public AddFilesProgressPanel(StoppableWorker task)
    {
        this.task = task;
        // Registers before any other setup, so the panel can receive every event the task fires.
        this.task.addPropertyChangeListener(this);
        titleText = translator.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/title");
        progressText = translator.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_file']/text");
        executionTimeText = translator.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='execution_time']");
        remainingTimeText = translator.getText("filearchive/dialogs/dialog[@id='add_files_to_fa']/message[@id='remaining_duration']");
        // The dialog's title must be set before buildUi, because buildUi copies it into the title
        // label and the border.
        dialog = new AddFilesDialog(this, WindowUtils2.getActiveFrame());
        dialog.setTitle(titleText.replace("{noOfFiles}", ""));
        // Closing the window goes through AddFilesWindowAdapter to cancel the task. The dialog is
        // disposed only when the done event reaches closeDialog.
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new AddFilesWindowAdapter(this));
        dialog.setSize(500, 400);
        buildUi();
        dialog.add(this);
        dialog.packHeight();
        // Passing null centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
    }

    /**
     * Lays out four rows: the current folder, the current file with its count, the progress bar
     * with the cancel button beside it, and the centred elapsed/remaining times.
     */
    private void buildUi()
    {
        titleLabel = new JXLabel(dialog.getTitle());
        currentDirLabel = new AntialiasedLabel();
        translator.translateLabel(currentDirLabel, 
                                  "filearchive/dialogs/dialog[@id='add_files_to_fa']/jlabel[@id='current_dir']");
        parentLabel = new JXLabel();
        progressLabel = new JXLabel();
        fileNameLabel = new JXLabel();
        progressBar = new AnimatedProgressBar();
        progressBar.setStringPainted(true);
        executionTimeLabel = new JXLabel(executionTimeText);
        executionTimeLabel.setFont(executionTimeLabel.getFont().deriveFont(11f));
        executionTimeLabel.setForeground(new Color(0x555555));
        remainingTimeLabel = new JXLabel(remainingTimeText);
        // This derives from the execution label's font, which is already 11pt, so both time labels
        // end up the same size.
        remainingTimeLabel.setFont(executionTimeLabel.getFont().deriveFont(11f));
        remainingTimeLabel.setForeground(new Color(0x555555));
        JLabel slash = new JLabel("/");
        slash.setFont(remainingTimeLabel.getFont());
        slash.setForeground(remainingTimeLabel.getForeground());

        // The push columns on either side centre the three labels, with a fixed 5px gap between
        // them.
        JXPanel addFilesTimePanel = new JXPanel(new MigLayout("fill, insets 0", "push[]5![]5![]push", ""));
        addFilesTimePanel.setOpaque(false);
        addFilesTimePanel.add(executionTimeLabel, "");
        addFilesTimePanel.add(slash);
        addFilesTimePanel.add(remainingTimeLabel, "");
        JXButton cancelButton = new JXButton();
        translator.translateButton(cancelButton, "general/jbutton[@id='cancel']");
        cancelButton.addActionListener(new CancelListener(this));
        setBorder(PanelBorders.createTitledBorderFor(dialog.getTitle(), this));

        JPanel currentDirPanel = new JPanel(new MigLayout("insets 0", "", ""));
        currentDirPanel.setOpaque(false);
        currentDirPanel.add(currentDirLabel);
        currentDirPanel.add(parentLabel);

        JPanel currentFilePanel = new JPanel(new MigLayout("insets 0", "", ""));
        currentFilePanel.setOpaque(false);
        currentFilePanel.add(progressLabel);
        currentFilePanel.add(fileNameLabel);

        // The first column fills and grows for the bar, and the second fits the cancel button.
        setLayout(new MigLayout("insets 10,fill", "[fill,grow][]", "[]"));
        add(currentDirPanel, "span 2 0, wmin 10");
        add(currentFilePanel, "newline, span 2 0, wmin 10");
        add(progressBar, "newline, grow");
        add(cancelButton, "");
        add(addFilesTimePanel, "newline, grow,gapbottom 10");
    }

    /**
     * Only raises the stop flag. AddFilesTask checks it before each file, and the dialog stays
     * open until the done event arrives.
     */
    final void cancelTask()
    {
        task.setStopped(true);
    }

    private void setCurrentDir(String dir)
    {
        parentLabel.setText(dir);
    }

    private void setCurrentFile(String name)
    {
        fileNameLabel.setText(name);
    }

    /**
     * Builds one antialiased painter from a solid black matte and a black-to-black gradient matte,
     * painted in that order.
     */
    private static AbstractPainter createBackgroundPainter()
    {
        MattePainter bkgrnd = new MattePainter();
        bkgrnd.setFillPaint(new GradientPaint(0.0F, 0.0F, Color.black, 0.0F, 37.0F, 
                                              Color.black));
        PinstripePainter pinstripes = new PinstripePainter();
        pinstripes.setPaint(new Color(1.0F, 1.0F, 1.0F, 0.17F));
        pinstripes.setSpacing(5D);
        MattePainter ptr2 = new MattePainter(ThemeManager.solidBlackColor);
        CompoundPainter cp = new CompoundPainter(new Painter[] {ptr2, bkgrnd});
        cp.setAntialiasing(true);
        return cp;
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals("state_update"))
        {
            // Holds the file being handled and its zero-based position in the task's file list.
            FileUpdate info = (FileUpdate)evt.getNewValue();
            setCurrentDir(info.file.getParent());
            String string = String.valueOf(info.index);
            // For example, index 3 with doWork() at 10 gives "3/10". When doWork() is 0, only "3"
            // is shown.
            if (task.doWork() > 0)
            {
                string = string + "/" + task.doWork();
            }
            progressLabel.setText(progressText.replace("{progress}", string));
            setCurrentFile(info.file.getName());
            // Indexes above the bar's maximum are skipped, which keeps setValue within range.
            if (info.index <= progressBar.getMaximum())
                progressBar.setValue(info.index);
        }
        else if (WindowUtils2.isStartedEvent(evt))
        {
        }
        else if (WindowUtils2.isDoneEvent(evt))
        {
            closeDialog();
        }
        else if (evt.getPropertyName().equals("progress_max"))
        {
            // The bar is shown only when the count is above the minimum, so with no files it is
            // hidden.
            if (task.doWork() > progressBar.getMinimum())
            {
                progressBar.setVisible(true);
                progressBar.setMaximum(task.doWork());
            }
            else
            {
                progressBar.setVisible(false);
            }
            // The placeholder becomes empty, so the count never appears in the title.
            dialog.setTitle(titleText.replace("{noOfFiles}", ""));
            titleLabel.setText(dialog.getTitle());

            // This also makes the dialog visible, so the dialog first appears here rather than in
            // the constructor.
            startTimer();
        }
    }

    /**
     * Called by the timer once per second. It shows the elapsed time and extrapolates the total
     * from the bar value. For example, after 20 s at value 5 of 20 the total is 80 s, and with an
     * rms of 80 s the remaining time is about 60 s. The first file has index 0, so it gives no
     * estimate.
     */
    void updateTimes()
    {
        long currentTime = System.currentTimeMillis();
        long timeElapsed = currentTime - startTime;
        executionTimeLabel.setText(executionTimeText + " " + formatDuration(timeElapsed));
        int progress = progressBar.getValue();
        if (progress > 0 && progress <= progressBar.getMaximum())
        {
            // extrapolate the total duration from the progress so far
            long total = timeElapsed * progressBar.getMaximum() / progress;
            speedAverage.addSample(total);
            double average = speedAverage.rms();
            remainingTimeLabel.setText((remainingTimeText + " ~" + formatDuration((long)(average - timeElapsed))));
        }
        else
        {
            // The label is cleared while there is no progress yet to extrapolate from.
            remainingTimeLabel.setText("");
        }
    }

    /**
     * Adding 500 ms rounds to the nearest second. For example, 3,725,600 ms becomes 3726 s, which
     * prints as "01:02:06". Under an hour only minutes and seconds are printed, so 65,400 ms
     * prints as "01:05".
     */
    private static String formatDuration(long duration)
    {
        int timeInSeconds = (int)((duration + 500) / 1000);
        int minutes = timeInSeconds / 60;
        int hours = minutes / 60;
        if (hours > 0)
        {
            return String.format("%02d:%02d:%02d", hours, minutes % 60, timeInSeconds % 60);
        }
        else
        {
            return String.format("%02d:%02d", minutes % 60, timeInSeconds % 60);
        }
    }

    private void startTimer()
    {
        // The timer is created once and reused if progress_max arrives again.
        if (timer == null)
        {
            timer = new Timer(1000, new ElapsedTimeListener(this));
            // A zero initial delay fills the time labels right away instead of after the first
            // second.
            timer.setInitialDelay(0);
            timer.setRepeats(true);
        }

        // Resets the start time on every call, so the elapsed time counts from the latest
        // progress_max.
        startTime = System.currentTimeMillis();
        timer.restart();
        dialog.setVisible(true);
    }

    private void closeDialog()
    {
        // The timer is null when no progress_max event came before the task finished.
        if (timer != null)
        {
            // Stopping the timer first keeps ticks from updating labels after the dialog is
            // disposed.
            timer.stop();
        }
        dialog.dispose();
    }

}
