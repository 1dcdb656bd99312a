/*
 * Shows a labeled spinner for the EKS XP-10 jogwheel pitch offset and copies that value between
 * the spinner and MidiPreferences_EKS_XP10. refresh, reload and loadPitchOffset write the stored
 * offset into the spinner; save and savePitchOffset write the spinner value back.
 */
package solvato;

import com.solvato.midi.eksxp10.MidiPreferences_EKS_XP10;

import info.clearthought.layout.TableLayout;

import java.util.logging.Logger;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Setup panel for the EKS XP-10 jogwheel pitch offset.
 */
public class PitchOffsetPanel extends AbstractPanel {

	private I18nManager2 config;
	private MidiPreferences_EKS_XP10 midiPrefs;

	private Logger log;

	private static PitchOffsetPanel instance;
	private ControlHandle helper;

	private JSpinner pitchSpinner;

	public PitchOffsetPanel() {
		Logger.getLogger(getClass().getName());
		this.config = I18nManager2.getInstance();
		this.midiPrefs = MidiPreferences_EKS_XP10.getInstance();

		// Must run after midiPrefs and config are set, because the layout reads the stored offset
		// and the label text from them.
		buildLayout();
	}

	private void buildLayout() {
		
		// -2.0 is TableLayout's preferred-size constant: two columns and one row sized to their
		// components, with the label in cell 0,0 and the spinner in 1,0.
		double[][] sizes = {
				{ -2.0, -2.0 },
				{ -2.0 } };

		TableLayout tableLayout = new TableLayout(sizes);
		tableLayout.setHGap(5);
		tableLayout.setVGap(5);
		
		setLayout(tableLayout);
		
		// Range 0 to 50 in steps of 0.1, starting at the stored offset; SpinnerNumberModel throws
		// IllegalArgumentException if that offset lies outside 0 to 50.
		SpinnerNumberModel pitchModel = new SpinnerNumberModel(midiPrefs.getJogwheelPitchOffset(), 0d, 50d, 0.1d);
		
		pitchSpinner = new JSpinner();
		pitchSpinner.setModel(pitchModel);
		pitchSpinner.setValue(midiPrefs.getJogwheelPitchOffset());
		
		add(pitchSpinner, "1,0");
		add(new HeaderLabel(config.getText("setup/midi/device[@id='eks']/jlabel[@id='jogwheel_offset']/label")), "0,0");
	}
	
	
	@Override
	public final void refresh() {
		if (pitchSpinner != null) {
			pitchSpinner.setValue(midiPrefs.getJogwheelPitchOffset());
		}
	}

	@Override
	public final void reload() {
		loadPitchOffset();
	}

	@Override
	public final void save() {
		savePitchOffset();
	}
	
	@Override
	public final void loadPitchOffset() {
		pitchSpinner.setValue(midiPrefs.getJogwheelPitchOffset());
	}

	@Override
	public final void savePitchOffset() {
		// The cast holds because the model was built from double arguments, so the spinner's
		// values are Double.
		midiPrefs.setJoghweelPitchOffset((Double)pitchSpinner.getValue());
	}
}
