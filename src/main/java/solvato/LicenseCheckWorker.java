/*
 * Runs NativeAudioPlayer's licence query in the background and logs the outcome in done.
 * SwingWorker runs done on the event thread after the query has finished.
 */
package solvato;

import java.util.logging.Logger;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Started beside the CDDB lookup when a CD is opened: asks the audio engine, off the event
 * thread, whether any licence is valid, and logs the answer. It only reads the engine's answer;
 * it grants and changes nothing.
 */
final class LicenseCheckWorker extends SwingWorker<Boolean, Object> {

    private static final Logger logger = Logger.getLogger(LicenseCheckWorker.class.getName());

    LicenseCheckWorker() {
    }

    @Override
    protected final Boolean doInBackground() {
        return Boolean.valueOf(NativeAudioPlayer.isAnyLicensed());
    }

    @Override
    protected final void done() {
        try {
            // Only a negative answer is logged; a valid licence passes silently.
            if (!get().booleanValue()) {
                logger.info("No valid licence found while opening the CD.");
            }
        } catch (Exception e) {
            // get throws when the query itself threw, or when the worker was cancelled or
            // interrupted; that is logged as a warning instead.
            logger.warning("Licence check failed: " + e);
        }
    }
}
