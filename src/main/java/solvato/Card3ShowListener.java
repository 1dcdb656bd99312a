/*
 * Brings card3 to the front of the owner's card panel on each property change named task_done, and
 * ignores every other property name.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//
// Shows card 3 when a task is done
//
final class Card3ShowListener
    implements PropertyChangeListener
{

    //
    // Private
    //

    private RegistrationDialog owner;


    //
    // Constructor
    //
    
    Card3ShowListener(final RegistrationDialog registrationDialog) {
        super();
        this.owner = registrationDialog;
    }


    //
    // PropertyChangeEvent implementation
    //

    public final void propertyChange(final PropertyChangeEvent event) {
        // Only the name is compared; the old and new values play no part.
        if (event.getPropertyName().equals("task_done")) {
            owner.cardLayout.show(owner.cardPanel, "card3");
        }
    }
}
