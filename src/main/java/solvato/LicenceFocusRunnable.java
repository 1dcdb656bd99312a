package solvato;

/**
 * Moves the keyboard focus to the purchase ID field.
 */
final class LicenceFocusRunnable implements Runnable {

    private ActivationDialog owner;

    LicenceFocusRunnable(ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Moves focus only within the dialog's window; it does not bring that window forward.
        owner.getPurchaseIdField().requestFocusInWindow();
    }
}
