/*
 * A single callback that reports the selected position of the given combo box.
 */
package solvato;

import javax.swing.JComboBox;

/**
 * Tells which entry of a combo box is selected.
 */
public interface IndexProvider {

    int selectedIndex(JComboBox combo);
}
