/*
 * Swing table model that edits a working copy of the registry's key mapping. reload clones the
 * registry's map and rebuilds a list of rows, each pairing an action name with its stroke, and the
 * two columns show these. setValueAt turns a captured KeyEvent into a new stroke, or clears the
 * stroke when given null. Each edit writes to the map, rebuilds every row and fires a full data
 * change. saveMapping makes the edited map the registry's mapping and installs an input map built
 * from it.
 */
package solvato;

import com.solvato.main.controls.KeyMappingDAO;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ComponentInputMap;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

/**
 * A Swing TableModel for editing key mappings.
 *
 */
public class KeyMappingTableModel extends AbstractTableModel {

  /**
   * Column indices that setValueAt passes to getValueAt when it reads the current row.
   */
  private static int COLUMN_CONTROLLER = 0;
  private static int COLUMN_KEYSTROKE = 1;
  private KeyMappingDAO mapping;
  private String controllerHeader;
  private String keystrokeHeader;

  private ArrayList rows;

  /**
   * Creates a new KeyMappingTableModel.
   */
  public KeyMappingTableModel() {
    super();
    // reload runs before the headers are read. Without a registry instance, mapping and rows stay
    // null, so getRowCount gives 0 and getMapping gives null.
    reload();
    controllerHeader = ComponentFactory.getInstance().getText("setup/keymap/table/c_controller");
    keystrokeHeader = ComponentFactory.getInstance().getText("setup/keymap/table/c_keystroke");
  }

  /**
   * Reload a copy of the key mapping.
   */
  public void reload() {
	// Without a registry instance the previous mapping and rows are kept, but the change event is
	// still fired.
	if (ActionRegistry.instance != null) {
		mapping = (KeyMappingDAO) ActionRegistry.getInstance().keyMapping.clone();
		rebuildRows();
	}
    super.fireTableDataChanged();
  }

	private void rebuildRows() {
		// Rows follow the iteration order of the map's key set. Each row pairs a key with its
		// current stroke, which may be null.
		int size = mapping.size();
		Iterator iterator = mapping.keySet().iterator();
		rows = new ArrayList(size);
		while (iterator.hasNext()) {
			String item = (String) iterator.next();
			KeyMappingRow row = new KeyMappingRow(item, (KeyStroke) mapping.get(item));
			rows.add(row);
		}
	}

  @Override
  public final void fireTableDataChanged() {
    super.fireTableDataChanged();
  }

  /**
   *
   * @return the current working copy of this key mapping.
   */
  public KeyMappingDAO getMapping() {
    return mapping;
  }

  public int getRowCount() {
	  if (rows != null) {
		  return rows.size();
	  }
    return 0;
  }

  public int getColumnCount() {
    return 2;
  }

  public String getColumnName( int columnIndex ) {
    switch ( columnIndex ) {
    case 0:
      return controllerHeader;

    case 1:
      return keystrokeHeader;

    default:
      return "";
    }
  }

  public Object getValueAt( int rowIndex, int columnIndex ) {
	  // Row index -1 (no row) gives an empty string instead of an out of range lookup.
	  if (rowIndex == -1) {
		  return "";
	  }
	  KeyMappingRow row = (KeyMappingRow) rows.get(rowIndex);
    switch ( columnIndex ) {
    case 0:
      return row.name;

    case 1:
      return row.stroke;

    default:
      return "";
    }
  }

  public void setValueAt( Object value, int rowIndex, int columnIndex ) {
	  KeyMappingRow row = (KeyMappingRow) rows.get(rowIndex);
	  // Column 0 gives the action name used as the map key, and column 1 gives its current stroke,
	  // which may be null.
	  final String actionName = (String) getValueAt( rowIndex, COLUMN_CONTROLLER );
	  final KeyEvent event = (KeyEvent) value;
	  KeyStroke currentKeystroke = (KeyStroke) getValueAt( rowIndex, COLUMN_KEYSTROKE );
	  // When the row has a bound action whose index is 1, the archive panel's table model is
	  // updated before the new stroke is stored.
	  if (row.binding != null && row.binding instanceof BasicAction) {
		  if (row.binding.index == 1) {
			  FileArchivePanel.getInstance().getTableModel().update();
		  }
	  }

  	  // A null value clears the binding. The action stays in the map with a null stroke, and
  	  // nothing is written or fired if the stroke was already null.
  	  if (event == null) {
  		  if (currentKeystroke != null) {
	  		mapping.put( actionName, null);
	        rebuildRows();
	        super.fireTableDataChanged();
  		  }
  		  return;
  	  }
  	  boolean onRelease = false;
  	  // The new stroke keeps the press or release trigger of the old one, and a row without a
  	  // stroke gets a press stroke. For example, an old stroke set on release plus a Ctrl+S event
  	  // gives Ctrl+S on release.
  	  if (currentKeystroke != null) {
  		  onRelease = currentKeystroke.isOnKeyRelease();
  	  }

      KeyStroke stroke = KeyStroke.getKeyStroke( event.getKeyCode(), event.getModifiers(), onRelease);

      mapping.put( actionName, stroke );
      rebuildRows();
      super.fireTableDataChanged();
  }

  /**
   * Save current key mapping.
   */
  public void saveMapping() {
    ActionRegistry popup = ActionRegistry.getInstance();
    // The registry takes this model's map object itself, so later edits here act on the registry's
    // map until reload clones a fresh copy. An input map is then built from the map and installed.
    popup.keyMapping = mapping;
    ComponentInputMap inputMap = popup.createInputMap(mapping);
    popup.installInputMap(inputMap);
  }
  /**
   * Maps a KeyEvent id to a word. Ids other than pressed, released and typed give an empty string.
   */
  private static String keyEventName(int id) {
    switch (id) {
      case KeyEvent.KEY_PRESSED:
        return "pressed";
      case KeyEvent.KEY_RELEASED:
        return "released";
      case KeyEvent.KEY_TYPED:
        return "typed";
      default:
        return "";
    }
  }
  
  /**
   * Looks up an action's stroke in the working copy. Gives null when no mapping is loaded or the
   * action has no stroke.
   */
  private KeyStroke findStroke( String action ) {
	    if (mapping != null) {
	    	return (KeyStroke) mapping.get( action );
	    	
	    }
	    return null;
	  }
}
