/*
 * Shows MIDI mappings in a SwingX-style table that can be sorted, allows one selected row at a
 * time, and offers column control and live search. The constructor calls configure, which creates
 * a MidiMappingTableModel and starts with an ascending sort on the first column. refreshTable
 * tells that same model that its data changed and then repaints the table.
 */
package solvato;

import java.util.logging.Logger;

import javax.swing.ListSelectionModel;

import org.jdesktop.swingx.decorator.SortOrder;

public final class MidiMappingTable extends QuickSearchTable
{
	/**
	 * Created once in configure and passed to setModel, so the model that getTableModel returns is
	 * the one the table displays.
	 */
	private MidiMappingTableModel model;
	private Logger				logger = Logger.getLogger(getClass().getName());

	public MidiMappingTable()
	{
		configure();	
	}

	private void configure()
	{
		model = new MidiMappingTableModel();
		
		setModel(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSortable(true);
		// Column 0 is the key column in MidiMappingTableModel's column order.
		setSortOrder(0, SortOrder.ASCENDING);
		setColumnControlVisible(true);
		
		updateStripeColors();
		setQuickSearchEnabled(true);
	}

	private void updateStripeColors()
	{
		ComponentFactory.getInstance();
		getColumn(getColumnName(0));
		getColumn(getColumnName(1));
	}

	private void refreshTable()
	{
		// Fires the change on the model first so the table reads the rows again before it
		// repaints.
		getTableModel().fireTableDataChanged();
		repaint();
	}

	protected MidiMappingTableModel getTableModel()
	{
		return model;
	}

	/** Switches the table's quick (live) search on or off (see setLiveSearchEnabled). */
	private void setQuickSearchEnabled(boolean enabled) {
		setLiveSearchEnabled(enabled);
	}
}
