package solvato;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;

/**
 * Combo box that uses a tighter UI on Windows and paints with the application's rendering hints
 * when enabled.
 */
public class ThemedComboBox extends JComboBox {

	/**
	 * Same constructors that JComboBox has
	 */

	public ThemedComboBox() {
		super();
		configureUi();
	}

	public ThemedComboBox(Vector items) {
		super(items);
		configureUi();
	}

	public ThemedComboBox(final Object[] items) {
		super(items);
		configureUi();
	}

	public ThemedComboBox(ComboBoxModel aModel) {
		super(aModel);
		configureUi();
	}

	/**
	 * Configures the UI for the combo box. On Windows a TightComboBoxUI will be used.
	 */
	private void configureUi() {
		// Runs after super in every constructor, so it replaces the UI that JComboBox installed. A
		// later updateUI restores the look-and-feel default.
		if (OperatingSystem.isWindows())
			setUI(new TightComboBoxUI());
	}

	/**
	 * Will setup antialiasing if the um.antialiased property for swing
	 * has been set to true.
	 */
	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g2 = (Graphics2D) graphics;
		if (UIManager.getBoolean("um.antialiased")) {
			g2.addRenderingHints(AppLookAndFeel.renderingHints);
		}
		super.paintComponent(g2);
	}

	@Override
	public void setSelectedIndex(int index) {
		// Indexes at or beyond the item count are ignored instead of throwing. Negative values
		// still reach JComboBox.
		if (index < getItemCount())
			super.setSelectedIndex(index);
	}
}
