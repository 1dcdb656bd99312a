/*
 * Holds one row of the key mapping table: an action name, its key stroke and an optional bound
 * action. KeyMappingTableModel reads these package visible fields directly instead of going
 * through the getters.
 */
package solvato;

import javax.swing.KeyStroke;

public final class KeyMappingRow {

	String name;
	KeyStroke stroke;
	BasicAction binding;
	
	public KeyMappingRow(String name, KeyStroke stroke) {
		super();
		this.name = name;
		this.stroke = stroke;
	}
	/**
	 * @return the action bound to this row, may be null
	 */
	public BasicAction getBinding() {
		return binding;
	}

	private void setBinding(BasicAction binding) {
		this.binding = binding;
	}

	public KeyMappingRow() {
		super();
	}

	private KeyMappingRow(BasicAction binding, KeyStroke stroke) {
		super();
		this.binding = binding;
		this.stroke = stroke;
		// The row name is taken from the action's command, so binding must not be null here.
		this.name = binding.command;
	}

	public String getName() {
		return name;
	}

	private void setName(String name) {
		this.name = name;
	}

	public KeyStroke getStroke() {
		return stroke;
	}

	private void setStroke(KeyStroke stroke) {
		this.stroke = stroke;
	}
	
	
}
