/*
 * A device combo box that installs ComboBoxUI on a Mac each time its UI is refreshed, and the
 * inherited UI elsewhere.
 */
package solvato;

final class LookAwareComponent extends DeviceComboBox {
    private SampleSlotDialog owner;

    LookAwareComponent(SampleSlotDialog sampleSlotDialog) {
        super();

    }

    @Override
    public final void updateUI() {
        if (OperatingSystem.isMac()) {
            setUI(new ComboBoxUI());
        } else {
            super.updateUI();
        }

    }
}
