/*
 * Switches the owner's card layout to card2 when a property change named task_done arrives; events
 * with other names change nothing.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//
// Shows card 2 when a task is done
//
final class Card2ShowListener
    implements PropertyChangeListener
{

    //
    // Private
    //

    private RegistrationDialog owner;


    //
    // Constructor
    //

    Card2ShowListener(final RegistrationDialog registrationDialog) {
        super();
        this.owner = registrationDialog;
    }


    //
    // PropertyChangeEvent implementation
    //

    public final void propertyChange(final PropertyChangeEvent event) {
        // The event's old and new values are not read; the name alone selects the card.
        if (event.getPropertyName().equals("task_done")) {
            owner.cardLayout.show(owner.cardPanel, "card2");
        }
    }
}
