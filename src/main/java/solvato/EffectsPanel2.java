/*
 * Builds a panel with two radio-button pairs, one for the effects button mode and one for the
 * pitch slider mode, and keeps them in step with the Bome translator preferences. The constructor
 * lays out both sub-panels and selects the buttons that match the stored modes. Only after that
 * does it attach four listeners, each of which writes its mode back when its button becomes
 * selected. The buttons and preferences are package-private so those listener classes can read
 * them. The private helpers repeat parts of the constructor: buildJogPanel the whole layout,
 * createEffectsPanel and createPitchPanel one sub-panel each, and initSelection the selection and
 * listener step.
 */
package solvato;

import com.solvato.midi.bome.MidiPreferences_BomeMidiTranslater;

import info.clearthought.layout.TableLayout;

import java.awt.Color;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public final class EffectsPanel2 extends AbstractLayoutPanel {
	private I18nManager2 binder = I18nManager2.getInstance();

	ShortcutRadioButton effectsButton;

	ShortcutRadioButton alternativeButton;

	MidiPreferences_BomeMidiTranslater midiPreferences;

	ShortcutRadioButton volumeButton;

	ShortcutRadioButton pitchButton;

	public EffectsPanel2() {
		// The listeners write through this same reference for the panel's lifetime.
		this.midiPreferences = MidiPreferences_BomeMidiTranslater.getInstance();

		this.setOpaque(false);

		// In TableLayout, -1.0 fills the remaining space and -2.0 uses the preferred size. This
		// gives one full-width column holding the effects pair, a fixed 10-pixel gap, then the
		// pitch pair.
		double[][] dSize = { { -1.0 },
		// Columns
				{ -2.0, 10, -2.0 } }; // Rows

		this.setLayout(new TableLayout(dSize));

		// Effects Panel

		JPanel effectsPanel = new JPanel();
		effectsPanel.setOpaque(false);
		// Two equal fill columns, one per radio button, below a header row.
		double[][] dSize2 = { { -1.0, -1.0 },
		// Columns
				{ -2.0, -2.0,

				} }; // Rows

		effectsPanel.setLayout(new TableLayout(dSize2));

		String text = "Effects Button Mode".toUpperCase();

		HeaderLabel headerLabel = new HeaderLabel(text);
		headerLabel.setFont(Theme.getInstance().smallBoldFont);
		headerLabel.setForeground(Theme.creamColor);
		// The constraint "0,0,1,0,c,c" spans the header from column 0 to column 1 in row 0,
		// centered both ways.
		effectsPanel.add(headerLabel, "0,0,1,0,c,c");

		// The group makes the two buttons exclusive, so selecting one deselects the other and
		// fires an item event on each.
		ButtonGroup buttonGroup = new ButtonGroup();

		this.effectsButton = new ShortcutRadioButton("Effects".toUpperCase());
		this.effectsButton.setFont(Theme.getInstance().microBoldFont);
		this.effectsButton.setForeground(Color.white);
		// This is the default choice, which is overridden below from the stored effects mode.
		this.effectsButton.setSelected(true);

		this.alternativeButton = new ShortcutRadioButton("Alternative".toUpperCase());
		this.alternativeButton.setFont(Theme.getInstance().microBoldFont);
		this.alternativeButton.setForeground(Color.white);

		buttonGroup.add(this.effectsButton);
		buttonGroup.add(this.alternativeButton);

		effectsPanel.add(this.effectsButton, "0,1,c,c");
		effectsPanel.add(this.alternativeButton, "1,1,c,c");

		// Goes in row 0 of the outer layout, while row 1 stays empty as the gap.
		this.add(effectsPanel, "0,0,c,c");

		// Pitch Panel

		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);
		double[][] dSize3 = { { -1.0, -1.0 },
		// Columns
				{

				-2.0, -2.0,

				}, }; // Rows

		pitchPanel.setLayout(new TableLayout(dSize3));

		String text2 = "Pitch Slider Mode".toUpperCase();

		HeaderLabel headerLabel2 = new HeaderLabel(text2);
		headerLabel2.setFont(Theme.getInstance().smallBoldFont);
		headerLabel2.setForeground(Theme.creamColor);
		pitchPanel.add(headerLabel2, "0,0,1,0,c,c");

		// A fresh group keeps the pitch pair independent of the effects pair; reusing the old
		// group would make all four buttons exclusive.
		buttonGroup = new ButtonGroup();

		this.pitchButton = new ShortcutRadioButton("Pitch".toUpperCase());
		this.pitchButton.setFont(Theme.getInstance().microBoldFont);
		this.pitchButton.setForeground(Color.white);
		this.pitchButton.setSelected(true);

		this.volumeButton = new ShortcutRadioButton("Volume".toUpperCase());
		this.volumeButton.setFont(Theme.getInstance().microBoldFont);
		this.volumeButton.setForeground(Color.white);

		buttonGroup.add(this.pitchButton);
		buttonGroup.add(this.volumeButton);

		pitchPanel.add(this.pitchButton, "0,1,c,c");
		pitchPanel.add(this.volumeButton, "1,1,c,c");

		this.add(pitchPanel, "0,2,c,c");

		// The selection is applied before any listener is attached, so loading the stored mode
		// never writes it back. Mode 1 selects alternative, and 0 or any other value, such as 2,
		// selects effects.
		if (this.midiPreferences.getEffectsMode() == 1) {
			this.alternativeButton.setSelected(true);
		} else {
			this.effectsButton.setSelected(true);
		}

		// Each listener acts only when its own button is selected, so switching the pair writes
		// one mode value.
		this.effectsButton.addItemListener(new EffectsModeListener2(this));
		this.alternativeButton.addItemListener(new AlternativeModeListener(this));

		// Mode 1 selects volume, and any other value selects pitch.
		if (this.midiPreferences.getPitchSliderMode() == 1) {
			this.volumeButton.setSelected(true);
		} else {
			this.pitchButton.setSelected(true);
		}

		this.pitchButton.addItemListener(new PitchSliderModeListener(this));
		this.volumeButton.addItemListener(new VolumeSliderModeListener(this));
	}

	/**
	 * Repeats the constructor's layout on this panel with new button instances. It reads no
	 * preferences and attaches no listeners, so initSelection has to follow before the buttons
	 * write anything.
	 */
	private void buildJogPanel() {
		this.setOpaque(false);

		double[][] dSize = { { -1.0 },
		// Columns
				{

				-2.0, 10, -2.0 } }; // Rows

		this.setLayout(new TableLayout(dSize));

		// Effects Panel

		JPanel effectsPanel = new JPanel();
		effectsPanel.setOpaque(false);

		double[][] dSize2 = { { -1.0, -1.0 },
		// Columns
				{ -2.0, -2.0,

				} }; // Rows

		effectsPanel.setLayout(new TableLayout(dSize2));

		String text = "Effects Button Mode".toUpperCase();

		HeaderLabel effectsLabel = new HeaderLabel(text);
		effectsLabel.setFont(Theme.getInstance().smallBoldFont);
		effectsLabel.setForeground(Theme.creamColor);
		effectsPanel.add(effectsLabel, "0,0,1,0,c,c");

		ButtonGroup buttonGroup = new ButtonGroup();

		this.effectsButton = new ShortcutRadioButton("Effects".toUpperCase());
		this.effectsButton.setFont(Theme.getInstance().microBoldFont);
		this.effectsButton.setForeground(Color.white);
		this.effectsButton.setSelected(true);

		this.alternativeButton = new ShortcutRadioButton("Alternative".toUpperCase());
		this.alternativeButton.setFont(Theme.getInstance().microBoldFont);
		this.alternativeButton.setForeground(Color.white);

		buttonGroup.add(this.effectsButton);
		buttonGroup.add(this.alternativeButton);

		effectsPanel.add(this.effectsButton, "0,1,c,c");
		effectsPanel.add(this.alternativeButton, "1,1,c,c");

		this.add(effectsPanel, "0,0,c,c");

		// Pitch Panel

		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);

		double[][] dSize3 = { { -1.0, -1.0 },
		// Columns
				{

				-2.0, -2.0,

				}, }; // Rows

		pitchPanel.setLayout(new TableLayout(dSize3));

		String text2 = "Pitch Slider Mode".toUpperCase();

		HeaderLabel pitchLabel = new HeaderLabel(text2);
		pitchLabel.setFont(Theme.getInstance().smallBoldFont);
		pitchLabel.setForeground(Theme.creamColor);
		pitchPanel.add(pitchLabel, "0,0,1,0,c,c");

		// A separate group, as in the constructor, keeps the two pairs independent.
		buttonGroup = new ButtonGroup();

		this.pitchButton = new ShortcutRadioButton("Pitch".toUpperCase());
		this.pitchButton.setFont(Theme.getInstance().microBoldFont);
		this.pitchButton.setForeground(Color.white);
		this.pitchButton.setSelected(true);

		this.volumeButton = new ShortcutRadioButton("Volume".toUpperCase());
		this.volumeButton.setFont(Theme.getInstance().microBoldFont);
		this.volumeButton.setForeground(Color.white);

		buttonGroup.add(this.pitchButton);
		buttonGroup.add(this.volumeButton);

		pitchPanel.add(this.pitchButton, "0,1,c,c");
		pitchPanel.add(this.volumeButton, "1,1,c,c");

		this.add(pitchPanel, "0,2,c,c");
	}

	/**
	 * Builds the effects sub-panel and returns it unplaced, so the caller must add it to a layout.
	 * It also replaces effectsButton and alternativeButton with new instances.
	 */
	private JPanel createEffectsPanel() {
		JPanel effectsPanel = new JPanel();
		effectsPanel.setOpaque(false);

		double[][] dSize2 = { { -1.0, -1.0 },
		// Columns
				{ -2.0, -2.0,

				} }; // Rows

		effectsPanel.setLayout(new TableLayout(dSize2));

		String text = "Effects Button Mode".toUpperCase();

		HeaderLabel effectsLabel = new HeaderLabel(text);
		effectsLabel.setFont(Theme.getInstance().smallBoldFont);
		effectsLabel.setForeground(Theme.creamColor);
		effectsPanel.add(effectsLabel, "0,0,1,0,c,c");

		ButtonGroup buttonGroup = new ButtonGroup();

		this.effectsButton = new ShortcutRadioButton("Effects".toUpperCase());
		this.effectsButton.setFont(Theme.getInstance().microBoldFont);
		this.effectsButton.setForeground(Color.white);
		this.effectsButton.setSelected(true);

		this.alternativeButton = new ShortcutRadioButton("Alternative".toUpperCase());
		this.alternativeButton.setFont(Theme.getInstance().microBoldFont);
		this.alternativeButton.setForeground(Color.white);

		buttonGroup.add(this.effectsButton);
		buttonGroup.add(this.alternativeButton);

		effectsPanel.add(this.effectsButton, "0,1,c,c");
		effectsPanel.add(this.alternativeButton, "1,1,c,c");

		return effectsPanel;
	}

	/**
	 * Follows the same pattern for the pitch pair, replacing pitchButton and volumeButton.
	 */
	private JPanel createPitchPanel() {
		JPanel pitchPanel = new JPanel();
		pitchPanel.setOpaque(false);

		double[][] dSize3 = { { -1.0, -1.0 },
		// Columns
				{

				-2.0, -2.0,

				}, }; // Rows

		pitchPanel.setLayout(new TableLayout(dSize3));

		String text2 = "Pitch Slider Mode".toUpperCase();

		HeaderLabel pitchLabel = new HeaderLabel(text2);
		pitchLabel.setFont(Theme.getInstance().smallBoldFont);
		pitchLabel.setForeground(Theme.creamColor);
		pitchPanel.add(pitchLabel, "0,0,1,0,c,c");

		// A local group makes only this pitch pair exclusive.
		ButtonGroup buttonGroup = new ButtonGroup();

		this.pitchButton = new ShortcutRadioButton("Pitch".toUpperCase());
		this.pitchButton.setFont(Theme.getInstance().microBoldFont);
		this.pitchButton.setForeground(Color.white);
		this.pitchButton.setSelected(true);

		this.volumeButton = new ShortcutRadioButton("Volume".toUpperCase());
		this.volumeButton.setFont(Theme.getInstance().microBoldFont);
		this.volumeButton.setForeground(Color.white);

		buttonGroup.add(this.pitchButton);
		buttonGroup.add(this.volumeButton);

		pitchPanel.add(this.pitchButton, "0,1,c,c");
		pitchPanel.add(this.volumeButton, "1,1,c,c");

		return pitchPanel;
	}

	/**
	 * Needs all four button fields set first, by the constructor, buildJogPanel or both create
	 * methods; otherwise it throws NullPointerException. Each call adds another set of listeners.
	 */
	private void initSelection() {
		if (this.midiPreferences.getEffectsMode() == 1) {
			this.alternativeButton.setSelected(true);
		} else {
			this.effectsButton.setSelected(true);
		}

		this.effectsButton.addItemListener(new EffectsModeListener2(this));
		this.alternativeButton.addItemListener(new AlternativeModeListener(this));

		if (this.midiPreferences.getPitchSliderMode() == 1) {
			this.volumeButton.setSelected(true);
		} else {
			this.pitchButton.setSelected(true);
		}

		this.pitchButton.addItemListener(new PitchSliderModeListener(this));
		this.volumeButton.addItemListener(new VolumeSliderModeListener(this));
	}
}
