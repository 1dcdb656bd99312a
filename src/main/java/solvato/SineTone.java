/*
 * Generates a sine wave on its own thread. start launches run, which opens a 44.1 kHz, 16-bit,
 * signed, little-endian mono line and writes 512-sample buffers until stop clears the running
 * flag. setFrequency and stop only write volatile fields, so the audio thread sees their new
 * values.
 */
package solvato;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * Plays a sine tone on the default sound output until it is stopped; its frequency can change
 * while it plays.
 */
final class SineTone implements Runnable {
    private static Logger logger = Logger.getLogger(SineTone.class.getName());
    private static final float SAMPLE_RATE = 44100f;

    private volatile float frequency;
    private volatile boolean running = true;
    private Thread thread;

    SineTone(float frequency) {
        this.frequency = frequency;
    }

    void start() {
        thread = new Thread(this, "SineTone");
        // A daemon thread does not keep the JVM alive when stop is never called.
        thread.setDaemon(true);
        thread.start();
    }

    void stop() {
        running = false;
    }

    void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void run() {
        AudioFormat format = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        SourceDataLine line;
        try {
            line = AudioSystem.getSourceDataLine(format);
            line.open(format);
        } catch (LineUnavailableException | IllegalArgumentException e) {
            logger.log(Level.WARNING, "No sound output for the tone", e);
            return;
        }
        line.start();
        byte[] buffer = new byte[1024];
        double phase = 0;
        while (running) {
            for (int i = 0; i < buffer.length; i += 2) {
                // Half of full scale: the peaks reach 16383 of 32767. The low byte goes first and
                // the high byte second, as the little-endian format needs.
                short sample = (short) (Math.sin(phase) * 0.5 * Short.MAX_VALUE);
                buffer[i] = (byte) sample;
                buffer[i + 1] = (byte) (sample >> 8);
                // The frequency is read for every sample, so a new value takes effect mid-buffer
                // without a jump in phase. At 440 Hz the step is 2π·440/44100, about 0.063
                // radians.
                phase += 2 * Math.PI * frequency / SAMPLE_RATE;
                if (phase > 2 * Math.PI) {
                    phase -= 2 * Math.PI;
                }
            }
            line.write(buffer, 0, buffer.length);
        }
        // The loop ends only after its current buffer. drain lets the queued samples play out
        // before close, and each write blocks until the line accepts the buffer, which paces the
        // loop.
        line.drain();
        line.close();
    }
}
