/*
 * Closes the registration dialog when the card-one close button fires, by calling closeDialog on
 * the owner reached through the Card1Panel.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener2
    implements ActionListener
{

    //
    // Private
    //

    private Card1Panel panel;


    //
    // Constructor
    //

    CloseButtonListener2(final Card1Panel card1Panel) {
        super();
        this.panel = card1Panel;
    }


    //
    // ActionListener implementation
    //

    public final void actionPerformed(ActionEvent e) {

        panel.owner.closeDialog();
    }
}
