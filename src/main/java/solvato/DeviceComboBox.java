/*
 * Adds nothing to ThemedComboBox. Each constructor passes its argument straight to the matching
 * super constructor, so the class only gives the themed box a settings-panel name.
 */
package solvato;

import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Combo box of the settings panels (devices, players, modes): the themed combo box with the
 * constructors JComboBox has.
 */
public class DeviceComboBox extends ThemedComboBox {

    public DeviceComboBox() {
        super();
    }

    public DeviceComboBox(Vector items) {
        super(items);
    }

    public DeviceComboBox(Object[] items) {
        super(items);
    }

    public DeviceComboBox(ComboBoxModel model) {
        super(model);
    }
}
