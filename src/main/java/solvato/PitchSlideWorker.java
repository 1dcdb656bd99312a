package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

/**
 * The worker that handles the animation of the pitch over time.
 */
final class PitchSlideWorker extends SwingWorker {
    
    // Pitch step if pitch is positive (decrementing).
    private final static double PITCH_DECAY_STEP = 0.05;
    
    // Pitch step if pitch is negative (incrementing).
    private final static double PITCH_RISE_STEP  = 0.05;
    
    // Interval in msec between each update, while rising.
    private final static int PITCH_SLIDE_INTERVAL_UP   = 20;
    
    // Interval in msec between each update, while decaying.
    private final static int PITCH_SLIDE_INTERVAL_DOWN = 50;

    // The slider that needs to slide.
    final PitchSlider slider;
    
    // Flag passed along with each pitch update.
    final boolean returning;
    
    
    
    /**
     * Creates the worker.
     * 
     * @param slider The slider to animate.
     * @param returning Flag passed along with each pitch update.
     */
    PitchSlideWorker(PitchSlider slider, boolean returning) {
        super();
        
        this.slider = slider;
        this.returning = returning;
    }
    
    

    /**
     * Moves the pitch toward zero in fixed steps. A zero pitch takes the rising branch, whose loop
     * exits at once.
     */
    protected final Object doInBackground() throws Exception {
        
        // Get the current pitch.
        final double originalRate = slider.getPitch();
        double nextRate;
        double intermediateRate;
        
        // If the pitch is positive, decrement until it's back at zero.
        if (originalRate > 0) {
            // The pitch is read again each pass, so a step not yet applied on the event thread is
            // posted again with the same target.
            while ((intermediateRate = slider.getPitch()) > 0) {
                nextRate = intermediateRate - PITCH_DECAY_STEP;
                // Clamped so the last step lands exactly on zero instead of overshooting.
                if (nextRate < 0)
                    nextRate = 0;
                
                final double updateRate = nextRate;
                
                // Update the pitch on the event dispatch thread.
                if (!isCancelled())
                    SwingUtilities.invokeLater(new PitchDecayTask(this, updateRate));
                
                // The amount of time to wait before the next change.
                Thread.sleep(PITCH_SLIDE_INTERVAL_DOWN);
            }
        }
        
        // If the pitch is negative, increment until it's back at zero.
        else {
            while ((intermediateRate = slider.getPitch()) < 0) {
                nextRate = intermediateRate + PITCH_RISE_STEP;
                if (nextRate > 0)
                    nextRate = 0;
                
                final double updateRate = nextRate;
                
                // Update the pitch on the event dispatch thread.
                if (!isCancelled())
                    SwingUtilities.invokeLater(new PitchRiseTask(this, updateRate));
                
                // The amount of time to wait before the next change.
                Thread.sleep(PITCH_SLIDE_INTERVAL_UP);
            }
        }
        
        return true;
    }



    @Override
    protected final void done() {
    }
}
