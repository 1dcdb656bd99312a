package solvato;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//
// Updates whether the request button is enabled after each key typed in the e-mail field
//
final class RequestKeyEnableListener
    extends KeyAdapter
{

    //
    // Private
    //

    private Card2Panel panel;


    //
    // Constructor
    //

    RequestKeyEnableListener(final Card2Panel card2Panel) {
        super();
        this.panel = card2Panel;
    }


    //
    // KeyAdapter implementation
    //

    public final void keyReleased(KeyEvent e) {
        // On key release the field already holds the typed character, so validation sees the
        // current text.
        panel.owner.actionButton.setEnabled(panel.owner.isRequestInputValid());
    }
}
