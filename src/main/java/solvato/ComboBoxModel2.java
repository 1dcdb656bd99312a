/*
 * DefaultComboBoxModel subclass built from a fixed array of names; it adds no behaviour of its
 * own.
 */
package solvato;

import javax.swing.DefaultComboBoxModel;

/**
 * List model of the talk-over settings' device combo boxes: the given names, the first one
 * selected.
 */
final class ComboBoxModel2 extends DefaultComboBoxModel {

    ComboBoxModel2(String[] items) {
        super(items);
    }
}
