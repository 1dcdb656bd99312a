/*
 * Builds a combo box model from a list with repeated entries removed, keeping the first of each
 * and the original order.
 */
package solvato;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;

/**
 * The manual device list of the MIDI settings: each device once, in the order given (a device
 * that several ports report under the same name is listed once).
 */
final class UniqueDeviceModel extends DefaultComboBoxModel {

    UniqueDeviceModel(List entries) {
        // Duplicates are removed before the base model sees the entries.
        super(unique(entries));
    }

    private static Object[] unique(List entries) {
        Set<String> seen = new HashSet<String>();
        List<Object> result = new ArrayList<Object>();
        for (Object entry : entries) {
            // Entries are compared by String.valueOf, so two distinct objects with the same text
            // count as one, as do null and "null"; Set.add returns false for a text already seen.
            if (seen.add(String.valueOf(entry))) {
                result.add(entry);
            }
        }
        return result.toArray();
    }
}
