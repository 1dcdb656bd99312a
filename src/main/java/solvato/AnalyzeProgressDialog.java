/*
 * Shows a small dialog while a list of files is analyzed, with a busy indicator, the name of the
 * current file and a cancel button. Cancelling, from the button or from the window close, writes 1
 * into a one-slot IntBuffer and sets a flag, and isFinished reports either one. Code running off
 * the event dispatch thread reports the current file through showFileStatus and overall progress
 * through setProgress. Both hand their Swing updates to the event dispatch thread, and setProgress
 * disposes the dialog once progress reaches 100 percent.
 */
package solvato;

import java.lang.reflect.InvocationTargetException;
import java.nio.IntBuffer;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXBusyLabel;

public final class AnalyzeProgressDialog extends JDialog {

    private JProgressBar progressBar;
    /**
     * One int slot: 0 while running, 1 once cancelled; created by NativeBufferUtils and read by
     * isFinished.
     */
    private IntBuffer cancelFlag = null;
    private boolean cancelled = false;
    int fileCount;
    AntialiasedLabel fileLabel;
    JProgressBar subProgressBar;
    String messageFormat;
    private JXBusyLabel busyLabel;
    private String resourcePrefix = "general/dialogs/dialog[@id='bpm_calculator_dialog']/";

    public AnalyzeProgressDialog(JFrame owner, ArrayList list) {
        super(owner);

        this.cancelFlag = NativeBufferUtils.createIntBuffer(1);
        this.cancelFlag.put(0, 0);
        this.cancelled = false;
        // A null list counts as empty.
        this.fileCount = (list == null) ? 0 : list.size();

        // With no files the dialog cancels and disposes at once, so isFinished is true and no
        // widgets are built; setProgress is not called on this path.
        if (this.fileCount <= 0) {
            this.cancel();
        } else {
            I18nManager2 manager = I18nManager2.getInstance();
            this.setTitle(manager.getText(this.resourcePrefix + "title"));
            String template = manager.getText(this.resourcePrefix + "jlabel[@id='analyzing_x_files']");
            template = template.replace("$1", String.valueOf(this.fileCount));

            AntialiasedLabel antialiasedLabel = new AntialiasedLabel(template);

            this.fileLabel = new AntialiasedLabel();
            this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
            progressBar.setStringPainted(true);

            this.subProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
            this.subProgressBar.setStringPainted(true);

            Button2 btnCancel = new Button2();
            btnCancel.setOpaque(false);

            I18nManager2.getInstance().translateButton(btnCancel, "general/jbutton[@id='cancel']");
            btnCancel.addActionListener(new AnalyzeCancelListener(this));

            this.busyLabel = new JXBusyLabel();
            this.busyLabel.setBusy(true);

            JPanel content = new JPanel();
            content.setBorder(PanelBorders.createGroupBorder(content));

            // MigLayout constraints: fill the panel, preferred width 300 and height 50, and flowy
            // stacks the three components in one centered column, with flexible gaps of at least
            // 10 around it.
            String strWidth = " fill, w :300:, h :50:, flowy";
            String strCols = "10:push[center]10:push";
            String strRows = "10:push[]10:push";
            content.setLayout(new MigLayout(strWidth, strCols, strRows));

            content.add(this.busyLabel, "");
            content.add(this.fileLabel, "");
            content.add(btnCancel, "");

            this.add(content);

            this.messageFormat = manager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_file']");
            // FileStatusUpdater formats with this pattern, from index, count and file name, as in
            // "2 of 5: song.wav".
            this.messageFormat = "%d of %d: %s";

            // Starts the sub-bar at 0 percent; the update runs later on the event dispatch thread.
            this.setProgress(0);

            this.addWindowListener(new AnalyzeCloseListener(this));
        }

        // Runs on both paths, including after cancel has disposed an empty dialog.
        this.setLocationRelativeTo(owner);

        this.pack();
    }

    private JProgressBar getProgressBar() {
        return this.progressBar;
    }

    private IntBuffer getCancelFlag() {
        return this.cancelFlag;
    }

    /**
     * The buffer is written first, then the flag, then the dialog is disposed; called by both
     * cancel listeners and by the empty-list path.
     */
    final void cancel() {
        this.cancelFlag.put(0, 1);
        this.cancelled = true;
        this.dispose();
    }

    /**
     * Repeats the constructor's widget setup without the empty-list check and without the close
     * listener.
     */
    private void layoutDialog() {
        I18nManager2 manager = I18nManager2.getInstance();
        this.setTitle(manager.getText(this.resourcePrefix + "title"));
        String template = manager.getText(this.resourcePrefix + "jlabel[@id='analyzing_x_files']");
        template = template.replace("$1", String.valueOf(this.fileCount));

        AntialiasedLabel antialiasedLabel = new AntialiasedLabel(template);

        this.fileLabel = new AntialiasedLabel();
        this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        progressBar.setStringPainted(true);

        this.subProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
        this.subProgressBar.setStringPainted(true);

        Button2 btnCancel = new Button2();
        btnCancel.setOpaque(false);

        I18nManager2.getInstance().translateButton(btnCancel, "general/jbutton[@id='cancel']");
        btnCancel.addActionListener(new AnalyzeCancelListener(this));

        this.busyLabel = new JXBusyLabel();
        this.busyLabel.setBusy(true);

        JPanel content = new JPanel();
        content.setBorder(PanelBorders.createGroupBorder(content));

        String strWidth = " fill, w :300:, h :50:, flowy";
        String strCols = "10:push[center]10:push";
        String strRows = "10:push[]10:push";
        content.setLayout(new MigLayout(strWidth, strCols, strRows));

        content.add(this.busyLabel, "");
        content.add(this.fileLabel, "");
        content.add(btnCancel, "");

        this.add(content);

        this.messageFormat = manager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_file']");
        this.messageFormat = "%d of %d: %s";

        this.setProgress(0);
    }

    /**
     * Same branch as the constructor: cancel on an empty list, or else build the widgets and add
     * the close listener.
     */
    private void initDialogIfNeeded() {
        if (this.fileCount <= 0) {
            this.cancel();
        } else {
            I18nManager2 manager = I18nManager2.getInstance();
            this.setTitle(manager.getText(this.resourcePrefix + "title"));
            String template = manager.getText(this.resourcePrefix + "jlabel[@id='analyzing_x_files']");
            template = template.replace("$1", String.valueOf(this.fileCount));

            AntialiasedLabel antialiasedLabel = new AntialiasedLabel(template);

            this.fileLabel = new AntialiasedLabel();
            this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
            progressBar.setStringPainted(true);

            this.subProgressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100);
            this.subProgressBar.setStringPainted(true);

            Button2 btnCancel = new Button2();
            btnCancel.setOpaque(false);

            I18nManager2.getInstance().translateButton(btnCancel, "general/jbutton[@id='cancel']");
            btnCancel.addActionListener(new AnalyzeCancelListener(this));

            this.busyLabel = new JXBusyLabel();
            this.busyLabel.setBusy(true);

            JPanel content = new JPanel();
            content.setBorder(PanelBorders.createGroupBorder(content));

            String strWidth = " fill, w :300:, h :50:, flowy";
            String strCols = "10:push[center]10:push";
            String strRows = "10:push[]10:push";
            content.setLayout(new MigLayout(strWidth, strCols, strRows));

            content.add(this.busyLabel, "");
            content.add(this.fileLabel, "");
            content.add(btnCancel, "");

            this.add(content);

            this.messageFormat = manager.getText("general/dialogs/dialog[@id='bpm_calculator_dialog']/jlabel[@id='analyzing_file']");
            this.messageFormat = "%d of %d: %s";

            this.setProgress(0);

            this.addWindowListener(new AnalyzeCloseListener(this));
        }
    }

    /**
     * True once the buffer holds 1 or cancel has run; reaching 100 percent in setProgress disposes
     * the dialog without changing either, so isFinished stays false then.
     */
    public final boolean isFinished() {
        boolean retVal = false;

        if (this.cancelFlag.get(0) == 1 || this.cancelled) {
            retVal = true;
        }

        return retVal;
    }

    /**
     * Blocks until the label shows the file, so it must not be called on the event dispatch
     * thread, where invokeAndWait throws; interruption and exceptions from the update are printed
     * and dropped.
     */
    public final void showFileStatus(final Track3 wrapper, final int index, final int count) {
        try {
            SwingUtilities.invokeAndWait(new FileStatusUpdater(this, index, count, wrapper));
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        } catch (InvocationTargetException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Percentage by integer division: 3 of 4 gives 75 and 1 of 3 gives 33. At 100 or more, which
     * completed >= fileCount reaches, the dialog is disposed on the calling thread while the bar
     * update is still queued.
     */
    public final void setProgress(final int completed) {
        int progressValue = (completed * 100) / this.fileCount;

        SwingUtilities.invokeLater(new ProgressBarUpdater(this, progressValue));

        if (progressValue >= 100) {
            this.dispose();
        }
    }
}
