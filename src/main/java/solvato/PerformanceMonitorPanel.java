/*
 * Opens a window that shows and logs this process's CPU usage and can start an image-scaling
 * worker whose effect can be watched. The constructor builds the controls, applies saved
 * preferences and shows the frame. It then starts a CpuSampler for the process id reported by
 * Sigar and a CpuUsageLogger, both given this panel. Display updates go through updateCpuDisplay
 * onto the Swing event thread. startMonitoring and stopMonitoring control a SplashAnimator worker
 * through the volatile stopRequested flag, which the worker polls and also sets when it finishes.
 * The interval fields hold milliseconds.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.hyperic.sigar.ProcCpu;
import org.hyperic.sigar.Sigar;

public final class PerformanceMonitorPanel extends JPanel
{

    /**
     * Window that holds this panel; its close action depends on whether AppContext4.instance is
     * set.
     */
    private DialogFrame frame;

    HeaderLabel titleLabel;

    /**
     * Replaced with a new instance by restartSampling.
     */
    Sigar sigar;

    ColoredCheckBox startButton;

    private ProcCpu procCpu;

    private boolean sigarReady = false;

    private boolean disposed = false;

    Thread monitorThread;

    /**
     * Written by this panel's methods and by the worker thread, and read in the worker's loop;
     * volatile makes each write visible to the other thread.
     */
    volatile boolean stopRequested = false;

    /**
     * Milliseconds between log entries; it stays at 5 s, and the refresh interval below at 1 s,
     * until the setters change them.
     */
    long logIntervalMs = 5000;

    long refreshIntervalMs = 1000;

    ControlHandle logCheckBox;

    Logger logger = Logger.getLogger(this.getClass().getName());

    NumericSpinner logIntervalSpinner;

    NumericSpinner refreshSpinner;

    double cpuLoad = 0;

    public PerformanceMonitorPanel()
    {
        super();
        this.frame = new DialogFrame("Performance Monitor");
        this.frame.setSize(400, 300);

        // embedded in the running application: only close the window, otherwise quit
        if (AppContext4.instance != null) {
            this.frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        } else {
            this.frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        }
        this.titleLabel = new HeaderLabel();
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(Font.BOLD, 30f));

        // Push gaps on both sides of the single cell center the title horizontally and vertically.
        this.setLayout(new MigLayout("", "push[]push", "push[]push"));
        this.add(this.titleLabel);

        this.startButton = new ColoredCheckBox("Start Process");
        this.startButton.addItemListener(new CpuLogToggleListener(this));
        final JPanel buttonPanel = new JPanel(new MigLayout("", "push[]push", "push[]push"));
        buttonPanel.add(this.startButton, "");

        this.logCheckBox = new ControlHandle("Log CPU Usage");
        this.logCheckBox.addItemListener(new CpuLogSelectListener(this));

        final HeaderLabel logIntervalLabel = new HeaderLabel("Log Intervall");
        // Range 1 to 100000 in steps of 100, starting at the saved log interval; the refresh
        // spinner below is seeded from the same preference.
        this.logIntervalSpinner = new NumericSpinner(new SpinnerNumberModel(SystemPreferences.getInstance().debug_getCPUUsageLogIntervall(), 1d, 100000d, 100d));
        this.logIntervalSpinner.addChangeListener(new LogIntervalListener(this));

        final HeaderLabel refreshLabel = new HeaderLabel("Refresh Intervall");
        this.refreshSpinner = new NumericSpinner(new SpinnerNumberModel(SystemPreferences.getInstance().debug_getCPUUsageLogIntervall(), 1d, 100000d, 100d));
        this.refreshSpinner.addChangeListener(new RefreshIntervalListener(this));

        // Four columns, with outer gaps of at least 10 that grow and a gap of at least 30 between
        // the second and third. The check box spans all four, and newline puts the two label and
        // spinner pairs on the second row.
        final JPanel panel = new JPanel(new MigLayout("flowx", "10:push[][]30::[][]10:push", "[]"));
        panel.add(this.logCheckBox, "spanx 4");
        panel.add(logIntervalLabel, "newline");
        panel.add(this.logIntervalSpinner, "wmin 80");
        panel.add(refreshLabel, "");
        panel.add(this.refreshSpinner, "wmin 80");
        this.add(panel, "dock north");

        // Must run after the check box and spinner exist, because it sets both from
        // SystemPreferences; changing the spinner's value notifies the listener added above.
        this.loadPreferences();

        this.frame.add(this);
        this.frame.setLocationRelativeTo(null);
        this.frame.setVisible(true);

        // Sampling starts only after the frame is visible; getPid is this JVM's own process id, so
        // the sampler watches the application itself.
        this.sigar = new Sigar();
        final long pid = this.sigar.getPid();
        final CpuSampler cpuSampler = new CpuSampler(this, pid);
        cpuSampler.start();

        final CpuUsageLogger cpuUsageLogger = new CpuUsageLogger(this);
        cpuUsageLogger.start();

        this.updateCpuDisplay(0);
    }

    /**
     * Only raises the flag; the worker ends at its next check, so this returns before the thread
     * has stopped.
     */
    void stopMonitoring()
    {
        this.stopRequested = true;
        this.startButton.setSelectedQuietly(false, true);
        this.startButton.setText("Start Process");
    }

    /**
     * Each call starts a fresh SplashAnimator and replaces monitorThread; the flag is cleared
     * first so the new worker does not exit on its first check.
     */
    void startMonitoring()
    {
        this.stopRequested = false;
        this.monitorThread = new SplashAnimator(this);
        this.monitorThread.start();
        this.startButton.setSelectedQuietly(true, true);
        this.startButton.setText("Stop Process");
    }

    /**
     * Creates a new Sigar and starts another sampler and logger for the current process id, the
     * same steps as at the end of the constructor.
     */
    void restartSampling()
    {
        this.sigar = new Sigar();
        final long pid = this.sigar.getPid();
        final CpuSampler cpuSampler = new CpuSampler(this, pid);
        cpuSampler.start();

        final CpuUsageLogger cpuUsageLogger = new CpuUsageLogger(this);
        cpuUsageLogger.start();

    }

    /**
     * Builds the same controls as the constructor and reassigns the control fields, adding them to
     * this panel without removing what is already there.
     */
    private void buildUi()
    {
        this.titleLabel = new HeaderLabel();
        this.titleLabel.setFont(this.titleLabel.getFont().deriveFont(Font.BOLD, 30f));

        this.setLayout(new MigLayout("", "push[]push", "push[]push"));
        this.add(this.titleLabel);

        this.startButton = new ColoredCheckBox("Start Process");
        this.startButton.addItemListener(new CpuLogToggleListener(this));
        final JPanel buttonPanel = new JPanel(new MigLayout("", "push[]push", "push[]push"));
        buttonPanel.add(this.startButton, "");

        this.logCheckBox = new ControlHandle("Log CPU Usage");
        this.logCheckBox.addItemListener(new CpuLogSelectListener(this));

        final HeaderLabel logIntervalLabel = new HeaderLabel("Log Intervall");

        this.logIntervalSpinner = new NumericSpinner(new SpinnerNumberModel(SystemPreferences.getInstance().debug_getCPUUsageLogIntervall(), 1d, 100000d, 100d));
        this.logIntervalSpinner.addChangeListener(new LogIntervalListener(this));

        final HeaderLabel refreshLabel = new HeaderLabel("Refresh Intervall");
        this.refreshSpinner = new NumericSpinner(new SpinnerNumberModel(SystemPreferences.getInstance().debug_getCPUUsageLogIntervall(), 1d, 100000d, 100d));
        this.refreshSpinner.addChangeListener(new RefreshIntervalListener(this));

        final JPanel panel = new JPanel(new MigLayout("flowx", "10:push[][]30::[][]10:push", "[]"));
        panel.add(this.logCheckBox, "spanx 4");
        panel.add(logIntervalLabel, "newline");
        panel.add(this.logIntervalSpinner, "wmin 80");
        panel.add(refreshLabel, "");
        panel.add(this.refreshSpinner, "wmin 80");
        this.add(panel, "dock north");
    }

    /**
     * Stores the interval in milliseconds, widening the int to long.
     */
    void setLogIntervalMs(int intervalMs)
    {
        this.logIntervalMs = intervalMs;
    }

    void setRefreshIntervalMs(int intervalMs)
    {
        this.refreshIntervalMs = intervalMs;
    }

    private static void placeholder()
    {
    }

    /**
     * Sets the log check box and the log interval from SystemPreferences; the refresh spinner
     * keeps its initial value.
     */
    private void loadPreferences()
    {
        this.logCheckBox.setSelected(SystemPreferences.getInstance().debug_isLogCPUUsage());
        this.logIntervalSpinner.setValue(SystemPreferences.getInstance().debug_getCPUUsageLogIntervall());

    }

    /**
     * invokeLater queues a CpuLabelUpdater on the Swing event thread, so this can be called from
     * sampler threads; the argument is passed on unchanged.
     */
    final void updateCpuDisplay(int intervalMs)
    {
        SwingUtilities.invokeLater(new CpuLabelUpdater(this, intervalMs));
    }

    /**
     * Constructing the panel is enough: it opens its own frame and starts sampling.
     */
    private static void launch()
    {
        new PerformanceMonitorPanel();
    }

}
