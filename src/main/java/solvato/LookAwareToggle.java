/*
 * A shortcut button that uses MetalComboBoxUI2 on a Mac whenever its UI is refreshed, and the
 * inherited UI elsewhere.
 */
package solvato;

final class LookAwareToggle extends ShortcutButton {
    private SampleSlotDialog owner;

    LookAwareToggle(SampleSlotDialog sampleSlotDialog) {
        super();
    }
    @Override
    public final void updateUI() {
        if (OperatingSystem.isMac()) {
            setUI(new MetalComboBoxUI2());
        } else {
            super.updateUI();
        }

    }
}
