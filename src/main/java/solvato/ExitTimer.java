/*
 * One-shot Swing timer started by the constructor. When it fires, on the Swing thread, it shows
 * the demo dialog's time-over page and then asks the StartupTimer to quit.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Demo time limit: created by the start when no licensed edition is active. After
 * {@link #DEMO_MINUTES} minutes it shows the demo dialog's time-over page and then ends the
 * program.
 */
final class ExitTimer implements ActionListener {

    /** Length of a demo session in minutes. */
    static final int DEMO_MINUTES = 60;

    private final Timer timer;

    /** Starts counting at once. */
    ExitTimer() {
        // 60 * 60 * 1000 = 3,600,000 ms, well within int range; setRepeats(false) makes the timer
        // fire only once.
        timer = new Timer(DEMO_MINUTES * 60 * 1000, this);
        timer.setRepeats(false);
        timer.start();
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DemoDialog3 dialog = DemoDialog3.getInstance(MainWindow2.getInstance());
        dialog.show60MinutePage();
        dialog.setVisible(true);
        StartupTimer.getInstance().quit();
    }
}
