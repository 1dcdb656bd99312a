/*
 * Swing panel with three rows of play, stop, slider and field controls, plus a map of running
 * SineTone objects keyed by id. startTone either creates and starts a tone or retunes the one
 * already running for that id. stopTone removes a tone and stops it, and the batch methods loop
 * over ids. Only row 1's buttons and row 3's field get listeners here; the stop buttons, sliders
 * and fields start disabled, and two extra buttons are wired to the reset and clear listeners.
 */
package solvato;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * Test tone panel: three sine tones (ids 1000, 1001 and 1002), each with play and stop buttons,
 * a frequency slider (square-root scale, 0 to 10000 for 20 to 10020 Hz) and a frequency field.
 */
public class ControlPanel2 extends JPanel {

    private static final float DEFAULT_FREQUENCY = 440.0F;

    JButton playButton1 = new JButton("Play 440 Hz");
    JButton playButton2 = new JButton("Play");
    JButton playButton3 = new JButton("Play");
    JButton stopButton1 = new JButton("Stop");
    JButton stopButton2 = new JButton("Stop");
    JButton stopButton3 = new JButton("Stop");
    JSlider frequencySlider1 = new JSlider(0, 10000, 0);
    JSlider frequencySlider2 = new JSlider(0, 10000, 0);
    JSlider frequencySlider3 = new JSlider(0, 10000, 0);
    JTextField frequencyField1 = new JTextField("0", 8);
    JTextField frequencyField2 = new JTextField("0", 8);
    JTextField frequencyField3 = new JTextField("0", 8);

    /**
     * Holds one entry per playing tone; keying by id means a second start for an id never creates
     * a second tone.
     */
    private final Map<Integer, SineTone> tones = new HashMap<Integer, SineTone>();

    public ControlPanel2() {
        // MigLayout columns: play and stop at natural size, the slider column grows and fills, and
        // the field comes last.
        setLayout(new MigLayout("", "[][][grow,fill][]", "[][][][]"));
        // Each listener is given this panel; beyond row 1's buttons and row 3's field, no row
        // control is wired here.
        playButton1.addActionListener(new Preset440Listener(this));
        stopButton1.addActionListener(new StopListener(this));
        frequencyField3.addActionListener(new FrequencyFieldListener(this));
        addRow(playButton1, stopButton1, frequencySlider1, frequencyField1);
        addRow(playButton2, stopButton2, frequencySlider2, frequencyField2);
        addRow(playButton3, stopButton3, frequencySlider3, frequencyField3);
        JButton startAll = new JButton("Start all");
        startAll.addActionListener(new ResetPresetsListener(this));
        JButton stopAll = new JButton("Stop all");
        stopAll.addActionListener(new ClearPresetsListener(this));
        // newline starts a row below the three tone rows; span 2 lets Start all cover the play and
        // stop columns.
        add(startAll, "newline, span 2");
        add(stopAll, "");
    }

    private void addRow(JButton play, JButton stop, JSlider slider, JTextField field) {
        // Only each row's play button starts enabled.
        stop.setEnabled(false);
        slider.setEnabled(false);
        field.setEnabled(false);
        // newline makes each call begin its own row across the four layout columns.
        add(play, "newline");
        add(stop, "");
        add(slider, "");
        add(field, "");
    }

    /** Starts the tone of the id at the frequency, or changes the frequency if it plays. */
    public final void startTone(float frequency, int id) {
        // An id already in the map is retuned in place rather than restarted, so repeated starts
        // do not stack tones.
        SineTone tone = tones.get(id);
        if (tone != null) {
            tone.setFrequency(frequency);
            return;
        }
        tone = new SineTone(frequency);
        tones.put(id, tone);
        tone.start();
    }

    public final void stopTone(int id) {
        // remove returns null for an id that is not playing, so a second stop does nothing.
        SineTone tone = tones.remove(id);
        if (tone != null) {
            tone.stop();
        }
    }

    /** Starts the tones of the ids at 440 Hz. */
    public final void startTones(int... ids) {
        // An id that is already playing is retuned to 440 Hz rather than started again.
        for (int id : ids) {
            startTone(DEFAULT_FREQUENCY, id);
        }
    }

    public final void stopTones(int... ids) {
        for (int id : ids) {
            stopTone(id);
        }
    }

    /** Changes the frequency of the tone of the id, if it plays. */
    public final void setFrequency(float frequency, int id) {
        // Unlike startTone, an id that is not playing is ignored and no tone is created.
        SineTone tone = tones.get(id);
        if (tone != null) {
            tone.setFrequency(frequency);
        }
    }

    /** Shows the frequency in the third tone's field, the one typed into. */
    public final void setFrequencyText(float frequency) {
        // String.valueOf on a float gives text such as 440.0.
        frequencyField3.setText(String.valueOf(frequency));
    }
}
