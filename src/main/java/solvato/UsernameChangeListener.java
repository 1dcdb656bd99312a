/*
 * Refreshable2 callback that copies the password field's text into the edited user's password each
 * time it is refreshed.
 */
package solvato;

final class UsernameChangeListener implements Refreshable2 {
    private UserEditPanel owner;

    UsernameChangeListener(UserEditPanel userEditPanel) {
        owner = userEditPanel;
    }

    @Override
    public final void refresh() {
        owner.user.setPassword(owner.passwordField.getText());
    }
}
