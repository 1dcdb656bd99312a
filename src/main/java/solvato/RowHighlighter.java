package solvato;

import java.awt.Component;
import java.awt.Font;
import java.util.logging.Logger;

import javax.swing.JLabel;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;

/**
 * Track table row highlighter. We use a 1-row cache here to avoid evaluating
 * the row state again for every cell of the same row.
 */
public final class RowHighlighter extends AbstractHighlighter {

	/**
	 * - Logging instance
	 */
	private Logger logger = Logger.getLogger(this.getClass().getName());
	/**
	 * Last row fields
	 */
	private TrackTable table;
	private Track3 row;
	private boolean dimmed;
	private boolean enabled;
	private int lastRow = -1;
	private int lastColumn = -1;
	private boolean bold = false;
	private boolean flagged = false;
	private SoundPlayerPanel deck;
	private SoundPlayerPanel otherDeck;
	
	/**
	 * - Constructor Sets the table field.
	 * 
	 * @param table
	 *            - The table where this highlighter belongs
	 */
	public RowHighlighter(final TrackTable table) {
		this.table = table;
		DualSoundPlayer.getInstance().getPlayer1();
		DualSoundPlayer.getInstance().getPlayer2();
	}

	/**
	 * Do Highlight.
	 * 
	 * @param component
	 *            - JComponent to paint
	 * @param adapter
	 *            - component adapter to paint
	 */
	@Override
	protected final Component doHighlight(final Component component,
			final ComponentAdapter adapter) {
		// Renderer components are reused, so the foreground is reset before any row styling is
		// applied.
		component.setForeground(adapter.getComponent().getForeground());

		adapter.isSelected();

		final int index = adapter.viewToModel(adapter.column);
		// The cache key is a model index, so it stays stable under sorting and filtering.
		final int row2 = table.convertRowIndexToModel(adapter.row);
		
		if (adapter.column >= adapter.getColumnCount()) {
			logger.info("index >= colcount!!!" + adapter.column + " >="	+ adapter.getColumnCount());
		}

		// Row state is recomputed when the model row changes or the row is drawn again (a column not
		// past the last one), so the cells of one drawing of a row reuse dimmed, bold and flagged.
		if (row2 != lastRow || adapter.column <= lastColumn) {
			// An out-of-range index leaves row holding the previous row's track.
			if (row2 < table.getModel().getRowCount()) {
				row = table.getRow(row2);
			}

			if (row != null) {
				FileArchive.getInstance();
				dimmed = FileArchive.isProtectedFile(row);
				bold = DualSoundPlayer.getInstance().containsTrack(row);
				flagged = HistoryManager.getInstance().containsFile(row);
			}
		}

		// Selected cells keep their selection colour; dimming applies only to unselected ones.
		if (!adapter.isSelected() && dimmed) {
			component.setForeground(Theme.playlistFileForeground);
		}

		if (component instanceof JLabel) {
			final JLabel label = (JLabel) component;
			if (index == 7) {
				if (flagged) {
					label.setIcon(TrackRowHighlighter.emptyIcon);
				}
				else {
					label.setIcon(TrackRowHighlighter.flaggedIcon);
				}
			}
			else if ((index != 17)
					&& (index != 24)) {
				label.setIcon(null);
			}
			if (flagged) {
				component.setForeground(Theme.playedFileColor);
			}
			// For columns 3 and 4, this icon replaces any set earlier in this method.
			if ((row != null) && ((index == 4) || (index == 3))) {
				if (row.isFileExists()) {
					label.setIcon(TrackRowHighlighter.specialIcon);
				}
				else {
					label.setIcon(TrackRowHighlighter.normalIcon);
				}
			}
		}
		// Loaded-track styling runs last, so its foreground overrides the dimmed and played
		// colours.
		if (bold) {
			component.setForeground(Theme.loadedFileForeground);
			if (component.getFont() != null) {
				component.setFont(component.getFont().deriveFont(Font.BOLD));
			}
		}
		lastRow = row2;
		lastColumn = adapter.column;
		return component;
	}

}
