/*
 * Renders table cells as text, formatting each value by its model column and setting alignment. It
 * upper-cases the text when the uppercase preference is on. Construction registers the renderer as
 * a preferences listener, and a change to the uppercase key reloads the flag and locale and
 * repaints the table. A spinner icon is loaded with an image observer that repaints the table's
 * animation as frames arrive.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.border.Border;

public class BaseCellRenderer extends AntialiasedTableCellRenderer implements PreferenceChangeListener {

	protected AbstractTrackTable table;
	/**
	 * Shared by all renderers and used only for non-zero doubles in column 5.
	 */
	private static DecimalFormat decimalFormat = new OneDecimalFormat();

	private Color selectedColor;
	private boolean upperCase;
	private Locale locale;
	private Border border;
	private PlaylistStorage style;
	private Color playColor;
	private Logger logger;
	/**
	 * Static, so each renderer built with a table replaces it, and the observer then repaints
	 * through the renderer built last.
	 */
	private static ImageIcon loaderIcon;
	/**
	 * Holds the view row of the last non-null cell rendered; it is -1 until then.
	 */
	private int activeRow = -1;

	/**
	 * The table is assigned before refreshPreferences runs, so that first refresh also repaints
	 * it.
	 */
	public BaseCellRenderer(AbstractTrackTable aTable) {
		logger = Logger.getLogger(this.getClass().getName());
		border = BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.borderGoldColor);
		Color background = Theme.tableBackground;
		selectedColor = ColorPair.blendColors(
				Theme.tableBackground,
				Theme.selectionBackground);

		table = aTable;
		loadSpinnerIcon();
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
		this.refreshPreferences();
	}

	private void loadSpinnerIcon() {
		URL pathToFlag = BaseCellRenderer.class.getResource("/res/pics/stuff/ajax-loader2.gif");
		loaderIcon = new ImageIcon(pathToFlag);
		loaderIcon.setImageObserver(new LoaderImageObserver(this));
	}

	/**
	 * Repainting makes visible cells show the new case setting at once; with no table attached,
	 * only the fields change.
	 */
	private void refreshPreferences() {
		upperCase = SystemPreferences.getInstance().gui_useUpperCaseFontInTable();
		locale = SystemPreferences.getInstance().getLocale();

		if (table != null) {
			table.repaint();
		}
	}

	/**
	 * Sets no table, loads no icon and reads no preferences, so upperCase stays false until the
	 * uppercase key changes.
	 */
	private BaseCellRenderer(PlaylistStorage style2) {
		logger = Logger.getLogger(this.getClass().getName());
		border = BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.borderGoldColor);
		Color background = Theme.tableBackground;
		selectedColor = ColorPair.blendColors(
				Theme.tableBackground,
				Theme.selectionBackground);
		SystemPreferences.getInstance().addPreferencesChangeListener(this);

	}

	/**
	 * Builds the same state as the one-argument constructor; the style argument is not stored.
	 */
	public BaseCellRenderer(AbstractTrackTable aTable, PlaylistStorage style2) {
		logger = Logger.getLogger(this.getClass().getName());
		border = BorderFactory.createMatteBorder(1, 1, 1, 1, Theme.borderGoldColor);
		Color background = Theme.tableBackground;
		selectedColor = ColorPair.blendColors(
				Theme.tableBackground,
				Theme.selectionBackground);

		table = aTable;
		loadSpinnerIcon();
		SystemPreferences.getInstance().addPreferencesChangeListener(this);
		this.refreshPreferences();
	}

	private void applyColor(Color c) {
	}

	/**
	 * Only the uppercase key triggers a refresh, so a new locale is read only when that key also
	 * changes.
	 */
	@Override
	public void preferenceChange(PreferenceChangeEvent pce) {
		String keyChanged = pce.getKey();
		if (keyChanged.equals("gui.use_uppercase_font")) {
			this.refreshPreferences();
		}

	}

	@Override
	public Component getTableCellRendererComponent(JTable table2, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value returns the component with empty text.
		if (value == null) {
			setText("");
			return this;
		}

		// The superclass sets the default text, which modelValue starts from; hasFocus is always
		// passed as false.
		super.getTableCellRendererComponent(table2, value, isSelected,
				false, row, column);
		String modelValue = this.getText();
		int columnModelIndex = table2.convertColumnIndexToModel(column);
		AbstractTrackTable playlistTable = (AbstractTrackTable) table2;
		setActiveRow(row);
		int realIndex = playlistTable.convertRowIndexToModel(row);

		// Columns 3, 4, 8, 10 and 13 align left, column 5 right, and all others center.
		if ((columnModelIndex == 3) || (columnModelIndex == 4) || (columnModelIndex == 8)
				|| (columnModelIndex == 10) || (columnModelIndex == 13)) {
			setHorizontalAlignment(LEFT);
		} else if (columnModelIndex == 5) {
			setHorizontalAlignment(RIGHT);
		}

		else {
			setHorizontalAlignment(CENTER);
		}

		// Column 0 shows nothing for a non-Integer or for a value of zero or less.
		if (columnModelIndex == 0) {
			if ((!(value instanceof Integer))
					|| (((Integer) value).intValue() <= 0)) {
				modelValue = "";
			}
		} else if (columnModelIndex == 11) {
			if (modelValue.equals("-1"))
				modelValue = "";
		} else if (columnModelIndex == 5) {
			// Column 5 stays blank unless the value is a non-zero Double.
			modelValue = "";
			if ((value instanceof Double)
					&& (((Double) value).doubleValue() != 0)) {
				modelValue = decimalFormat.format(value);
			}
		} else if (columnModelIndex == 15) {
			// A non-Integer or -1 keeps the text the superclass set; any other integer, such as
			// 320, becomes "320 kbit/s".
			int bitrate = -1;
			if ((value instanceof Integer)) {
				bitrate = ((Integer) value).intValue();
				if (bitrate != -1) {
					modelValue = String.valueOf(bitrate) + " kbit/s";
				}
			}
		} else if (columnModelIndex == 16) {
			modelValue = "";
			if ((value instanceof Long) && (((Long) value).longValue() > 0)) {
				long length = ((Long) value).longValue();

				// Turns milliseconds into clock text: 3725000 gives 01:02:05, while 125000, which
				// is under an hour, gives 02:05.
				if (length >= 3600000L) {
					modelValue = String
							.format("%02d:%02d:%02d", new Object[] { Long.valueOf(length / 3600000L),
									Long.valueOf(length / 60000L % 60L),
									Long.valueOf(length / 1000L % 60L) });
				} else
					modelValue = String
							.format("%02d:%02d", new Object[] { Long.valueOf(length / 60000L % 60L),
									Long.valueOf(length / 1000L % 60L) });
			}
		} else {
			modelValue = String.valueOf(value);
		}

		if (upperCase) {
			modelValue = modelValue.toUpperCase(locale);
		}
		setText(modelValue);
		return this;
		
	}

	

	/**
	 * Left empty, so this renderer fires no property change events.
	 */
	@Override
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
	}

	@Override
	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	}

	private int getActiveRow() {
		return this.activeRow;
	}

	private void applyHighlight(Color color) {
		ColorPair.blendColors(color, Theme.selectionBackground);
	}

	private void setActiveRow(int i) {
		this.activeRow = i;
		
	}

	private void highlightOddRow(int row) {
		if (row % 2 != 0)  {
			this.setBackground(Theme.tableAltBackground);
			this.setBackground(Color.red);
		}

	}
}
