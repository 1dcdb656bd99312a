package solvato;

import java.awt.Component;

import javax.swing.CellEditor;

/**
 * ValueComponentEditor interface is used todefineprepareComponent method.
 * @see javax.swing.CellEditor
 */
public interface ValueComponentEditor extends CellEditor {

    /**
     * Get the component
     * @param value an object to be used to define the componente
     * @return the editor component
     */
    Component prepareComponent(Object value);
}
