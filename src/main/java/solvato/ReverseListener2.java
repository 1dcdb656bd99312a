/*
 * Reverse is set from the negation of the button's selected state as read when the action fires.
 * Deck number 2 is fixed in the native call.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import model.PlayerNative;

/**
 * Switches reverse on deck 2 when the second reverse button is clicked.
 */
final class ReverseListener2 
	implements ActionListener {

        private ToggleColorButton button;

        private UserImagePanel panel;

        ReverseListener2(final UserImagePanel xPanel, final ToggleColorButton xButton) {
                this.button = xButton;
        }

        @Override
        public final void actionPerformed(final ActionEvent p_e) {
                PlayerNative.SetReverse(2, !(this.button.isSelected()));
        }
}
