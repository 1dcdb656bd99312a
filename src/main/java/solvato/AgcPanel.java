/*
 * Shows a single shared dialog of eight sliders for compressor, normalizer and gain values, with a
 * preset combo box and load and save buttons. Each slider holds an integer, mostly the value times
 * 1000; the normalizer threshold slider uses a tenth-root mapping instead. readSettings turns
 * slider positions into an AGCSetting and applySettings does the reverse. Every slider change runs
 * stateChanged, which reselects the matching preset, copies the gain to the host's target slider,
 * pushes all values to NativeAudioPlayer and rewrites each label's value text. getInstance reuses
 * one panel and swaps its controller, and show pulls the host gain in before displaying.
 */
package solvato;

import com.solvato.widgets.master.agc.AGCSetting;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public final class AgcPanel extends JPanel implements ChangeListener {
    /**
     * Factor between slider integers and setting values, so an attack of 0.01 sits at slider
     * position 10.
     */
    private static float scale = 1000.0f;
    /**
     * Created lazily by getInstance and then kept for the life of the class.
     */
    private static AgcPanel instance;
    /**
     * May be null, as showAgcDialog passes null, so every use checks it first.
     */
    AGCPanel controller;
    private OkCancelDialog2 dialog;
    ThemedComboBox presetBox;
    /**
     * Links each slider to the label that shows its value; stateChanged walks all entries, in the
     * map's own order.
     */
    private HashMap slidersToLabels = new HashMap();
    private ScaledSlider attackSlider;
    private ScaledSlider releaseSlider;
    private ScaledSlider thresholdSlider;
    private ScaledSlider makeupSlider;
    private ScaledSlider fadeTimeSlider;
    private ScaledSlider normThresholdSlider;
    private ScaledSlider maxAmpSlider;
    private ScaledSlider gainSlider;


    /**
     *  Returns the unique instance of the AgcPanel .<br>
     *  If this is the first time the method is called, creates a new AgcPanel .<br>
     *
     * @param  controller the replacement AGCPanel
     */
    public static synchronized AgcPanel getInstance(AGCPanel controller) {
        // The panel and its dialog are built on the first call only.
        if (instance == null) {
            instance = new AgcPanel();
        }
        // Replaced on every call, so host updates go to whichever controller asked last.
        instance.controller = controller;
        return instance;
    }

    /**
     *  Constructs a new <code>AgcPanel</code> for controlling the AGC circuit.
     */
    public AgcPanel() {
        // The dialog wraps this panel, and AgcDialog's ok and cancel do nothing, so closing
        // through the window disposes it.
        Frame frame = WindowUtils2.getActiveFrame();
        dialog = new AgcDialog(this, frame, "AGC");
        dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        dialog.add(this);

        // Sliders must exist before the following stateChanged call reads them. At that point
        // controller is still null, so only the native layer and the labels get the defaults.
        buildUi();

        // force update of labels
        stateChanged(null);

        // Packing after the labels carry their value text sizes the dialog to fit that text.
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
    }

    /**
     *  Shows the dialog.
     */
    @Override
    public final void show() {
        // read gain slider from host
        syncGainFromHost();
        // select preset matching AGC state
        selectCurrentPreset();
        // show panel
        dialog.setVisible(true);
    }

    /**
     *  Reads the gain slider value from the host.
     */
    public final void syncGainFromHost() {
        // read gain slider from host
        if (controller != null && controller.targetSlider != null) {
            // setValue fires stateChanged only when the value changes, which then writes the gain
            // back to the host and the native layer.
            gainSlider.setValue(controller.targetSlider.getValue());
        }
    }

    /**
     *  Builds a setting from the current slider values.
     *
     * @return    audio settings
     */
    public final AGCSetting readSettings() {
        // A non-empty text resource replaces the fallback name "User defined".
        AGCSetting settings = new AGCSetting("User defined");
        String s = ComponentFactory.getInstance().getText("master/agc/popupmenu/jcheckboxmenuitem[@id='advanced']/label");
        if (s != null && s.length() > 0) {
            settings.setName(s);
        }
        settings.compressorAttack = ((float) attackSlider.getValue()) / scale;
        settings.compressorRelease = ((float) releaseSlider.getValue()) / scale;
        // The slider holds the threshold's magnitude, so position 20000 becomes -20.0.
        settings.compressorThreshold = -((float) thresholdSlider.getValue()) / scale;
        settings.compressorMakeup = ((float) makeupSlider.getValue()) / scale;
        // Fade time is not scaled: slider position 500 is 500.0.
        settings.normalizerFadeTime = (float) fadeTimeSlider.getValue();
        // The position over 1000 is raised to the 10th power, then rounded to three decimals;
        // position 500 gives 0.5^10 = 0.000977, which rounds to 0.001.
        settings.normalizerThreshold = (float) Math.round(1000.0f * (float) Math.pow(((float) normThresholdSlider.getValue()) / scale, 10.0)) / scale;
        settings.normalizerMaxAmp = ((float) maxAmpSlider.getValue()) / scale;
        settings.gain = ((float) gainSlider.getValue()) / scale;
        // Keeps fade time at no less than 100, the slider's own minimum.
        settings.normalizerFadeTime = Math.max(100.0f, settings.normalizerFadeTime);

        return settings;
    }

    /**
     *  Selects the preset in the combo box that matches the current slider values.
     *
     * @return    the settings read from the sliders
     */
    private AGCSetting selectCurrentPreset() {
        AGCSetting current = readSettings();
        // The box starts with exactly the presets, so one extra String entry for the user setting
        // is appended once; PresetSelectionListener ignores it because it is not an AGCSetting.
        if (presetBox.getItemCount() <= AGCSetting.PRESETS.length) {
            // add the advanced menu item
            presetBox.addItem(current.toString());
        }
        // find the preset that matches these settings
        int i = 0;
        // The last entry is skipped, so when no preset equals the current values, i ends on it and
        // the appended user entry is selected.
        for (; i < presetBox.getItemCount() - 1; i++) {
            Object item = presetBox.getItemAt(i);
            if (item instanceof AGCSetting && current.equals((AGCSetting) item)) {
                break;
            }
        }
        // select the corresponding item
        presetBox.setSelectedIndex(i);
        return current;
    }

    /**
     *  Applies the specified setting to the GUI and host.
     *
     * @param  setting  the settings to apply
     */
    public final void applySettings(AGCSetting setting) {
        // A null setting leaves sliders, host and native layer unchanged.
        if (setting != null) {
            // Casts truncate toward zero, so each value is stored as a whole number of
            // thousandths.
            attackSlider.setValue((int) (setting.compressorAttack * scale));
            releaseSlider.setValue((int) (setting.compressorRelease * scale));
            thresholdSlider.setValue((int) (-setting.compressorThreshold * scale));
            makeupSlider.setValue((int) (setting.compressorMakeup * scale));
            fadeTimeSlider.setValue((int) setting.normalizerFadeTime);
            // Inverse of the 10th power in readSettings; 0.001 gives 0.001^0.1, about 0.501, so
            // position 501.
            normThresholdSlider.setValue(Math.round(scale * (float) Math.pow(setting.normalizerThreshold, 0.1)));
            maxAmpSlider.setValue((int) (setting.normalizerMaxAmp * scale));
            gainSlider.setValue((int) (setting.gain * scale));
            // Called explicitly because setValue notifies only on change, and host and native
            // layer must be updated even if no slider moved.
            stateChanged(null);
        }
    }

    /**
     *  Creates the preset box, sliders, buttons and layout.
     */
    private void buildUi() {
        I18nManager2 i18n = I18nManager2.getInstance();
        // add presets
        presetBox = new ThemedComboBox(AGCSetting.PRESETS);
        // Minor ticks on each slider below are a tenth of its major spacing.
        presetBox.addActionListener(new PresetSelectionListener(this));

        // add compressor sliders
        JLabel attackLabel = i18n.createLabel("master/agc/jlabel[@id='compressorAttack']");
        // A range of 0 to 200000 means 0 to 200.0 once divided by scale.
        attackSlider = new ScaledSlider(0, 200000, (int) (scale * AGCSetting.DEFAULT.compressorAttack));
        attackSlider.setMajorTickSpacing(10000);
        attackSlider.setMinorTickSpacing(attackSlider.getMajorTickSpacing() / 10);
        attackSlider.setToolTipText(attackLabel.getToolTipText());
        attackSlider.addChangeListener(this);
        slidersToLabels.put(attackSlider, attackLabel);
        JLabel releaseLabel = i18n.createLabel("master/agc/jlabel[@id='compressorRelease']");
        releaseSlider = new ScaledSlider(0, 1000000, (int) (scale * AGCSetting.DEFAULT.compressorRelease));
        releaseSlider.setMajorTickSpacing(10000);
        releaseSlider.setMinorTickSpacing(releaseSlider.getMajorTickSpacing() / 10);
        releaseSlider.setToolTipText(releaseLabel.getToolTipText());
        releaseSlider.addChangeListener(this);
        slidersToLabels.put(releaseSlider, releaseLabel);
        JLabel thresholdLabel = i18n.createLabel("master/agc/jlabel[@id='compressorThreshold']");
        // The default is used directly as a slider position, which readSettings turns into a
        // negative threshold.
        thresholdSlider = new ScaledSlider(0, 60000, ThresholdSlider.DEFAULT_THRESHOLD);
        thresholdSlider.setMajorTickSpacing(1000);
        thresholdSlider.setMinorTickSpacing(thresholdSlider.getMajorTickSpacing() / 10);
        thresholdSlider.setToolTipText(thresholdLabel.getToolTipText());
        thresholdSlider.addChangeListener(this);
        slidersToLabels.put(thresholdSlider, thresholdLabel);
        JLabel makeupLabel = i18n.createLabel("master/agc/jlabel[@id='compressorMakeup']");
        makeupSlider = new ScaledSlider(0, 60000, (int) (scale * AGCSetting.DEFAULT.compressorMakeup));
        makeupSlider.setMajorTickSpacing(1000);
        makeupSlider.setMinorTickSpacing(makeupSlider.getMajorTickSpacing() / 10);
        makeupSlider.setToolTipText(makeupLabel.getToolTipText());
        makeupSlider.addChangeListener(this);
        slidersToLabels.put(makeupSlider, makeupLabel);

        // add normalizer sliders
        JLabel fadeTimeLabel = i18n.createLabel("master/agc/jlabel[@id='normalizerFadeTime']");
        // Range 100 to 20000, read without scaling.
        fadeTimeSlider = new ScaledSlider(100, 20000, DelaySlider.DEFAULT_DELAY);
        fadeTimeSlider.setMajorTickSpacing(1000);
        fadeTimeSlider.setMinorTickSpacing(fadeTimeSlider.getMajorTickSpacing() / 10);
        fadeTimeSlider.setToolTipText(fadeTimeLabel.getToolTipText());
        fadeTimeSlider.addChangeListener(this);
        slidersToLabels.put(fadeTimeSlider, fadeTimeLabel);
        JLabel normThresholdLabel = i18n.createLabel("master/agc/jlabel[@id='normalizerThreshold']");
        // Range 0 to 1000 maps through the 10th power to a threshold from 0 to 1.0.
        normThresholdSlider = new ScaledSlider(0, 1000, Math.round(scale * (float) Math.pow(AGCSetting.DEFAULT.normalizerThreshold, 0.1)));
        normThresholdSlider.setMajorTickSpacing(100);
        normThresholdSlider.setMinorTickSpacing(normThresholdSlider.getMajorTickSpacing() / 10);
        normThresholdSlider.setToolTipText(normThresholdLabel.getToolTipText());
        normThresholdSlider.addChangeListener(this);
        slidersToLabels.put(normThresholdSlider, normThresholdLabel);
        JLabel maxAmpLabel = i18n.createLabel("master/agc/jlabel[@id='normalizerMaxAmp']");
        // Range 1000 to 100000 means 1.0 to 100.0.
        maxAmpSlider = new ScaledSlider(1000, 100000, (int) (scale * AGCSetting.DEFAULT.normalizerMaxAmp));
        maxAmpSlider.setMajorTickSpacing(10000);
        maxAmpSlider.setMinorTickSpacing(maxAmpSlider.getMajorTickSpacing() / 10);
        maxAmpSlider.setToolTipText(maxAmpLabel.getToolTipText());
        maxAmpSlider.addChangeListener(this);
        slidersToLabels.put(maxAmpSlider, maxAmpLabel);

        // add gain slider
        JLabel gainLabel = i18n.createLabel("master/agc/jlabel[@id='gain']");
        // Range 0 to 2000 means a gain from 0 to 2.0.
        gainSlider = new ScaledSlider(0, 2000, TargetSlider.DEFAULT_TARGET);
        gainSlider.setMajorTickSpacing(100);
        gainSlider.setMinorTickSpacing(gainSlider.getMajorTickSpacing() / 10);
        gainSlider.setToolTipText(gainLabel.getToolTipText());
        gainSlider.addChangeListener(this);
        slidersToLabels.put(gainSlider, gainLabel);

        JButton loadButton = i18n.createLocalizedButton("master/agc/jbutton[@id='load']");
        loadButton.addActionListener(new LoadButtonListener(this));
        JButton saveButton = i18n.createLocalizedButton("master/agc/jbutton[@id='save']");
        saveButton.addActionListener(new SaveButtonListener(this));

        // Two columns with wrap 2 put each label beside its slider, one pair per row.
        JPanel compressorPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[:180:][:250:, fill, grow]", ""));
        compressorPanel.setBorder(BorderFactory.createCompoundBorder(PanelBorders.createTitledBorderFor(i18n.getText("master/agc/jlabel[@id='compressor']/label"), compressorPanel), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        compressorPanel.add(attackLabel);
        compressorPanel.add(attackSlider);
        compressorPanel.add(releaseLabel);
        compressorPanel.add(releaseSlider);
        compressorPanel.add(thresholdLabel);
        compressorPanel.add(thresholdSlider);
        compressorPanel.add(makeupLabel);
        compressorPanel.add(makeupSlider);

        JPanel normalizerPanel = new JPanel(new MigLayout("insets 0, wrap 2", "[:180:][:250:, fill, grow]", ""));
        normalizerPanel.setBorder(BorderFactory.createCompoundBorder(PanelBorders.createTitledBorderFor(i18n.getText("master/agc/jlabel[@id='normalizer']/label"), normalizerPanel), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
        normalizerPanel.add(fadeTimeLabel);
        normalizerPanel.add(fadeTimeSlider);
        normalizerPanel.add(normThresholdLabel);
        normalizerPanel.add(normThresholdSlider);
        normalizerPanel.add(maxAmpLabel);
        normalizerPanel.add(maxAmpSlider);
        normalizerPanel.add(gainLabel);
        normalizerPanel.add(gainSlider);

        JPanel presetPanel = new JPanel(new MigLayout("ins 0", "[]", "[]"));
        presetPanel.add(presetBox, "");
        JPanel buttonPanel = new JPanel(new MigLayout("ins 0", "[]", "[]"));
        buttonPanel.add(loadButton, "");
        buttonPanel.add(saveButton, "");

        // flowy stacks the preset row, both slider groups and the button row top to bottom.
        setLayout(new MigLayout("flowy, gap 0", "[grow,fill]", "[]"));
        add(presetPanel, "grow 0, center");
        add(compressorPanel, "");
        add(normalizerPanel, "");
        add(buttonPanel, "grow 0, center");
    }


    /**
     *  Update the labels and notify the host when a slider changes
     *
     * @param  e the change event, may be null
     */
    @Override
    public final void stateChanged(ChangeEvent e) {
        // Builds the setting from all sliders and also updates the combo box selection.
        AGCSetting current = selectCurrentPreset();

        // keep gain slider in sync
        if (controller != null && controller.targetSlider != null) {
            // Mirror of syncGainFromHost: the host's target slider follows this panel's gain.
            controller.targetSlider.setValue((int) (current.gain * scale));
        }
        // keep the JNI layer in sync
        try {
            // Any UnsatisfiedLinkError from these calls is caught, so labels are still rewritten
            // when the native library is absent.
            NativeAudioPlayer.setNormalizerCompressor(current.compressorAttack, current.compressorRelease, current.compressorThreshold, current.compressorMakeup);
            NativeAudioPlayer.setNormalizer(current.normalizerFadeTime, current.normalizerThreshold,  current.normalizerMaxAmp);
            NativeAudioPlayer.setNormalizerGain(current.gain);
        }
        catch (UnsatisfiedLinkError ule) {
            ule.printStackTrace();
        }
        // update labels
        for (Iterator iterator = slidersToLabels.keySet().iterator(); iterator.hasNext(); ) {
            JSlider slider = (JSlider) iterator.next();
            JLabel label = (JLabel) slidersToLabels.get(slider);
            String prefix = label.getText() + " (";
            String suffix = ")";
            // Splits the text around the current value. "Attack (0.01 s)" gives prefix "Attack ("
            // and suffix " s)". A label with no parentheses keeps the defaults above, so "Attack"
            // becomes "Attack (value)".
            Matcher matcher = Pattern.compile("^([^(]*\\(+)[^\\s)]*(\\s*[^)]*\\)+)$").matcher(label.getText());
            if (matcher.matches()) {
                prefix = matcher.group(1);
                suffix = matcher.group(2);
            }

            float val = ((float) slider.getValue()) / scale;
            // The threshold label shows the negated value that readSettings produces, not the raw
            // position.
            if (slider == thresholdSlider) {
                val = current.compressorThreshold;
            }
            // These three sliders show decibels via formatDb and always close with ")", dropping
            // any matched unit suffix.
            if (slider == normThresholdSlider || slider == maxAmpSlider || slider == gainSlider) {
                if (slider == normThresholdSlider) {
                    val = (float) Math.pow(val, 10.0);
                }
                label.setText(prefix + MixerModeListener.formatDb(val) + ")");
            }
            // round to 0, 1 or 2 digits
            else if (Math.abs(val) > 2.0) {
                // Bigger values get fewer decimals: 150.4 shows as 150, 0.75 as 0.8 and 0.123 as
                // 0.12.
                label.setText(prefix + String.valueOf(Math.round(val)) + suffix);
            }
            else if (Math.abs(val) > 0.2) {
                label.setText(prefix + String.valueOf(Math.round(10.0f * val) / 10.0f) + suffix);
            }
            else {
                label.setText(prefix + String.valueOf(Math.round(100.0f * val) / 100.0f) + suffix);
            }
        }
    }

    /**
     *  Applies the look and feel defaults and shows the panel without a controller.
     */
    private static void showAgcDialog() {
        // Look-and-feel defaults are applied before getInstance can build the components; the null
        // controller skips all host syncing.
        ThemeManager.getInstance().applyLookAndFeelDefaults();

        AgcPanel.getInstance((AGCPanel) null).show();
    }
}
