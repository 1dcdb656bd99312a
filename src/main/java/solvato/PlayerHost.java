/*
 * Builds a Swing test panel that plays sine tones by channel number and keeps them in a map from
 * channel to SineTone. Each of the three rows holds an on button, an off button, a slider and a
 * text field. The constructor wires listener objects that receive this panel and call back into
 * startChannel, stopChannel, setFrequency and the show methods. The map is the only shared state:
 * a channel holds at most one tone, and starting a channel again retunes the tone that plays
 * instead of adding a second one.
 */
package solvato;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Test tone panel for checking the outputs: three sine tones (channels 1000, 1001 and 1002),
 * each with on and off buttons, a frequency slider (square-root scale, 0 to 10000 for 20 to
 * 10020 Hz) and a frequency field, and buttons to start all at 440 Hz or stop all.
 */
public class PlayerHost extends JPanel {

    /**
     * One logger per panel; the listener objects reach it through the static getLogger.
     */
    private final Logger logger = Logger.getLogger(getClass().getName());

    JButton channel1OnButton = new JButton("Play 440 Hz");
    JButton channel2OnButton = new JButton("Play 440 Hz");
    JButton channel3OnButton = new JButton("Play 440 Hz");
    JButton channel1OffButton = new JButton("Stop");
    JButton channel2OffButton = new JButton("Stop");
    JButton channel3OffButton = new JButton("Stop");
    JSlider channel1Slider = new JSlider(0, 10000, 0);
    JSlider channel2Slider = new JSlider(0, 10000, 0);
    JSlider channel3Slider = new JSlider(0, 10000, 0);
    JTextField channel1Field = new JTextField("0", 8);
    JTextField channel2Field = new JTextField("0", 8);
    JTextField channel3Field = new JTextField("0", 8);

    /** The tones that play, by channel. */
    private final Map<Integer, SineTone> tones = new HashMap<Integer, SineTone>();

    public PlayerHost() {
        // Four columns for on, off, slider and field; only the slider column grows and fills the
        // extra width.
        setLayout(new MigLayout("", "[][][grow,fill][]", "[][][][]"));
        channel1OnButton.addActionListener(new SetChannel1To440Listener(this));
        channel1OffButton.addActionListener(new ResetChannel1Listener(this));
        channel1Slider.addChangeListener(new Channel1SliderListener(this));
        channel1Field.addActionListener(new Channel1FrequencyTextListener(this));
        channel2OnButton.addActionListener(new SetChannel2To440Listener(this));
        channel2OffButton.addActionListener(new ResetChannel2Listener(this));
        channel3Field.addActionListener(new Channel3FrequencyTextListener(this));
        addRow(channel1OnButton, channel1OffButton, channel1Slider, channel1Field);
        addRow(channel2OnButton, channel2OffButton, channel2Slider, channel2Field);
        addRow(channel3OnButton, channel3OffButton, channel3Slider, channel3Field);
        JButton startAll = new JButton("Start all");
        startAll.addActionListener(new SetAllTo440Listener(this));
        JButton stopAll = new JButton("Stop all");
        stopAll.addActionListener(new ResetAllListener(this));
        // newline starts a row below the three channel rows, and span 2 lets Start all cover both
        // the on and the off columns.
        add(startAll, "newline, span 2");
        add(stopAll, "");
    }

    private void addRow(JButton on, JButton off, JSlider slider, JTextField field) {
        // Off button, slider and field start disabled; only the on button of each row is usable at
        // first.
        off.setEnabled(false);
        slider.setEnabled(false);
        field.setEnabled(false);
        add(on, "newline");
        add(off, "");
        add(slider, "");
        add(field, "");
    }

    static Logger getLogger(PlayerHost host) {
        return host.logger;
    }

    /** Starts the tone of the channel at the frequency; a tone that plays changes its frequency. */
    public final void startChannel(float frequency, int channel) {
        // A second start on the same channel retunes the tone that plays, so the map never holds
        // two tones for one channel.
        SineTone tone = tones.get(channel);
        if (tone != null) {
            tone.setFrequency(frequency);
            return;
        }
        tone = new SineTone(frequency);
        tones.put(channel, tone);
        tone.start();
    }

    public final void stopChannel(int channel) {
        // remove both forgets and returns the tone, so stopping a channel that never started, or
        // stopping it twice, does nothing.
        SineTone tone = tones.remove(channel);
        if (tone != null) {
            tone.stop();
        }
    }

    /** Starts the three channels at 440 Hz. */
    public final void startChannels(int first, int second, int third) {
        // Each call goes through startChannel, so a channel that already plays is retuned to 440
        // Hz, not doubled.
        startChannel(440f, first);
        startChannel(440f, second);
        startChannel(440f, third);
    }

    public final void stopChannels(int first, int second, int third) {
        stopChannel(first);
        stopChannel(second);
        stopChannel(third);
    }

    /** Changes the frequency of the channel's tone, if it plays. */
    public final void setFrequency(float frequency, int channel) {
        // Unlike startChannel, a silent channel stays silent here; the frequency is dropped, not
        // remembered for a later start.
        SineTone tone = tones.get(channel);
        if (tone != null) {
            tone.setFrequency(frequency);
        }
    }

    public final void showChannel1Frequency(float frequency) {
        channel1Field.setText(String.valueOf(frequency));
    }

    public final void showChannel3Frequency(float frequency) {
        channel3Field.setText(String.valueOf(frequency));
    }
}
