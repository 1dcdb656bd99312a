package solvato;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * <em> ComponentCellEditor </em>class
 * @see javax.swing.DefaultCellEditor
 * @see solvato.ValueComponentEditor
 */
public final class ComponentCellEditor extends DefaultCellEditor implements ValueComponentEditor {

    /**
     * Constructor with CheckBox
     * @param checkBox a CheckBox object
     */
    private ComponentCellEditor(JCheckBox checkBox) {
        // All constructors are private, so instances can only be created inside this class.
        super(checkBox);
    }

    /**
     * Constructor with JComboBox
     * @param comboBox a JComboBox object
     */
    private ComponentCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    /**
     * Constructor with a JTextField
     * @param textField a JTextField object
     */
    private ComponentCellEditor(JTextField textField) {
        super(textField);
    }

    /**
     * Get the component
     * @param value an object to be used to define the componente
     * @return the editor component
     */
    public final Component prepareComponent(Object value) {
        // The DefaultCellEditor delegate writes the value into the wrapped checkbox, combo box or
        // text field. The same editor component is returned every time, so callers share one
        // instance.
        delegate.setValue(value);
        return editorComponent;
    }

}
