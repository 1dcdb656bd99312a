/*
 * Copies a new avatar image into the edited user: the event's new value is cast to ImageData and
 * stored as the user's profile snapshot.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class AvatarChangeListener implements PropertyChangeListener {
    private UserEditPanel owner;

    AvatarChangeListener(UserEditPanel userEditPanel) {
        owner = userEditPanel;
    }

    public final void propertyChange(PropertyChangeEvent event) {
        owner.user.setProfileSnapshot((ImageData) event.getNewValue());
    }
}
