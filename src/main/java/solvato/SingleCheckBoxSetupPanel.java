/*
 * Shows one translated check box in a single-cell TableLayout and ties it to a preference through
 * two abstract methods: loadSettings copies readPreference into the box, and saveSettings passes
 * the box's state to writePreference. The open, reset, refresh and apply hooks of SettingsPanel2
 * are final here, and all of them lead to those two methods.
 */
package solvato;

import info.clearthought.layout.TableLayout;

import javax.swing.BorderFactory;

/**
 * Setup page of a MIDI device with one check box for one stored preference. Edits stay in the box
 * until apply writes them back; reset and refresh both discard unsaved edits by reloading the
 * stored preference.
 */
public abstract class SingleCheckBoxSetupPanel extends SettingsPanel2 {

	private I18nManager2 i18n;

	private ThemedCheckBox checkBox;

	/** @param textKey the i18n path of the box's text */
	protected SingleCheckBoxSetupPanel(String textKey) {
		super();
		this.i18n = I18nManager2.getInstance();

		// -2.0 is TableLayout's PREFERRED size, so the single row and column take the check box's
		// preferred size.
		final double[][] tablesizes = {{ -2.0 }, { -2.0 }};
		this.setLayout(new TableLayout(tablesizes));
		this.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		this.checkBox = new ThemedCheckBox();
		this.i18n.translateCheckBox(this.checkBox, textKey);
		this.add(this.checkBox, "0,0");
	}

	/** The stored preference the box shows. */
	protected abstract boolean readPreference();

	/** Stores the box's state as the preference. */
	protected abstract void writePreference(boolean selected);

	@Override
	public final void reset() {
		this.loadSettings();
	}

	@Override
	public final void refresh() {
		this.loadSettings();
	}

	@Override
	public final void apply() {
		this.saveSettings();
	}

	@Override
	public final void loadSettings() {
		if (this.checkBox != null) {
			this.checkBox.setSelected(this.readPreference());
		}
	}

	@Override
	public final void saveSettings() {
		if (this.checkBox != null) {
			this.writePreference(this.checkBox.isSelected());
		}
	}
}
