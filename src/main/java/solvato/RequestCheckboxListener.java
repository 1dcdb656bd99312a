package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// Updates whether the request button is enabled when the optIn checkBox is clicked on
//
final class RequestCheckboxListener
    implements ActionListener
{

    //
    // Private
    //

    private Card2Panel panel;


    //
    // Constructor
    //

    RequestCheckboxListener(final Card2Panel card2Panel) {
        super();
        this.panel = card2Panel;
    }


    //
    // ActionListener implementation
    //

    public final void actionPerformed(ActionEvent e) {
        // The opt-in choice can change validity, so every click recomputes the request button
        // state.
        panel.owner.actionButton.setEnabled(panel.owner.isRequestInputValid());
    }
}
