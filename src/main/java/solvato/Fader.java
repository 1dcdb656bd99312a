/*
 * Time-based fade driver. A coalescing Swing timer ticks every 20 ms, and each tick works out the
 * fraction from System.nanoTime rather than from the tick count, so late ticks only skip steps.
 * start resets the state and calls start on every target. Each tick sends the shaped fraction
 * through send. After the last cycle the fader sends the end value and stops, which calls finish.
 * setDirection, setStartFraction and setDelay take effect at the next start; duration, shaping,
 * repeat count and repeat and end behavior are read on every tick.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Timer;

/**
 * Runs a fade on the Swing thread: for the given duration it tells its targets ({@link Animation})
 * the fraction reached, from 0 to 1 (or 1 to 0 backwards), shaped by acceleration and
 * deceleration, and can repeat, run back and forth, pause and resume.
 * <p>
 * Targets are told {@link Animation#start()} when the fade begins, {@link Animation#update(float)}
 * at each step and {@link Animation#finish()} when it ends.
 */
public final class Fader {

    /** Repeat count that never ends. */
    public static final double INFINITE = -1.0;

    /** Time between two steps, in ms. */
    private static final int RESOLUTION = 20;

    /** The targets; lock it to change it. */
    final ArrayList<Animation> listeners = new ArrayList<Animation>(2);

    /** Ticks the fade. */
    final Timer timer;

    /** True from start until the fade ends, is stopped or cancelled. */
    boolean running;
    /** True while paused. */
    boolean paused;
    /** System.nanoTime() of the start or the last resume; 0 while not running. */
    long startTime;
    /** Time run in the current cycle before startTime, in ms. */
    long elapsedMs;
    /** Time run in all cycles before startTime, in ms. */
    long totalElapsedMs;

    private int duration;
    private int startDelay;
    /**
     * 1 runs the cycle once.
     */
    private double repeatCount = 1.0;
    private RepeatBehavior repeatBehavior;
    private FaderMode endBehavior = FaderMode.HOLD;
    private Direction startDirection = Direction.FORWARD;
    /**
     * Direction of the current cycle: copied from startDirection at start and flipped on each
     * REVERSE repeat.
     */
    private Direction direction = Direction.FORWARD;
    private float startFraction;
    private float acceleration;
    private float deceleration;
    /**
     * Cycles completed since start, compared with repeatCount.
     */
    private int cycle;

    public Fader(int duration) {
        this.duration = duration;
        timer = new Timer(RESOLUTION, new TickListener());
        // Coalescing merges queued ticks while the Swing thread is busy; the fraction still
        // follows the clock, so no time is lost.
        timer.setCoalesce(true);
    }

    public Fader(int duration, Animation target) {
        this(duration);
        addListener(target);
    }

    public final void addListener(Animation target) {
        // Null is ignored, and a target already present isn't added twice.
        if (target == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(target)) {
                listeners.add(target);
            }
        }
    }

    /** Same as {@link #addListener(Animation)}. */
    public final void addTarget(Animation target) {
        addListener(target);
    }

    public final void setListener(Animation target) {
        addListener(target);
    }

    public final void setDuration(int duration) {
        this.duration = duration;
    }

    /** Same as {@link #setDuration(int)}. */
    public final void setValue(int duration) {
        setDuration(duration);
    }

    /** Time from start to the first step, in ms. */
    public final void setDelay(int delay) {
        this.startDelay = Math.max(0, delay);
    }

    /** Same as {@link #setDelay(int)}. */
    public final void setInitialDelay(int delay) {
        setDelay(delay);
    }

    /** How often the fade runs; {@link #INFINITE} (-1) for ever. */
    public final void setRepeatCount(double count) {
        this.repeatCount = count;
    }

    /** REVERSE runs every other repeat backwards. */
    public final void setRepeatBehavior(RepeatBehavior behavior) {
        this.repeatBehavior = behavior;
    }

    public final void setMode(FaderMode mode) {
        this.endBehavior = mode;
    }

    /** Same as {@link #setMode(FaderMode)}. */
    public final void setEndBehavior(FaderMode mode) {
        setMode(mode);
    }

    public final void setDirection(Direction direction) {
        this.startDirection = direction;
    }

    /** Same as {@link #setDirection(Direction)}. */
    public final void setStartDirection(Direction direction) {
        setDirection(direction);
    }

    /** The direction by code: 0 forward, any other backward. */
    public final void setDirectionCode(int code) {
        setDirection(code == 0 ? Direction.FORWARD : Direction.BACKWARD);
    }

    /** The fraction (0 to 1) the first cycle starts at. */
    public final void setStartFraction(float fraction) {
        // Clamped to 0..1; for example, 1.5 becomes 1.
        this.startFraction = Math.max(0f, Math.min(1f, fraction));
    }

    /** Same as {@link #setStartFraction(float)}. */
    public final void setStartLevel(float fraction) {
        setStartFraction(fraction);
    }

    /** The part of a cycle (0 to 1) spent speeding up. */
    public final void setAcceleration(float acceleration) {
        this.acceleration = acceleration;
    }

    /** The part of a cycle (0 to 1) spent slowing down. */
    public final void setDeceleration(float deceleration) {
        this.deceleration = deceleration;
    }

    /**
     * Starts the fade from its beginning; a running fade is stopped first.
     */
    public final void start() {
        // Restarting a running fade first gives its targets finish, then start again.
        if (running) {
            stop();
        }
        running = true;
        paused = false;
        cycle = 0;
        direction = startDirection;
        // the fraction counts from the direction's own start: backwards 1 - startFraction is run
        elapsedMs = (long) ((direction == Direction.BACKWARD ? 1f - startFraction : startFraction) * duration);
        totalElapsedMs = 0;
        // startTime lies startDelay in the future, so the max(0, ...) in tick keeps the elapsed
        // time at zero until the delay has passed.
        startTime = System.nanoTime() + startDelay * 1000000L;
        for (Animation target : targets()) {
            target.start();
        }
        // The timer's first tick also waits for the delay; later ticks come every RESOLUTION ms.
        timer.setInitialDelay(startDelay);
        timer.restart();
    }

    /** Stops the fade and starts it again. */
    public final void restart() {
        start();
    }

    /**
     * Ends the fade where it is; the targets are told it finished.
     */
    public final void stop() {
        // A fade that isn't running sends no finish, so the targets get finish once per run.
        if (!running) {
            return;
        }
        end();
        for (Animation target : targets()) {
            target.finish();
        }
    }

    /** Same as {@link #stop()}. */
    public final void fadeOut() {
        stop();
    }

    private void end() {
        timer.stop();
        running = false;
        paused = false;
        startTime = 0;
    }

    /**
     * Copied under the lock, so a target may add listeners while it is being called.
     */
    private Animation[] targets() {
        synchronized (listeners) {
            return listeners.toArray(new Animation[listeners.size()]);
        }
    }

    /** One step: works out the fraction, gives it to the targets, and ends or repeats the cycle. */
    private void tick() {
        // Ticks that arrive while stopped or paused do nothing.
        if (!running || paused) {
            return;
        }
        long now = System.nanoTime();
        // Time in this cycle: the carried-over part plus the time since startTime.
        long ms = elapsedMs + Math.max(0, (now - startTime) / 1000000);
        // A duration of zero or less completes the cycle on the first tick.
        float fraction = duration <= 0 ? 1f : Math.min(1f, ms / (float) duration);
        if (fraction < 1f) {
            send(fraction);
            return;
        }
        // The cycle is complete.
        cycle++;
        // Example: repeatCount 2 runs two cycles (cycle 1 < 2 repeats, cycle 2 ends). 1.5 also
        // runs two, because the check is cycle < count. Any negative count repeats for ever, not
        // only INFINITE.
        boolean again = repeatCount == INFINITE || repeatCount < 0 || cycle < repeatCount;
        if (again) {
            send(1f);
            // The overshoot carries into the next cycle, capped at one duration: at ms 1030 with a
            // duration of 1000, the next cycle starts at 30 ms.
            long over = ms - duration;
            // Sums the time of finished cycles, overshoot included.
            totalElapsedMs += ms;
            elapsedMs = duration > 0 ? Math.min(over, duration) : 0;
            startTime = now;
            // With REVERSE each new cycle runs the other way; with any other behavior, null
            // included, the direction stays.
            if (repeatBehavior == RepeatBehavior.REVERSE) {
                direction = (direction == Direction.FORWARD) ? Direction.BACKWARD : Direction.FORWARD;
            }
            return;
        }
        // RESET sends fraction 0, which the current direction maps to the cycle's start level (1
        // when running backward); HOLD sends the end level.
        send(endBehavior == FaderMode.RESET ? 0f : 1f);
        stop();
    }

    /** Gives the cycle fraction, shaped and turned by the direction, to the targets. */
    private void send(float fraction) {
        // Shaping comes first and the direction flip second, so a backward cycle runs the same
        // curve mirrored.
        float f = shape(fraction);
        if (direction == Direction.BACKWARD) {
            f = 1f - f;
        }
        for (Animation target : targets()) {
            target.update(f);
        }
    }

    /** Speeds the start up and slows the end down over the parts set by acceleration and deceleration. */
    private float shape(float fraction) {
        float acc = acceleration;
        float dec = deceleration;
        if (acc <= 0f && dec <= 0f) {
            return fraction;
        }
        // runRate raises the constant middle speed so the shaped curve still reaches 1. With
        // acceleration 0.2 and deceleration 0.2 it is 1 / 0.8 = 1.25.
        float runRate = 1f / (1f - acc / 2f - dec / 2f);
        float f;
        if (acc > 0f && fraction < acc) {
            // Speed-up part, a quadratic: fraction 0.1 with acceleration 0.2 gives 0.1 * 1.25 *
            // 0.5 / 2 = 0.03125.
            f = fraction * runRate * (fraction / acc) / 2f;
        } else if (dec > 0f && fraction > 1f - dec) {
            float tdec = fraction - (1f - dec);
            float pdec = tdec / dec;
            // Slow-down part: at fraction 1 with both set to 0.2, tdec is 0.2 and pdec is 1, so f
            // = 1.25 * (1 - 0.1 - 0.2 + 0.1) = 1.
            f = runRate * (1f - acc / 2f - dec + tdec * (2f - pdec) / 2f);
        } else {
            // Constant-speed middle: fraction 0.5 gives 1.25 * (0.5 - 0.1) = 0.5.
            f = runRate * (fraction - acc / 2f);
        }
        // The clamp keeps float rounding inside 0..1.
        return Math.max(0f, Math.min(1f, f));
    }

    /**
     * Swing timers call this on the Swing thread, so tick and every call to the targets run there.
     */
    private final class TickListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            tick();
        }
    }
}
