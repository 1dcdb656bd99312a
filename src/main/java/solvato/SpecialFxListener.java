/*
 * An action listener built for a special-effects widget. Its actionPerformed does nothing, so
 * events it receives have no effect.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpecialFxListener implements ActionListener {
    private SpecialFxWidget owner;

    SpecialFxListener(SpecialFxWidget specialFxWidget) {
        super();

    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }

}
