/*
 * Reacts to a property change on the mixer combo box by reading its current selection; the event's
 * values are not examined.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ConfigChangeListener implements PropertyChangeListener {

    private MixerComboBox combo;

    ConfigChangeListener(final MixerComboBox combo) {
        this.combo = combo;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        combo.getSelectedItem();
    }
}
