/*
 * Action listener that sets reverse on deck 1 through the native player, passing the opposite of
 * the button's selected state at the moment of the click.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

final class ReverseListener1 implements ActionListener {

        private ToggleColorButton button;
        private UserImagePanel panel;

        ReverseListener1(final UserImagePanel xPanel, final ToggleColorButton xButton) {
                this.button = xButton;
        }

        @Override
        public final void actionPerformed(final ActionEvent p_e) {
                PlayerNative.SetReverse(1, !(this.button.isSelected()));
        }
}
