/*
 * A three-column Swing table model whose header texts are localized strings for key, target and
 * action. The constructor looks these texts up once through ComponentFactory by path keys and
 * caches them. The model reports zero rows, and every cell it is asked for, including row -1,
 * reads as an empty string.
 */
package solvato;

import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

public final class MidiMappingTableModel extends AbstractTableModel
{
	/**
	 * These indexes match the order in getColumnName's switch: 0 is key, 1 is target, 2 is action.
	 */
	private static int			KEY_COLUMN = 0;
	private static int			TARGET_COLUMN = 1;
	private static int			ACTION_COLUMN = 2;
	
	private HashMap		mappings;
	private String		keyColumnName;
	private String		targetColumnName;
	private String		actionColumnName;
	
	public MidiMappingTableModel()
	{
		// Header texts are read once here, and getColumnName returns the cached strings from then
		// on.
		keyColumnName = ComponentFactory.getInstance().getText("setup/midimap/table/message[@id='column_key']");
		targetColumnName = ComponentFactory.getInstance().getText("setup/midimap/table/message[@id='column_target']");
		actionColumnName = ComponentFactory.getInstance().getText("setup/midimap/table/message[@id='column_action']");
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#fireTableDataChanged()
	 */
	@Override
	public final void fireTableDataChanged()
	{
		super.fireTableDataChanged();
	}

	public final int getRowCount()
	{
		return 0;
	}
	
	public final int getColumnCount()
	{
		return 3;
	}
	
	/**
	 * Any index outside 0 to 2 falls through the switch and gets an empty header.
	 */
	public final String getColumnName(int column)
	{
		switch (column)
		{
			case 0: return keyColumnName;
			case 1: return targetColumnName;
			case 2: return actionColumnName;
		}
		
		return "";
	}
	
	public final Object getValueAt(int rowIndex, int columnIndex)
	{
		// Row -1 is what getSelectedRow returns when nothing is selected, as in
		// readSelectedKeyValue; like every other row, it gets "".
		if (rowIndex == -1)
		{
			return "";
		}
		
		return "";
	}
}
